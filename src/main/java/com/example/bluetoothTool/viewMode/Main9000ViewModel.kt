/*
 * Converts integer readings from the 9000A meter into formatted values and publishes them on the
 * main thread, either directly or through a queue. History records are queued and drained every 50
 * ms by a loop that starts in init and stops in onCleared. Each history record also restarts a 2 s
 * timeout, which requests a resend when the records seen fall short of the total. Live test
 * readings go straight to liveData and, for modes below 2, also add a point to the chart list.
 */
package com.example.bluetoothTool.viewMode

import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.example.bluetoothTool.entity.ETCR9000AEntity
import com.example.bluetoothTool.entity.MODE
import com.github.mikephil.charting.data.Entry
import java.text.DecimalFormat
import java.util.concurrent.ConcurrentLinkedQueue
import kotlin.math.pow

class Main9000ViewModel: ViewModel() {
    companion object {
        private const val TAG = "Main9000ViewModel";

        private const val MAX_RETRY = 3
    }

    /**
     * Set through setClose. While it is true, TestDealData still publishes readings but adds no
     * chart points.
     */
    private var isCloseData = false

    private val _mutableLiveData:MutableLiveData<ETCR9000AEntity> = MutableLiveData<ETCR9000AEntity>()

    var liveData:LiveData<ETCR9000AEntity> = _mutableLiveData

    private val _mutableLiveDataList: MutableLiveData<ArrayList<Entry>> = MutableLiveData<ArrayList<Entry>>()

    var liveDataList:LiveData<ArrayList<Entry>> = _mutableLiveDataList

    /**
     * Shows at most two decimals and drops trailing zeros, so 15.0 prints as "15".
     */
    private val decimalFormat = DecimalFormat("###.##")

    private val _mIsRecvOk:MutableLiveData<Int> = MutableLiveData<Int>()
    var isRecvok:LiveData<Int> = _mIsRecvOk

    /**
     * 定义批量发送的参数
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private val dataQueue = ConcurrentLinkedQueue<ETCR9000AEntity>()
    /**
     * setValue is called once per queued record, so active observers receive each record in turn
     * rather than only the last.
     */
    private val flushRunnable = object : Runnable {
        override fun run() {
            // 批量发送 50ms 内收到的数据
            while (true) {
                val record = dataQueue.poll() ?: break
                _mutableLiveData.value = record
            }
            mainHandler.postDelayed(this, 50)
        }
    }

    init {
        mainHandler.post(flushRunnable)
    }

    fun setClose(isClose:Boolean){
        isCloseData = isClose
    }

    fun setLiveData(entity: ETCR9000AEntity){
        _mutableLiveData.value = entity
    }

    /*
     * 处理历史数据
     *  numCount:总条数
     *  num：当前是第几条
     *  data:数据
     *  unit:类型
     *  jd:精度
     */
    fun HistoryDealData(numCount: Int, num: Int, data: Int, unit: Int, jd: Int) {
        // A total of 0 queues one entity with index 0 and value 0 and leaves the timeout state
        // untouched.
        if (numCount == 0) {
            val f: Float = 0.000f
            val v: String = decimalFormat.format(f.toDouble())
            val mODE = MODE.READ
            val entity = ETCR9000AEntity(numCount, unit, v, mODE,-1)
            dataQueue.offer(entity)
        } else {
            // The value is data / 10^jd: data 1234 with jd 2 gives 12.34, shown as "12.34".
            val f: Float = (data / 10.0.pow(jd.toDouble())).toFloat()
            val v: String = decimalFormat.format(f.toDouble())
            val mODE = MODE.READ
            val entity = ETCR9000AEntity(num, unit, v, mODE, -1)
            dataQueue.offer(entity)
            totalCount = numCount
            // receivedCount is the number of distinct nums seen, so the timeout treats the
            // transfer as complete only once every record has arrived.
            receivedNums.add(num)
            resetTimeout()
        }
    }

