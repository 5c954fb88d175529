// Stand-in for the MPAndroidChart library (com.github.mikephil.charting), written only from
// how this app's code calls it; it is not the library's code.
package com.github.mikephil.charting.charts

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import java.text.DecimalFormat
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.ChartData
import com.github.mikephil.charting.data.DataSet
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import kotlin.math.ceil
import kotlin.math.hypot

/**
 * A chart with an x axis, a left and a right y axis, a legend, limit lines and a marker. Data
 * is plotted against the left axis. Each axis uses its set minimum/maximum, else the data range.
 * A tap selects the nearest entry (tapping it again clears the selection), tells the listener and
 * draws the marker there. Sizes and offsets given by callers are in dp.
 */
abstract class BarLineChartBase<D : ChartData<DataSet<Entry>>>(context: Context, attrs: AttributeSet?) :
    Chart(context, attrs) {

    var data: D? = null

    val xAxis = XAxis()
    val axisLeft = YAxis()
    val axisRight = YAxis()
    val legend = Legend()
    var marker: MarkerView? = null

    var extraBottomOffset: Float = 0f
    var isHighlightPerTapEnabled: Boolean = true
    var isScaleEnabled: Boolean = true          // kept only: this stand-in does not zoom
    var isDoubleTapToZoomEnabled: Boolean = true // kept only: this stand-in does not zoom
    var maxHighlightDistance: Float = 500f

    // Callers use both forms: isTouchEnabled = b and setTouchEnabled(b).
    var isTouchEnabled: Boolean = true
        @JvmName("touchEnabledProperty") set

    // Callers use both forms: noDataText = s and setNoDataText(s).
    var noDataText: String = "No chart data available."
        @JvmName("noDataTextProperty") set

    private var noDataTextColor = Color.rgb(247, 189, 51)
    private var listener: OnChartValueSelectedListener? = null
    private var highlights: List<Highlight> = emptyList()

    protected var phaseX = 1f
    protected var phaseY = 1f
    protected val content = RectF()
    protected var xMin = 0f
    protected var xMax = 1f
    protected val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    protected val density = resources.displayMetrics.density
    protected fun dp(value: Float) = value * density

    fun setTouchEnabled(enabled: Boolean) {
        isTouchEnabled = enabled
    }

    fun setNoDataText(text: String) {
        noDataText = text
    }

    fun setNoDataTextColor(color: Int) {
        noDataTextColor = color
    }

    fun setOnChartValueSelectedListener(l: OnChartValueSelectedListener) {
        listener = l
    }

    /** Replaces the highlighted values (null clears them) without telling the listener. */
    fun highlightValues(highs: Array<Highlight>?) {
        highlights = highs?.toList() ?: emptyList()
        invalidate()
    }

    /** Highlights the entry nearest [x] in data set [dataSetIndex]. */
    fun highlightValue(x: Float, dataSetIndex: Int, callListener: Boolean) {
        val e = data?.dataSets?.getOrNull(dataSetIndex)?.getEntryForXValue(x, Float.NaN)
        select(e, dataSetIndex, callListener)
    }

    /**
     * Runs on a ValueAnimator with its default interpolator, which eases in and out, whereas
     * MPAndroidChart's animateX(int) and animateY(int) run linearly.
     */
    fun animateX(durationMillis: Int) = runPhase(durationMillis) { phaseX = it }

    fun animateY(durationMillis: Int) = runPhase(durationMillis) { phaseY = it }

    /** Grows the data in from 0 to full over the given time (drawn on each animator frame). */
    private fun runPhase(durationMillis: Int, apply: (Float) -> Unit) {
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = durationMillis.toLong()
            addUpdateListener {
                apply(it.animatedValue as Float)
                invalidate()
            }
            start()
        }
    }

    private fun select(e: Entry?, dataSetIndex: Int, callListener: Boolean) {
        if (e == null) {
            highlights = emptyList()
            if (callListener) listener?.onNothingSelected()
        } else {
            val h = Highlight(e.x, e.y, dataSetIndex)
            highlights = listOf(h)
            if (callListener) listener?.onValueSelected(e, h)
        }
        invalidate()
    }

    // ---- subclass hooks ------------------------------------------------------------------------

    protected abstract fun drawData(canvas: Canvas, data: D)

    protected open fun drawHighlightIndicator(canvas: Canvas, set: DataSet<Entry>, e: Entry, px: Float, py: Float) {}

    /** Room added on both sides of the data's x range. */
    protected open fun xPadding(data: D): Float = 0f

    /** Whether the y data range is stretched to include 0. */
    protected open val rangeIncludesZero: Boolean = false

    // ---- coordinates ---------------------------------------------------------------------------

    protected fun px(x: Float): Float = content.left + (x - xMin) / (xMax - xMin) * content.width()

    protected fun py(axis: YAxis, y: Float): Float =
        content.bottom - (y - axis.axisMinimum) / axis.range * content.height()

    protected fun py(y: Float): Float = py(axisLeft, y)

    private fun hasEntries(d: D?): Boolean = d != null && d.dataSets.any { it.entries.isNotEmpty() }

    /** Works out the axis ranges and the rectangle the data is drawn in. */
    private fun prepare(d: D) {
        var loX = Float.MAX_VALUE
        var hiX = -Float.MAX_VALUE
        var loY = Float.MAX_VALUE
        var hiY = -Float.MAX_VALUE
        for (set in d.dataSets) for (e in set.entries) {
            loX = minOf(loX, e.x); hiX = maxOf(hiX, e.x)
            loY = minOf(loY, e.y); hiY = maxOf(hiY, e.y)
        }
        if (rangeIncludesZero) {
            loY = minOf(loY, 0f); hiY = maxOf(hiY, 0f)
        }
        val pad = xPadding(d)
        xMin = loX - pad
        xMax = hiX + pad
        if (xMax <= xMin) {
            xMin -= 1f; xMax += 1f
        }
        axisLeft.calculate(loY, hiY)
        axisRight.calculate(loY, hiY)

        paint.textSize = dp(AXIS_TEXT_DP)
        val textH = paint.fontSpacing
        val leftW = if (axisLeft.isEnabled && axisLeft.drawLabels) labelWidth(axisLeft) + dp(6f) else dp(4f)
        val rightW = if (axisRight.isEnabled && axisRight.drawLabels) labelWidth(axisRight) + dp(6f) else dp(4f)
        val xLabels = xAxis.isEnabled && xAxis.drawLabels
        val top = if (xLabels && xAxis.position == XAxis.XAxisPosition.TOP) textH + dp(4f) else dp(8f)
        var bottom = if (xLabels && xAxis.position == XAxis.XAxisPosition.BOTTOM) textH + dp(4f) else dp(4f)
        if (legend.isEnabled) bottom += maxOf(dp(legend.textSize), dp(legend.formSize)) + dp(6f)
        bottom += dp(extraBottomOffset)
        content.set(
            paddingLeft + leftW,
            paddingTop + top,
            width - paddingRight - rightW,
            height - paddingBottom - bottom
        )
    }

    private fun labelWidth(axis: YAxis): Float =
        axis.labelValues(axis.axisMinimum, axis.axisMaximum).maxOfOrNull { paint.measureText(axis.format(it)) } ?: 0f

    // ---- drawing -------------------------------------------------------------------------------

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val d = data
        if (d == null || !hasEntries(d)) {
            paint.style = Paint.Style.FILL
            paint.color = noDataTextColor
            paint.textSize = dp(12f)
            paint.textAlign = Paint.Align.CENTER
            canvas.drawText(noDataText, width / 2f, height / 2f, paint)
            return
        }
        // Ranges and the content rectangle are worked out anew on every draw, so a change to the
        // data shows at the next invalidate. MPAndroidChart only rescales after
        // notifyDataSetChanged().
        prepare(d)
        if (content.width() <= 0f || content.height() <= 0f) return

        drawXAxis(canvas)
        if (axisLeft.isEnabled) drawYAxis(canvas, axisLeft, left = true)
        if (axisRight.isEnabled) drawYAxis(canvas, axisRight, left = false)

        canvas.save()
        canvas.clipRect(content)
        drawData(canvas, d)
        drawLimitLines(canvas, axisLeft)
        drawLimitLines(canvas, axisRight)
        canvas.restore()

        drawLegend(canvas, d)
        drawDescription(canvas)
        drawHighlights(canvas, d)
    }

    private fun stroke(color: Int, widthDp: Float) {
        paint.style = Paint.Style.STROKE
        paint.pathEffect = null
        paint.color = color
        paint.strokeWidth = dp(widthDp)
    }

    private fun text(color: Int, sizeDp: Float, align: Paint.Align) {
        paint.style = Paint.Style.FILL
        paint.color = color
        paint.textSize = dp(sizeDp)
        paint.textAlign = align
    }

    private fun drawXAxis(canvas: Canvas) {
        if (!xAxis.isEnabled) return
        val values = xAxis.labelValues(xMin, xMax)
        if (xAxis.drawGridLines) {
            stroke(xAxis.gridColor, xAxis.gridLineWidth)
            for (v in values) canvas.drawLine(px(v), content.top, px(v), content.bottom, paint)
        }
        val atBottom = xAxis.position == XAxis.XAxisPosition.BOTTOM
        val lineY = if (atBottom) content.bottom else content.top
        stroke(xAxis.axisLineColor, 1f)
        canvas.drawLine(content.left, lineY, content.right, lineY, paint)
        if (xAxis.drawLabels) {
            text(xAxis.textColor, AXIS_TEXT_DP, Paint.Align.CENTER)
            val y = if (atBottom) content.bottom + dp(2f) - paint.ascent() else content.top - dp(2f) - paint.descent()
            for (v in values) canvas.drawText(xAxis.format(v), px(v), y, paint)
        }
    }

    private fun drawYAxis(canvas: Canvas, axis: YAxis, left: Boolean) {
        val values = axis.labelValues(axis.axisMinimum, axis.axisMaximum)
        if (axis.drawGridLines) {
            stroke(axis.gridColor, axis.gridLineWidth)
            for (v in values) canvas.drawLine(content.left, py(axis, v), content.right, py(axis, v), paint)
        }
        if (axis.drawZeroLine && 0f >= axis.axisMinimum && 0f <= axis.axisMaximum) {
            stroke(Color.GRAY, 1f)
            canvas.drawLine(content.left, py(axis, 0f), content.right, py(axis, 0f), paint)
        }
        val lineX = if (left) content.left else content.right
        stroke(axis.axisLineColor, 1f)
        canvas.drawLine(lineX, content.top, lineX, content.bottom, paint)
        if (axis.drawLabels) {
            text(axis.textColor, AXIS_TEXT_DP, if (left) Paint.Align.RIGHT else Paint.Align.LEFT)
            val x = if (left) content.left - dp(3f) else content.right + dp(3f)
            val centre = (paint.ascent() + paint.descent()) / 2f
            for (v in values) canvas.drawText(axis.format(v), x, py(axis, v) - centre, paint)
        }
    }

    private fun drawLimitLines(canvas: Canvas, axis: YAxis) {
        for (l in axis.limitLines) {
            val y = py(axis, l.limit)
            stroke(l.lineColor, l.lineWidth)
            canvas.drawLine(content.left, y, content.right, y, paint)
            if (l.label.isNotEmpty()) {
                text(l.lineColor, l.textSize, Paint.Align.RIGHT)
                canvas.drawText(l.label, content.right - dp(4f), y - dp(2f) - paint.descent(), paint)
            }
        }
    }

    private fun drawLegend(canvas: Canvas, d: D) {
        if (!legend.isEnabled) return
        val form = dp(legend.formSize)
        text(Color.BLACK, legend.textSize, Paint.Align.LEFT)
        val rowH = maxOf(paint.textSize, form)
        val centreY = height - paddingBottom - dp(extraBottomOffset) - dp(3f) - rowH / 2f
        var x = content.left
        for (set in d.dataSets) {
            paint.style = Paint.Style.FILL
            paint.color = set.color
            canvas.drawRect(x, centreY - form / 2f, x + form, centreY + form / 2f, paint)
            x += form + dp(4f)
            paint.color = Color.BLACK
            canvas.drawText(set.label, x, centreY - (paint.ascent() + paint.descent()) / 2f, paint)
            x += paint.measureText(set.label) + dp(10f)
        }
    }

    private fun drawDescription(canvas: Canvas) {
        val desc = description ?: return
        if (desc.text.isEmpty()) return
        text(desc.textColor, 8f, Paint.Align.RIGHT)
        canvas.drawText(desc.text, width - paddingRight - dp(4f), height - paddingBottom - dp(4f), paint)
    }

    private fun drawHighlights(canvas: Canvas, d: D) {
        for (h in highlights) {
            val set = d.dataSets.getOrNull(h.dataSetIndex) ?: continue
            val e = d.getEntryForHighlight(h) ?: continue
            val x = px(e.x)
            val y = py(e.y * phaseY)
            if (x < content.left || x > content.right) continue
            drawHighlightIndicator(canvas, set, e, x, y)
            val m = marker ?: continue
            m.refreshContent(e, h)
            val offset = m.getOffset()
            val left = (x + offset.x).coerceIn(0f, maxOf(0f, width - m.width.toFloat()))
            val top = (y + offset.y).coerceIn(0f, maxOf(0f, height - m.height.toFloat()))
            canvas.save()
            canvas.translate(left, top)
            m.draw(canvas)
            canvas.restore()
        }
    }

    /** Text drawn above a value when its data set draws values. */
    protected fun formatValue(value: Float): String = DecimalFormat("0.##").format(value.toDouble())

    /** How many entries of a set are shown while animateX runs. */
    protected fun visibleCount(size: Int): Int = ceil(size * phaseX).toInt().coerceIn(0, size)

    // ---- touch ---------------------------------------------------------------------------------

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isTouchEnabled) return super.onTouchEvent(event)
        // Every finger lift counts as a tap here, even one that ends a drag, whereas the library
        // tells taps from drags and pans or zooms on drags.
        if (event.actionMasked == MotionEvent.ACTION_UP) {
            performClick()
            if (isHighlightPerTapEnabled) selectNearest(event.x, event.y)
        }
        return true
    }

    override fun performClick(): Boolean = super.performClick()

    private fun selectNearest(tx: Float, ty: Float) {
        val d = data
        if (d == null || !hasEntries(d)) return
        prepare(d)
        var best: Entry? = null
        var bestSet = -1
        var bestDist = dp(maxHighlightDistance)
        d.dataSets.forEachIndexed { i, set ->
            if (!set.isHighlightEnabled) return@forEachIndexed
            for (e in set.entries) {
                val dist = hypot(px(e.x) - tx, py(e.y) - ty)
                if (dist <= bestDist) {
                    best = e; bestSet = i; bestDist = dist
                }
            }
        }
        val current = highlights.firstOrNull()
        val e = best
        if (e != null && current != null && current.dataSetIndex == bestSet && current.x == e.x) {
            select(null, -1, true) // tapping the selected value again clears the selection
        } else {
            select(e, bestSet, true)
        }
    }

    private companion object {
        const val AXIS_TEXT_DP = 10f
    }
}
