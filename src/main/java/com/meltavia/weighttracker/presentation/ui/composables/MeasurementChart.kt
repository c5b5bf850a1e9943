/*
 * Embeds an MPAndroidChart `LineChart` in Compose through `AndroidView`, at a fixed height of 100
 * dp and full width. `factory` creates and styles the chart once. `update` runs on recomposition
 * and replaces the data from the current `dataPoints`, then calls `invalidate()` to redraw. Both
 * paths build data the same way: `getLineDataSet` styles the entries and `getLineData` wraps them.
 * An empty list sets the data to null, which makes the chart show its no-data text.
 */
package com.meltavia.weighttracker.presentation.ui.composables

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.meltavia.weighttracker.R

@Composable
fun MeasurementChart(
    dataPoints: List<Entry>,
    modifier: Modifier = Modifier
) {

    AndroidView(
        modifier = modifier
            .height(100.dp)
            .fillMaxWidth(),
        factory = { ctx ->
            val chart = LineChart(ctx).apply {
                // The x axis still sits at the bottom, but its labels are hidden. Scaling and
                // dragging are off, so the view stays fixed.
                xAxis.setDrawLabels(false)
                setScaleEnabled(false)
                // The no-data colour and text apply while the chart has no data, which it gets only
                // with entries.
                setNoDataTextColor(ctx.getColor(R.color.green))
                isDragEnabled = false
                legend.isEnabled = false
                axisRight.isEnabled = false
                description.isEnabled = false
                xAxis.position = XAxis.XAxisPosition.BOTTOM
                axisLeft.textColor = ctx.getColor(R.color.white)
                setNoDataText(ctx.getString(R.string.no_workouts))
                // A marker view appears when a point is highlighted, because values are not drawn
                // on the points.
                marker = MyMarkerView(context, R.layout.graphic_weight_marker)
            }
            chart.data = if (dataPoints.isEmpty()) null else getLineData(getLineDataSet(dataPoints, ctx))
            chart
        },
        update = {
            it.data = if (dataPoints.isEmpty()) null else getLineData(getLineDataSet(dataPoints, it.context))
            it.invalidate()
        }
    )
}

/**
 * The label is empty because the legend is disabled. Circles of radius 3 mark each entry, and
 * `HORIZONTAL_BEZIER` draws a smoothed line between them.
 */
private fun getLineDataSet(dataPoints: List<Entry>, ctx: Context): LineDataSet {
    val lineDataSet = LineDataSet(dataPoints, "")
    lineDataSet.color = ctx.getColor(R.color.green)
    lineDataSet.setCircleColor(ctx.getColor(R.color.green))
    lineDataSet.circleRadius = 3f
    lineDataSet.color = ctx.getColor(R.color.green)
    lineDataSet.lineWidth = 2f
    lineDataSet.highLightColor = ctx.getColor(R.color.green)
    lineDataSet.mode = LineDataSet.Mode.HORIZONTAL_BEZIER
    return lineDataSet
}

private fun getLineData(dataSet: LineDataSet): LineData {
    val data = LineData(dataSet)
    // This hides the number printed beside each point, so values are only visible through the
    // marker.
    data.setDrawValues(false)
    return data
}
