/*
 * Holds one resistance reading as a serializable record of float values with length, gear, unit
 * and time. The secondary constructor runs data through processRawData, which scales it by gear.
 * It parses rp and rc directly, and all three become -1F when data equals "O". It stamps testTime
 * from getCurrentTimeMillisString().
 */
package com.example.bluetoothTool.entity

import com.example.bluetoothTool.util.getCurrentTimeMillisString
import java.io.Serializable
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

data class ETCR3250Entity(
    var data: Float = 0F, var rp: Float = 0F,
    var rc: Float = 0F, var length: Int = 0,
    var gear: String? = null,
    var unit: String? = null,
    var testTime: String? = null
):Serializable {
    companion object{
        // 处理原始数据的函数，土壤电阻率档位需乘以 2π·length
        private fun processRawData(
            rawData: String, gear: String, length: Int): Float {
            // Only the escaped gear name or "Soil Resistivity(P)" scales the value; any other gear
            // gets the plain parsed number.
            if (gear == "\u571f\u58e4\u7535\u963b\u7387" || gear == "Soil Resistivity(P)") {
                // 乘以 2π·length
                if (rawData == "O") {
                    return -1F
                } else {
                    // Locale.US keeps '.' as the separator so toFloat can read the text back. With
                    // the ".00" pattern, 1.5 at length 10 gives "94.20", which reads as 94.2, and
                    // 0.01 at length 1 gives ".06".
                    val df = DecimalFormat(".00", DecimalFormatSymbols(Locale.US))
                    return df.format(rawData.toFloat() * 2 * 3.14f *length ).toFloat()//保留两位小数输出
                }
            } else {
                if (rawData == "O") {
                    return -1F
                } else {
                    return rawData.toFloat()
                }
            }
        }
    }
    // 次构造函数，将 `data`、`rp` 和 `rc` 类型为 `String` 转换为 `Float`
    constructor(
        data: String,
        rp: String,
        rc: String,
        length: Int,
        unit:String,
        gear:String
    ) : this(
        processRawData(data, gear, length), //process raw data
        if(data == "O") -1F else rp.toFloat(),
        if(data == "O") -1F else rc.toFloat(),
        length,
        gear,
        unit,
        getCurrentTimeMillisString()
    )
}
