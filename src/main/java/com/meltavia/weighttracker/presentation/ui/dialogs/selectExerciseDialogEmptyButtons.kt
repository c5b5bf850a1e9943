/*
 * Holds a composable slot that emits nothing when it is invoked.
 */
package com.meltavia.weighttracker.presentation.ui.dialogs

import androidx.compose.runtime.Composable

internal val selectExerciseDialogEmptyButtons: @Composable () -> Unit = { }
