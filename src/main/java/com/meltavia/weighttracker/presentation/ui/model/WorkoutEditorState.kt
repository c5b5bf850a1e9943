/*
 * Holds a workout being edited: name, note, exercises and a date.
 */
package com.meltavia.weighttracker.presentation.ui.model

import com.meltavia.weighttracker.util.Date
import java.time.LocalDateTime

data class WorkoutEditorState(
    var name: String = "",
    var note: String = "",
    var exercises: List<ExerciseItem> = listOf(),
    val date: Date = Date(LocalDateTime.now())
)
