/*
 * Holds one ready-made command per screen, which callers pass to NavigationManager to publish. The
 * three bottom-bar commands reuse the routes from BottomNavigationScreens, so the bar and the
 * commands always name the same destinations.
 */
package com.meltavia.weighttracker.presentation.nav

import androidx.navigation.NamedNavArgument
import com.meltavia.weighttracker.presentation.main.BottomNavigationScreens

object NavigationDirections {
    val profile = object : NavigationCommand {
        override val destination: String = BottomNavigationScreens.Profile.route
        override val arguments: List<NamedNavArgument> = emptyList()
    }
    val workout = object : NavigationCommand {
        override val destination: String = BottomNavigationScreens.Workout.route
        override val arguments: List<NamedNavArgument> = emptyList()
    }
    val history = object : NavigationCommand {
        override val destination: String = BottomNavigationScreens.History.route
        override val arguments: List<NamedNavArgument> = emptyList()
    }
    /**
     * Measurement and settings are not bottom-bar tabs, so their routes are literal strings. No
     * command here carries arguments.
     */
    val measurement = object : NavigationCommand {
        override val destination: String = "measurement"
        override val arguments: List<NamedNavArgument> = emptyList()
    }
    val settings = object : NavigationCommand {
        override val destination: String = "settings"
        override val arguments: List<NamedNavArgument> = emptyList()
    }
}
