// Stand-in for MPAndroidChart's Entry, LineDataSet and LineData (no registry serves MPAndroidChart): only the
// members this app calls, and the entries LineChart reads.
package com.github.mikephil.charting.data

import android.graphics.Color

open class Entry(var x: Float, var y: Float)

class LineDataSet(val entries: List<Entry>, val label: String) {
    var color = Color.BLACK
    internal var circleColor = Color.BLACK
    var circleRadius = 4f // dp
    var lineWidth = 1f // dp
    var highLightColor = Color.GRAY
    var mode = Mode.LINEAR

    fun setCircleColor(color: Int) {
        circleColor = color
    }

    /**
     * MPAndroidChart also has STEPPED and CUBIC_BEZIER.
     */
    enum class Mode { LINEAR, HORIZONTAL_BEZIER }
}

class LineData(vararg dataSets: LineDataSet) {
    val dataSets = dataSets.toList()
    internal var drawValues = true

    fun setDrawValues(enabled: Boolean) {
        drawValues = enabled
    }
}
