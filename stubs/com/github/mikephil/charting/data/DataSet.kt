// Stand-in for the MPAndroidChart library (com.github.mikephil.charting), written only from
// how this app's code calls it; it is not the library's code.
package com.github.mikephil.charting.data

import android.graphics.Color
import kotlin.math.abs

/**
 * A labelled list of entries drawn in one colour. The list is kept by reference, as given.
 * yMin/yMax of an empty set are Float.MAX_VALUE / -Float.MAX_VALUE, so they never win a min/max.
 */
abstract class DataSet<out T : Entry>(internal val entries: List<T>, val label: String) {
    var color: Int = Color.rgb(140, 234, 255)
    var valueTextColor: Int = Color.BLACK
    var isHighlightEnabled: Boolean = true
    internal var drawValues = true

    val yMin: Float get() = entries.minOfOrNull { it.y } ?: Float.MAX_VALUE
    val yMax: Float get() = entries.maxOfOrNull { it.y } ?: -Float.MAX_VALUE

    fun setDrawValues(enabled: Boolean) {
        drawValues = enabled
    }

    /** The entry whose x is closest to [xValue]; among equal x, the one whose y is closest to [closestToY]. */
    fun getEntryForXValue(xValue: Float, closestToY: Float): T? {
        var best: T? = null
        for (e in entries) {
            val b = best
            if (b == null) { best = e; continue }
            val dx = abs(e.x - xValue)
            val bdx = abs(b.x - xValue)
            if (dx < bdx || (dx == bdx && abs(e.y - closestToY) < abs(b.y - closestToY))) best = e
        }
        return best
    }
}
