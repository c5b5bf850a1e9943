/*
 * Defines the fixed set of bottom-bar destinations. Each one pairs a route string used for
 * navigation with a string resource for its label and a Material icon.
 */
package com.meltavia.weighttracker.presentation.main

import androidx.annotation.StringRes
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Person
import androidx.compose.ui.graphics.vector.ImageVector
import com.meltavia.weighttracker.R

/**
 * Sealed, so the three objects below are the only destinations, and a when over them can be
 * exhaustive.
 */
sealed class BottomNavigationScreens(
    val route: String,
    @StringRes val resourceId: Int,
    val icon: ImageVector
) {
    object Profile : BottomNavigationScreens("Profile", R.string.profile, Icons.Filled.Person)
    object History : BottomNavigationScreens("History", R.string.history, Icons.Filled.DateRange)
    object Workout : BottomNavigationScreens("Workout", R.string.workout, Icons.Filled.Add)
}
