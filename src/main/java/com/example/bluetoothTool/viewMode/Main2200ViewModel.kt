/*
 * Turns raw string fields from the 2200 meter into display strings and publishes them, either as
 * one live reading or as a growing history list. Both entry methods fill the same draft entity
 * according to a type code. They then hand the draft off and replace it with a fresh object, so an
 * entity already posted is never written again by a later call. The private formatters place
 * decimal points and units according to a gear digit, and generatedTime builds an hh:mm string.
 */
package com.example.bluetoothTool.viewMode

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.example.bluetoothTool.entity.ETCR2200Entity

class Main2200ViewModel:ViewModel() {
    companion object {
        private const val TAG = "Main2200ViewModel"
    }

    private val _mETER2200Data: MutableLiveData<ETCR2200Entity> = MutableLiveData<ETCR2200Entity>();
    var mETER2200Data: LiveData<ETCR2200Entity> = _mETER2200Data

    private val _mHistoryData: MutableLiveData<List<ETCR2200Entity>> = MutableLiveData<List<ETCR2200Entity>>()
    var mHistoryData: LiveData<List<ETCR2200Entity>> = _mHistoryData

    /**
     * Draft that DealHistoryData and DealTestData fill in; each call ends by swapping in a new
     * instance.
     */
    private var mETCR2200Entity: ETCR2200Entity = ETCR2200Entity()

    /**
     * Grows by one entry per DealHistoryData call and is posted whole each time; nothing in this
     * class clears it.
     */
    private val historyList: MutableList<ETCR2200Entity>  = mutableListOf<ETCR2200Entity>()

    /**
     * 处理历史记录
     */
    fun DealHistoryData(total: Int, curr: Int, type: String, data1: String?, data2: String?, gear1: String?, gear2: String?) {
        // id is one-based, so curr 0 becomes id 1. A type other than "1" to "4" leaves the
        // measurement fields at the fresh entity's defaults.
        mETCR2200Entity!!.total = total
        mETCR2200Entity!!.id = curr + 1
        when (type) {
            "1" -> {
                //测电阻和电流
                mETCR2200Entity!!.resistance = createResistance(data1, gear1)
                mETCR2200Entity!!.electricity = createElectricity(data2, gear2)
                mETCR2200Entity!!.testTime = null
                mETCR2200Entity!!.voltage = null
            }
            "2" -> {
                //测电阻和时间
                mETCR2200Entity!!.resistance = createResistance(data1, gear1)
                mETCR2200Entity!!.electricity = null
                mETCR2200Entity!!.testTime = generatedTime(data2, gear2)
                mETCR2200Entity!!.voltage = null
            }
            "3" -> {
                //测电流和时间
                mETCR2200Entity!!.resistance = null
                mETCR2200Entity!!.electricity = createElectricity(data1, gear1)
                mETCR2200Entity!!.testTime = generatedTime(data2, gear2)
                mETCR2200Entity!!.voltage = null
            }
            "4" -> {
                //测电压和时间
                mETCR2200Entity!!.resistance = null
                mETCR2200Entity!!.electricity = null
                mETCR2200Entity!!.testTime = generatedTime(data2, gear2)
                // In type "4", data1 is a voltage with no gear, while data2 and gear2 still carry
                // the hours and minutes.
                mETCR2200Entity!!.voltage = createVoltage(data1)
            }
        }
        // The draft is added before it is replaced, so the list keeps this object and the next
        // call writes into a new one.
        historyList.add(mETCR2200Entity)
        mETCR2200Entity = ETCR2200Entity()
        _mHistoryData.postValue(historyList)
    }

    /**
     * 处理测试中的数据
     */
    fun DealTestData(mode: String?, type: String, data1: String?, data2: String?, gear1: String?, gear2: String?,tips:String?) {
        mETCR2200Entity!!.mode = mode
        mETCR2200Entity!!.lowBettery = tips
        when (type) {
            "1" -> {
                //测电阻和电流
                mETCR2200Entity!!.resistance = createResistance(data1, gear1)
                mETCR2200Entity!!.electricity = createElectricity(data2, gear2)
                mETCR2200Entity!!.testTime = null
                mETCR2200Entity!!.voltage = null
            }
            "2" -> {
                //测电阻和时间
                mETCR2200Entity!!.resistance = createResistance(data1, gear1)
                mETCR2200Entity!!.electricity = null
                mETCR2200Entity!!.testTime = generatedTime(data2, gear2)
                mETCR2200Entity!!.voltage = null
            }
            "3" -> {
                        //测电流和时间
                mETCR2200Entity!!.resistance = null
                mETCR2200Entity!!.electricity = createElectricity(data1, gear1)
                mETCR2200Entity!!.testTime = generatedTime(data2, gear2)
                mETCR2200Entity!!.voltage = null
            }
            "4" -> {
                //测电压和时间
                mETCR2200Entity!!.resistance = null
                mETCR2200Entity!!.electricity = null
                mETCR2200Entity!!.testTime = generatedTime(data2, gear2)
                mETCR2200Entity!!.voltage = createVoltage(data1)
            }
        }
        // postValue may be called from a background thread; if several posts happen before the
        // main thread runs, observers see only the last one.
        _mETER2200Data.postValue(mETCR2200Entity)
        mETCR2200Entity = ETCR2200Entity()
    }


