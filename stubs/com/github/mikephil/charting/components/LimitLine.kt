// Stand-in for the MPAndroidChart library (com.github.mikephil.charting), written only from
// how this app's code calls it; it is not the library's code.
package com.github.mikephil.charting.components

import android.graphics.Color

/** A horizontal line at a fixed y value, with an optional label. Sizes are in dp. */
class LimitLine(internal val limit: Float, internal val label: String = "") {
    var lineColor: Int = Color.RED
    var lineWidth: Float = 2f
    var textSize: Float = 10f
}
