/*
 * Marks the application class as the root of Hilt dependency injection.
 */
package com.meltavia.weighttracker

import android.app.Application
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp(Application::class)
class App : Hilt_App()
