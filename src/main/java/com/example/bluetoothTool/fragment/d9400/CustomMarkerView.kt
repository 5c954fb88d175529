/*
 * Draws the popup shown when a chart point is highlighted, listing the current at that point in
 * mA. updateXFactorSet must first supply one scale factor per point. refreshContent then
 * multiplies the highlighted y value by its factor and renders a label/value row, and getOffset
 * places the popup centered above the point.
 */
package com.example.bluetoothTool.fragment.d9400

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.example.bluetoothTool.R
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF

class CustomMarkerView(context: Context, layoutResource: Int) : MarkerView(context, layoutResource) {
    private val tvXValue: TextView = findViewById(R.id.tvXValue)
    private val containerValues: LinearLayout = findViewById(R.id.containerValues)
    private val xFactorSet: MutableList<Float> = mutableListOf()
    init {
        findViewById<View>(R.id.root_layout)?.apply {
            alpha = 0.85f
        }
        tvXValue.visibility = View.GONE
    }
    @SuppressLint("SetTextI18n")
    override fun refreshContent(entry: Entry?, highlight: Highlight?) {
        // Clearing first keeps rows from piling up across successive highlights.
        containerValues.removeAllViews()
        entry?.let {
            // Entry x values start at 1, so the factor list is indexed from x - 1
            addLineText(context.getString(R.string.current)+":", (it.y * xFactorSet[it.x.toInt()-1]).toString() + "mA")
        }
        // The base call measures and lays out the marker, so it runs after the row is added.
        super.refreshContent(entry, highlight)
    }
    private fun addLineText(label: String, yValue: String) {
        val view = LayoutInflater.from(context).inflate(R.layout.item_marker_value, containerValues, false)
        val tvLabel = view.findViewById<TextView>(R.id.tvLabel)
        val tvValue = view.findViewById<TextView>(R.id.tvValue)
        tvLabel.text = label
        tvValue.text = yValue
        containerValues.addView(view)
    }
    override fun getOffset(): MPPointF {
        // With width 200 and height 80 this gives (-100, -90): centered on the point and 10 px
        // above it.
        return MPPointF(-(width / 2).toFloat(), -height.toFloat() - 10f)
    }

    fun updateXFactorSet(values: List<Float>) {
        xFactorSet.clear()
        xFactorSet.addAll(values)
    }
}
