// Stand-in for the MPAndroidChart library (com.github.mikephil.charting), written only from
// how this app's code calls it; it is not the library's code.
package com.github.mikephil.charting.data

/** Data for a LineChart. */
class LineData(vararg dataSets: LineDataSet) : ChartData<LineDataSet>(dataSets.toList())
