/*
 * Decodes bracketed text frames from a meter into an ETCR1400Entity and integer status codes, all
 * published through LiveData. deal splits each frame and routes it by its first field. Measurement
 * frames fill left and right readings into one shared working entity over several calls. A closing
 * frame (mode 2) adds the result text, posts the entity as a live or history record and starts a
 * fresh one. Finishing frames clear isTest, and while isTest is true, "H" requests post code 5
 * instead.
 */
package com.example.bluetoothTool.viewMode

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.example.bluetoothTool.R
import com.example.bluetoothTool.entity.ETCR1400Entity

class Main1400ViewModel : ViewModel() {

    companion object {
        private const val TAG = "Main1400BViewModel"
    }

    private val _mETER1400Data = MutableLiveData<ETCR1400Entity>()
    var mETER1400Data: LiveData<ETCR1400Entity> = _mETER1400Data

    private val _mHistoryData = MutableLiveData<ETCR1400Entity>()
    var mHistoryData: LiveData<ETCR1400Entity> = _mHistoryData

    private val _mErr = MutableLiveData<Int>()
    var mErr: LiveData<Int> = _mErr

    /**
     * Working record that modes 0 and 1 fill piece by piece; readings carry over between frames
     * until a mode-2 frame replaces it.
     */
    private var mETCR1400Entity = ETCR1400Entity()

    var isTest = false

    // Frames arrive as "[CMD,arg1,arg2,...]"
    fun deal(data: ByteArray, context: Context) {
        val dataStr = String(data)
        if (dataStr.startsWith("[") && dataStr.endsWith("]")) {
            // Strips the brackets, e.g. "[B,0,3,0,1234,3]" gives mode 0, type 3, sign 0, raw value
            // "1234" at index 4 and gear 3 at index 5.
            val strings = dataStr.substring(1, dataStr.length - 1)
            // Trailing empty fields are dropped; the B branch reads indices up to 5 and H/G up to
            // 6, so those frames need that many fields.
            val s = strings.split(Regex("[,]")).dropLastWhile { it.isEmpty() }.toTypedArray()
            when (s[0]) {
                "B" -> {
                    DealTestData(s[1].toInt(), s[2].toInt(), s[3].toInt(), s[5].toInt(), s[4], context)
                }
                "E" -> DealLow(s[1].toInt(), s[2].toInt()) // 电池电量过低，无法测量
                "D" -> DealDelete(s[1].toInt()) // 删除数据
                "H" -> {
                    if (isTest) {
                        _mErr.postValue(5)
                        return
                    }
                    DealHistoryData(
                        true, s[1].toInt(), s[2].toInt(), s[3].toInt(), s[5].toInt(), s[6].toInt(), s[4], context
                    )
                }
                "G" -> {
                    DealHistoryData(
                        false, s[1].toInt(), s[2].toInt(), s[3].toInt(), s[5].toInt(), s[6].toInt(), s[4], context
                    )
                    if (s[1].toInt() == 2) isTest = false
                }
                "OVER" -> {
                    _mErr.postValue(14)
                    isTest = false
                }
            }
        }
    }

    private fun DealHistoryData(
        history: Boolean,
        mode: Int,
        type: Int,
        fh: Int,
        gear: Int,
        testmode: Int,
        data: String,
        context: Context
    ) {
        // Modes 0 and 1 store a formatted left or right reading; mode 2 finalizes, choosing the
        // 3000 V or 8000 V label from testmode and recording via history whether an H or G frame
        // closed it.
        when (mode) {
            0 -> {
                UpdateEntity(mode, type, CreateData(fh, gear, data))
            }
            1 -> {
                UpdateEntity(mode, type, CreateData(fh, gear, data))
            }
            2 -> {
                when (type) {
                    6 -> mETCR1400Entity.mResult = context.getString(R.string.msg_3)
                    7 -> mETCR1400Entity.mResult = context.getString(R.string.msg_4)
                    8 -> mETCR1400Entity.mResult = context.getString(R.string.msg_5)
                    else -> mETCR1400Entity.mResult = context.getString(R.string.msg_6)
                }
                if (testmode == 0) mETCR1400Entity.mTestMode = context.getString(R.string.etcr1400_test_mode_3000v)
                else mETCR1400Entity.mTestMode = context.getString(R.string.etcr1400_test_mode_8000v)
                mETCR1400Entity.mode = history
                _mHistoryData.postValue(mETCR1400Entity)
                // A new instance replaces the posted one because postValue delivers it later, so
                // it must not be changed afterwards.
                mETCR1400Entity = ETCR1400Entity()
            }
            3 -> _mErr.postValue(6)
            else -> _mErr.postValue(9)
        }
    }

