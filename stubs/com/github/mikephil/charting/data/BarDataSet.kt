// Stand-in for the MPAndroidChart library (com.github.mikephil.charting), written only from
// how this app's code calls it; it is not the library's code.
package com.github.mikephil.charting.data

/** A data set drawn as bars. */
class BarDataSet(entries: List<BarEntry>, label: String) : DataSet<BarEntry>(entries, label)
