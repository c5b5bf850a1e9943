/*
 * Holds the chart's data points and selected time interval; the defaults are an empty chart over
 * all time.
 */
package com.meltavia.weighttracker.presentation.ui.measurement

import com.github.mikephil.charting.data.Entry
import com.meltavia.weighttracker.domain.util.TimeInterval

data class MeasurementChartState(
    val lineChartData: List<Entry> = emptyList(),
    val timeInterval: TimeInterval = TimeInterval.AllTIme
)