    private fun DealDelete(parseInt: Int) {
        if (parseInt == 1) _mErr.postValue(2)
        else _mErr.postValue(1)
    }

    private fun DealLow(lowZj: Int, lowQt: Int) {
        // Two 0/1 flags select codes 10 to 12; every other combination, including 1,1, gives 13.
        if (lowZj == 0 && lowQt == 0) _mErr.postValue(10)
        else if (lowZj == 0 && lowQt == 1) _mErr.postValue(11)
        else if (lowZj == 1 && lowQt == 0) _mErr.postValue(12)
        else _mErr.postValue(13)
    }

    private fun DealTestData(
        mode: Int,
        type: Int,
        fh: Int,
        gear: Int,
        data: String,
        context: Context
    ) {
        when (mode) {
            0 -> {
                UpdateEntity(mode, type, CreateData(fh, gear, data))
            }
            1 -> {
                UpdateEntity(mode, type, CreateData(fh, gear, data))
            }
            2 -> {
                when (type) {
                    6 -> mETCR1400Entity.mResult = context.getString(R.string.msg_3)
                    7 -> mETCR1400Entity.mResult = context.getString(R.string.msg_4)
                    8 -> mETCR1400Entity.mResult = context.getString(R.string.msg_5)
                    else -> mETCR1400Entity.mResult = context.getString(R.string.msg_6)
                }
                // Integer division of the raw value, e.g. "57" gives id 5.
                mETCR1400Entity.id = data.toInt() / 10
                _mETER1400Data.postValue(mETCR1400Entity)
                isTest = false
                mETCR1400Entity = ETCR1400Entity()
            }
            // Modes 3 and 4 are posted as their own codes; unknown modes post 9 and end the test.
            3,
            4 -> {
                _mErr.postValue(mode)
            }
            else -> {
                _mErr.postValue(9)
                isTest = false
            }
        }
    }

    private fun UpdateEntity(mode: Int, type: Int, data: String) {
        // Type picks the quantity and mode picks left (0) or right (1); other values leave the
        // entity unchanged.
        when (type) {
            0 -> {
                when (mode) {
                    0 -> mETCR1400Entity.mLeft_V = data
                    1 -> mETCR1400Entity.mRight_V = data
                }
            }
            1 -> {
                when (mode) {
                    0 -> mETCR1400Entity.mLeftZx_I = data
                    1 -> mETCR1400Entity.mRightZx_I = data
                }
            }
            2 -> {
                when (mode) {
                    0 -> mETCR1400Entity.mLeftDk_I = data
                    1 -> mETCR1400Entity.mRightDk_I = data
                }
            }
            3 -> {
                when (mode) {
                    0 -> mETCR1400Entity.mLeft_R = data
                    1 -> mETCR1400Entity.mRight_R = data
                }
            }
            4 -> {
                when (mode) {
                    0 -> mETCR1400Entity.mLeft_Dk = data
                    1 -> mETCR1400Entity.mRight_Dk = data
                }
            }
        }
    }

    private fun CreateData(fh: Int, gear: Int, data: String): String {
        // The raw value is in tenths: "1234" with gear 3 and fh 1 becomes 123.4, then "123.4KΩ",
        // then "-123.4KΩ".
        val f: Float = data.toInt() / 10f
        var string = "$f${CreateGear(gear)}"
        if (fh == 1) string = "-${string}"
        return string
    }

    private fun CreateGear(gear: Int): String {
        when (gear) {
            0 -> return "V"
            1 -> return "mA"
            2 -> return "Ω"
            3 -> return "KΩ"
            4 -> return "MΩ"
        }
        // An unknown gear adds no unit suffix.
        return ""
    }
}
