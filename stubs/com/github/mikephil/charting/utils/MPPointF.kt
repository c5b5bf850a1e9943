// Stand-in for MPAndroidChart's MPPointF (no registry serves MPAndroidChart): a marker's offset.
package com.github.mikephil.charting.utils

class MPPointF(var x: Float, var y: Float)
