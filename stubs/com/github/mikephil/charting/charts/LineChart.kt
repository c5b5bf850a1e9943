// Stand-in for MPAndroidChart's LineChart (no registry serves MPAndroidChart): only the members this app calls.
// It draws each data set as a line through its entries with a circle at each, scaled to the view, the axes'
// labels, and the marker at the entry nearest a tap; without data it draws the no-data text, and with data
// but no entries an empty plot.
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.view.MotionEvent
import android.view.View
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.highlight.Highlight
import kotlin.math.abs

class LineChart(context: Context) : View(context) {
    var data: LineData? = null
    var marker: MarkerView? = null
    var isDragEnabled = true // held: this chart does not drag
    val xAxis = XAxis()
    val axisLeft = YAxis()
    val axisRight = YAxis()
    val legend = Legend()
    val description = Description()
    private var noDataText = "No chart data available."
    private var noDataTextColor = Color.BLACK
    private var touchX: Float? = null
    private val density = resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 10 * density }

    fun setScaleEnabled(enabled: Boolean) {} // no zoom here

    fun setNoDataText(text: String) {
        noDataText = text
    }

    fun setNoDataTextColor(color: Int) {
        noDataTextColor = color
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Any ACTION_UP, even one that ends a drag, moves the highlight here; MPAndroidChart
        // highlights on a tap gesture.
        if (event.action == MotionEvent.ACTION_UP) {
            touchX = event.x
            invalidate()
            performClick()
        }
        return true
    }

    /**
     * The legend and description are never drawn here, while MPAndroidChart draws both when
     * enabled.
     */
    override fun onDraw(canvas: Canvas) {
        val sets = data?.dataSets.orEmpty().filter { it.entries.isNotEmpty() }
        paint.style = Paint.Style.FILL
        if (data == null) {
            paint.color = noDataTextColor
            paint.textAlign = Paint.Align.CENTER
            canvas.drawText(noDataText, width / 2f, height / 2f, paint)
            return
        }
        if (sets.isEmpty()) return
        val all = sets.flatMap { it.entries }
        val minX = all.minOf { it.x }
        val maxX = all.maxOf { it.x }
        var minY = all.minOf { it.y }
        var maxY = all.maxOf { it.y }
        if (minY == maxY) {
            minY -= 1
            maxY += 1
        }
        val pad = (sets.maxOf { it.circleRadius + it.lineWidth } + 2) * density
        val textHeight = paint.textSize + 2 * density
        fun labelWidth(axis: YAxis) =
            if (axis.isEnabled) maxOf(paint.measureText(label(minY)), paint.measureText(label(maxY))) else 0f
        val drawXLabels = xAxis.isEnabled && xAxis.drawLabels
        val left = pad + labelWidth(axisLeft)
        val right = width - pad - labelWidth(axisRight)
        val top = pad + if (drawXLabels && xAxis.position == XAxis.XAxisPosition.TOP) textHeight else 0f
        val bottom = height - pad - if (drawXLabels && xAxis.position == XAxis.XAxisPosition.BOTTOM) textHeight else 0f
        fun px(e: Entry) = if (maxX == minX) (left + right) / 2 else left + (e.x - minX) / (maxX - minX) * (right - left)
        fun py(e: Entry) = bottom - (e.y - minY) / (maxY - minY) * (bottom - top)

        paint.textAlign = Paint.Align.LEFT
        // Each axis shows only its min and max labels and no grid lines, whereas MPAndroidChart
        // spreads several labels between them and draws grid lines.
        for ((axis, x) in listOf(axisLeft to 0f, axisRight to right + pad)) {
            if (!axis.isEnabled) continue
            paint.color = axis.textColor
            canvas.drawText(label(maxY), x, top + paint.textSize / 2, paint)
            canvas.drawText(label(minY), x, bottom + paint.textSize / 2, paint)
        }
        paint.textAlign = Paint.Align.CENTER
        if (drawXLabels) {
            paint.color = xAxis.textColor
            val y = if (xAxis.position == XAxis.XAxisPosition.TOP) paint.textSize else height.toFloat() - 2 * density
            canvas.drawText(label(minX), left, y, paint)
            canvas.drawText(label(maxX), right, y, paint)
        }

        for (set in sets) {
            val path = Path()
            set.entries.forEachIndexed { i, e ->
                val prev = set.entries.getOrNull(i - 1)
                when {
                    prev == null -> path.moveTo(px(e), py(e))
                    set.mode == LineDataSet.Mode.HORIZONTAL_BEZIER -> {
                        val midX = (px(prev) + px(e)) / 2
                        path.cubicTo(midX, py(prev), midX, py(e), px(e), py(e))
                    }
                    else -> path.lineTo(px(e), py(e))
                }
            }
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = set.lineWidth * density
            paint.color = set.color
            canvas.drawPath(path, paint)
            paint.style = Paint.Style.FILL
            for (e in set.entries) {
                paint.color = set.circleColor
                canvas.drawCircle(px(e), py(e), set.circleRadius * density, paint)
                if (data?.drawValues == true) {
                    paint.color = set.color
                    canvas.drawText(label(e.y), px(e), py(e) - pad, paint)
                }
            }
        }

        val tx = touchX ?: return
        val (index, e) = sets.withIndex().flatMap { (i, set) -> set.entries.map { i to it } }
            .minBy { abs(px(it.second) - tx) }
        paint.color = sets[index].highLightColor
        paint.strokeWidth = density
        canvas.drawLine(px(e), top, px(e), bottom, paint)
        val marker = marker ?: return
        marker.refreshContent(e, Highlight(e.x, e.y, index))
        marker.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED)
        marker.layout(0, 0, marker.measuredWidth, marker.measuredHeight)
        val offset = marker.getOffset()
        canvas.save()
        canvas.translate(
            (px(e) + offset.x).coerceIn(0f, maxOf(0f, width - marker.width.toFloat())),
            (py(e) + offset.y).coerceIn(0f, maxOf(0f, height - marker.height.toFloat()))
        )
        marker.draw(canvas)
        canvas.restore()
    }

    private fun label(value: Float) = if (value % 1 == 0f) value.toInt().toString() else "%.1f".format(value)
}
