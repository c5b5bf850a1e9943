package com.meltavia.weighttracker.presentation.ui.dialogs

internal object AddNewExerciseSlots {
  /**
   * confirmLabel and cancelLabel are row-scoped button labels; title is a no-receiver title, so
   * they are not swappable.
   */
  internal val confirmLabel = addNewExerciseConfirmLabel

  /**
   * Same output as the value dialog's cancel label; the two values are independent.
   */
  internal val cancelLabel = addNewExerciseCancelLabel

  internal val title = addNewExerciseTitle
}
