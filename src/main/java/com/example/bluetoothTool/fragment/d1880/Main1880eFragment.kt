/*
 * Runs the main screen for a connected device of this type over the shared BtManager: it frames
 * outgoing requests with a two-byte header, a length byte and a CRC8 byte, and joins incoming
 * notification chunks in a buffer until a whole checked frame can be handed to the view model.
 * Three pages sit in a ViewPager driven only by the tab bar; choosing a tab sends one request, and
 * the second and third tabs also start a one-second polling coroutine. When the link drops, it
 * retries the connection up to three times behind a blocking dialog. A five-second watchdog
 * disconnects if the device does not answer with the expected reply after connecting. The listener
 * is registered in onViewCreated and removed in onDestroyView, together with all pending handler
 * callbacks.
 */
package com.example.bluetoothTool.fragment.d1880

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
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.example.bluetoothTool.R
import com.example.bluetoothTool.adapter.ViewPagerAdapter
import com.example.bluetoothTool.bluetooth.BtManager
import com.example.bluetoothTool.bluetooth.CustomBluetoothDevice
import com.example.bluetoothTool.databinding.FragmentMain1880eBinding
import com.example.bluetoothTool.util.CRC8
import com.example.bluetoothTool.util.ERROR
import com.example.bluetoothTool.util.FourDigitInputView
import com.example.bluetoothTool.util.hideKeyboard
import com.example.bluetoothTool.util.showCustomToast
import com.example.bluetoothTool.viewMode.MainBluetoothViewModel
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import java.io.ByteArrayOutputStream
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class Main1880eFragment : Fragment() {

    private val args: Main1880eFragmentArgs by navArgs()
    private var _binding: FragmentMain1880eBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws,
     * because _binding is null there.
     */
    private val binding get() = _binding!!
    /**
     * Collects chunks across onDataReceived calls. It is cleared on a new frame header, on a
     * complete frame, on the device reply and on disconnect.
     */
    private val buffer = ByteArrayOutputStream()
    private val mViewModel: MainBluetoothViewModel by viewModels()
    /**
     * Holds the reconnect dialog currently shown, so the next disconnect or the device reply can
     * dismiss it.
     */
    private var dialog: AlertDialog? = null

    private lateinit var toolbar: MaterialToolbar
    private lateinit var backCallback: OnBackPressedCallback
    /**
     * Non-null only while the polling loop started by startSending is active.
     */
    private var sendJob: Job? = null
    private var tabLayoutMediator: TabLayoutMediator? = null
    private lateinit var bleManagerListener: BtManager.BleManagerListener
    private lateinit var bleManager: BtManager
    private lateinit var inputView: FourDigitInputView
    /**
     * Captured once in onCreate and used as the target of every reconnect attempt.
     */
    private var conDevice: BluetoothDevice? = null
    private val handler = Handler(Looper.getMainLooper())
    private var sendRunnable: Runnable? = null
    /**
     * Assigned in onViewCreated; onDeviceConnected posts it as a watchdog that disconnects if the
     * reply never arrives.
     */
    private lateinit var delayedRunnable: Runnable
    /**
     * Reconnect attempts left. It drops by one per retried disconnect, goes back to 3 when the
     * device replies, and is set to 0 when the user cancels a retry.
     */
    private var count = 3

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run first, because it assigns bleManager, which the next line reads.
        initManager()
        conDevice = bleManager.getConnectedDevice()
    }

    private fun initManager() {
        bleManagerListener = object : BtManager.BleManagerListener {
            override fun onDeviceFound(deviceInfo: CustomBluetoothDevice) {}
            override fun onDeviceConnected() {
                Log.i("ScanFragment", "onDeviceConnected: 连接成功")
                Toast.makeText(
                    context,
                    getString(R.string.connect_success),
                    Toast.LENGTH_SHORT
                )
                    .show()
                dialog?.apply {
                    setMessage(getString(R.string.status_getDevice))
                }
                // If the 45 00 FF 05 06 reply is not seen within 5000 ms, the watchdog
                // disconnects, which leads back into onDeviceDisconnected and possibly another
                // retry.
                handler.postDelayed(delayedRunnable, 5000)
            }

            override fun onDeviceDisconnected() {
                Toast.makeText(
                    context,
                    getString(R.string.connect_break),
                    Toast.LENGTH_SHORT
                )
                    .show()
                mViewModel.sendConnectionState(bleManager.isConnected())
                // Drops any half-received frame so it cannot be joined with data from the next
                // connection.
                buffer.reset()
                if (sendJob != null) {
                    stopSending()
                }
                dialog?.dismiss()
                dialog = null
                //监听蓝牙掉线情况 ， 若蓝牙掉线执行3次重连
                if (count > 0) {
                    binding.maskView.visibility = View.VISIBLE
                    // The mask stays visible until the device reply hides it in onDataReceived or
                    // the user cancels.
                    conDevice?.let { bleManager.connectToDevice(it) }
                    dialog =
                        MaterialAlertDialogBuilder(requireContext())
                            .setCancelable(false)
                            .setTitle(getString(R.string.notice))
                            .setMessage(getString(R.string.bluetooth_isReConnecting))
                            .setNegativeButton(getString(R.string.cancel)) { _, _ ->
                                bleManager.disconnect()
                                binding.maskView.visibility = View.GONE
                                // Setting count to 0 sends any later disconnect callback to the
                                // failure branch instead of starting another retry.
                                count = 0
                            }
                            .show()
                    count--
                } else {
                    Toast.makeText(
                        context,
                        getString(R.string.connect_fail),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            }

            override fun onScanStarted() {}
            override fun onScanStopped() {}
            override fun onBleError(error: String) {}
            override fun onDeviceChange(device: BluetoothDevice, rssi: Int) {}
            override fun onDescriptorWrite() {
                val message = byteArrayOf()
                bleManager.writeByteToDevice(message)
            }

            override fun onDataReceived(data: ByteArray) {
                Log.i(
                    TAG, "onDataReceived: ${
                        data.joinToString(separator = " ") {
                            "".format(it)
                        }
                    }"
                )
                // A chunk of more than 3 bytes that starts with the frame header 18 80 begins a
                // new frame and throws away stale partial data. Any other chunk is appended as a
                // continuation.
                if (data.size > 3 && data[0] == 0x18.toByte() && data[1] == 0x80.toByte()) {
                    buffer.reset()
                    buffer.write(data)
                } else {
                    buffer.write(data)
                }
                val rawData = buffer.toByteArray()
                // The reply check looks at the current chunk, not the buffer. A match finishes the
                // connection: it cancels the watchdog, reports the state, clears the dialog and
                // mask, restores the retry budget and requests data for the visible tab.
                if (rawData.size > 4 && data.size > 4 &&
                    data[0] == 0x45.toByte() &&
                    data[1] == 0x00.toByte() &&
                    data[2] == 0xFF.toByte() &&
                    data[3] == 0x05.toByte() &&
                    data[4] == 0x06.toByte()
                ) {
                    handler.removeCallbacks(delayedRunnable)
                    mViewModel.sendConnectionState(bleManager.isConnected())
                    dialog?.dismiss()
                    dialog = null
                    binding.maskView.visibility = View.GONE
                    count = 3
                    // A null or unknown position matches no branch, so no request is sent.
                    when (mViewModel.selectedTabPosition.value) {
                        0 -> loadHomeData()
                        1 -> loadVoltageData()
                        2 -> loadCurrentData()
                    }
                    buffer.reset()
                    return
                }
                // Byte 2 holds the full frame length, including header and CRC, as doTest builds
                // it. For example, a 7-byte buffer with byte 2 = 0x07 is complete, while 0x0A
                // means more chunks are needed. The `and 0xFF` keeps lengths from 128 to 255 from
                // reading as negative.
                if (rawData.size > 3) {
                    val rawData1 = rawData[2].toInt() and 0xFF
                    if (rawData1 == rawData.size) {
                        if (CRC8.verify(rawData)) {
                            mViewModel.setRawData(rawData)
                        } else {
                            Log.i(TAG, "")
                        }
                        // The buffer is reset after a complete frame whether or not the CRC
                        // passes. If the length never equals the buffer size, data keeps building
                        // up until the next chunk that starts with the header.
                        buffer.reset()
                    }
                }
            }

            override fun onDataWritten(data: ByteArray) {

            }

        }
        // Shared instance; the same manager is used for scanning and connecting elsewhere.
        bleManager = BtManager.getInstance()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMain1880eBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the disconnected state is pushed here; the connected state is reported once the
        // device reply arrives.
        if (!bleManager.isConnected()) mViewModel.sendConnectionState(bleManager.isConnected())
        mViewModel.setBluetoothName(args.itemName)
        val fragments = listOf(
            Main1880eHomeFragment(),
            Main1880eVoltageFragment(),
            Mian1880eCurrentFragment()
        )
        // Swiping is off, so pages change only through tab selection, whose listener sends the
        // matching requests.
        binding.viewPager.isUserInputEnabled = false
        val adapter = ViewPagerAdapter(this, fragments)
        binding.viewPager.adapter = adapter
        // Detaches any mediator left from an earlier view before a new one is attached to this
        // view's widgets.
        tabLayoutMediator?.detach()
        //设置标签标题
        tabLayoutMediator = TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager
        ) { tab, position ->
            when (position) {
                0 -> tab.text = getString(R.string.Home)
                1 -> tab.text = getString(R.string.voltage)
                2 -> tab.text = getString(R.string.current)
            }
        }.apply {
            attach()
        }
        //默认选中首页
        mViewModel.updateSelectedTab(0)
        //初始化Runnable
        sendRunnable = object : Runnable {
            override fun run() {
                startSending()
            }
        }
        delayedRunnable = object : Runnable {
            override fun run() {
                bleManager.disconnect()
            }
        }
        initListener()
        // Sends an initial request with an empty payload; doTest builds a 4-byte frame: header,
        // length 4, CRC.
        doTest(byteArrayOf())
    }

    private fun initListener() {

        // Paired with unregisterLister in onDestroyView, so callbacks that touch binding arrive
        // only while the view exists.
        bleManager.registerLister(bleManagerListener)

        // Added with viewLifecycleOwner, so the dispatcher drops it when the view is destroyed.
        backCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleCustomBack()
            }
        }

        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backCallback
        )

        toolbar = requireActivity().findViewById(R.id.toolbar)

        // The toolbar's navigation button takes the same path as the system back gesture.
        toolbar.setNavigationOnClickListener {
            backCallback.handleOnBackPressed()
        }

        //二级标签选择监听
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val position = tab.position
                // The view model is updated before the request, so onDataReceived reloads the
                // right tab after a reconnect.
                mViewModel.updateSelectedTab(position)
                when (position) {
                    0 -> loadHomeData()
                    1 -> loadVoltageData()
                    2 -> loadCurrentData()
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })

        //接收需发送到设备的信息
        mViewModel.sendData.observe(viewLifecycleOwner) { event ->
            println("Main1880eFragment---mViewModel.sendData.observe")
            // Each event is handed out only once, so observing again after the view is recreated
            // does not resend old commands.
            event.getContentIfNotHandled()?.let {
                doTest(it)
            }
        }

        //进入管理员模式
        mViewModel.isLongTouch.observe(viewLifecycleOwner) { event ->
            println("Main1880eFragment---mViewModel.isLongTouch.observe")
            if (event.getContentIfNotHandled() == true) {
                binding.passwordConfirm.visibility = View.VISIBLE
                // Clears the flag so the panel does not reopen from the same value.
                mViewModel.setIsLongTouch(false)
            }
        }

        //密码
        inputView = FourDigitInputView(
            listOf(
                binding.etDigit1,
                binding.etDigit2,
                binding.etDigit3,
                binding.etDigit4
            )
        ) {
            // The input view hands over the entered code and runs the same check as the confirm
            // button.
            passwordCheck(it)
        }

        binding.passwordCancelButton.setOnClickListener {
            inputView.clear()
            binding.passwordConfirm.visibility = View.GONE
        }

        binding.passwordConfirmButton.setOnClickListener {
            passwordCheck(inputView.getCode())
        }

    }

    //tabLayout首页
    private fun loadHomeData() {
        Log.i(TAG, "--------Home----------")
        // Cancels both a pending delayed start and a running loop before the single home request;
        // the home tab does not poll.
        sendRunnable?.let { handler.removeCallbacks(it) }
        stopSending()
        doTest(byteArrayOf())
    }

    //tabLayout-电池信息
    private fun loadVoltageData() {
        Log.i(TAG, "--------Voltage----------")
        sendRunnable?.let { handler.removeCallbacks(it) }
        stopSending()
        doTest(byteArrayOf())
        // Polling starts 1000 ms after the one-off request, so the first two writes are about a
        // second apart.
        sendRunnable?.let { handler.postDelayed(it, 1000) }
    }

    //tabLayout-电流传感器
    private fun loadCurrentData() {
        Log.i(TAG, "--------Current----------")
        sendRunnable?.let { handler.removeCallbacks(it) }
        stopSending()
        doTest(byteArrayOf())
        sendRunnable?.let { handler.postDelayed(it, 1000) }
    }

    //发送指令
    fun startSending() {
        sendJob?.cancel()
        // Tied to the view lifecycle, so the loop also ends when the view is destroyed. Each write
        // runs on the IO dispatcher, then the loop waits 1000 ms.
        sendJob = viewLifecycleOwner.lifecycleScope.launch {
            while (isActive) {
                withContext(Dispatchers.IO) {
                    doTest(byteArrayOf())
                }
                delay(1000.milliseconds)
            }
        }
    }

    //停止发送
    fun stopSending() {
        sendJob?.cancel()
        sendJob = null
    }

    //密码校验
    private fun passwordCheck(code: String) {
        activity?.hideKeyboard()
        // Two fixed codes each open a different admin screen; any other code shows an error. In
        // every case the input is cleared and the panel hidden.
        if (code == "2442") {
            findNavController().navigate(R.id.action_main1880eFragment_to_main1880eAdmin1Fragment)
        } else if (code == "8940") {
            findNavController().navigate(R.id.action_main1880eFragment_to_main1880eAdmin2Fragment)
        } else {
            showCustomToast(
                getString(R.string.password_error),
                ERROR
            )
        }
        inputView.clear()
        binding.passwordConfirm.visibility = View.GONE
    }

    // 处理自定义逻辑
    private fun handleCustomBack() {
        // With no connection, the screen goes back right away and reports connect = false through
        // the fragment result.
        if (!bleManager.isConnected()) { //设备未连接
            val result = bundleOf("source_fragment" to "Device1880", "connect" to false)
            requireActivity().supportFragmentManager.setFragmentResult(
                "fragment_return_key",
                result
            )
            findNavController().navigateUp()
            return
        }

        // While connected, leaving needs confirmation: confirm posts connect = true, navigates up
        // and then disconnects, while the neutral button only closes the dialog.
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.notice_leave))
            .setMessage(getString(R.string.confirm_disconnect))
            .setNegativeButton(getString(R.string.confirm)) { _, _ ->
                val result = bundleOf("source_fragment" to "Device1880", "connect" to true)
                requireActivity().supportFragmentManager.setFragmentResult(
                    "fragment_return_key",
                    result
                )
                findNavController().navigateUp()
                bleManager.disconnect()
            }
            .setNeutralButton(R.string.cancel, null)
            .show()
    }

    /**
     * 其他测试代码
     */
    fun doTest(fucBytes: ByteArray) {
        // The frame is header 18 80, a length byte, the payload, then a CRC byte. For a 2-byte
        // payload the size is 6, so byte 2 becomes 6 and the CRC over bytes 0 to 4 is stored in
        // byte 5.
        var message =
            byteArrayOf(
                0x18.toByte(), // Head
                (0x80).toByte(),
                0x00, // Length
            ) +
                    fucBytes + byteArrayOf(
                0x00 // CRC
            )
        // The length counts the whole frame, CRC included, and is cut down to one byte.
        message[2] = message.size.toByte()
        //计算CRC校验
        val crc = CRC8.calculate(message.copyOfRange(0, message.size - 1))
        message[message.size - 1] = crc.toByte()
        bleManager.writeByteToDevice(message)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops polling before the binding is released. removeCallbacksAndMessages(null) then
        // clears the watchdog and any pending polling start, and unregistering ends BtManager
        // callbacks for this view.
        stopSending()
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
        _binding = null
        handler.removeCallbacksAndMessages(null)
        bleManager.unregisterLister(bleManagerListener)
    }

    companion object {
        private const val TAG = "Main1880eFragment"
    }
}
