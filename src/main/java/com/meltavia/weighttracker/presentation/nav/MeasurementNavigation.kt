package com.meltavia.weighttracker.presentation.nav

import androidx.navigation.NamedNavArgument

/**
 * The measurement screen's route; its name argument is optional, so the bare "measurement" route
 * of NavigationDirections opens it too.
 */
object MeasurementNavigation {
    /**
     * The name in braces must match the argument the navigation graph declares for this route.
     */
    const val route = "measurement?measurementName={measurementName}"

    /**
     * The name goes into the query string as given, so no separate arguments are listed.
     */
    fun measurement(measurementName: String) = object : NavigationCommand {
        override val destination: String = "measurement?measurementName=$measurementName"
        override val arguments: List<NamedNavArgument> = emptyList()
    }
}
