// Stand-in for the MPAndroidChart library (com.github.mikephil.charting), written only from
// how this app's code calls it; it is not the library's code.
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.DataSet
import com.github.mikephil.charting.data.Entry

/**
 * Draws each entry as a bar barWidth wide, centred on its x, from 0 (or the nearest axis bound)
 * to its y. With fitBars the x range is widened by half a bar on each side so edge bars show whole.
 */
class BarChart(context: Context, attrs: AttributeSet?) : BarLineChartBase<BarData>(context, attrs) {
    constructor(context: Context) : this(context, null)

    var fitBars: Boolean = false

    override val rangeIncludesZero: Boolean get() = true

    override fun xPadding(data: BarData): Float = if (fitBars) data.barWidth / 2f else 0f

    override fun drawData(canvas: Canvas, data: BarData) {
        val half = data.barWidth / 2f
        val base = py(0f.coerceIn(axisLeft.axisMinimum, maxOf(axisLeft.axisMinimum, axisLeft.axisMaximum)))
        for (set in data.dataSets) {
            for (e in set.entries.take(visibleCount(set.entries.size))) {
                val top = py(e.y * phaseY)
                paint.style = Paint.Style.FILL
                paint.color = set.color
                canvas.drawRect(px(e.x - half), minOf(top, base), px(e.x + half), maxOf(top, base), paint)
                if (set.drawValues) {
                    paint.color = set.valueTextColor
                    paint.textSize = dp(9f)
                    paint.textAlign = Paint.Align.CENTER
                    canvas.drawText(formatValue(e.y), px(e.x), minOf(top, base) - dp(3f), paint)
                }
            }
        }
    }

    override fun drawHighlightIndicator(canvas: Canvas, set: DataSet<Entry>, e: Entry, px: Float, py: Float) {
        val half = (data?.barWidth ?: return) / 2f
        val base = py(0f.coerceIn(axisLeft.axisMinimum, maxOf(axisLeft.axisMinimum, axisLeft.axisMaximum)))
        paint.style = Paint.Style.FILL
        paint.color = Color.argb(120, 0, 0, 0)
        canvas.drawRect(px(e.x - half), minOf(py, base), px(e.x + half), maxOf(py, base), paint)
    }
}
