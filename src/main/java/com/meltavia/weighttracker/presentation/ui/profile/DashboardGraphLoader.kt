/*
 * Picks the view-model flow that matches the dashboard type and collects it with the matching
 * graph collector, so each emitted entry list reaches showGraph. Calling invoke suspends until
 * that flow completes or the calling coroutine is cancelled.
 */
package com.meltavia.weighttracker.presentation.ui.profile

import com.meltavia.weighttracker.domain.util.DashboardType
import com.meltavia.weighttracker.domain.util.TimeInterval
import kotlinx.coroutines.CoroutineScope

class DashboardGraphLoader(
    private val dashboardType: DashboardType,
    private val viewModel: DashboardViewModel,
    private val timeInterval: TimeInterval,
) {

    suspend operator fun invoke(scope: CoroutineScope) {

        // A dashboard type other than these four matches no branch, so invoke returns without
        // loading anything.
        when {
            dashboardType == DashboardType.Calories -> {
                // The same interval goes to both the query and the collector, so showGraph
                // receives the interval the flow was built for.
                viewModel.getCaloriesDashboard(
                    timeInterval
                ).collect(
                    CaloriesGraphCollector(
                        viewModel,
                        timeInterval,
                        dashboardType
                    )
                )
            }

            dashboardType == DashboardType.Exercises -> {
                viewModel.getExerDashboard(
                    timeInterval
                ).collect(
                    ExercisesGraphCollector(
                        viewModel,
                        timeInterval,
                        dashboardType
                    )
                )
            }

            dashboardType == DashboardType.Sets -> {
                viewModel.getSetsDashboard(
                    timeInterval
                ).collect(
                    SetsGraphCollector(
                        viewModel,
                        timeInterval,
                        dashboardType
                    )
                )
            }

            dashboardType == DashboardType.Workouts -> {
                // Each branch builds a fresh collector on every call.
                viewModel.getWorkoutsDashboard(
                    timeInterval
                ).collect(
                    WorkoutsGraphCollector(
                        viewModel,
                        timeInterval,
                        dashboardType
                    )
                )
            }
        }
    }
}