    /*
     * data：数据
     * mode：测量的模式
     * jd:精度
     * ele:不知道干嘛的
     * unit：单位
     *
     */
    fun TestDealData(mode: Int, data: Int, unit: Int, jd: Int, ele: Int) {
        // 组装数据
        val f = (data / 10.0.pow(jd.toDouble())).toFloat()
        // 非关闭数据且模式小于2时，记录图表数据
        if(mode < 2 && !isCloseData){
            // The first point goes at x 0, and later points use the list's current size as x, so x
            // counts up from 0. Unit 1 scales y by 1000, and units other than 1 and 2 add no
            // point.
            if(_mutableLiveDataList!!.value == null){
                val entries = ArrayList<Entry>()
                when(unit){
                    1 ->{
                        entries.add(Entry(0.0f,f * 1000))
                    }
                    2 ->{
                        entries.add(Entry(0.0f,f))
                    }
                }
                _mutableLiveDataList.postValue(entries)
            }else{
                val size = _mutableLiveDataList!!.value!!.size
                val value: ArrayList<Entry>? = _mutableLiveDataList!!.value
                when(unit){
                    1 ->{
                        value!!.add(Entry(size.toFloat(),f * 1000))
                    }
                    2 ->{
                        value!!.add(Entry(size.toFloat(),f))
                    }
                }
                _mutableLiveDataList.postValue(value)
            }
        }
        // A reading is posted only when mode matches a MODE's getModeName(); an unmatched mode may
        // still add a chart point but publishes nothing.
        for (mode0 in MODE.values()) {
            if (mode == mode0.modeName) {
                _mutableLiveData!!.postValue(ETCR9000AEntity(unit,decimalFormat.format(f.toDouble()),mode0, ele))
            }
        }
    }

    fun clearListData(){
       // Once the empty list arrives, the next chart point lands at x 0 again.
       _mutableLiveDataList!!.postValue(ArrayList())
    }

    override fun onCleared() {
        super.onCleared()
        // 页面销毁时移除任务（避免内存泄漏）
        mainHandler.removeCallbacks(flushRunnable)
        timeoutTask?.let { mainHandler.removeCallbacks(it) }
    }

    // =======================补充修订数据=========================判断后重发
    private val _resendCommandLiveData = MutableLiveData<Boolean>()
    var resendCommandLiveData: LiveData<Boolean> = _resendCommandLiveData

    private var totalCount = -1          // -1 表示未初始化
    private val receivedNums = HashSet<Int>()
    private val receivedCount get() = receivedNums.size        // 已接收到的“有效”数据条数（不含 count==0 的空包）
    private var retryCount = 0           // 当前重试次数

    // 超时检测：数据收齐则重置，否则在最大重试次数内请求重发
    private var timeoutTask: Runnable? = Runnable {
        // Runs 2 s after the last history record. With a total of 10 and a last num of 7, it posts
        // a resend request; after MAX_RETRY requests it only logs. retryCount returns to 0 only
        // through reset.
        if (receivedCount == totalCount) {
            reset()
            return@Runnable
        }
        if (retryCount < MAX_RETRY) {
            retryCount++
            _resendCommandLiveData.postValue(true)
            return@Runnable
        }
        Log.w("ETCR9000A", "数据接收不完整，已达到最大重试次数，放弃重发")
    }

    /** 重置超时检测 */
    private fun resetTimeout() {
        // Removing the pending run first makes the 2 s window restart from each new record instead
        // of from the first one.
        timeoutTask?.let { mainHandler.removeCallbacks(it) }

        mainHandler.postDelayed(timeoutTask!!, 2000L)
    }

    /** 停止并清空状态（主动调用同样有效） */
    fun reset() {
        // Clears all three counters; the timeout callback calls this once receivedCount equals
        // totalCount.
        totalCount = -1
        receivedNums.clear()
        retryCount = 0
    }
}
