/*
 * Holds one reading's text and a test time taken from TimeUtil.getAllTime when the object is
 * created.
 */
package com.example.bluetoothTool.entity

import android.util.Log
import com.example.bluetoothTool.util.TimeUtil
import java.io.Serializable

data class ETCR6640Entity(
    var data: String = "",
    var testTime:String=TimeUtil.getAllTime()
): Serializable{
    /**
     * For null or empty input this constructor stores "-1" as data; either way it logs the value.
     */
    constructor(data: String?) : this("") {
        if (data.isNullOrEmpty()){
            Log.e("TAG", "ETCR6640Entity: "+ "123")
            this.data="-1"
        }else{
            Log.e("TAG", "ETCR6640Entity: "+data)
            this.data=data
        }

    }
}
