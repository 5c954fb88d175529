// Stand-in for the MPAndroidChart library (com.github.mikephil.charting), written only from
// how this app's code calls it; it is not the library's code.
package com.github.mikephil.charting.formatter

/** Turns an axis value into its label text. */
abstract class ValueFormatter {
    abstract fun getFormattedValue(value: Float): String
}
