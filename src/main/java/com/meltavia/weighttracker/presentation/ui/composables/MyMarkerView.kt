/*
 * The chart calls refreshContent with the highlighted entry before it draws this marker, and then
 * calls getOffset to place the marker's layout relative to the touched point.
 */
package com.meltavia.weighttracker.presentation.ui.composables

import android.content.Context
import android.widget.TextView
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.meltavia.weighttracker.R
import com.meltavia.weighttracker.util.Extensions.toIntOrDoubleString

/**
 * Shows the value of the touched chart point, centred above it.
 */
class MyMarkerView(context: Context, layoutResource: Int) : MarkerView(context, layoutResource) {
    /**
     * Looked up once in the inflated layout; if the layout has no marker_text it stays null and no
     * text is ever set.
     */
    private val markerText: TextView? = findViewById(R.id.marker_text)

    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        // A null entry gives empty text.
        markerText?.text = e?.y?.toString()?.toIntOrDoubleString() ?: ""
        // The base MarkerView measures and lays out the view here, so the text must be set before
        // this call.
        super.refreshContent(e, highlight)
    }

    /**
     * For example, a 100 by 40 view is shifted by (-50, -40), which puts the point at the view's
     * bottom centre.
     */
    override fun getOffset() = MPPointF(-(width / 2).toFloat(), -height.toFloat())
}
