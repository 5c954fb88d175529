// Stand-in for the MPAndroidChart library (com.github.mikephil.charting), written only from
// how this app's code calls it; it is not the library's code.
package com.github.mikephil.charting.components

import android.graphics.Color
import java.text.DecimalFormat
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.log10
import kotlin.math.pow

/** What the x and y axes share: visibility, colours, grid lines and label placement. Widths are in dp. */
abstract class AxisBase {
    var isEnabled: Boolean = true
    var textColor: Int = Color.BLACK
    var gridColor: Int = Color.rgb(160, 160, 160)
    var gridLineWidth: Float = 1f
    var axisLineColor: Int = Color.GRAY
    var isGranularityEnabled: Boolean = false

    /** Smallest step between labels; setting it also turns granularity on. */
    var granularity: Float = 1f
        set(value) {
            field = value
            isGranularityEnabled = true
        }

    internal var drawGridLines = true
    internal var drawLabels = true
    internal var labelCount = 6
    internal var forceLabelCount = false

    fun setDrawGridLines(enabled: Boolean) {
        drawGridLines = enabled
    }

    fun setDrawLabels(enabled: Boolean) {
        drawLabels = enabled
    }

    /** With [force], exactly [count] evenly spaced labels; otherwise about [count] labels on round steps. */
    fun setLabelCount(count: Int, force: Boolean = false) {
        labelCount = count.coerceAtLeast(2)
        forceLabelCount = force
    }

    internal open fun format(value: Float): String = DecimalFormat("0.##").format(value.toDouble())

    /** The values between [min] and [max] that get a label (and a grid line). */
    internal fun labelValues(min: Float, max: Float): List<Float> {
        val range = max - min
        if (!(range > 0f)) return listOf(min)
        if (forceLabelCount) return (0 until labelCount).map { min + range * it / (labelCount - 1) }
        val raw = range / (labelCount - 1)
        val magnitude = 10.0.pow(floor(log10(raw.toDouble()))).toFloat()
        val norm = raw / magnitude
        var step = magnitude * when {
            norm <= 1f -> 1f
            norm <= 2f -> 2f
            norm <= 5f -> 5f
            else -> 10f
        }
        if (isGranularityEnabled && step < granularity) step = granularity
        val values = ArrayList<Float>()
        var v = ceil(min / step) * step
        while (v <= max + step * 1e-3f && values.size < 100) {
            values.add(if (v == -0f) 0f else v)
            v += step
        }
        return values
    }
}
