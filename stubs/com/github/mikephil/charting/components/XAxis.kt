// Stand-in for the MPAndroidChart library (com.github.mikephil.charting), written only from
// how this app's code calls it; it is not the library's code.
package com.github.mikephil.charting.components

import com.github.mikephil.charting.formatter.ValueFormatter

/** The horizontal axis; its range follows the data. */
class XAxis : AxisBase() {
    enum class XAxisPosition { TOP, BOTTOM }

    var position: XAxisPosition = XAxisPosition.TOP
    var valueFormatter: ValueFormatter? = null

    override fun format(value: Float): String =
        valueFormatter?.getFormattedValue(value) ?: super.format(value)
}
