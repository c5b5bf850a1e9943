// Stand-in for MPAndroidChart's Highlight (no registry serves MPAndroidChart): the touched entry handed to a marker.
package com.github.mikephil.charting.highlight

class Highlight(val x: Float, val y: Float, val dataSetIndex: Int)
