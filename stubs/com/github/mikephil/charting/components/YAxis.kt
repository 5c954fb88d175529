// Stand-in for the MPAndroidChart library (com.github.mikephil.charting), written only from
// how this app's code calls it; it is not the library's code.
package com.github.mikephil.charting.components

/**
 * A vertical axis. axisMinimum/axisMaximum, once set, fix its range; until then the chart sets
 * them from the data each time it draws.
 */
class YAxis : AxisBase() {
    private var min = 0f
    private var max = 0f
    private var minSet = false
    private var maxSet = false
    internal val limitLines = ArrayList<LimitLine>()
    internal var drawZeroLine = false

    var axisMinimum: Float
        get() = min
        set(value) {
            min = value
            minSet = true
        }

    var axisMaximum: Float
        get() = max
        set(value) {
            max = value
            maxSet = true
        }

    fun addLimitLine(line: LimitLine) {
        limitLines.add(line)
    }

    fun removeAllLimitLines() {
        limitLines.clear()
    }

    fun setDrawZeroLine(enabled: Boolean) {
        drawZeroLine = enabled
    }

    /** Fills in the bounds not set by the caller from the data range. */
    internal fun calculate(dataMin: Float, dataMax: Float) {
        if (!minSet) min = dataMin
        if (!maxSet) max = dataMax
        if (max <= min) {
            if (!minSet) min = max - 1f
            if (!maxSet) max = min + 1f
        }
    }

    internal val range: Float get() = (max - min).takeIf { it > 0f } ?: 1f
}
