// Stand-in for MPAndroidChart's chart components (no registry serves MPAndroidChart): only the members this app
// calls. LineChart draws the axes' labels; the legend and description are held but never drawn.
package com.github.mikephil.charting.components

import android.graphics.Color

open class ComponentBase {
    var isEnabled = true
    var textColor = Color.BLACK
}

class XAxis : ComponentBase() {
    internal var drawLabels = true
    var position = XAxisPosition.TOP

    fun setDrawLabels(enabled: Boolean) {
        drawLabels = enabled
    }

    /**
     * Lacks MPAndroidChart's BOTH_SIDED and inside positions.
     */
    enum class XAxisPosition { TOP, BOTTOM }
}

class YAxis : ComponentBase()

class Legend : ComponentBase()

class Description : ComponentBase()
