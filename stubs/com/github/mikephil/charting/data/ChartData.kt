// Stand-in for the MPAndroidChart library (com.github.mikephil.charting), written only from
// how this app's code calls it; it is not the library's code.
package com.github.mikephil.charting.data

import com.github.mikephil.charting.highlight.Highlight

/** The data sets a chart shows. */
abstract class ChartData<out T : DataSet<Entry>>(internal val dataSets: List<T>) {
    val dataSetCount: Int get() = dataSets.size

    fun getDataSetByIndex(index: Int): T = dataSets[index]

    fun setDrawValues(enabled: Boolean) {
        dataSets.forEach { it.setDrawValues(enabled) }
    }

    /** The entry at the highlight's x in the highlight's data set, or null if there is none. */
    fun getEntryForHighlight(highlight: Highlight?): Entry? {
        if (highlight == null) return null
        val set = dataSets.getOrNull(highlight.dataSetIndex) ?: return null
        return set.entries.firstOrNull { it.x == highlight.x }
    }
}
