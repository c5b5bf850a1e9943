// Stand-in for MPAndroidChart's MarkerView (no registry serves MPAndroidChart): the view LineChart draws at a
// touched entry, inflated from layoutResource.
package com.github.mikephil.charting.components

import android.content.Context
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF

open class MarkerView(context: Context, layoutResource: Int) : RelativeLayout(context) {

    init {
        LayoutInflater.from(context).inflate(layoutResource, this)
    }

    /** Called before each draw with the touched entry. */
    open fun refreshContent(e: Entry?, highlight: Highlight?) {}

    /** Where the marker's top left corner goes, relative to the entry's point. */
    open fun getOffset(): MPPointF = MPPointF(0f, 0f)
}
