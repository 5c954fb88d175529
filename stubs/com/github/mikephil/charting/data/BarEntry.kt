// Stand-in for the MPAndroidChart library (com.github.mikephil.charting), written only from
// how this app's code calls it; it is not the library's code.
package com.github.mikephil.charting.data

/** One bar: its position x and its height y. */
class BarEntry(x: Float, y: Float) : Entry(x, y)
