/*
 * Holds one ETCR6670 reading as display-ready strings. The secondary constructor turns raw code
 * digits into labels and stamps the current time from TimeUtil, so the stored fields are never raw
 * codes.
 */
package com.example.bluetoothTool.entity

import android.content.Context
import com.example.bluetoothTool.R
import com.example.bluetoothTool.util.TimeUtil
import java.io.Serializable

data class ETCR6670Entity(
    var dlz: String = "",
    var state: String = "",
    var mode: String = "",
    var testTime: String = ""

) : Serializable {
    /**
     * State "0"/"1" becomes DC/AC. Mode "0" becomes the normal-mode string resource, and "1"-"3"
     * become MAX/MIN/AVG. Any other code becomes "error".
     */
    constructor(
        context: Context,
        dlz: String,
        state: String,
        mode: String,
    ) : this(
        dlz,
        when (state) {
            "0" -> "DC"
            "1" -> "AC"
            else -> "error"
        },
        when (mode) {
            "0" -> context.getString(R.string.etcr6670_normal_mode)
            "1" -> "MAX"
            "2" -> "MIN"
            "3" -> "AVG"
            else -> "error"
        },
        TimeUtil.getAllTime()
    )

}
