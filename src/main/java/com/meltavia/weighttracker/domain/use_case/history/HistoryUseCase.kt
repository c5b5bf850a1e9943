/*
 * Groups history use cases into one injectable holder exposing GetWorkouts.
 */
package com.meltavia.weighttracker.domain.use_case.history

import javax.inject.Inject

class HistoryUseCase @Inject constructor(
    val getWorkouts: GetWorkouts
)
