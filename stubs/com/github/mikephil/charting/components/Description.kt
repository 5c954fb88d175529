// Stand-in for the MPAndroidChart library (com.github.mikephil.charting), written only from
// how this app's code calls it; it is not the library's code.
package com.github.mikephil.charting.components

import android.graphics.Color

/** Text drawn in the chart's bottom-right corner. */
class Description {
    var text: String = ""
    var textColor: Int = Color.BLACK
}
