/*
 * Runs an admin page for a Bluetooth device that uses frames starting 0x18 0x80. It asks the
 * device for its status and fills twelve threshold fields (V and I, low and high, on three
 * levels), with allowed bounds for each group. It then polls every 500 ms to show live readings,
 * and it writes edited thresholds or a mode change back to the device. Outgoing frames are built
 * by setFunc. Incoming chunks are joined in buffer by the listener's onDataReceived, checked with
 * CRC8, copied to currentBytes and handled by dealData according to byte 3. lastValidValues holds
 * the values last read or saved, and currentValidValues holds the values the text watchers
 * accepted. Each write that expects a reply stops polling, shows maskView and arms sendRunnable as
 * a failure timeout, which the matching reply removes.
 */
package com.example.bluetoothTool.fragment.d1880

import android.bluetooth.BluetoothDevice
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.example.bluetoothTool.R
import com.example.bluetoothTool.bluetooth.BtManager
import com.example.bluetoothTool.bluetooth.CustomBluetoothDevice
import com.example.bluetoothTool.databinding.FragmentMain1880eAdmin1Binding
import com.example.bluetoothTool.util.CRC8
import com.example.bluetoothTool.util.ERROR
import com.example.bluetoothTool.util.SUCCESS
import com.example.bluetoothTool.util.showCustomToast
import com.example.bluetoothTool.util.towBytesToInt
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import java.io.ByteArrayOutputStream
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * conDevice is assigned only in onCreate, so every reconnect attempt targets the device that was
 * connected when the fragment was created.
 */
@OptIn(kotlin.time.ExperimentalTime::class)
class Main1880eAdmin1Fragment : Fragment() {

    /**
     * Disconnects when run. onDeviceConnected arms it for 5 s, and it is cancelled only by a chunk
     * starting 45 00 FF 05 06 or when the view is destroyed, so a connection that never sends that
     * chunk is dropped.
     */
    private lateinit var delayedRunnable: Runnable
    private lateinit var bleManagerListener: BtManager.BleManagerListener
    private lateinit var bleManager: BtManager
    /**
     * Uses the main looper because every posted runnable touches binding or views; onDestroyView
     * clears all pending posts.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Failure path for a write: it restarts polling, hides the mask and shows set_fail. It is
     * posted as a timeout after each write and is also run directly when a 0x15 reply reports a
     * nonzero status.
     */
    private var sendRunnable: Runnable? = null
    /**
     * Collects received chunks until they form one complete frame; a chunk that starts with a
     * frame header discards whatever was collected before.
     */
    private val buffer = ByteArrayOutputStream()
    //当前连接的设备
    private var conDevice: BluetoothDevice? = null
    private var dialog: AlertDialog? = null
    private var _binding: FragmentMain1880eAdmin1Binding? = null
    private val binding get() = _binding!!
    /**
     * Reconnect attempts left. It starts at 3, is reset to 3 by the 45 00 FF 05 06 chunk and is
     * set to 0 when the user cancels reconnecting.
     */
    private var count = 3

    /**
     * Handle of the polling coroutine; it is null while polling is stopped, and startSending
     * cancels any earlier one so only one loop runs.
     */
    private var sendJob: Job? = null

    /**
     * Copy of the last frame that passed the length and CRC checks; dealData reads fields from it
     * by fixed offsets.
     */
    private var currentBytes = byteArrayOf()
    /**
     * Values from the last status frame or the last confirmed save, keyed by the view id of each
     * field; cancel and rejected confirms restore the fields from this map.
     */
    private var lastValidValues: MutableMap<Int, Int> = mutableMapOf()
    internal var threshold_v_low: Int=0
    internal var threshold_v_height: Int=0
    internal var threshold_I_low: Int=0
    internal var threshold_I_height: Int=0
    /**
     * Values the text watchers accepted, keyed by view id. The confirm button encodes these, and a
     * key that is missing is sent as 0.
     */
    internal var currentValidValues: MutableMap<Int, Int> = mutableMapOf()

