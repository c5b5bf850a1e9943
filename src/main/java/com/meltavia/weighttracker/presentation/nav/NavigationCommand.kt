/*
 * Contract for a navigation request: a route string plus its named arguments.
 */
package com.meltavia.weighttracker.presentation.nav

import androidx.navigation.NamedNavArgument

interface NavigationCommand {
    val destination: String
    val arguments: List<NamedNavArgument>
}
