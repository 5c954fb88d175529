/*
 * Fixed choice lists offered by the 3300B screen's pickers. The picked text is sent as it is in
 * "[BTEST,<fun>,<level>,<rate>]" and stored with the reading; the first entry is the default.
 */
package com.example.bluetoothTool.util

object Params {
    /** Test current levels ("Select Current Level"). */
    val ILEVEL3300 = arrayOf("1A", "2A", "3A", "4A", "5A")

    /** Test current frequencies ("Select Frequency"). */
    val RATE3300 = arrayOf("45Hz", "55Hz", "65Hz")
}
