/*
 * Drives a device screen over a Bluetooth link: it sends text commands, rebuilds incoming byte
 * chunks into bracketed packets, and shows either live test readings or a paged list of stored
 * records. Data flows from the BtManager listener through CallbackPacketJBuffer into
 * handleCompleteData, which sends "T" packets to the live fields and "H" packets into historyList.
 * A main-thread Handler runs a one-second countdown on the start button and delays the first
 * history display. Every listener callback writes to the view binding, so the listener is
 * registered in onViewCreated and removed in onDestroyView, the span in which the binding exists.
 */
package com.example.bluetoothTool.fragment.d3660

import android.bluetooth.BluetoothDevice
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.example.bluetoothTool.R
import com.example.bluetoothTool.bluetooth.BtManager
import com.example.bluetoothTool.bluetooth.CustomBluetoothDevice
import com.example.bluetoothTool.databinding.FragmentMain3660Binding
import com.example.bluetoothTool.entity.DeviceEntity
import com.example.bluetoothTool.entity.ETCR3660Entity
import com.example.bluetoothTool.util.CallbackPacketJBuffer
import com.example.bluetoothTool.util.SystemUtil
import com.example.bluetoothTool.util.showCustomToast
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class Main3660Fragment : Fragment() {

    companion object {
        private const val TAG = "Main3660Fragment"
    }

    /**
     * Supplies the device whose testTime is divided by 1000 to get the countdown length in
     * seconds.
     */
    private val args: Main3660FragmentArgs by navArgs()
    private var _binding: FragmentMain3660Binding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so any callback or delayed task
     * that touches the view must be stopped in onDestroyView.
     */
    private val binding get() = _binding!!

    //设备实体
    private lateinit var mDeviceEntity: DeviceEntity
    /**
     * Bound to the main looper, so countdown ticks and the delayed history display run on the UI
     * thread; onDestroyView clears all of its pending work.
     */
    private val mhandler = Handler(Looper.getMainLooper())
    /**
     * Holds records from "H" packets in arrival order; display positions are 1-based, so record n
     * lives at index n - 1.
     */
    private val historyList = ArrayList<ETCR3660Entity>()

    //剩余时间（秒）
    private var timeLeft = 0

    //backCallback
    private lateinit var backCallback: OnBackPressedCallback
    private lateinit var toolbar: MaterialToolbar

    //蓝牙相关
    private  var conDevice: BluetoothDevice? = null
    private lateinit var bleManager: BtManager
    private lateinit var bleManagerListener: BtManager.BleManagerListener
    /**
     * Built in initView; it reposts itself every second, so it only stops when removed through
     * removeTimer or removeCallbacks.
     */
    private var overtimeRunnable: Runnable? = null

    /**
     * initManager must run first because it assigns bleManager, which is then read to remember the
     * connected device for the reconnect button.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //初始化蓝牙相关
        initManager()
        //获得当前连接的设备
        conDevice = bleManager.connectedDevice
    }

    //初始化“蓝牙管理器”
    private fun initManager(){
        bleManagerListener = object : BtManager.BleManagerListener{
            // Only the reconnect button is hidden here; the other controls stay disabled until
            // onDescriptorWrite.
            override fun onDeviceConnected() {
                Log.i("ScanFragment", "onDeviceConnected: 连接成功")
                Toast.makeText(context,getString(R.string.connect_success),Toast.LENGTH_SHORT).show()
                binding.conButton.visibility = View.GONE

            }

            override fun onDeviceDisconnected() {
                // A visible reconnect button means this disconnect ended a reconnect attempt, so
                // it is reported as a failed connection; otherwise it is reported as a lost link.
                if(binding.conButton.visibility == View.VISIBLE) {
                    Toast.makeText(context,getString(R.string.connect_fail),Toast.LENGTH_SHORT).show()
                }else{
                    Toast.makeText(context,  resources.getString(R.string.connect_break), Toast.LENGTH_SHORT).show()
                }
                changeButtonStatus(false)
                //断开连接后，显示重新连接按钮
                binding.conButton.visibility = View.VISIBLE
                binding.conButton.isEnabled = true

                /**
                 * 断开连接的回调监听
                 */
            }

            override fun onScanStarted() {
            }

            override fun onScanStopped() {
            }

            override fun onDeviceFound(deviceInfo: CustomBluetoothDevice) {
                /**
                 * 扫描到设备的回调监听
                 */
            }

            override fun onDeviceChange(device: BluetoothDevice, rssi: Int) {
            }

            // Controls are enabled here rather than in onDeviceConnected, so they stay off until
            // BtManager reports the descriptor write.
            override fun onDescriptorWrite() {
                changeButtonStatus(true)
                binding.conButton.isEnabled = true

            }

            override fun onDataWritten(data: ByteArray) {
                /**
                 * 单次写入成功的回调监听
                 */
            }

            // Each chunk goes to CallbackPacketJBuffer, and handleCompleteData runs for each
            // complete packet the buffer passes to the callback.
            override fun onDataReceived(data: ByteArray) {
                // Logs the raw chunk as space-separated two-digit hex, e.g. bytes 10 and 255 log
                // as "0A FF".
                Log.i("Main3660Fragment", "onDataReceived: ${data.joinToString(" ") { "%02X".format(it) }}")
                /**
                 * 数据接收的回调监听
                 */
                //主要接收到的数据的回调监听
                CallbackPacketJBuffer.addDataAndProcess(data) { completePacket ->
                    handleCompleteData(completePacket)
                }

            }

            override fun onBleError(error: String) {
            }

        }
        bleManager = BtManager.instance
    }

    /**
     * Decodes the packet as UTF-8 and drops it unless it is wrapped in square brackets. The inner
     * text is split on commas, e.g. "[T,12:30,1.25,2,3]" gives ["T","12:30","1.25","2","3"], and
     * trailing empty fields are removed, so "[O,]" becomes ["O"]. "T" fills the live fields, "H"
     * adds a history record, and "O" is ignored. A packet with too few fields throws inside the
     * try and is only logged.
     */
    private fun handleCompleteData(data: ByteArray) {
        val completePacketStr = String(data)
        //判断是否包含起始和结束符
        if (completePacketStr.startsWith('[') && completePacketStr.endsWith(']')) {
            try {
                Log.d(TAG, "蓝牙传输数据：" + completePacketStr)
                // 去掉"["和"]"，并按","分割
                val substr = completePacketStr.substring(1, completePacketStr.length - 1).split(",")
                    .dropLastWhile { it.isEmpty() }
                    .toTypedArray()
                // 接收字符串处理
                when (substr[0]) {
                    "O" -> {
                    }
                    "H" -> {
                        //接收的历史数据处理
                        hdateDeal(substr[1], substr[2], substr[3], substr[4])
                    }
                    "T" -> {
                        //接收的运行数据处理
                        btestDeal(substr[1], substr[2], substr[3], substr[4])
                    }
                }
            } catch (e: Exception) {
                Log.e(TAG, "handleCompleteData: 接收数据出错------------$e")
            }
        }
    }

    //接收的历史数据处理
    private fun hdateDeal(recv_time: String, recv_mdate: String, recv_unit: String, recv_gear: String) {
        //这里获得的是历史调阅是的数据，可能获得多个，所以需要获得好几次
        historyList.add(ETCR3660Entity(recv_time, recv_mdate, recv_unit, recv_gear))
        // Only the first record is shown as soon as it arrives; later records are appended and
        // reached with the paging buttons.
        if (historyList.size == 1) {
            //还需要再判断一下是否历史调阅界面已经被打开
            showHistoryData(1)
        }
    }

    //接收的运行数据处理
    private fun btestDeal(recv_time: String, recv_mdate: String, recv_unit: String, recv_gear: String) {
        // 清除计时器
        removeTimer()
        //获取数据，显示时更新数据
        binding.etcr3660ValueTime.text = recv_time
        binding.etcr3660ValueResult.text = recv_mdate
        // SystemUtil turns the raw unit and gear codes into display text. Earlier in this method,
        // removeTimer ends the countdown, because a live reading finishes the test.
        binding.etcr3660ValueUnit.text = SystemUtil.unitIdentification_3660(recv_unit ,context)
        binding.etcr3660ValueGear.text = SystemUtil.gearToIdentify_3660(recv_gear ,context)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentMain3660Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The entity must be set here, before initView reads its testTime.
        mDeviceEntity = args.device

        // When the link is already down, the controls start disabled and only the reconnect button
        // is usable.
        if(!bleManager.isConnected()){
            changeButtonStatus(false)
            //显示重新连接按钮
            binding.conButton.visibility = View.VISIBLE
            binding.conButton.isEnabled = true
        }
        initView()
        initListener()
    }

    private fun initView() {
        // For example, a testTime of 5000 gives 5. The first tick, 100 ms after startTimer, shows
        // "(4)", and then one tick runs per second. At 0 the start button and its text are reset,
        // about 4.1 s after the press.
        timeLeft = (mDeviceEntity.testTime / 1000)
        overtimeRunnable = object : Runnable {
            override fun run() {
                timeLeft--
                binding.etcr3660ButtonStartTest.text = getString(R.string.test_btn) + "($timeLeft)"
                if (timeLeft <= 0) {
                    callFunctionWhenTimeIsUp()
                } else {
                    mhandler.postDelayed(this, 1000)
                }
            }
        }
    }

    private fun initListener() {
        // This is paired with unregisterLister in onDestroyView, so callbacks only arrive while a
        // binding exists.
        bleManager.registerLister(bleManagerListener)
        backCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleCustomBack()
            }
        }
        // Tied to the view's lifecycle. System back and the toolbar arrow both go through
        // handleCustomBack.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)

        toolbar = requireActivity().findViewById(R.id.toolbar)
        toolbar.setNavigationOnClickListener {
            backCallback.handleOnBackPressed() // 触发自定义返回逻辑
        }

        // The countdown ends when a "T" packet arrives, when stop is pressed, or when it reaches
        // zero.
        binding.etcr3660ButtonStartTest.setOnClickListener {
            SendFunc("[BTEST]")
            clearDisplayInfo()
            startTimer()
        }

        //停止运行
        binding.etcr3660ButtonStopTest.setOnClickListener {
            SendFunc("[BTEST]")
            removeTimer()
        }

        //历史调阅
        binding.etcr3660History.setOnClickListener {
            // Any running countdown is stopped and old records are discarded before the request is
            // sent, so the first reply becomes record 1 and is shown at once.
            overtimeRunnable?.let { it1 -> mhandler.removeCallbacks(it1) }
            historyList.clear()
            clearDisplayInfo()
            SendFunc("[HDATA]")
            turnToHistoryPage()
        }

        //运行数据
        binding.etcr3660Test.setOnClickListener {
            turnToTsetPage()
            clearDisplayInfo()
        }

        //历史：上一页
        binding.etcr3660HistoryUp.setOnClickListener {
            if (historyList.isNotEmpty()) {
                // The current position is read back from the record-number text, so that label
                // holds the paging state; below 2 there is no earlier record.
                var no = binding.etcr3660RecordId.text.toString().toInt()
                if(no < 2){
                    //0的提示
                    val msgText = getString(R.string.msg_0)
                    showCustomToast(requireContext(), msgText)
                    return@setOnClickListener
                }
                no--
                binding.etcr3660RecordId.text = no.toString()
                showHistoryData(no)
            }

        }

        //历史：下一页
        binding.etcr3660HistoryDown.setOnClickListener {
            if (historyList.isNotEmpty()) {
                var no = binding.etcr3660RecordId.text.toString().toInt()
                // At the last record, e.g. position 5 of 5, a toast is shown instead of moving.
                if(no >= historyList.size){
                    //7的提示
                    val msgText = getString(R.string.msg_7)
                    showCustomToast(requireContext(), msgText)
                    return@setOnClickListener
                }
                no++
                binding.etcr3660RecordId.text = no.toString()
                showHistoryData(no)
            }
        }

        //历史：跳转
        binding.etcr3660HistoryTo.setOnClickListener {
            if (historyList.isNotEmpty()) {
                val no = binding.etcr3660HistoryNum.text
                //判断输入是否为空
                if (no.toString() == "") {
                    //1的提示
                    val msgText = getString(R.string.msg_1)
                    showCustomToast(requireContext(), msgText)
                    return@setOnClickListener
                }
                // Typed numbers outside 1..size, e.g. 0 or 6 with five records, show a warning; a
                // valid number sets both the label and the shown record.
                val count = historyList.size
                //判断输入的数字在不在范围内
                if ((no.toString().toIntOrNull() ?: 0) in 1..count) {
                    binding.etcr3660RecordId.text = no
                    showHistoryData(no.toString().toInt())
                } else {
                    //2的提示
                    val msgText = getString(R.string.msg_2)
                    showCustomToast(requireContext(), msgText)
                }
            }

        }

        //历史：全部删除
        binding.etcr3660HistoryDelAll.setOnClickListener {
            // Only the list is emptied; the record on screen stays until the display next changes.
            historyList.clear()
        }

        // Uses the device remembered in onCreate. The button stays disabled until the disconnect
        // or descriptor-write callback enables it again.
        binding.conButton.setOnClickListener {
            conDevice?.let { bleManager.connectToDevice(it) }
            binding.conButton.isEnabled = false
        }
    }

    /**
     * Restores the idle state: start is enabled with no count in its text, and stop is disabled.
     * This runs when the countdown ends and through removeTimer.
     */
    private fun callFunctionWhenTimeIsUp() {
        binding.etcr3660ButtonStartTest.isEnabled = true
        binding.etcr3660ButtonStopTest.isEnabled = false
        binding.etcr3660ButtonStartTest.text = getString(R.string.test_btn)
    }

    //启动计时器
    private fun startTimer(){
        binding.etcr3660ButtonStartTest.isEnabled = false
        binding.etcr3660ButtonStopTest.isEnabled = true
        // The count is reset on every start, so a restart after a stop begins again from the full
        // duration.
        timeLeft = (mDeviceEntity.testTime / 1000)
        overtimeRunnable?.let { mhandler.postDelayed(it, 100) }
    }

    //清除计时器
    private fun removeTimer(){
        callFunctionWhenTimeIsUp()
        //移除正在执行的定时器任务
        overtimeRunnable?.let { mhandler.removeCallbacks(it) }
    }

    //发送方法
    private fun SendFunc(data: String) {
        // Commands go out as UTF-8 bytes in one write; e.g. "[HDATA]" is seven bytes.
        val byteArray = data.toByteArray(Charsets.UTF_8)
        bleManager.writeByteToDevice(byteArray)
    }

    private fun clearDisplayInfo() {
        binding.etcr3660RecordId.text = " "
        binding.etcr3660ValueTime.text = " "
        binding.etcr3660ValueResult.text = " "
        binding.etcr3660ValueUnit.text = " "
        binding.etcr3660ValueGear.text = " "
    }

    /**
     * Takes a 1-based position. A position outside 1..size makes the list lookup throw, so every
     * caller checks the size or range first.
     */
    private fun showHistoryData(no: Int) {
        val entity = historyList[no - 1]
        if (entity != null) {
            binding.etcr3660RecordId.text = no.toString()
            binding.etcr3660ValueTime.text = entity.time
            binding.etcr3660ValueResult.text = entity.data
            binding.etcr3660ValueUnit.text = SystemUtil.unitIdentification_3660(entity.unit ,context)
            binding.etcr3660ValueGear.text = SystemUtil.gearToIdentify_3660(entity.gear ,context)
        }
    }

    private fun turnToHistoryPage() {
        binding.etcr3660RecordId.visibility = View.VISIBLE
        binding.etcr3660HistoryButtomGroup.visibility = View.VISIBLE
        binding.etcr3660TestButtonGroup.visibility = View.GONE
        //运行数据按钮变灰
        binding.etcr3660Test.setBackgroundResource(R.color.md_theme_outlineVariant)
        binding.etcr3660Test.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.md_theme_onBackground
            )
        )
        //历史调阅按钮高亮
        binding.etcr3660History.setBackgroundResource(R.color.md_theme_primary)
        binding.etcr3660History.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.md_theme_onPrimary
            )
        )
        // After one second, the first record is shown if any have arrived by then; onDestroyView
        // clears this task along with the rest of the handler's work.
        mhandler.postDelayed({
            if (historyList.size > 0) {
                showHistoryData(1)
            }
        }, 1000)
    }


    private fun turnToTsetPage() {
        binding.etcr3660RecordId.visibility = View.GONE
        binding.etcr3660HistoryButtomGroup.visibility = View.GONE
        binding.etcr3660TestButtonGroup.visibility = View.VISIBLE

        binding.etcr3660Test.setBackgroundResource(R.color.md_theme_primary)
        binding.etcr3660Test.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.md_theme_onPrimary
            )
        )
        binding.etcr3660History.setBackgroundResource(R.color.md_theme_outlineVariant)
        binding.etcr3660History.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.md_theme_onBackground
            )
        )
    }

    /**
     * Stop is always disabled here, whatever v is; only startTimer enables it.
     */
    private fun changeButtonStatus(v:Boolean){
        binding.etcr3660Test.isEnabled = v          //运行数据
        binding.etcr3660History.isEnabled = v              //历史调阅
        binding.etcr3660ButtonStartTest.isEnabled = v  //开始测量
        binding.etcr3660ButtonStopTest.isEnabled = false  //结束测量
    }

    private fun handleCustomBack() {
        // Without a link, the previous screen gets connect=false under the fragment result key,
        // and this screen closes without a prompt.
        if(!bleManager.isConnected()){
            val bundle = bundleOf(
                "source_fragment" to "Device3660",
                "connect" to false
            )
            //需要附加fragment的名称，用来告诉那个界面
            requireActivity().supportFragmentManager.setFragmentResult("fragment_return_key", bundle)
            findNavController().navigateUp()
            return
        }

        // With a link, leaving needs confirmation, and the confirm action is on the negative
        // button. Confirming sends connect=true, navigates up and then disconnects; cancel only
        // closes the dialog.
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.notice_leave))
            .setMessage(getString(R.string.confirm_disconnect))
            .setNegativeButton(getString(R.string.confirm)) { _, _ ->
                //返回结果给上一个界面
                val bundle = bundleOf(
                    "source_fragment" to "Device3660",
                    "connect" to true
                )
                //需要附加fragment的名称，用来告诉那个界面
                requireActivity().supportFragmentManager.setFragmentResult("fragment_return_key", bundle)


                findNavController().navigateUp()
                bleManager.disconnect()
            }
            .setNeutralButton(R.string.cancel, null)
            .show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // Clears the countdown and the delayed history display together, since both write to the
        // binding that was just released.
        mhandler.removeCallbacksAndMessages(null)
        // Removing the listener keeps Bluetooth callbacks away from the null binding; initListener
        // registers it again when a new view is created.
        bleManager.unregisterLister(bleManagerListener)
    }
}
