/*
 * Pairs a stored exercise entry with its sets, which default to an empty list.
 */
package com.meltavia.weighttracker.presentation.ui.model

import com.meltavia.weighttracker.data.db.entry.ExerciseEntry

data class ExerciseItem(
    val exerciseEntry: ExerciseEntry,
    val sets: List<SetItem> = listOf()
)
