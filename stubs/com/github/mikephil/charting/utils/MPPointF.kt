// Stand-in for the MPAndroidChart library (com.github.mikephil.charting), written only from
// how this app's code calls it; it is not the library's code.
package com.github.mikephil.charting.utils

/** A point (or offset) in pixels. */
class MPPointF(val x: Float, val y: Float)
