/*
 * Shows live readings from a Bluetooth device and lets the user save them as records. onCreate
 * takes the BtManager singleton and the database, and onViewCreated registers a listener, sends
 * "[READ]" once a second and loads the stored record count. Bytes received go through
 * CallbackPacketJBuffer to handleCompleteData. That method parses a bracketed, comma-separated
 * frame into a mode, an on/off flag and 22 numeric fields, and keeps the latest frame in
 * completionData for the save button. Back presses and toolbar navigation both go through
 * handleCustomBack, which reports the connection state to the activity's fragment manager before
 * navigating up.
 */
package com.example.bluetoothTool.fragment.d6640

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
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.example.bluetoothTool.R
import com.example.bluetoothTool.bluetooth.BtManager
import com.example.bluetoothTool.bluetooth.CustomBluetoothDevice
import com.example.bluetoothTool.databinding.FragmentMain6640Binding
import com.example.bluetoothTool.entity.DeviceEntity
import com.example.bluetoothTool.entity.ETCR6640Entity
import com.example.bluetoothTool.service.DatabaseManager
import com.example.bluetoothTool.service.SQLiteOperation
import com.example.bluetoothTool.util.CallbackPacketJBuffer
import com.example.bluetoothTool.util.removeString_0
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.dialog.MaterialAlertDialogBuilder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class Main6640Fragment : Fragment() {
    private var _binding: FragmentMain6640Binding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Listener callbacks that touch the views
     * depend on the listener being registered only during that span.
     */
    private val binding get() = _binding!!

    private val args by navArgs<Main6640FragmentArgs>()
    private lateinit var backCallback: OnBackPressedCallback
    private lateinit var toolbar: MaterialToolbar
    private lateinit var mDeviceEntity: DeviceEntity

    private val mhandler = Handler(Looper.getMainLooper())
    /**
     * Updated on every isUnFastClick call, including rejected clicks.
     */
    private var lastClickTime: Long = 0

    /**
     * Latest bracketed frame, stored before parsing, so it is replaced even when parsing fails.
     * While it is empty, the Add Record button saves nothing.
     */
    private var completionData: String = ""
    private lateinit var bleManager: BtManager
    private lateinit var bleManagerListener: BtManager.BleManagerListener
    /**
     * Read once in onCreate. The connect button calls connectToDevice only when this is non-null.
     */
    private var conDevice: BluetoothDevice? = null
    /**
     * Number of stored records shown in the read-record button label. It is loaded from the
     * database and then incremented locally after each save.
     */
    private var totalPage = 0
    private var mSqLiteOperation: SQLiteOperation? = null
    companion object {
        private const val TAG = "Main6640Fragment"
        private const val MIN_CLICK_DELAY_TIME = 1000 // 设置为1秒
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run first, because it assigns bleManager, which the next line reads.
        initManager()
        conDevice = bleManager.connectedDevice
        mSqLiteOperation = DatabaseManager.getInstance()
    }

    private fun initManager() {
        // 初始化回调
        bleManagerListener = object : BtManager.BleManagerListener {
            override fun onDeviceFound(deviceInfo: CustomBluetoothDevice) {}

            override fun onScanStarted() {}
            override fun onScanStopped() {}

            override fun onDeviceChange(device: BluetoothDevice, rssi: Int) {}

            override fun onDeviceConnected() {
                Log.i("ScanFragment", "onDeviceConnected: 连接成功")
                Toast.makeText(
                    context,
                    this@Main6640Fragment.getString(R.string.connect_success),
                    Toast.LENGTH_SHORT
                ).show()
                binding.conButton.visibility = View.GONE
            }

            override fun onDeviceDisconnected() {
                // The button is hidden only in onDeviceConnected, so a visible button means the
                // link was never made and the drop counts as a failed connect; otherwise an
                // established link broke.
                if (binding.conButton.visibility==View.VISIBLE){
                    Toast.makeText(
                        context,
                        this@Main6640Fragment.getString(R.string.connect_fail),
                        Toast.LENGTH_SHORT
                    ).show()
                }else{
                    Toast.makeText(
                        context,
                        this@Main6640Fragment.getString(R.string.connect_break),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                // Shown and re-enabled in both cases so the user can retry.
                binding.conButton.visibility = View.VISIBLE
                binding.conButton.isEnabled = true
            }

            override fun onDescriptorWrite() {
                // Re-enables the button that the connect click disabled.
                binding.conButton.isEnabled = true
            }

            override fun onBleError(error: String) {
            }

            override fun onDataReceived(data: ByteArray) {
                // Logged as space-separated hex, for example bytes 0x5B 0x54 give "5B 54".
                Log.i(TAG, "onDataReceived: ${data.joinToString(" ") { "%02X".format(it) }}")
                // Each byte array the buffer passes back is handled as one frame.
                CallbackPacketJBuffer.addDataAndProcess(data) { packet ->
                    handleCompleteData(packet)
                }
            }

            override fun onDataWritten(data: ByteArray) {

            }

        }
        bleManager = BtManager.getInstance()
    }

    private fun handleCompleteData(data: ByteArray) {
        // Kotlin's String(ByteArray) decodes as UTF-8.
        val receivedData = String(data)
        // Text not wrapped in brackets is ignored and leaves completionData unchanged.
        if (receivedData.startsWith("[") && receivedData.endsWith("]")) {
            completionData = receivedData
            try {
                Log.d(TAG, "蓝牙传输数据：$receivedData")
                val cutString = receivedData.substring(1, receivedData.length - 1)
                // Trailing empty pieces are dropped, so "[T,1,]" gives ["T","1"].
                val values = cutString.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
                // Only frames whose first field is "T" update the display, but completionData
                // still holds any bracketed frame.
                if (values[0]=="T"){
                    // Index 23 is read before anything else, so a frame with fewer than 24 fields
                    // throws here and changes no view. The codes are: 0 hides the mode row, 1, 2
                    // and 3 show MAX, MIN and AVG, and any other value shows "error".
                    when (values[23]) {
                        "0" -> {
                            binding.etcr6640ModeLine.visibility = View.GONE
                            binding.etcr6640ModeLineV1.visibility = View.GONE
                        }

                        "1" -> {
                            binding.etcr6640ModeLine.visibility = View.VISIBLE
                            binding.etcr6640ModeLineV1.visibility = View.VISIBLE
                            binding.etcr6640ModeValue.setText("MAX")
                        }

                        "2" -> {
                            binding.etcr6640ModeLine.visibility = View.VISIBLE
                            binding.etcr6640ModeLineV1.visibility = View.VISIBLE
                            binding.etcr6640ModeValue.setText("MIN")
                        }

                        "3" -> {
                            binding.etcr6640ModeLine.visibility = View.VISIBLE
                            binding.etcr6640ModeLineV1.visibility = View.VISIBLE
                            binding.etcr6640ModeValue.setText("AVG")
                        }

                        else -> {
                            binding.etcr6640ModeLine.visibility = View.VISIBLE
                            binding.etcr6640ModeLineV1.visibility = View.VISIBLE
                            binding.etcr6640ModeValue.setText("error")
                        }
                    }

                    // Index 24 is the on/off flag. A frame of exactly 24 fields updates the mode
                    // and then throws here.
                    if ("1" == values[24]) {
                        binding.etcr6640LbgnValue.setText(getString(R.string.activity_general_open))
                    } else if ("0" == values[24]) {
                        binding.etcr6640LbgnValue.setText(getString(R.string.activity_general_close))
                    } else {
                        binding.etcr6640LbgnValue.setText("error")
                    }

                    // values[1] is shown without a suffix. Indexes 2 through 22 get "%" appended
                    // before removeString_0, filling Zxb and then Xb2 to Xb21 in order.
                    binding.etcr6640DlzValue.setText(removeString_0(values[1]))
                    binding.etcr6640ZxbValue.setText(removeString_0(values[2] + "%"))
                    binding.etcr6640Xb2Value.setText(removeString_0(values[3] + "%"))
                    binding.etcr6640Xb3Value.setText(removeString_0(values[4] + "%"))
                    binding.etcr6640Xb4Value.setText(removeString_0(values[5] + "%"))
                    binding.etcr6640Xb5Value.setText(removeString_0(values[6] + "%"))
                    binding.etcr6640Xb6Value.setText(removeString_0(values[7] + "%"))
                    binding.etcr6640Xb7Value.setText(removeString_0(values[8] + "%"))
                    binding.etcr6640Xb8Value.setText(removeString_0(values[9] + "%"))
                    binding.etcr6640Xb9Value.setText(removeString_0(values[10] + "%"))
                    binding.etcr6640Xb10Value.setText(removeString_0(values[11] + "%"))
                    binding.etcr6640Xb11Value.setText(removeString_0(values[12] + "%"))
                    binding.etcr6640Xb12Value.setText(removeString_0(values[13] + "%"))
                    binding.etcr6640Xb13Value.setText(removeString_0(values[14] + "%"))
                    binding.etcr6640Xb14Value.setText(removeString_0(values[15] + "%"))
                    binding.etcr6640Xb15Value.setText(removeString_0(values[16] + "%"))
                    binding.etcr6640Xb16Value.setText(removeString_0(values[17] + "%"))
                    binding.etcr6640Xb17Value.setText(removeString_0(values[18] + "%"))
                    binding.etcr6640Xb18Value.setText(removeString_0(values[19] + "%"))
                    binding.etcr6640Xb19Value.setText(removeString_0(values[20] + "%"))
                    binding.etcr6640Xb20Value.setText(removeString_0(values[21] + "%"))
                    binding.etcr6640Xb21Value.setText(removeString_0(values[22] + "%"))
                }
            } catch (e: Exception) {
                // Any exception, including an out-of-range index, is logged and the rest of the
                // frame is skipped. Views set before the throw keep their new text.
                Log.e(TAG, "handleCompleteData: 接收数据出错------------$e")
            }

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached to the container, because the fragment manager attaches the root.
        _binding = FragmentMain6640Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // mDeviceEntity is needed by the database calls and by navigation, so it is set before the
        // listeners and coroutines use it.
        mDeviceEntity = args.device
        // The connect button is shown only when there is no link; otherwise it keeps its layout
        // default.
        if (!bleManager.isConnected()){
            binding.conButton.visibility = View.VISIBLE
            binding.conButton.isEnabled = true
        }
        initView()
        initListener()
        // 开启协程，每隔一秒发送数据
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                while (isActive) { // 确保协程活跃
                    // The write runs on the IO dispatcher; the loop and the delay resume on the
                    // main thread.
                    withContext(Dispatchers.IO) {
                        SendFunc("[READ]")
                    }
                    delay(1000)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Loads the stored record count for this device and version off the main thread.
        lifecycleScope.launch {
            try {
                val resultTotalPage = withContext(Dispatchers.IO) {
                    mSqLiteOperation?.getTotalNum(
                        mDeviceEntity.device,
                        mDeviceEntity.version
                    )
                }
                // A null result, for example when no database instance exists, leaves the label at
                // its initial count.
                resultTotalPage?.let {
                    totalPage = resultTotalPage
                    binding.etcr6640ButtonReadRecord.text = String.format(
                        getString(R.string.etcr6640_button_read_record), totalPage
                    )
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Shows 0 until the database count arrives.
     */
    private fun initView() {
        binding.etcr6640ButtonReadRecord.text = String.format(
            getString(R.string.etcr6640_button_read_record), totalPage
        )
    }

    private fun initListener() {
        // Paired with unregisterLister in onDestroyView, so each view registers the listener once.
        bleManager.registerLister(bleManagerListener)
        // 初始化自定义返回回调
        backCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleCustomBack()
            }
        }
        // 注册自定义返回回调
        requireActivity().onBackPressedDispatcher
            .addCallback(viewLifecycleOwner, backCallback)
        // 使用 requireActivity() 获取 Activity
        toolbar = requireActivity().findViewById(R.id.toolbar)
        // The toolbar belongs to the activity; this listener replaces its navigation click handler
        // and routes it through the same back logic.
        toolbar.setNavigationOnClickListener {
            // 点击返回按钮时触发回调
            backCallback.handleOnBackPressed()
        }

        binding.etcr6640ButtonAddRecord.setOnClickListener {
            // Example: clicks at 0 ms and 600 ms leave the second rejected with lastClickTime set
            // to 600, so a click at 1300 ms (700 ms later) is also rejected.
            if (isUnFastClick()) {
                if (completionData.isNotEmpty()) {
                    viewLifecycleOwner.lifecycleScope.launch {
                        val succueed = withContext(Dispatchers.IO) {
                            // Saves the raw text of the latest frame, not the parsed view values.
                            mSqLiteOperation?.dealTest6640(mDeviceEntity, ETCR6640Entity(completionData))
                        }
                        // The result is nullable, and comparing with true makes a null result
                        // count as failure.
                        if (succueed==true){
                            // Incremented locally instead of querying the count again.
                            ++totalPage
                            binding.etcr6640ButtonReadRecord.text = String.format(
                                getString(R.string.etcr6640_button_read_record), totalPage
                            )
                        }
                    }
                }

            } else {
                Toast.makeText(
                    context,
                    getString(R.string.etcr6640_fast_click),
                    Toast.LENGTH_SHORT).show()
            }
        }

        binding.etcr6640ButtonReadRecord.setOnClickListener {
            // The history screen receives the device and version so it can list matching records.
            findNavController().navigate(
                Main6640FragmentDirections.actionToMainHistoryFragment(mDeviceEntity.device,mDeviceEntity.version)
            )
        }

        binding.conButton.setOnClickListener {
            conDevice?.let {
                bleManager.connectToDevice(it)
            }
            // Stays disabled until onDescriptorWrite or onDeviceDisconnected re-enables it.
            binding.conButton.isEnabled = false
        }
    }

    // 防止重复点击
    private fun isUnFastClick(): Boolean{
        val currentTime = System.currentTimeMillis()
        // The first call is always allowed, because lastClickTime starts at 0.
        val isAllowClick = (currentTime - lastClickTime) >= MIN_CLICK_DELAY_TIME
        lastClickTime = currentTime
        return isAllowClick
    }



    // 发送指令函数
    private fun SendFunc(tempstr: String) {
        // Kotlin's toByteArray encodes as UTF-8; the poll calls this on the IO dispatcher.
        val bytes = tempstr.toByteArray()
        bleManager.writeByteToDevice(bytes)
    }

    // 处理自定义返回
    private fun handleCustomBack() {
        // With no link, no confirmation is needed and the result reports connect=false.
        if (!bleManager.isConnected()){

            val data = bundleOf(
                "source_fragment" to "Device6640",
                "connect" to false
            )
            requireActivity().supportFragmentManager.setFragmentResult("fragment_return_key", data)
            findNavController().navigateUp()
            return
        }
        // With a link, the user must confirm. The confirm action sits in the negative slot: it
        // sets a connect=true result, navigates up, then disconnects. Cancel only dismisses the
        // dialog.
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.notice_leave))
            .setMessage(getString(R.string.confirm_disconnect))
            .setNegativeButton(getString(R.string.confirm)){_,_->
                val data = bundleOf(
                    "source_fragment" to "Device6640",
                    "connect" to true
                )
                requireActivity().supportFragmentManager.setFragmentResult("fragment_return_key", data)
                findNavController().navigateUp()
                bleManager.disconnect()
            }
            .setNeutralButton(R.string.cancel ,null).apply {
                show()
            }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Also unregisters the listener below, so later Bluetooth callbacks no longer reach the
        // released binding.
        _binding = null
        // 取消所有未完成的 Handler 消息
        mhandler.removeCallbacksAndMessages(null)
        bleManager.unregisterLister(bleManagerListener)
    }
}
