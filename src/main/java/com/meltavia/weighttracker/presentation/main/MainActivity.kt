/*
 * Hosts the app's Compose UI: a scaffold with a three-tab bottom bar over a navigation host
 * holding five destinations. Tab clicks don't call the controller directly; they emit commands
 * through the injected navigation manager, and the scaffold content collects those commands and
 * hands each non-empty destination to the controller. View models come from the activity's
 * viewModels() delegate, so they live at activity scope and each one is shared by every
 * destination that receives it. The measurement destination reads a measurementName argument,
 * which defaults to the weight measurement, and passes it to the shared measurement view model
 * before drawing its screen.
 */
package com.meltavia.weighttracker.presentation.main

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.meltavia.weighttracker.domain.util.MeasurementType
import com.meltavia.weighttracker.presentation.nav.MeasurementNavigation
import com.meltavia.weighttracker.presentation.nav.NavigationCommand
import com.meltavia.weighttracker.presentation.nav.NavigationDirections
import com.meltavia.weighttracker.presentation.nav.NavigationManager
import com.meltavia.weighttracker.presentation.ui.dark_gray
import com.meltavia.weighttracker.presentation.ui.weighttrackerTheme
import com.meltavia.weighttracker.presentation.ui.white2
import com.meltavia.weighttracker.presentation.ui.white3
import com.meltavia.weighttracker.presentation.ui.history.HistoryScreen
import com.meltavia.weighttracker.presentation.ui.history.HistoryViewModel
import com.meltavia.weighttracker.presentation.ui.measurement.MeasurementScreen
import com.meltavia.weighttracker.presentation.ui.measurement.MeasurementViewModel
import com.meltavia.weighttracker.presentation.ui.profile.DashboardViewModel
import com.meltavia.weighttracker.presentation.ui.profile.ProfileScreen
import com.meltavia.weighttracker.presentation.ui.profile.ProfileViewModel
import com.meltavia.weighttracker.presentation.ui.settings.SettingsScreen
import com.meltavia.weighttracker.presentation.ui.settings.SettingsViewModel
import com.meltavia.weighttracker.presentation.ui.workout.WorkoutScreen
import com.meltavia.weighttracker.presentation.ui.workout.WorkoutViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.util.Collections
import javax.inject.Inject

/**
 * ComponentActivity in the annotation is the superclass that Hilt_MainActivity stands in front of,
 * and Hilt injects this class's fields during super.onCreate.
 */
@AndroidEntryPoint(ComponentActivity::class)
class MainActivity : Hilt_MainActivity() {

    /**
     * Read only after super.onCreate has run, since injection happens there; MainScreen reads it
     * inside setContent, which comes later.
     */
    @Inject
    lateinit var navigationManager: NavigationManager

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must stay ahead of setContent, because the composition reads navigationManager and the
        // field is not set until this call returns.
        super.onCreate(savedInstanceState)

