// Stand-in for the MPAndroidChart library (com.github.mikephil.charting), written only from
// how this app's code calls it; it is not the library's code.
package com.github.mikephil.charting.components

/** The row of colour squares and data set labels under the chart. Sizes are in dp. */
class Legend {
    enum class LegendForm { DEFAULT }

    var isEnabled: Boolean = true
    var textSize: Float = 10f
    var form: LegendForm = LegendForm.DEFAULT
    var formSize: Float = 8f
    var formLineWidth: Float = 3f
}
