// Stand-in for the MPAndroidChart library (com.github.mikephil.charting), written only from
// how this app's code calls it; it is not the library's code.
package com.github.mikephil.charting.highlight

/** Identifies a highlighted value: its x, its y and the index of its data set. */
class Highlight internal constructor(
    internal val x: Float,
    internal val y: Float,
    internal val dataSetIndex: Int
)
