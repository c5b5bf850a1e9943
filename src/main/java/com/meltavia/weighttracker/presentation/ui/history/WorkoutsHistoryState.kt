/*
 * Snapshot of the history list. isEmpty starts as false, so the default state is not shown as
 * empty before the first load.
 */
package com.meltavia.weighttracker.presentation.ui.history

import com.meltavia.weighttracker.domain.model.Workout
import com.meltavia.weighttracker.domain.util.TimeInterval

data class WorkoutsHistoryState(
    val workouts: List<Workout> = emptyList(),
    val isEmpty: Boolean = false,
    val timeInterval: TimeInterval = TimeInterval.LastYear
)
