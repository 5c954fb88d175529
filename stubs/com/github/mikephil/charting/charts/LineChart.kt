// Stand-in for the MPAndroidChart library (com.github.mikephil.charting), written only from
// how this app's code calls it; it is not the library's code.
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import com.github.mikephil.charting.data.DataSet
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet

/** Draws each data set as a line through its entries, in list order. */
class LineChart(context: Context, attrs: AttributeSet?) : BarLineChartBase<LineData>(context, attrs) {
    constructor(context: Context) : this(context, null)

    override fun drawData(canvas: Canvas, data: LineData) {
        for (set in data.dataSets) {
            val entries = set.entries.take(visibleCount(set.entries.size))
            if (entries.isEmpty()) continue
            val path = Path()
            path.moveTo(px(entries[0].x), py(entries[0].y * phaseY))
            for (i in 1 until entries.size) {
                val x = px(entries[i].x)
                val y = py(entries[i].y * phaseY)
                // For CUBIC_BEZIER this stub puts both control points at the x midpoint, at the
                // previous and current y; MPAndroidChart derives them from neighbouring entries
                // and the set's cubic intensity, so the curves differ in shape.
                if (set.mode == LineDataSet.Mode.CUBIC_BEZIER) {
                    val px0 = px(entries[i - 1].x)
                    val py0 = py(entries[i - 1].y * phaseY)
                    val midX = (px0 + x) / 2f
                    path.cubicTo(midX, py0, midX, y, x, y)
                } else {
                    path.lineTo(x, y)
                }
            }
            if (set.drawFilled) {
                val fill = Path(path)
                // Here the fill always drops to the content bottom, whereas MPAndroidChart's
                // default fill formatter stops at zero when the data spans it.
                fill.lineTo(px(entries.last().x), content.bottom)
                fill.lineTo(px(entries[0].x), content.bottom)
                fill.close()
                paint.pathEffect = null
                paint.style = Paint.Style.FILL
                paint.color = set.fillColor
                canvas.drawPath(fill, paint)
            }
            paint.style = Paint.Style.STROKE
            paint.color = set.color
            paint.strokeWidth = dp(set.lineWidth)
            paint.pathEffect = set.dash?.let { DashPathEffect(floatArrayOf(dp(it[0]), dp(it[1])), dp(set.dashPhase)) }
            canvas.drawPath(path, paint)
            paint.pathEffect = null

            paint.style = Paint.Style.FILL
            for (e in entries) {
                val x = px(e.x)
                val y = py(e.y * phaseY)
                if (set.drawCircles) {
                    paint.color = set.circleColor
                    canvas.drawCircle(x, y, dp(set.circleRadius), paint)
                    if (set.drawCircleHole) {
                        paint.color = Color.WHITE
                        canvas.drawCircle(x, y, dp(set.circleRadius) / 2f, paint)
                    }
                }
                if (set.drawValues) {
                    paint.color = set.valueTextColor
                    paint.textSize = dp(9f)
                    paint.textAlign = Paint.Align.CENTER
                    canvas.drawText(formatValue(e.y), x, y - dp(5f), paint)
                }
            }
        }
    }

    override fun drawHighlightIndicator(canvas: Canvas, set: DataSet<Entry>, e: Entry, px: Float, py: Float) {
        if (set !is LineDataSet || !set.isHighlightEnabled) return
        paint.style = Paint.Style.STROKE
        paint.pathEffect = null
        paint.color = set.highLightColor
        paint.strokeWidth = dp(set.highlightLineWidth)
        canvas.drawLine(px, content.top, px, content.bottom, paint)
        canvas.drawLine(content.left, py, content.right, py, paint)
    }
}
