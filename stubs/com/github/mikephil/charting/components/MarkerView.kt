// Stand-in for the MPAndroidChart library (com.github.mikephil.charting), written only from
// how this app's code calls it; it is not the library's code.
package com.github.mikephil.charting.components

import android.content.Context
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF

/**
 * The popup a chart draws at a highlighted value: a view holding the given layout. Before drawing
 * it, the chart calls refreshContent and then getOffset, and draws the view shifted by that offset
 * from the value's point.
 */
open class MarkerView(context: Context, layoutResource: Int) : RelativeLayout(context) {
    var chartView: Chart? = null

    init {
        LayoutInflater.from(context).inflate(layoutResource, this, true)
    }

    /** Measures and lays the view out at its wrapped size; subclasses fill their views first. */
    open fun refreshContent(e: Entry?, highlight: Highlight?) {
        val spec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        measure(spec, spec)
        layout(0, 0, measuredWidth, measuredHeight)
    }

    /** Where the view's top-left corner goes, relative to the highlighted point. */
    open fun getOffset(): MPPointF = MPPointF(0f, 0f)
}