        setContent {
            weighttrackerTheme {
                MainScreen()
            }
        }
    }

    /**
     * Bottom bar and navigation host share one controller, so the highlighted tab always follows
     * the host's actual back stack.
     */
    @Composable
    fun MainScreen() {
        // Remembered, so recomposition reuses the same controller instead of creating a new one
        // with an empty back stack.
        val controller = rememberNavController()
        Scaffold(bottomBar = {
            BottomNavigationBar(
                controller,
                listOf(BottomNavigationScreens.Profile, BottomNavigationScreens.History, BottomNavigationScreens.Workout)
            )
        }) {
            // The host is composed before the command collection below, so the graph is set on the
            // controller by the time a command is navigated to.
            MainScreenNavigationConfigurations(controller)

            // Follow the latest command emitted by the navigation manager
            val command = navigationManager.commands.collectAsState().value
            // An empty destination means no command is pending, so nothing is navigated to.
            // Once navigated to, a command is replaced by an empty one, so the next command is
            // navigated to even when it equals this one.
            LaunchedEffect(command) {
                if (command.destination.isNotEmpty()) {
                    controller.navigate(command.destination)
                    // The reset goes through the manager instead of local state, so the manager's
                    // commands flow holds the empty command and any later composition does not
                    // navigate again.
                    navigationManager.navigate(object : NavigationCommand {
                        override val arguments: List<NamedNavArgument>
                            get() = Collections.emptyList()

                        override val destination: String
                            get() = ""
                    })
                }
            }

        }
    }

    @Composable
    private fun BottomNavigationBar(
        controller: NavHostController,
        items: List<BottomNavigationScreens>
    ) {
        BottomNavigation(backgroundColor = dark_gray) {
            // The order of items sets the order of the tabs, so Workout is the last tab even
            // though it is the start destination.
            items.forEach { screen ->
                val currentRoute = currentRoute(controller)
                val title = stringResource(screen.resourceId)
                BottomNavigationItem(
                    selected = currentRoute == screen.route,
                    onClick = {
                        if (currentRoute != screen.route) {
                            navigationManager.navigate(object : NavigationCommand {
                                override val arguments: List<NamedNavArgument>
                                    get() = Collections.emptyList()

                                override val destination: String
                                    get() = screen.route
                            })
                        }
                    },
                    icon = {
                        Icon(
                            screen.icon,
                            title,
                            tint = if (currentRoute == screen.route) white3 else white2
                        )
                    },
                    label = {
                        Text(
                            title,
                            color = if (currentRoute == screen.route) white3 else white2
                        )
                    }
                )
            }
        }
    }

    @Composable
    fun currentRoute(controller: NavHostController): String? {
        // Null until the host has a current entry, and in that case no tab matches and none is
        // drawn as selected.
        return controller
            .currentBackStackEntryAsState().value?.destination?.route
    }

    @Composable
    private fun MainScreenNavigationConfigurations(controller: NavHostController) {

        // These delegates resolve against the activity's view model store, so the instances
        // outlive tab switches and recreation of the destinations.
        val profileViewModel: ProfileViewModel by viewModels()
        val measurementViewModel: MeasurementViewModel by viewModels()
        val historyViewModel: HistoryViewModel by viewModels()
        val settingsViewModel: SettingsViewModel by viewModels()
        val workoutViewModel: WorkoutViewModel by viewModels()
        val dashboardViewModel: DashboardViewModel by viewModels()

        NavHost(
            controller,
            BottomNavigationScreens.Workout.route,
            modifier = Modifier
                .background(color = dark_gray)
        ) {
            composable(BottomNavigationScreens.Profile.route) {
                // Profile calls init() whenever its destination composes, which can happen on
                // every recomposition and not just once.
                measurementViewModel.init()
                ProfileScreen(profileViewModel, measurementViewModel, dashboardViewModel)
            }
            composable(BottomNavigationScreens.History.route) {
                HistoryScreen(historyViewModel)
            }
            composable(BottomNavigationScreens.Workout.route) {
                WorkoutScreen(workoutViewModel)
            }
            composable(
                MeasurementNavigation.route, listOf(
                    navArgument("measurementName") {
                        // When a navigation leaves the argument out, the destination receives
                        // MeasurementType.Weight.measurement as the name.
                        this.defaultValue = MeasurementType.Weight.measurement
                    }
                )
            ) { backStackEntry ->
                // The argument is read from the entry passed to this destination. If the name is
                // null, nothing is drawn.
                val name =
                    backStackEntry.arguments?.getString("measurementName")
                name?.let {
                    // The type is set before the screen composes, so the view model already holds
                    // the name that the screen is given.
                    measurementViewModel.setMeasurementType(it)
                    MeasurementScreen(measurementName = it, measurementViewModel = measurementViewModel)
                }
            }

            // Settings has no tab, so it is reached only through a command whose destination
            // equals this route.
            composable(NavigationDirections.settings.destination) {
                SettingsScreen(settingsViewModel)
            }
        }
    }
}
