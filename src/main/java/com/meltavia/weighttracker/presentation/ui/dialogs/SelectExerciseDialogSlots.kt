/*
 * Gives the select-exercise dialog its empty buttons slot.
 */
package com.meltavia.weighttracker.presentation.ui.dialogs

internal object SelectExerciseDialogSlots {
  internal val emptyButtons = selectExerciseDialogEmptyButtons
}