    /**
     * Hour "5" and minutes "30" give "05:30". A "255" in either argument means no time and returns
     * null; otherwise a null argument yields "00:00".
     */
    private fun generatedTime(hour:String?,minutes:String?):String?{
        return if("255" != (hour) && "255" != (minutes)){
            if(hour != null && minutes !=null ){
                "${if(hour.length == 1){
                    "0$hour"
                }else{
                    hour
                } }:${if(minutes.length == 1){
                    "0$minutes"
                }else{
                    minutes
                } }"
            }else{
                "00:00"
            }
        }else{
            null
        }
    }

    private fun createResistance(data:String?,gear:String?):String{
        // Null or empty data or gear gives "0" with no unit, and data "2000" shows overload.
        return if(!data.isNullOrEmpty() && data.isNotEmpty() && !gear.isNullOrEmpty() && gear.isNotEmpty()){
            if("2000" == data){
            "OL Ω"
            } else{
                val buffer = StringBuffer(data)
                val parseInt = gear.toInt()
                // Gears 1 to 3 give the number of decimal places; any other gear appends Ω to the
                // digits unchanged.
                if(1 <= parseInt && parseInt<4){
                    // 如果实际资料长度不足用0补充
                    if(buffer.length <= parseInt){
                          for(e in 0 until parseInt - buffer.length + 1){
                              buffer.insert(0,'0')
                          }
                    }
                    buffer.insert(buffer.length - parseInt,'.')
                }// 其余不处理，直接显示
                buffer.append('Ω').toString()
            }
        }else{
            "0"
        }
    }

    private fun createElectricity(data:String?,gear:String?):String{
        // Null or empty data or gear returns "0" with no unit.
        return if(!data.isNullOrEmpty() && data.isNotEmpty() && !gear.isNullOrEmpty() && gear.isNotEmpty()){
            val buffer = StringBuffer(data)
            // Gears 1 and 2 set one or two decimals in A. Gear 3 leaves mA whole. Gears 4, 5 and 6
            // set one, two or three decimals in mA. Any other gear returns the digits with no
            // unit.
            when(gear){
                "1" ->{
                  // 长度等于1，先插入0.再拼接上data，其余单位A
                    // 如果资料长度等于1，在数据头部插上0
                    if(buffer.length == 1){
                        // "5" becomes "0.5A" and "123" becomes "12.3A".
                        buffer.insert(0,"0.")
                    }else{// 长度大于1，减去最后一位插入.
                        buffer.insert(buffer.length - 1,'.')
                    }
                    buffer!!.append('A')
                }
                "2" ->{
                   // 长度小于3，先高位加0 再除以100，最后单位是A
                    if(buffer.length < 3){
                        // Zero-padding to three digits keeps a digit before the point: "7" becomes
                        // "007" and then "0.07A", while "1234" becomes "12.34A".
                        for(i in 0 until 3 - buffer.length){
                            buffer.insert(0,'0')
                        }
                    }
                    buffer.insert(buffer.length - 2,'.')
                    buffer.append('A')
                }
                "3" ->{
                    buffer.append("mA")
                }
                "4" ->{
                    if(buffer.length == 1){
                        buffer.insert(0,"0.")
                    }else{// 长度大于1，减去最后一位插入.
                        buffer.insert(buffer.length - 1,'.')
                    }
                    buffer.append("mA")
                }
                "5" ->{
                    if(buffer.length < 3){
                        for(i in 0 until 3 - buffer.length){
                            buffer.insert(0,'0')
                        }
                    }
                    buffer.insert(buffer.length - 2,'.')
                    buffer.append("mA")
                }
                "6" ->{
                    // Pads to four digits for three decimals: "42" becomes "0042" and then
                    // "0.042mA".
                    if(buffer.length < 4){
                        for(i in 0 until 4 - buffer.length){
                            buffer.insert(0,'0')
                        }
                    }
                    buffer.insert(buffer.length - 3,'.')
                    buffer!!.append("mA")
                }
            }
            buffer.toString()
        }else{
            "0"
        }
    }


    /**
     * Gives one decimal place in volts: "7" becomes "0.7V" and "2205" becomes "220.5V". Null or
     * empty input gives "0.0V".
     */
    private fun createVoltage(data:String?): String {
        // 如果资料长度等于1，在数据头部插上0.，否则除以10
        return if(!data.isNullOrEmpty() && data.isNotEmpty()){
            val buffer = StringBuffer(data)
            if(data.length == 1){
                buffer.insert(0,"0.")
            }else{
                buffer.insert(data.length - 1,".")
            }
            buffer.append('V').toString()
        }else{
            "0.0V"
        }
    }
}
