/*
 * Publishes the latest navigation command as a StateFlow that starts at profile. Setting the
 * current command again emits nothing new.
 */
package com.meltavia.weighttracker.presentation.nav

import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow

@Singleton
class NavigationManager {
    var commands = MutableStateFlow<NavigationCommand>(NavigationDirections.profile)
    fun navigate(command: NavigationCommand) {
        commands.value = command
    }
}
