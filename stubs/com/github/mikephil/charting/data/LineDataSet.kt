// Stand-in for the MPAndroidChart library (com.github.mikephil.charting), written only from
// how this app's code calls it; it is not the library's code.
package com.github.mikephil.charting.data

import android.graphics.Color

/** A data set drawn as a line, with optional circles, fill and dashes. Sizes are in dp. */
class LineDataSet(entries: List<Entry>, label: String) : DataSet<Entry>(entries, label) {
    enum class Mode { LINEAR, CUBIC_BEZIER }

    var mode: Mode = Mode.LINEAR
    var lineWidth: Float = 1f
    var fillColor: Int = Color.rgb(140, 234, 255)
    var circleRadius: Float = 4f
    var highLightColor: Int = Color.rgb(255, 187, 115)
    var highlightLineWidth: Float = 0.5f

    internal var circleColor: Int = Color.rgb(140, 234, 255)
    internal var drawFilled = false
    internal var drawCircles = true
    internal var drawCircleHole = true
    internal var dash: FloatArray? = null
    internal var dashPhase = 0f

    fun setCircleColor(color: Int) {
        circleColor = color
    }

    fun setDrawFilled(enabled: Boolean) {
        drawFilled = enabled
    }

    fun setDrawCircles(enabled: Boolean) {
        drawCircles = enabled
    }

    fun setDrawCircleHole(enabled: Boolean) {
        drawCircleHole = enabled
    }

    fun enableDashedLine(lineLength: Float, spaceLength: Float, phase: Float) {
        dash = floatArrayOf(lineLength, spaceLength)
        dashPhase = phase
    }
}
