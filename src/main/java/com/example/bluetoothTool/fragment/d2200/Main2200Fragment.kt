/*
 * Shows live readings from one Bluetooth meter, or pulls its stored history list, and renders
 * either set of data. A BtManager listener receives raw byte chunks, and CallbackPacketJBuffer
 * joins them into complete packets. handleCompleteData splits each bracketed, comma-separated
 * frame and sends "B" frames to the view model's live handler and "H" frames to its history
 * handler. The observers set up in initListener render the LiveData the view model publishes. A
 * coroutine started in onViewCreated sends a live query every second, or up to three history
 * requests after the history tab resets timeOutCount. onCreate must build bleManager before any
 * view code runs, and onDestroyView drops the binding, the queued handler posts and the listener
 * registration.
 */
package com.example.bluetoothTool.fragment.d2200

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
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.example.bluetoothTool.R
import com.example.bluetoothTool.bluetooth.BtManager
import com.example.bluetoothTool.bluetooth.CustomBluetoothDevice
import com.example.bluetoothTool.databinding.FragmentMain2200Binding
import com.example.bluetoothTool.entity.DeviceEntity
import com.example.bluetoothTool.entity.ETCR2200Entity
import com.example.bluetoothTool.util.CallbackPacketJBuffer
import com.example.bluetoothTool.util.removeLeadingZeros
import com.example.bluetoothTool.util.showCustomToast
import com.example.bluetoothTool.viewMode.Main2200ViewModel
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.dialog.MaterialAlertDialogBuilder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class Main2200Fragment : Fragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter below throws
     * outside that window.
     */
    private var _binding: FragmentMain2200Binding? = null
    private val binding get() = _binding!!
    /**
     * Main-thread handler used only for the delayed delete command; onDestroyView clears its
     * queue.
     */
    private val mhandler = Handler(Looper.getMainLooper())
    /**
     * Chooses which command the polling loop sends and whether live updates are rendered; it
     * starts true, so the screen opens in live-measurement mode.
     */
    private var isTest = true
    private val args: Main2200FragmentArgs by navArgs()
    private val mViewModel: Main2200ViewModel by viewModels()
    /**
     * Number of history records received, taken from the size of the latest history list; at 0 the
     * paging buttons return at once.
     */
    private var MaxTableID = 0
    /**
     * The polling coroutine runs in the view lifecycle's lifecycleScope, so the scope cancels it
     * when the view is destroyed.
     */
    private var sendJob: Job? = null // 发送任务引用
    /**
     * Counts history request attempts: values 0 to 2 send another "[HDATA]", 3 is raised to 4 to
     * show the result panel, and the history observer sets it to 5 so the loop only idles; the
     * history tab resets it to 0.
     */
    private var timeOutCount: Int = 0
    /**
     * Records as delivered by the view model, indexed from 0, while the record ids shown to the
     * user start at 1.
     */
    private var historyListActivity = mutableListOf<ETCR2200Entity>()
    private lateinit var backCallback: OnBackPressedCallback
    private lateinit var toolbar: MaterialToolbar
    private lateinit var bleManagerListener: BtManager.BleManagerListener
    /**
     * Captured once in onCreate; the reconnect button connects to this device and does nothing if
     * it was null.
     */
    private var conDevice: BluetoothDevice? = null
    private var mDeviceEntity: DeviceEntity? = null
    private lateinit var bleManager: BtManager

    companion object {
        private const val TAG = "Main2200Fragment"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initManager must run first because it assigns bleManager, which getConnectedDevice is
        // called on next.
        initManager()
        conDevice = bleManager.getConnectedDevice()
    }

    // 初始化蓝牙监听管理器
    private fun initManager() {
        // 初始化蓝牙监听接口
        bleManagerListener = object : BtManager.BleManagerListener {
            override fun onBleSuccess(s: String) {
                super.onBleSuccess(s)
            }

            override fun onDeviceFound(deviceInfo: CustomBluetoothDevice) {
            }

            // If the reconnect button is already visible, a reconnect attempt just failed;
            // otherwise a live link was lost. In both cases the data buttons are disabled and the
            // reconnect button is shown and re-enabled.
            override fun onDeviceDisconnected() {
                if (binding.conButton.visibility == View.VISIBLE) {
                    Toast.makeText(context, getString(R.string.connect_fail), Toast.LENGTH_SHORT)
                        .show()
                } else {
                    Toast.makeText(context, getString(R.string.connect_break), Toast.LENGTH_SHORT)
                        .show()
                }
                changeButtonStatus(false)
                binding.conButton.visibility = View.VISIBLE
                binding.conButton.isEnabled = true
            }

            // Connecting only hides the reconnect button; the data buttons stay disabled until
            // onDescriptorWrite fires.
            override fun onDeviceConnected() {
                Log.i("ScanFragment", "onDeviceConnected: "+"连接成功")
                Toast.makeText(context, getString(R.string.connect_success), Toast.LENGTH_SHORT)
                    .show()
                binding.conButton.visibility = View.GONE
            }

            // The data buttons and the reconnect button become usable only after the descriptor
            // write is reported, after the connect callback.
            override fun onDescriptorWrite() {
                changeButtonStatus(true)
                binding.conButton.isEnabled = true
            }

            // A chunk may hold only part of a packet; the buffer keeps it and calls the lambda
            // once for each complete packet it has assembled.
            override fun onDataReceived(data: ByteArray) {
                Log.i(TAG, "onDataReceived: "+data.joinToString(" ") { "%02X".format(it) })
                CallbackPacketJBuffer.addDataAndProcess(data){
                    completedata -> handleCompleteData(completedata)
                }

            }

            override fun onDataWritten(data: ByteArray) {
            }

            override fun onScanStarted() {
            }

            override fun onScanStopped() {
            }

            override fun onBleError(error: String) {

            }

            override fun onDeviceChange(device: BluetoothDevice, rssi: Int) {
            }

        }
        // 获取蓝牙管理器单例
        bleManager = BtManager.getInstance()
    }

    // 处理完整数据的方法
    private fun handleCompleteData(data: ByteArray) {
        // Packets are decoded as UTF-8 text; anything not wrapped in square brackets is dropped
        // without a log.
        val responseStr = String(data, Charsets.UTF_8)
        if (!responseStr.startsWith('[') || !responseStr.endsWith(']')) return
        try {
            Log.d(TAG, "蓝牙传输数据："+responseStr)
            // 提取中间的命令部分
            val commandPart = responseStr.substring(1, responseStr.length - 1)
            // Example: "[H,3,5,a,b,c,d,e]" becomes parts ["H","3","5","a","b","c","d","e"].
            // Trailing empty fields from a final comma are removed. A frame with fewer than eight
            // fields throws on indexing, and the catch below logs it.
            val parts = commandPart.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()

            if (parts[0]=="B"){
                mViewModel.DealTestData(parts[1],parts[2],parts[3],parts[4],parts[5],parts[6],parts[7])
            }else if(parts[0]=="H"){
                // A non-numeric count or table id throws NumberFormatException; the catch logs it
                // and the frame is ignored.
                val num_nid=parts[1].toInt()
                val cur_table_id=parts[2].toInt()
                mViewModel.DealHistoryData(num_nid,cur_table_id,parts[3],parts[4],parts[5],parts[6],parts[7])
            }
        }catch (e: Exception){
            Log.e(TAG, "handleCompleteData: 接收数据出错------------$e" )
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The view is inflated without attaching it to the container, because the fragment returns
        // the root for the framework to attach.
        _binding = FragmentMain2200Binding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mDeviceEntity = args.device
        // 未连接时显示重连按钮
        if (!bleManager.isConnected()){
            changeButtonStatus(false)
        binding.conButton.visibility = View.VISIBLE
        binding.conButton.isEnabled = true
        }
        initView()
        // 初始化监听器
        initListener()
        // 发送命令
        sendJob = viewLifecycleOwner.lifecycleScope.launch {
        try {
            while (isActive) { // 只在协程活跃时运行
                when {
                    isTest -> {
                       // The write runs on the IO dispatcher, and the view changes in later
                       // branches run back on the main thread.
                       withContext(Dispatchers.IO) {
                            SendFunc("[BTEST]")
                        }
                        delay(1000)//每1秒查询一次数据
                    }
                    timeOutCount < 3 -> {
                        withContext(Dispatchers.IO) {
                            SendFunc("[HDATA]")
                        }
                        timeOutCount++ // 增加超时计数
                        delay(2000)// 延迟2000毫秒
                    }
                    timeOutCount == 3 -> {
                        timeOutCount++
                        println("$timeOutCount--------------------")
                        if (timeOutCount == 4) {
                            binding.etcr2200TestResult.visibility = View.VISIBLE
                            delay(1000)
                        }
                    }
                    else -> {
                        delay(1000) // 延迟
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    }
    // 初始化各控件监听
    private fun initListener() {
        // 注册蓝牙监听接口
        bleManager.registerLister(bleManagerListener)
        // 注册返回键回调
        backCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleCustomBack()
            }
        }
        // Passing the view as lifecycle owner keeps the callback active only while the
        // view is started and removes it on destroy.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
        // 设置导航图标点击事件获取 Toolbar 引用
        toolbar = requireActivity().findViewById(R.id.toolbar)
        // 设置导航图标的点击事件
        toolbar.setNavigationOnClickListener {
            // 户点击了返回按钮，执行自定义返回操作或默认行为
            backCallback.handleOnBackPressed()
        }
        // 测量数据显示
        binding.etcr2200Test.setOnClickListener {
            // Switches to live mode: the test tab is highlighted and the history widgets are
            // hidden. On its next pass the loop sends "[BTEST]" again.
            binding.etcr2200TestResult.visibility = View.VISIBLE
            binding.etcr2200ProgressBar.visibility = View.GONE
            binding.etcr2200TableId.visibility = View.GONE
            binding.etcr2200HistoryBottom.visibility = View.GONE
            binding.etcr2200Test.setBackgroundResource(R.color.md_theme_primary)
            binding.etcr2200Test.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.md_theme_onPrimary)
            )
            binding.etcr2200History.setBackgroundResource(R.color.md_theme_outlineVariant)
            binding.etcr2200History.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.md_theme_onBackground)
            )
            isTest = true
        }
        // 历史数据显示
        binding.etcr2200History.setOnClickListener {
            // Enters history mode: it clears the shown values, disables paging, shows the spinner
            // and resets timeOutCount so the loop sends new history requests. isTest is cleared
            // last, which also stops live updates from being rendered.
            binding.etcr2200TableId.visibility = View.VISIBLE
            binding.etcr2200HistoryBottom.visibility = View.VISIBLE
            binding.etcr2200History.setBackgroundResource(R.color.md_theme_primary)
            binding.etcr2200History.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.md_theme_onPrimary)
            )
            binding.etcr2200Test.setBackgroundResource(R.color.md_theme_outlineVariant)
            binding.etcr2200Test.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.md_theme_onBackground)
            )
            // 清空所有数据显示
            binding.etcr2200LowBattery.visibility = View.GONE
            binding.etcr2200TableId.text = " "
            binding.etcr2200TableRowDl.visibility = View.GONE
            binding.etcr2200TableRowDz.visibility = View.GONE
            binding.etcr2200TableRowDy.visibility = View.GONE
            binding.etcr2200TableRowTime.visibility = View.GONE
            // 禁用历史数据查看按钮
            binding.etcr2200HistoryUp.isEnabled = false
            binding.etcr2200HistoryDown.isEnabled = false
            binding.etcr2200HistoryTo.isEnabled = false

            // 显示加载框
            binding.etcr2200TestResult.visibility = View.GONE
            binding.etcr2200ProgressBar.visibility = View.VISIBLE

            // 重置查询
            timeOutCount = 0
            historyListActivity.clear()
            binding.progressBarHorizontal.progress = 0
            binding.progressBarHorizontalText.text = "0/0"
            isTest = false
        }
        // Observe 连续测试数据监听
        mViewModel.mETER2200Data.observe(viewLifecycleOwner) { newData ->
            // 根据数据键的内容来判断是否显示
            if (isTest) {
                if (newData.electricity == null) {
                    binding.etcr2200TableRowDl.visibility = View.GONE
                } else {
                    binding.etcr2200TableRowDl.visibility = View.VISIBLE
                    binding.etcr2200ValueA.text =
                        removeLeadingZeros(newData.electricity.toString())
                }
                // 设置电压数据显示
                if (newData.voltage == null) {
                    binding.etcr2200TableRowDy.visibility = View.GONE
                } else {
                    binding.etcr2200TableRowDy.visibility = View.VISIBLE
                    binding.etcr2200ValueV.text = removeLeadingZeros(newData.voltage.toString())
                }
                // 设置电阻数据显示
                if (newData.resistance == null) {
                    binding.etcr2200TableRowDz.visibility = View.GONE
                } else {
                    binding.etcr2200TableRowDz.visibility = View.VISIBLE
                    binding.etcr2200ValueR.text = removeLeadingZeros(newData.resistance.toString())
                }
                // 设置测量时间
                if (newData.testTime == null) {
                    binding.etcr2200TableRowTime.visibility = View.GONE
                } else {
                    binding.etcr2200TableRowTime.visibility = View.VISIBLE
                    binding.etcr2200ValueTime.text = newData.testTime.toString()
                }
                // 是否显示低电量提示
                if ("0" == newData.lowBettery) {
                    binding.etcr2200LowBattery.visibility = View.GONE
                }
                if ("1" == newData.lowBettery) {
                    binding.etcr2200LowBattery.visibility = View.VISIBLE
                }
            }


        }
        // Observe 历史数据监听
        mViewModel.mHistoryData.observe(viewLifecycleOwner) { newData ->
            timeOutCount=5
            // 历史测试数据接收完毕后
            historyListActivity = newData as MutableList<ETCR2200Entity>
            binding.etcr2200TestResult.visibility = View.VISIBLE
            // 计算最大值
            MaxTableID = historyListActivity.size
            // 加判断，防止总数为0时，进度条滑动异常
            if (historyListActivity[MaxTableID - 1].total > 0) {
                if (historyListActivity[MaxTableID - 1].id > 0) {
                    // 进度条滑动显示
                    binding.progressBarHorizontal.progress = MaxTableID
                    binding.progressBarHorizontal.max = historyListActivity[MaxTableID - 1].total
                    binding.progressBarHorizontalText.text =
                        (MaxTableID).toString() + "/" + historyListActivity[MaxTableID - 1].total
                    if (historyListActivity.size == historyListActivity[MaxTableID - 1].total) {
                        // 显示历史测量数据
                        binding.etcr2200TestResult.visibility = View.VISIBLE
                        // 刷新显示第1组测量结果
                        showHistoryData(historyListActivity[0]) // 索引从0开始
                    }
                }
            }
        }
        // 向上搜索
        binding.etcr2200HistoryUp.setOnClickListener {
            if (MaxTableID <= 0) {
                return@setOnClickListener
            }
            val value = Integer.valueOf(binding.etcr2200TableId.text.toString())
            if (value < 2) {
                val msg1 = getString(R.string.msg_0)
                showCustomToast(msg1)
                return@setOnClickListener
            }
            showHistoryData(historyListActivity[value - 2]) // 索引从0开始
        }
        // 向下搜索
        binding.etcr2200HistoryDown.setOnClickListener {
            if (MaxTableID <= 0) {
                return@setOnClickListener
            }
            val value = Integer.valueOf(binding.etcr2200TableId.text.toString())
            if (value >= MaxTableID) {
                val msg1 = getString(R.string.msg_7)
                showCustomToast(msg1)
                return@setOnClickListener
            }
            showHistoryData(historyListActivity[value]) // 索引从0开始
        }
        // 指定序号搜索
        binding.etcr2200HistoryTo.setOnClickListener {
            if (MaxTableID <= 0) {
                return@setOnClickListener
            }
            if (binding.etcr2200HistoryNum.text.toString() == "") {
                val msg1 = getString(R.string.msg_1)
                showCustomToast(msg1)
                return@setOnClickListener
            }
            val MaxID1 = MaxTableID
            // 字符串转换数字
            val value = binding.etcr2200HistoryNum.text.toString().toIntOrNull() ?: 0
            // 序号从1开始
            if (value < 1 || value > MaxID1) {
                val msg1 = getString(R.string.msg_2)
                showCustomToast(msg1)
                return@setOnClickListener
            }
            showHistoryData(historyListActivity[Integer.valueOf(binding.etcr2200HistoryNum.text.toString()) - 1]) // 索引从0开始
        }
        // 删除全部历史数据
        binding.etcr2200HistoryDelAll.setOnClickListener {
            // Sends "[BTEST]" at once and clears the local list and display. "[DEL99]" is sent one
            // second later through mhandler, and that post is dropped if the view is destroyed
            // first.
            SendFunc("[BTEST]")
            historyListActivity.clear()
            binding.etcr2200TableId.text = ""
            binding.etcr2200TableRowDl.visibility = View.GONE
            binding.etcr2200TableRowDz.visibility = View.GONE
            binding.etcr2200TableRowDy.visibility = View.GONE
            binding.etcr2200TableRowTime.visibility = View.GONE
            // 禁用历史数据查看按钮
            binding.etcr2200HistoryUp.isEnabled = false
            binding.etcr2200HistoryDown.isEnabled = false
            binding.etcr2200HistoryTo.isEnabled = false
            // 刷新显示
            binding.progressBarHorizontal.progress = 0
            binding.progressBarHorizontalText.text = "0/0"
            mhandler.postDelayed({ SendFunc("[DEL99]") }, 1000)
        }
        // 蓝牙重连
        binding.conButton.setOnClickListener {
            // The button stays disabled until onDescriptorWrite or onDeviceDisconnected enables it
            // again.
            conDevice?.let {
                device ->bleManager.connectToDevice(device)
            }
            binding.conButton.isEnabled = false
        }
    }

    // 显示测量数据
    private fun showHistoryData(data: ETCR2200Entity?) {
        // 设置显示数据
        // 设置电流数据显示
        if (data != null) {
            if (data.electricity == null) {
                binding.etcr2200TableRowDl.visibility = View.GONE
            } else {
                binding.etcr2200TableRowDl.visibility = View.VISIBLE
                binding.etcr2200ValueA.text = removeLeadingZeros(data.electricity.toString())
            }
            // 设置电压数据显示
            if (data.voltage == null) {
                binding.etcr2200TableRowDy.visibility = View.GONE
            } else {
                binding.etcr2200TableRowDy.visibility = View.VISIBLE
                binding.etcr2200ValueV.text = removeLeadingZeros(data.voltage.toString())
            }
            // 设置电阻数据显示
            if (data.resistance == null) {
                binding.etcr2200TableRowDz.visibility = View.GONE
            } else {
                binding.etcr2200TableRowDz.visibility = View.VISIBLE
                binding.etcr2200ValueR.text = removeLeadingZeros(data.resistance.toString())
            }
            // 设置测量时间
            if (data.testTime == null) {
                binding.etcr2200TableRowTime.visibility = View.GONE
            } else {
                binding.etcr2200TableRowTime.visibility = View.VISIBLE
                binding.etcr2200ValueTime.text = data.testTime.toString()
            }
            binding.etcr2200TableId.text = data.id.toString()
        } else {
            binding.etcr2200TableRowDl.visibility = View.GONE
            binding.etcr2200TableRowDz.visibility = View.GONE
            binding.etcr2200TableRowDy.visibility = View.GONE
            binding.etcr2200TableRowTime.visibility = View.GONE
            binding.etcr2200TableId.visibility = View.GONE
        }

        // 索引从1开始
        // 禁用历史数据查看按钮
        if ((data != null && data.id == 1) || (data != null && data.id == historyListActivity[0].id)) {
            binding.etcr2200HistoryUp.isEnabled = false
        } else {
            binding.etcr2200HistoryUp.isEnabled = true
        }

        // Down is disabled when the id equals the total, so with totals of 5 the record with id 5
        // is the last. A null record makes both sides null, which are equal, so Down is disabled
        // then too.
        if (data?.total == data?.id) {
            binding.etcr2200HistoryDown.isEnabled = false
        } else {
            binding.etcr2200HistoryDown.isEnabled = true
        }
        // The go-to button is enabled after every display call, including the null case.
        binding.etcr2200HistoryTo.isEnabled = true
    }

    // 向蓝牙设备发送命令函数
    fun SendFunc(t: String) {
        // Commands go out as UTF-8 bytes of the bracketed text. This is called from the IO
        // dispatcher in the loop and from the main thread in click handlers.
        val data: ByteArray = t.toByteArray(Charsets.UTF_8)
        // 使用单例的 BleManager 发送数据
        bleManager.writeByteToDevice(data)
    }

    // 按钮状态更改 是否允许点击按钮
    private fun changeButtonStatus(b: Boolean) {
        // Only the mode and delete-all buttons are toggled here; showHistoryData and the history
        // tab set the paging buttons.
        binding.etcr2200Test.isEnabled = b
        binding.etcr2200History.isEnabled = b
        binding.etcr2200HistoryDelAll.isEnabled = b
    }


    // 自定义返回键的逻辑
    private fun handleCustomBack() {
        // When not connected, the fragment posts a result with connect set to false on the
        // activity's fragment manager under "fragment_return_key" and navigates up at once.
        if (!bleManager.isConnected()) {
            val resultBundle = bundleOf(
                "source_fragment" to "Device2200",
                "connect" to false
            )
            requireActivity().supportFragmentManager.setFragmentResult(
                "fragment_return_key",
                resultBundle
            )
            findNavController().navigateUp()  // 使用 Navigation 库返回
        } else {
            // When connected, the user must confirm first. The confirm action, set as the dialog's
            // negative button, posts connect set to true, navigates up and then disconnects, while
            // cancel only closes the dialog.
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(getString(R.string.notice_leave))
                .setMessage(getString(R.string.confirm_disconnect))
                .setNegativeButton(getString(R.string.confirm)) { _, _ ->
                    val resultBundle = bundleOf(
                        "source_fragment" to "Device2200",
                        "connect" to true
                    )
                    requireActivity().supportFragmentManager.setFragmentResult(
                        "fragment_return_key",
                        resultBundle
                    )
                    findNavController().navigateUp()  // 使用 Navigation 库返回
                    bleManager.disconnect()
                }
                .setNeutralButton(R.string.cancel, null)
                .show()
        }
    }

    // 方法用于在 Fragment 被销毁时清理资源
    override fun onDestroyView() {
        // The fragment, the listener object and bleManager outlive the view. A recreated view
        // registers the same listener again in initListener, which is why it is unregistered here.
        super.onDestroyView()
        _binding = null        // 清除 binding
        // 它确保所有通过 post() 或 postDelayed() 提交的 Runnable 都不再执行，避免操作已经销毁的 UI
        mhandler.removeCallbacksAndMessages(null)
        // 注销蓝牙接口监听
        bleManager.unregisterLister(bleManagerListener)
    }

    private fun initView() {}
}