    /**
     * 系统生命周期方法，创建时调用，初始化manager 并得到当前连接设备
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // initManager must run first because it assigns bleManager, which the next line reads.
        super.onCreate(savedInstanceState)
        initManager()
        conDevice = bleManager.getConnectedDevice()
    }

    /**
     * 初始化manager，并定义蓝牙状态监听，根据断开连接情况进行重连
     */
    private fun initManager() {
        bleManagerListener = object : BtManager.BleManagerListener {
            override fun onScanStarted() {
            }

            override fun onScanStopped() {
            }

            override fun onDeviceFound(deviceInfo: CustomBluetoothDevice) {
            }

            override fun onDeviceChange(device: BluetoothDevice, rssi: Int) {
            }

            /**
             * 连接到设备时
             */
            override fun onDeviceConnected() {
                Log.i("ScanFragment", "onDeviceConnected: 连接成功")
                val message = getString(R.string.connect_success)
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                // Starts the 5 s window in which the device must send the 45 00 FF 05 06 chunk;
                // otherwise delayedRunnable disconnects.
                handler.postDelayed(delayedRunnable, 5000)
            }

            /**
             * 设备断开连接时
             */
            override fun onDeviceDisconnected() {
                val message = getString(R.string.connect_break)
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                // Drops any partly received frame so that chunks from the old connection cannot
                // join chunks from the new one.
                buffer.reset()
                if (sendJob != null) stopSending()
                dialog?.dismiss()
                dialog = null
                // With count starting at 3, the first three disconnects each start a reconnect and
                // lower count to 2, 1 and 0. A fourth disconnect only shows connect_fail, unless a
                // 45 00 FF 05 06 chunk has reset count in between.
                if (count > 0) {
                    binding.maskView.visibility = View.VISIBLE
                    conDevice?.let { bleManager.connectToDevice(it) }
                    dialog = MaterialAlertDialogBuilder(requireContext())
                        .setCancelable(false)
                        .setTitle(getString(R.string.notice))
                        .setMessage(getString(R.string.bluetooth_isReConnecting))
                        .setNegativeButton(getString(R.string.cancel)) { _, _ ->
                            bleManager.disconnect()
                            binding.maskView.visibility = View.GONE
                            count = 0
                        }
                        .show()
                    count--
                } else {
                    val message = getString(R.string.connect_fail)
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                }
            }


            /**
             * 成功向设备写入数据时
             */
            override fun onDataWritten(data: ByteArray) {
            }

            /**
             * 连接成功要求发送数据
             */
            override fun onDescriptorWrite() {
                bleManager.writeByteToDevice(byteArrayOf())

            }

            /**
             * 接收到设备返回的数据
             */
            override fun onDataReceived(data: ByteArray) {
                Log.i(TAG, "onDataReceived: ${data.joinToString(" ") { "".format(it) }}")
                // A chunk longer than 3 bytes that starts with 0x18 0x80 starts a new frame. Any
                // other chunk is treated as the continuation of the frame already in buffer.
                if (data.size > 3 && data[0] == 0x18.toByte() && data[1] == 0x80.toByte()) {
                    buffer.reset()
                    buffer.write(data)
                } else {
                    buffer.write(data)
                }

                // The special case tests the newest chunk, not the joined buffer. When a chunk
                // starts 45 00 FF 05 06, it is consumed as a connection signal and never parsed as
                // a frame.
                val completeData = buffer.toByteArray()
                //特殊情况
                if (completeData.size > 4 && data.size > 4 && data[0] == 0x45.toByte() && data[1] == 0x00.toByte() && data[2] == 0xFF.toByte()
                    && data[3] == 0x05.toByte() && data[4] == 0x06.toByte()) {
                    //清空计时器
                    handler.removeCallbacks(delayedRunnable)
                    // Closes the reconnect dialog, restores three reconnect attempts and clears
                    // buffer before sending the status request whose 0x05 reply ends the refresh
                    // spinner.
                    dialog?.dismiss()
                    dialog = null
                    count = 3
                    buffer.reset()
                    //执行初始化请求，获取版本信息
                    setFunc(byteArrayOf())
                    binding.swipeRefresh.isRefreshing = true
                } else {
                    //数据长度与帧长度一致时，校验并处理
                    if (completeData.size > 3 && (completeData[2].toInt() and 0xFF) == completeData.size) {
                        // Byte 2 holds the total frame length, header and CRC included, so the
                        // frame is checked only when the collected size equals it exactly. For
                        // example, a 20-byte first chunk with byte 2 = 38 waits, and a following
                        // 18-byte chunk completes the frame.
                        if (CRC8.verify(completeData)) {
                            currentBytes = completeData.copyOf()
                            dealData()
                        }
                        // buffer is cleared whether or not the CRC matched, so a corrupt frame is
                        // dropped rather than joined with the next one.
                        buffer.reset()
                    }
                }


            }

            override fun onBleError(error: String) {
            }
        }
        // Assigned last. The listener reads bleManager only when a callback fires, so creating the
        // listener before this assignment is allowed.
        bleManager = BtManager.getInstance()
    }

