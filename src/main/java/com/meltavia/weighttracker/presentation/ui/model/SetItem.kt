/*
 * Holds one set's mutable figures; any figure left out starts at zero.
 */
package com.meltavia.weighttracker.presentation.ui.model

data class SetItem(
    var repeats: Int = 0,
    var weighting: Double = 0.0,
    var value: Double = 0.0,
    var time: Double = 0.0
)