    /**
     * 页面创建，显示
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding lives only between onCreateView and onDestroyView. Reading binding outside
        // that window throws, because the getter uses !!.
        _binding = FragmentMain1880eAdmin1Binding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * 生命周期 创建完成，初始化变量，并监听按钮
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Log.i(TAG, "init")
        binding.swipeRefresh.setColorSchemeResources(R.color.md_theme_primary)

        // Timeout handler shared by the version buttons and the confirm button. Besides reporting
        // failure, it resumes the polling that those buttons stopped.
        sendRunnable = Runnable {
            startSending()
            binding.maskView.visibility = View.GONE
            showCustomToast(getString(R.string.set_fail), ERROR)
        }

        delayedRunnable = Runnable {
            bleManager.disconnect()
        }
        // Must come after both runnables are assigned, because initListener registers the listener
        // and posts delayedRunnable and sendRunnable.
        initListener()

    }

    private fun initListener() {
        bleManager.registerLister(bleManagerListener)
        // A manual refresh stops polling, hides the status layouts and asks for status again. A
        // 0x05 reply restores the layouts and restarts polling, and the 5 s post below restores
        // the layouts even if no reply comes.
        binding.swipeRefresh.setOnRefreshListener {
            stopSending()
            changeUIStatus(false)
            binding.maskView.visibility = View.VISIBLE
            setFunc(byteArrayOf())
            handler.postDelayed({
                binding.swipeRefresh.isRefreshing = false
                binding.maskView.visibility = View.GONE
                changeUIStatus(true)
            }, 5000)
        }

        // Each field gets its own watcher that checks the group bounds and the partner field on
        // every edit, including text set by changeThresholdValue.
        binding.leve1VLow.addTextChangedListener(
            createRangeTextWatcher(
                binding.leve1VLow,
                binding.leve1VLowLayout
            )
        )
        binding.leve1VHeight.addTextChangedListener(
            createRangeTextWatcher(
                binding.leve1VHeight,
                binding.leve1VHeightLayout
            )
        )
        binding.leve2VLow.addTextChangedListener(
            createRangeTextWatcher(
                binding.leve2VLow,
                binding.leve2VLowLayout
            )
        )
        binding.leve2VHeight.addTextChangedListener(
            createRangeTextWatcher(
                binding.leve2VHeight,
                binding.leve2VHeightLayout
            )
        )
        binding.leve3VLow.addTextChangedListener(
            createRangeTextWatcher(
                binding.leve3VLow,
                binding.leve3VLowLayout
            )
        )
        binding.leve3VHeight.addTextChangedListener(
            createRangeTextWatcher(
                binding.leve3VHeight,
                binding.leve3VHeightLayout
            )
        )
        binding.leve1ILow.addTextChangedListener(
            createRangeTextWatcher(
                binding.leve1ILow,
                binding.leve1ILowLayout
            )
        )
        binding.leve1IHeight.addTextChangedListener(
            createRangeTextWatcher(
                binding.leve1IHeight,
                binding.leve1IHeightLayout
            )
        )
        binding.leve2ILow.addTextChangedListener(
            createRangeTextWatcher(
                binding.leve2ILow,
                binding.leve2ILowLayout
            )
        )
        binding.leve2IHeight.addTextChangedListener(
            createRangeTextWatcher(
                binding.leve2IHeight,
                binding.leve2IHeightLayout
            )
        )
        binding.leve3ILow.addTextChangedListener(
            createRangeTextWatcher(
                binding.leve3ILow,
                binding.leve3ILowLayout
            )
        )
        binding.leve3IHeight.addTextChangedListener(
            createRangeTextWatcher(
                binding.leve3IHeight,
                binding.leve3IHeightLayout
            )
        )

        // Stops polling, masks the page and sends a request. The device then has 200 ms to answer
        // before sendRunnable reports failure, and the 0x16 branch of dealData removes that
        // timeout.
        binding.versionNormalBt.setOnClickListener {
            stopSending()
            binding.maskView.visibility = View.VISIBLE
            setFunc(byteArrayOf())
            sendRunnable?.let { handler.postDelayed(it, 200) }
        }
        binding.versionUpgradeBt.setOnClickListener {
            stopSending()
            binding.maskView.visibility = View.VISIBLE
            setFunc(byteArrayOf())
            sendRunnable?.let { handler.postDelayed(it, 200) }
        }

        // Enters edit mode by swapping the edit button for the confirm and cancel buttons and
        // enabling all twelve inputs.
        binding.editValueBt.setOnClickListener {
            binding.editValueBt.visibility = View.GONE
            binding.cancelEditBt.visibility = View.VISIBLE
            binding.confirmEditBt.visibility = View.VISIBLE
            changInputEnable(true)
        }
        // Restores lastValidValues into the fields. setText fires the watchers, which check each
        // restored value again against the bounds and the partner already held in
        // currentValidValues.
        binding.cancelEditBt.setOnClickListener {
            binding.editValueBt.visibility = View.VISIBLE
            binding.cancelEditBt.visibility = View.GONE
            binding.confirmEditBt.visibility = View.GONE
            changInputEnable(false)
            changeThresholdValue(lastValidValues)
        }
        binding.confirmEditBt.setOnClickListener {
            try {
                // Sends only when no field shows an error and none is empty. Otherwise it shows
                // msg_2 and restores the last valid values.
                if (checkLowAndHeightText()) {
                    stopSending()
                    binding.maskView.visibility = View.VISIBLE
                    // Each value is split low byte first. For example, 1234 = 0x04D2 gives low
                    // 0xD2 and high 0x04. Bits above 16 are dropped, and a missing key becomes 0.
                    val v1low_l = (currentValidValues[R.id.leve1_v_low] ?: 0).and(0xFF).toByte()
                    val v1low_h =
                        (((currentValidValues[R.id.leve1_v_low] ?: 0) shr 8).and(0xFF)).toByte()
                    val v1height_l =
                        (currentValidValues[R.id.leve1_v_height] ?: 0).and(0xFF).toByte()
                    val v1height_h =
                        (((currentValidValues[R.id.leve1_v_height] ?: 0) shr 8).and(0xFF)).toByte()
                    val v2low_l = (currentValidValues[R.id.leve2_v_low] ?: 0).and(0xFF).toByte()
                    val v2low_h =
                        (((currentValidValues[R.id.leve2_v_low] ?: 0) shr 8).and(0xFF)).toByte()
                    val v2height_l =
                        (currentValidValues[R.id.leve2_v_height] ?: 0).and(0xFF).toByte()
                    val v2height_h =
                        (((currentValidValues[R.id.leve2_v_height] ?: 0) shr 8).and(0xFF)).toByte()
                    val v3low_l = (currentValidValues[R.id.leve3_v_low] ?: 0).and(0xFF).toByte()
                    val v3low_h =
                        (((currentValidValues[R.id.leve3_v_low] ?: 0) shr 8).and(0xFF)).toByte()
                    val v3height_l =
                        (currentValidValues[R.id.leve3_v_height] ?: 0).and(0xFF).toByte()
                    val v3height_h =
                        (((currentValidValues[R.id.leve3_v_height] ?: 0) shr 8).and(0xFF)).toByte()

                    val i1low_l = (currentValidValues[R.id.leve1_I_low] ?: 0).and(0xFF).toByte()
                    val i1low_h =
                        (((currentValidValues[R.id.leve1_I_low] ?: 0) shr 8).and(0xFF)).toByte()
                    val i1height_l =
                        (currentValidValues[R.id.leve1_I_height] ?: 0).and(0xFF).toByte()
                    val i1height_h =
                        (((currentValidValues[R.id.leve1_I_height] ?: 0) shr 8).and(0xFF)).toByte()
                    val i2low_l = (currentValidValues[R.id.leve2_I_low] ?: 0).and(0xFF).toByte()
                    val i2low_h =
                        (((currentValidValues[R.id.leve2_I_low] ?: 0) shr 8).and(0xFF)).toByte()
                    val i2height_l =
                        (currentValidValues[R.id.leve2_I_height] ?: 0).and(0xFF).toByte()
                    val i2height_h =
                        (((currentValidValues[R.id.leve2_I_height] ?: 0) shr 8).and(0xFF)).toByte()
                    val i3low_l = (currentValidValues[R.id.leve3_I_low] ?: 0).and(0xFF).toByte()
                    val i3low_h =
                        (((currentValidValues[R.id.leve3_I_low] ?: 0) shr 8).and(0xFF)).toByte()
                    val i3height_l =
                        (currentValidValues[R.id.leve3_I_height] ?: 0).and(0xFF).toByte()
                    val i3height_h =
                        (((currentValidValues[R.id.leve3_I_height] ?: 0) shr 8).and(0xFF)).toByte()
                    // Command 0x15 followed by 24 value bytes makes a 25-byte payload. setFunc
                    // wraps it into a 29-byte frame whose length byte is 0x1D.
                    setFunc(
                        byteArrayOf(
                            0x15,
                            v1low_l,
                            v1low_h,
                            v1height_l,
                            v1height_h,
                            v2low_l,
                            v2low_h,
                            v2height_l,
                            v2height_h,
                            v3low_l,
                            v3low_h,
                            v3height_l,
                            v3height_h,
                            i1low_l,
                            i1low_h,
                            i1height_l,
                            i1height_h,
                            i2low_l,
                            i2low_h,
                            i2height_l,
                            i2height_h,
                            i3low_l,
                            i3low_h,
                            i3height_l,
                            i3height_h
                        )
                    )
                    // The device has 400 ms to answer. A 0x15 reply removes this post, and on
                    // success it resumes polling itself.
                    sendRunnable?.let { handler.postDelayed(it, 400) }
                } else {
                    showCustomToast(getString(R.string.msg_2), ERROR)
                    changeThresholdValue(lastValidValues)
                }

            } catch (e: Exception) {
                showCustomToast(e.message.toString(), ERROR)
            }
        }

        // Status request sent when the view opens. The spinner and hidden layouts are cleared by a
        // 0x05 reply or, failing that, by the 5 s post.
        setFunc(byteArrayOf())
        binding.swipeRefresh.isRefreshing = true
        changeUIStatus(false)
        handler.postDelayed({
            binding.swipeRefresh.isRefreshing = false
            changeUIStatus(true)
        }, 5000)
    }

    /**
     * 限制文本框输入数值的范围
     */
    private fun createRangeTextWatcher(
        editText: TextInputEditText,
        inputLayout: TextInputLayout
    ): android.text.TextWatcher {
        return object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Empty text, non-digits and numbers too large for Int all give null here and show
                // input_num; that value is not removed from currentValidValues.
                val input = s?.toString()?.toIntOrNull()
                if (input == null) {
                    inputLayout.error = getString(R.string.input_num)
                } else {
                    // 检查值是否在范围内
                    val (min, max) = when (editText.id) {
                        R.id.leve1_v_low, R.id.leve1_v_height,
                        R.id.leve2_v_low, R.id.leve2_v_height,
                        R.id.leve3_v_low, R.id.leve3_v_height ->
                            threshold_v_low to threshold_v_height

                        R.id.leve1_I_low, R.id.leve1_I_height,
                        R.id.leve2_I_low, R.id.leve2_I_height,
                        R.id.leve3_I_low, R.id.leve3_I_height ->
                            threshold_I_low to threshold_I_height

                        else -> return
                    }
                    println("afterTextChanged: $min ~ $max ")
                    // The range includes both ends. With bounds 0..500, typing 600 shows
                    // etcr1880_input_extra filled with 0 and 500.
                    if (input !in min..max) {
                        inputLayout.error =
                            getString(R.string.etcr1880_input_extra, min, max)
                    } else {
                        inputLayout.error = null
                        // A value in range is stored only if it keeps low below high against the
                        // partner's accepted value; otherwise the field shows etcr1880_input_error
                        // and the earlier stored value remains.
                        if (checkIdLowAndHeight(editText.id, input)) {
                            currentValidValues[editText.id] = input
                        } else {
                            inputLayout.error = getString(R.string.etcr1880_input_error)
                        }
                    }

                }
            }
        }
    }


    /**
     * Enables or disables all twelve threshold inputs together; edit mode and a successful save
     * are the only callers.
     */
    private fun changInputEnable(v: Boolean) {
        binding.leve1VLow.isEnabled = v
        binding.leve1VHeight.isEnabled = v
        binding.leve2VLow.isEnabled = v
        binding.leve2VHeight.isEnabled = v
        binding.leve3VLow.isEnabled = v
        binding.leve3VHeight.isEnabled = v

        binding.leve1ILow.isEnabled = v
        binding.leve1IHeight.isEnabled = v
        binding.leve2ILow.isEnabled = v
        binding.leve2IHeight.isEnabled = v
        binding.leve3ILow.isEnabled = v
        binding.leve3IHeight.isEnabled = v
    }

    /**
     * Checks a field against the value currently accepted for its partner on the same level. A low
     * must be strictly below its high, and a high strictly above its low. For example, if level-1
     * V high is 300, a low of 300 fails and 299 passes. A missing partner or an unknown id returns
     * false.
     */
    internal fun checkIdLowAndHeight(id: Int, input: Int): Boolean {
        return when (id) {
            R.id.leve1_v_low -> {
                val nearbyVal = currentValidValues[R.id.leve1_v_height]
                nearbyVal != null && input < nearbyVal
            }

            R.id.leve1_v_height -> {
                val nearbyVal = currentValidValues[R.id.leve1_v_low]
                nearbyVal != null && input > nearbyVal
            }

            R.id.leve2_v_low -> {
                val nearbyVal = currentValidValues[R.id.leve2_v_height]
                nearbyVal != null && input < nearbyVal
            }

            R.id.leve2_v_height -> {
                val nearbyVal = currentValidValues[R.id.leve2_v_low]
                nearbyVal != null && input > nearbyVal
            }

            R.id.leve3_v_low -> {
                val nearbyVal = currentValidValues[R.id.leve3_v_height]
                nearbyVal != null && input < nearbyVal
            }

            R.id.leve3_v_height -> {
                val nearbyVal = currentValidValues[R.id.leve3_v_low]
                nearbyVal != null && input > nearbyVal
            }

            R.id.leve1_I_low -> {
                val nearbyVal = currentValidValues[R.id.leve1_I_height]
                nearbyVal != null && input < nearbyVal
            }

            R.id.leve1_I_height -> {
                val nearbyVal = currentValidValues[R.id.leve1_I_low]
                nearbyVal != null && input > nearbyVal
            }

            R.id.leve2_I_low -> {
                val nearbyVal = currentValidValues[R.id.leve2_I_height]
                nearbyVal != null && input < nearbyVal
            }

            R.id.leve2_I_height -> {
                val nearbyVal = currentValidValues[R.id.leve2_I_low]
                nearbyVal != null && input > nearbyVal
            }

            R.id.leve3_I_low -> {
                val nearbyVal = currentValidValues[R.id.leve3_I_height]
                nearbyVal != null && input < nearbyVal
            }

            R.id.leve3_I_height -> {
                val nearbyVal = currentValidValues[R.id.leve3_I_low]
                nearbyVal != null && input > nearbyVal
            }

            else -> false
        }

    }

    /**
     * Checks error messages first and then empty text. A field with text but no error passes even
     * if its value was never stored, in which case confirm sends 0 for it.
     */
    private fun checkLowAndHeightText(): Boolean {
        val errorLayouts = arrayOf(
            binding.leve1VLowLayout, binding.leve1VHeightLayout,
            binding.leve2VLowLayout, binding.leve2VHeightLayout,
            binding.leve3VLowLayout, binding.leve3VHeightLayout,
            binding.leve1ILowLayout, binding.leve1IHeightLayout,
            binding.leve2ILowLayout, binding.leve2IHeightLayout,
            binding.leve3ILowLayout, binding.leve3IHeightLayout
        )
        for (layout in errorLayouts) {
            if (layout.error != null) return false
        }

        val editTexts = arrayOf(
            binding.leve1VLow, binding.leve1VHeight,
            binding.leve2VLow, binding.leve2VHeight,
            binding.leve3VLow, binding.leve3VHeight,
            binding.leve1ILow, binding.leve1IHeight,
            binding.leve2ILow, binding.leve2IHeight,
            binding.leve3ILow, binding.leve3IHeight
        )
        for (editText in editTexts) {
            if (editText.text.toString().isEmpty()) {
                return false
            }
        }

        return true
    }

    /**
     * Handles one verified frame, chosen by the command in byte 3. A frame too short for the
     * offsets read throws, and the catch below shows the exception message as a toast.
     */
    private fun dealData() {
        try {
            when (currentBytes[3]) {
                0x05.toByte() -> {
                    binding.swipeRefresh.isRefreshing = false
                    changeUIStatus(true)
                    showCustomToast(getString(R.string.refresh_success), SUCCESS)
                    binding.maskView.visibility = View.GONE
                    threshold_v_low = towBytesToInt(currentBytes[16], currentBytes[17])
                    threshold_v_height = towBytesToInt(currentBytes[18], currentBytes[19])
                    println("threshold_v_low: $threshold_v_low")
                    println("threshold_v_height: $threshold_v_height")
                    threshold_I_low = towBytesToInt(currentBytes[32], currentBytes[33])
                    threshold_I_height = towBytesToInt(currentBytes[34], currentBytes[35])
                    println("threshold_I_low: $threshold_I_low")
                    println("threshold_I_height: $threshold_I_height")
                    lastValidValues = mutableMapOf(
                        R.id.leve1_v_low to towBytesToInt(currentBytes[4], currentBytes[5]),
                        R.id.leve1_v_height to towBytesToInt(currentBytes[6], currentBytes[7]),
                        R.id.leve2_v_low to towBytesToInt(currentBytes[8], currentBytes[9]),
                        R.id.leve2_v_height to towBytesToInt(currentBytes[10], currentBytes[11]),
                        R.id.leve3_v_low to towBytesToInt(currentBytes[12], currentBytes[13]),
                        R.id.leve3_v_height to towBytesToInt(currentBytes[14], currentBytes[15]),

                        R.id.leve1_I_low to towBytesToInt(currentBytes[20], currentBytes[21]),
                        R.id.leve1_I_height to towBytesToInt(currentBytes[22], currentBytes[23]),
                        R.id.leve2_I_low to towBytesToInt(currentBytes[24], currentBytes[25]),
                        R.id.leve2_I_height to towBytesToInt(currentBytes[26], currentBytes[27]),
                        R.id.leve3_I_low to towBytesToInt(currentBytes[28], currentBytes[29]),
                        R.id.leve3_I_height to towBytesToInt(currentBytes[30], currentBytes[31])
                    )
                    // currentValidValues is filled before setText so each watcher's partner check
                    // finds the other value of its level.
                    currentValidValues = lastValidValues.toMutableMap()
                    changeThresholdValue(lastValidValues)
                    // Byte 36 holds the mode. Value 0 disables versionNormalBt and enables
                    // versionUpgradeBt, value 1 does the opposite, and any other value leaves both
                    // buttons unchanged.
                    if (currentBytes[36].toInt().and(0xFF) == 0) {
                        binding.versionNormalBt.isEnabled = false
                        binding.versionUpgradeBt.isEnabled = true
                    } else if (currentBytes[36].toInt().and(0xFF) == 1) {
                        binding.versionNormalBt.isEnabled = true
                        binding.versionUpgradeBt.isEnabled = false
                    }
                    // Polling starts only after a status frame has been parsed, both after the
                    // first load and after each refresh.
                    startSending()
                }

                // Live readings: three byte pairs at offsets 4, 6 and 8 go into the three
                // intensity fields.
                0x07.toByte() -> {
                    binding.inducedIntensityV1.setText(
                        towBytesToInt(currentBytes[4], currentBytes[5]).toString())
                    binding.inducedIntensityV2.setText(
                        towBytesToInt(currentBytes[6], currentBytes[7]).toString())
                    binding.inducedIntensityI1.setText(
                        towBytesToInt(currentBytes[8], currentBytes[9]).toString())
                }

                // Reply to the threshold write. It removes the timeout first, so a late reply
                // cannot be followed by a false failure toast.
                0x15.toByte() -> {
                    sendRunnable?.let { handler.removeCallbacks(it) }
                    // Status 0 means saved: it leaves edit mode, keeps the entered values as
                    // lastValidValues and resumes polling. Any other status runs the failure path
                    // at once.
                    if (currentBytes[4].toInt().and(0xFF) == 0) {
                        showCustomToast(getString(R.string.set_saved), SUCCESS)
                        changInputEnable(false)
                        binding.maskView.visibility = View.GONE
                        binding.editValueBt.visibility = View.VISIBLE
                        binding.cancelEditBt.visibility = View.GONE
                        binding.confirmEditBt.visibility = View.GONE
                        lastValidValues = currentValidValues.toMutableMap()
                        startSending()
                    } else sendRunnable?.run()
                }

                // Reply to a mode change. Byte 4 sets the buttons with the same 0/1 mapping as
                // byte 36 of the status frame. set_saved is shown and polling resumes whatever the
                // value.
                0x16.toByte() -> {
                    sendRunnable?.let { handler.removeCallbacks(it) }
                    binding.maskView.visibility = View.GONE
                    if (currentBytes[4].toInt().and(0xFF) == 0) {
                        binding.versionNormalBt.isEnabled = false
                        binding.versionUpgradeBt.isEnabled = true
                    } else if (currentBytes[4].toInt().and(0xFF) == 1) {
                        binding.versionNormalBt.isEnabled = true
                        binding.versionUpgradeBt.isEnabled = false
                    }
                    showCustomToast(getString(R.string.set_saved), SUCCESS)
                    startSending()
                }
            }
        } catch (e: Exception) {
            showCustomToast(e.message.toString(), ERROR)
        }
    }


    /**
     * 用于根据获取的信息填入阈值表
     */
    private fun changeThresholdValue(values: MutableMap<Int, Int>) {
        // A missing key puts the text "null" in a field, and the watcher then flags that field as
        // not a number.
        binding.leve1VLow.setText(values[R.id.leve1_v_low].toString())
        binding.leve1VHeight.setText(values[R.id.leve1_v_height].toString())
        binding.leve2VLow.setText(values[R.id.leve2_v_low].toString())
        binding.leve2VHeight.setText(values[R.id.leve2_v_height].toString())
        binding.leve3VLow.setText(values[R.id.leve3_v_low].toString())
        binding.leve3VHeight.setText(values[R.id.leve3_v_height].toString())
        binding.leve1ILow.setText(values[R.id.leve1_I_low].toString())
        binding.leve1IHeight.setText(values[R.id.leve1_I_height].toString())
        binding.leve2ILow.setText(values[R.id.leve2_I_low].toString())
        binding.leve2IHeight.setText(values[R.id.leve2_I_height].toString())
        binding.leve3ILow.setText(values[R.id.leve3_I_low].toString())
        binding.leve3IHeight.setText(values[R.id.leve3_I_height].toString())
    }

    /**
     * 用于发送功能请求
     */
    internal fun setFunc(normalValues: ByteArray) {
        // Frame layout: 0x18 0x80, a length byte, the payload and a CRC8 byte. An empty payload
        // gives the 4-byte frame 18 80 04 followed by its CRC.
        val sequenceArray = byteArrayOf(0x18.toByte(), 0x80.toByte(), 0x00)
        val combinedArray = sequenceArray + normalValues + byteArrayOf(0x00)
        // The length counts the whole frame, header and CRC included; toByte keeps only the low 8
        // bits.
        combinedArray[2] = combinedArray.size.toByte()
        // The CRC covers every byte except the last, so the length byte must be set before this
        // line.
        combinedArray[combinedArray.size - 1] =
            CRC8.calculate(combinedArray.copyOfRange(0, combinedArray.size - 1)).toByte()
        bleManager.writeByteToDevice(combinedArray)
    }

    /**
     * 界面连接状态展示，断开后隐藏相关布局
     */
    private fun changeUIStatus(v: Boolean) {
        // Shows or hides the version, gear and intensity sections together; they are hidden while
        // a status request is pending.
        if (v) {
            binding.currentVersionLayout.visibility = View.VISIBLE
            binding.currentGearLayout.visibility = View.VISIBLE
            binding.currentIntensityLayout.visibility = View.VISIBLE
        } else {
            binding.currentVersionLayout.visibility = View.GONE
            binding.currentGearLayout.visibility = View.GONE
            binding.currentIntensityLayout.visibility = View.GONE
        }
    }

    private fun startSending() {
        // Cancelling first keeps a single loop running, even when several replies each call
        // startSending.
        sendJob?.cancel()
        // Tied to the view's lifecycle, so the loop stops when the view is destroyed;
        // viewLifecycleOwner throws if no view exists.
        sendJob = viewLifecycleOwner.lifecycleScope.launch {
            while (isActive) {
                // Each pass sends a status request from an IO thread and then waits 500 ms, about
                // two requests a second.
                withContext(Dispatchers.IO) {
                    setFunc(byteArrayOf())
                }
                delay(500.milliseconds)
            }
        }
    }

    private fun stopSending() {
        sendJob?.cancel()
        sendJob = null
    }


    /**
     * 页面关闭，解绑变量，监听等
     */
    override fun onDestroyView() {
        // Stops polling and clears the binding. It then removes every pending post, including
        // delayedRunnable, sendRunnable and the 5 s fallbacks, which would otherwise touch the
        // cleared binding. Finally it unregisters the listener so no more device events reach this
        // view.
        super.onDestroyView()
        stopSending()
        _binding = null
        handler.removeCallbacksAndMessages(null)
        bleManager.unregisterLister(bleManagerListener)
    }

    companion object {
        /**
         * Log tag for this fragment; onDeviceConnected logs under its own literal tag instead.
         */
        private const val TAG = "Main1880eAdmin1Fragment"
    }
}
