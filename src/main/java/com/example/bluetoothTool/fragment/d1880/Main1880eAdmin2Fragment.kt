/*
 * Drives a settings screen for a Bluetooth device: it frames requests, reassembles and CRC-checks
 * replies, and shows twelve per-level voltage and current limits plus three live readings.
 * BtManager callbacks feed onDataReceived, which buffers chunks until the length byte matches the
 * buffered size, and dealData then dispatches on the command byte. Most requests go out through
 * setFunc. After a 0x06 reply a coroutine repeats an empty-payload request every 500 ms until
 * refreshing, saving, resetting or a disconnect stops it. currentValidValues holds edited limits
 * and lastValidValues the confirmed ones, both keyed by input view id; a disconnect triggers up to
 * three reconnect attempts in a row behind a blocking dialog.
 */
package com.example.bluetoothTool.fragment.d1880

import android.bluetooth.BluetoothDevice
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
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
import com.example.bluetoothTool.databinding.FragmentMain1880eAdmin2Binding
import com.example.bluetoothTool.util.CRC8
import com.example.bluetoothTool.util.ERROR
import com.example.bluetoothTool.util.SUCCESS
import com.example.bluetoothTool.util.showCustomToast
import com.example.bluetoothTool.util.towBytesToInt
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import java.io.ByteArrayOutputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Builds its Bluetooth listener once in onCreate, registers it in onViewCreated and unregisters it
 * in onDestroyView.
 */
class Main1880eAdmin2Fragment : Fragment() {
    private var _binding: FragmentMain1880eAdmin2Binding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!
    private lateinit var bleManager: BtManager
    private lateinit var bleManagerListener: BtManager.BleManagerListener
    /**
     * Holds the chunks of one incoming frame; a chunk starting 0x18 0x80 restarts it, and it is
     * cleared after each complete frame, after the 45 00 FF 05 06 chunk, and on disconnect.
     */
    private val buffer = ByteArrayOutputStream()
    /**
     * Copy of the last complete, CRC-valid frame; dealData reads the command from index 3 and
     * values from fixed offsets.
     */
    private var currentBytes: ByteArray = byteArrayOf()
    /**
     * Limits last confirmed by the device (a 0x06 reply or a successful 0x17 reply); cancelling an
     * edit restores these.
     */
    private var lastValidValues = mutableMapOf<Int, Int>()
    /**
     * Working limits; the text watchers store a value here only when it passes both the range and
     * the low/high checks, and the save button reads the set command from here.
     */
    var currentValidValues = mutableMapOf<Int, Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initManager()
        // Captured once at creation for reconnect attempts; if it is null, the retry dialog still
        // shows but no connect is issued.
        conDevice = bleManager.connectedDevice
    }

    private fun initManager() {
        // 初始化监听器，实现成员函数
        bleManagerListener = object : BtManager.BleManagerListener {
            override fun onBleSuccess(bleSuccess: String) {
                super.onBleSuccess(bleSuccess)
            }

            override fun onDeviceConnected() {
                Log.i("ScanFragment", "onDeviceConnected: 连接成功")
                Toast.makeText(
                    context,
                    getString(R.string.connect_success),
                    Toast.LENGTH_SHORT
                ).show()
                // Disconnects after 5 s unless onDataReceived sees the 45 00 FF 05 06 chunk, which
                // removes this callback.
                handler.postDelayed(delayedRunnable, 5000)
            }

            override fun onDeviceDisconnected() {
                Toast.makeText(
                    context,
                    getString(R.string.connect_break),
                    Toast.LENGTH_SHORT
                ).show()
                // Drops any partial frame so stale bytes cannot prefix the next connection's first
                // frame.
                buffer.reset()
                if (sendJob != null) {
                    stopSending()  // 停止定时任务
                }
                dialog?.dismiss()
                dialog = null

                // count is a retry budget: starting at 3, three disconnects in a row each try
                // again (3→2→1→0), and the fourth shows connect_fail; the 45 00 FF 05 06 chunk
                // refills it to 3.
                if (count > 0) {
                    binding.maskView.visibility = View.VISIBLE
                    conDevice?.let {
                        bleManager.connectToDevice(it)
                    }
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
                    Toast.makeText(
                        context, getString(R.string.connect_fail),
                        Toast.LENGTH_SHORT
                    ).show()
                }

            }

            override fun onDeviceFound(customBluetoothDevice: CustomBluetoothDevice) {}


            override fun onDeviceChange(device: BluetoothDevice, rssi: Int) {}

            override fun onScanStarted() {}
            override fun onScanStopped() {}


            override fun onDataReceived(data: ByteArray) {
                Log.i(TAG, "onDataReceived: ${data.joinToString(" "){String.format("",it)}}")
                // A chunk longer than 3 bytes with the 0x18 0x80 header starts a new frame,
                // discarding anything buffered; other chunks are appended.
                if (data.size > 3 && data[0] == 0x18.toByte() && data[1] == 0x80.toByte()) {
                    buffer.reset()
                    buffer.write(data)
                }else{
                    buffer.write(data)
                }
                val received = buffer.toByteArray()
                // Tested on the raw chunk, not the buffer; this chunk cancels the 5 s disconnect,
                // closes the retry dialog, refills the retry budget and requests data with an
                // empty payload.
                if (received.size > 4 && data.size > 4 && data[0] == 0x45.toByte() && data[1] == 0x00.toByte()
                    && data[2] == 0xFF.toByte() && data[3] == 0x05.toByte() && data[4] == 0x06.toByte()
                ) {
                    handler.removeCallbacks(delayedRunnable)
                    dialog?.dismiss()
                    dialog = null
                    count = 3
                    buffer.reset()
                    val bytes = byteArrayOf()
                    setFunc(bytes)
                    //更新下列表
                    binding.swipeRefresh.isRefreshing = true
                    return
                }
                // 帧格式: 0x18 0x80 长度 命令 数据 crc
                if (received.size > 3 && received[2].toUByte().toInt() == received.size) {
                    // A frame failing the CRC is dropped silently; the buffer is cleared in both
                    // cases.
                    if (CRC8.verify(received)) {
                        // 处理有效数据
                        currentBytes = received.copyOf()
                        dealData()
                    }
                    buffer.reset()
                }
            }

            override fun onDataWritten(data: ByteArray) {
            }

            override fun onDescriptorWrite() {
                // 设置功能
                val bytes = byteArrayOf()
                // Writes an empty array directly, without setFunc's header, length and CRC.
                bleManager.writeByteToDevice(bytes)
            }

            override fun onBleError(errorMsg: String) {}

        }
        // Fetched after the listener object is built; registration happens later, in initListener.
        bleManager = BtManager.getInstance()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMain1880eAdmin2Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.i(TAG, "init")
        binding.swipeRefresh.setColorSchemeResources(R.color.md_theme_primary)
        // Timeout for save and reset: posted 200 ms after a save and 1000 ms after a reset,
        // removed when a 0x17 reply arrives, and run at once when that reply reports failure; it
        // restarts the polling the button handler stopped.
        sendRunnable = Runnable {
            startSending()
            binding.maskView.visibility = View.GONE
            showCustomToast(getString(R.string.set_fail), ERROR)
        }//走一遍超时还没收到回调
        // Posted by onDeviceConnected; see the 5 s disconnect rule above.
        delayedRunnable = Runnable {
            bleManager.disconnect()
        }
        // Runs after both runnables are assigned, because it registers the listener whose
        // callbacks post and remove them.
        initListener()

    }


    private fun initListener() {
        bleManager.registerLister(bleManagerListener)
        // 下拉刷新
        binding.swipeRefresh.setOnRefreshListener {
            // Stops polling and hides the live panels; a 0x06 reply ends refreshing and restarts
            // polling early.
            stopSending()
            changeUIStatus(false)
            binding.maskView.visibility = View.VISIBLE
            setFunc(byteArrayOf())
            // Fallback restores the UI after 5 s even without a reply, but does not restart
            // polling.
            handler.postDelayed({
                binding.swipeRefresh.isRefreshing = false
                binding.maskView.visibility = View.GONE
                changeUIStatus(true)
            }, 5000)
        }
        // 检测低档最低电压和低档最高电压的变化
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
        // 检测中档最低电压和中档最高电压的变化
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
        // 检测高档最低电压和高档最高电压的变化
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
        // 检测低档最低电流和低档最高电流的变化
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
        // 检测中档最低电流和中档最高电流的变化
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
        // 检测高档最低电流和高档最高电流的变化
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
        // 编辑阈值
        binding.editValueBt.setOnClickListener {
            // Enters edit mode: only cancel and confirm are offered and the twelve fields become
            // editable.
            binding.editValueBt.visibility = View.GONE
            binding.cancelEditBt.visibility = View.VISIBLE
            binding.confirmEditBt.visibility = View.VISIBLE
            binding.resetValueBt.visibility = View.GONE

            changInputEnable(true)
        }
        // 取消编辑
        binding.cancelEditBt.setOnClickListener {
            binding.editValueBt.visibility = View.VISIBLE
            binding.resetValueBt.visibility = View.VISIBLE
            binding.cancelEditBt.visibility = View.GONE
            binding.confirmEditBt.visibility = View.GONE
            changInputEnable(false)
            // Refills the fields with the confirmed limits; the watchers then copy each restored
            // value back into currentValidValues when it passes the checks.
            changeThresholdValue(lastValidValues)
        }
        // 保存编辑
        binding.confirmEditBt.setOnClickListener {
            try {
                // 检查高低档输入框文本变化
                if (!checkLowAndHeightText()) {
                    showCustomToast(getString(R.string.msg_2), ERROR)
                    changeThresholdValue(lastValidValues)
                    return@setOnClickListener
                }
                stopSending()
                binding.maskView.visibility = View.VISIBLE
                // Command 0x17 followed by the twelve limits, each as low byte then high byte
                // (toByte keeps the low 8 bits). Example: 1234 = 0x04D2 becomes D2 04; a missing
                // key sends 00 00. Order: voltage levels 1–3 low/high, then current levels 1–3
                // low/high, 25 bytes in all.
                val re = byteArrayOf(
                    0x17.toByte(),
                    (currentValidValues[R.id.leve1_v_low] ?: 0 and 0xFF).toByte(),
                    (((currentValidValues[R.id.leve1_v_low] ?: 0) shr 8) and 0xFF).toByte(),
                    (currentValidValues[R.id.leve1_v_height] ?: 0 and 0xFF).toByte(),
                    (((currentValidValues[R.id.leve1_v_height] ?: 0) shr 8) and 0xFF).toByte(),
                    (currentValidValues[R.id.leve2_v_low] ?: 0 and 0xFF).toByte(),
                    (((currentValidValues[R.id.leve2_v_low] ?: 0) shr 8) and 0xFF).toByte(),
                    (currentValidValues[R.id.leve2_v_height] ?: 0 and 0xFF).toByte(),
                    (((currentValidValues[R.id.leve2_v_height] ?: 0) shr 8) and 0xFF).toByte(),
                    (currentValidValues[R.id.leve3_v_low] ?: 0 and 0xFF).toByte(),
                    (((currentValidValues[R.id.leve3_v_low] ?: 0) shr 8) and 0xFF).toByte(),
                    (currentValidValues[R.id.leve3_v_height] ?: 0 and 0xFF).toByte(),
                    (((currentValidValues[R.id.leve3_v_height] ?: 0) shr 8) and 0xFF).toByte(),
                    (currentValidValues[R.id.leve1_I_low] ?: 0 and 0xFF).toByte(),
                    (((currentValidValues[R.id.leve1_I_low] ?: 0) shr 8) and 0xFF).toByte(),
                    (currentValidValues[R.id.leve1_I_height] ?: 0 and 0xFF).toByte(),
                    (((currentValidValues[R.id.leve1_I_height] ?: 0) shr 8) and 0xFF).toByte(),
                    (currentValidValues[R.id.leve2_I_low] ?: 0 and 0xFF).toByte(),
                    (((currentValidValues[R.id.leve2_I_low] ?: 0) shr 8) and 0xFF).toByte(),
                    (currentValidValues[R.id.leve2_I_height] ?: 0 and 0xFF).toByte(),
                    (((currentValidValues[R.id.leve2_I_height] ?: 0) shr 8) and 0xFF).toByte(),
                    (currentValidValues[R.id.leve3_I_low] ?: 0 and 0xFF).toByte(),
                    (((currentValidValues[R.id.leve3_I_low] ?: 0) shr 8) and 0xFF).toByte(),
                    (currentValidValues[R.id.leve3_I_height] ?: 0 and 0xFF).toByte(),
                    (((currentValidValues[R.id.leve3_I_height] ?: 0) shr 8) and 0xFF).toByte()
                )
                setFunc(re)
                // If no 0x17 reply arrives within 200 ms, sendRunnable reports failure and resumes
                // polling.
                sendRunnable?.let { handler.postDelayed(it, 200L) }
            } catch (e: Exception) {
                // Any exception while building or sending is shown as a toast with its message.
                showCustomToast(e.message.toString(), ERROR)
            }
        }
        // 重置阈值
        binding.resetValueBt.setOnClickListener {
            // Sends an empty-payload request with polling stopped and the mask shown; a 0x05 reply
            // leads to a set command, and 1000 ms without a 0x17 reply counts as failure.
            stopSending()
            binding.maskView.visibility = View.VISIBLE
            setFunc(byteArrayOf())
            sendRunnable?.let { handler.postDelayed(it, 1000) }
        }
        // 初始刷新
        setFunc(byteArrayOf())
        // 显示下拉刷新提示
        binding.swipeRefresh.isRefreshing = true
        // Live panels stay hidden until a 0x06 reply or, at the latest, this 5 s fallback.
        changeUIStatus(false)
        handler.postDelayed({
            binding.swipeRefresh.isRefreshing = false
            changeUIStatus(true)
        }, 5000)

    }

    /** 改变输入框编辑状态 */
    private fun changInputEnable(enabled: Boolean) {
        // Fields are editable only between the edit button and a cancel or a successful 0x17
        // reply.
        binding.leve1VLow.isEnabled = enabled
        binding.leve1VHeight.isEnabled = enabled
        binding.leve2VLow.isEnabled = enabled
        binding.leve2VHeight.isEnabled = enabled
        binding.leve3VLow.isEnabled = enabled
        binding.leve3VHeight.isEnabled = enabled

        binding.leve1ILow.isEnabled = enabled
        binding.leve1IHeight.isEnabled = enabled
        binding.leve2ILow.isEnabled = enabled
        binding.leve2IHeight.isEnabled = enabled
        binding.leve3ILow.isEnabled = enabled
        binding.leve3IHeight.isEnabled = enabled
    }

    // 输入框变化监听
    private fun createRangeTextWatcher(
        editText: TextInputEditText,
        textInputLayout: TextInputLayout
    ): TextWatcher {
        // Validates one field on every change and writes it to currentValidValues only when valid;
        // invalid text leaves the previous stored value untouched.
        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Blank text, signs alone or anything non-numeric parse to null and get the
                // input_num error.
                val value = s?.toString()?.toIntOrNull()
                if (value == null) {
                    textInputLayout.error = (getString(R.string.input_num))
                    return
                }
                // Ids not listed below return without touching the error.
                var range: kotlin.ranges.IntRange = 0..0
                when (editText.id) {
                    R.id.leve1_v_low, R.id.leve1_v_height, R.id.leve2_v_low, R.id.leve2_v_height,
                    R.id.leve3_v_low, R.id.leve3_v_height -> {
                        // Bounds come from the last 0x06 reply; until one arrives both are 0, so
                        // only 0 is accepted.
                        range = threshold_v_low..threshold_v_height
                    }

                    R.id.leve1_I_low, R.id.leve1_I_height, R.id.leve2_I_low, R.id.leve2_I_height,
                    R.id.leve3_I_low, R.id.leve3_I_height -> {
                        range = threshold_I_low..threshold_I_height
                    }

                    else -> return
                }
                // Example: with bounds 100..500, typing 600 shows etcr1880_input_extra with 100
                // and 500.
                if (value !in range) {
                    textInputLayout.error = getString(
                        R.string.etcr1880_input_extra,
                        range.first,
                        range.last
                    )
                } else {
                    textInputLayout.error = null
                    // Passes the range but must still keep low below high; failing leaves the old
                    // value in currentValidValues.
                    if (checkIdLowAndHeight(editText.id, value)) {
                        currentValidValues[editText.id] = value
                    } else {
                        textInputLayout.error = (getString(R.string.etcr1880_input_error))
                    }
                }
            }
        }
    }

    // 检测高低档电压和电流的大小关系
    fun checkIdLowAndHeight(id: Int, value: Int): Boolean {
        // Compares against the partner value in currentValidValues, strictly. Example: low 300
        // with stored high 250 is false; low 200 with high 200 is also false; a missing partner
        // always gives false.
        return when (id) {
            R.id.leve1_v_low -> {
                currentValidValues[R.id.leve1_v_height]?.let { value < it } == true
            }

            R.id.leve1_v_height -> {
                currentValidValues[R.id.leve1_v_low]?.let { value > it } == true
            }

            R.id.leve2_v_low -> {
                currentValidValues[R.id.leve2_v_height]?.let { value < it } == true
            }

            R.id.leve2_v_height -> {
                currentValidValues[R.id.leve2_v_low]?.let { value > it } == true
            }

            R.id.leve3_v_low -> {
                currentValidValues[R.id.leve3_v_height]?.let { value < it } == true
            }

            R.id.leve3_v_height -> {
                currentValidValues[R.id.leve3_v_low]?.let { value > it } == true
            }

            R.id.leve1_I_low -> {
                currentValidValues[R.id.leve1_I_height]?.let { value < it } == true
            }

            R.id.leve1_I_height -> {
                currentValidValues[R.id.leve1_I_low]?.let { value > it } == true
            }

            R.id.leve2_I_low -> {
                currentValidValues[R.id.leve2_I_height]?.let { value < it } == true
            }

            R.id.leve2_I_height -> {
                currentValidValues[R.id.leve2_I_low]?.let { value > it } == true
            }

            R.id.leve3_I_low -> {
                currentValidValues[R.id.leve3_I_height]?.let { value < it } == true
            }

            R.id.leve3_I_height -> {
                currentValidValues[R.id.leve3_I_low]?.let { value > it } == true
            }

            else -> false
        }
    }

    // 检查高低档输入框文本变化
    private fun checkLowAndHeightText(): Boolean {
        // Relies on the errors the watchers set rather than re-checking the values: any error, or
        // any empty field, fails.
        if (binding.leve1VLowLayout.error != null || binding.leve1VHeightLayout.error != null || binding.leve2VLowLayout.error != null
            || binding.leve2VHeightLayout.error != null || binding.leve3VLowLayout.error != null || binding.leve3VHeightLayout.error != null
            || binding.leve1ILowLayout.error != null || binding.leve1IHeightLayout.error != null || binding.leve2ILowLayout.error != null
            || binding.leve2IHeightLayout.error != null || binding.leve3ILowLayout.error != null || binding.leve3IHeightLayout.error != null
        ) {
            return false
        } else if (binding.leve1VLow.text.toString().isEmpty() || binding.leve1VHeight.text.toString()
                .isEmpty()
            || binding.leve2VLow.text.toString().isEmpty() || binding.leve2VHeight.text.toString()
                .isEmpty()
            || binding.leve3VLow.text.toString().isEmpty() || binding.leve3VHeight.text.toString()
                .isEmpty()
            || binding.leve1ILow.text.toString().isEmpty() || binding.leve1IHeight.text.toString()
                .isEmpty()
            || binding.leve2ILow.text.toString().isEmpty() || binding.leve2IHeight.text.toString()
                .isEmpty()
            || binding.leve3ILow.text.toString().isEmpty() || binding.leve3IHeight.text.toString()
                .isEmpty()
        ) {
            return false
        } else {
            return true

        }
    }

    /** 对返回值进行处理 */
    private fun dealData() {
        try {
            // Offsets are fixed per command; a frame too short for them throws, and the catch
            // below shows a toast.
            when (currentBytes[3]) {
                0x06.toByte() -> {
                    // Reply to the empty-payload request: ends refreshing, shows the live panels
                    // and hides the mask.
                    binding.swipeRefresh.isRefreshing = false
                    changeUIStatus(true)
                    showCustomToast(getString(R.string.refresh_success), SUCCESS)
                    binding.maskView.visibility = View.GONE
                    // 电压参考值
                    threshold_v_low = towBytesToInt(currentBytes[16], currentBytes[17])
                    threshold_v_height = towBytesToInt(currentBytes[18], currentBytes[19])
                    println("threshold_v_low: $threshold_v_low")
                    println("threshold_v_height: $threshold_v_height")
                    // 电流参考值
                    threshold_I_low = towBytesToInt(currentBytes[32], currentBytes[33])
                    threshold_I_height = towBytesToInt(currentBytes[34], currentBytes[35])
                    println("threshold_I_low: $threshold_I_low")
                    println("threshold_I_height: $threshold_I_height")
                    // Voltage levels at offsets 4–15 and current levels at 20–31, two bytes each,
                    // in low/high order per level.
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
                    // Assigned before changeThresholdValue, so each setText-fired low/high check
                    // compares against the new partner values rather than stale ones.
                    currentValidValues = lastValidValues.toMutableMap()
                    changeThresholdValue(lastValidValues)
                    // Resumes the 500 ms polling that produces the 0x07 live readings.
                    startSending()

                }
                //实时数据
                0x07.toByte() -> {
                    // Live readings from offsets 4–9, written as text.
                    binding.inducedIntensityV1.setText(
                        towBytesToInt(currentBytes[4], currentBytes[5]).toString())
                    binding.inducedIntensityV2.setText(
                        towBytesToInt(currentBytes[6], currentBytes[7]).toString())
                    binding.inducedIntensityI1.setText(
                        towBytesToInt(currentBytes[8], currentBytes[9]).toString())

                }
                //设置阈值
                0x17.toByte() -> {
                    // A reply arrived, so the save or reset timeout must not fire; byte 4 of zero
                    // is handled as success, any other value runs the failure path at once.
                    sendRunnable?.let { handler.removeCallbacks(it) }
                    if (currentBytes[4].toUByte().toInt() == 0) {
                        showCustomToast(getString(R.string.set_saved), SUCCESS)
                        changInputEnable(false)
                        binding.maskView.visibility = View.GONE
                        binding.editValueBt.visibility = View.VISIBLE
                        binding.resetValueBt.visibility = View.VISIBLE
                        binding.cancelEditBt.visibility = View.GONE
                        binding.confirmEditBt.visibility = View.GONE
                        // Only now do the edited limits become the confirmed ones used by cancel.
                        lastValidValues = currentValidValues.toMutableMap()
                        startSending()
                    } else sendRunnable?.run()

                }
                // 以收到的阈值重新发送设置命令
                0x05.toByte() -> {
                    // copyOfRange excludes its end, so this copies offsets 4–15 and 20–31, 24
                    // bytes, skipping the bound bytes 16–19; with 0x17 in front it has the same
                    // layout the save button builds.
                    val bytes =
                        byteArrayOf(0x17.toByte()) +
                                currentBytes.copyOfRange(4, 16) + // 复制第5到第16个元素
                                currentBytes.copyOfRange(20, 32)
                    setFunc(bytes)
                    // 显示重置的阈值，保存成功后成为有效值
                    currentValidValues = listOf(R.id.leve1_v_low, R.id.leve1_v_height, R.id.leve2_v_low,
                        R.id.leve2_v_height, R.id.leve3_v_low, R.id.leve3_v_height, R.id.leve1_I_low,
                        R.id.leve1_I_height, R.id.leve2_I_low, R.id.leve2_I_height, R.id.leve3_I_low, R.id.leve3_I_height)
                        .zip((4..14 step 2) + (20..30 step 2)) { id, i -> id to towBytesToInt(currentBytes[i], currentBytes[i + 1]) }
                        .toMap().toMutableMap()
                    // The map above pairs the twelve ids in order with offsets 4,6…14 and
                    // 20,22…30, the same values just sent; lastValidValues changes only when the
                    // 0x17 success reply arrives.
                    changeThresholdValue(currentValidValues)
                }
            }
        } catch (e: Exception) {
            showCustomToast(e.message.toString(), ERROR)
        }
    }

    /** 改变阈值数值 */
    private fun changeThresholdValue(lastValues: MutableMap<Int, Int>) {
        // A missing key is written as the text null, which the watcher then flags as not a number;
        // each setText fires that field's watcher immediately.
        binding.leve1VLow.setText(lastValues[R.id.leve1_v_low].toString())
        binding.leve1VHeight.setText(lastValues[R.id.leve1_v_height].toString())
        binding.leve2VLow.setText(lastValues[R.id.leve2_v_low].toString())
        binding.leve2VHeight.setText(lastValues[R.id.leve2_v_height].toString())
        binding.leve3VLow.setText(lastValues[R.id.leve3_v_low].toString())
        binding.leve3VHeight.setText(lastValues[R.id.leve3_v_height].toString())

        binding.leve1ILow.setText(lastValues[R.id.leve1_I_low].toString())
        binding.leve1IHeight.setText(lastValues[R.id.leve1_I_height].toString())
        binding.leve2ILow.setText(lastValues[R.id.leve2_I_low].toString())
        binding.leve2IHeight.setText(lastValues[R.id.leve2_I_height].toString())
        binding.leve3ILow.setText(lastValues[R.id.leve3_I_low].toString())
        binding.leve3IHeight.setText(lastValues[R.id.leve3_I_height].toString())
    }

    /** 封装命令帧并发送给设备 */
    private fun setFunc(re: ByteArray) {
        // Frame: 0x18 0x80, length, payload, CRC. Example: an empty payload gives 4 bytes with
        // length 0x04; the 25-byte save payload gives 29 bytes with length 0x1D.
        val bytes = byteArrayOf(0x18.toByte(), 0x80.toByte(), 0) + re + byteArrayOf(0)
        // The length occupies one byte, so for sizes above 255 only the low 8 bits survive.
        bytes[2] = bytes.size.toByte()
        // The CRC covers every byte before it, the length byte included, so the length must be
        // written first.
        val crc =
            CRC8.calculate(bytes.copyOfRange(0, bytes.size - 1)).toByte()
        bytes[bytes.size - 1] = crc
        bleManager.writeByteToDevice(bytes)
    }

    /** 改变UI的状态 */
    private fun changeUIStatus(status: Boolean) {
        if (status) {
            // Hides or shows the gear and live-reading panels together.
            binding.currentGearLayout.visibility = View.VISIBLE
            binding.currentIntensityLayout.visibility = View.VISIBLE
        } else {
            binding.currentGearLayout.visibility = View.GONE
            binding.currentIntensityLayout.visibility = View.GONE
        }
    }

    private fun startSending() {
        // 取消之前可能存在的任务
        sendJob?.cancel()
        // Cancelling the previous job keeps a single loop; the job runs in the view's lifecycle
        // scope, so it ends when the view is destroyed, and each write runs on the IO dispatcher.
        sendJob = viewLifecycleOwner.lifecycleScope.launch {
            while (isActive) {
                withContext(Dispatchers.IO){
                    setFunc(byteArrayOf())
                }
                delay(500)
            }
        }
    }

    /** 停止发送 */
    private fun stopSending() {
        // Safe to call when nothing is running; clearing the field lets callers test for an active
        // loop.
        sendJob?.cancel()
        sendJob = null
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Stops polling and drops pending handler callbacks after clearing the binding, since
        // those callbacks touch views; the listener is unregistered so later Bluetooth events do
        // not reach this view.
        stopSending()
        _binding = null
        handler.removeCallbacksAndMessages(null)
        bleManager.unregisterLister(bleManagerListener)

    }

    /**
     * Disconnect timer posted on each connection; see onDeviceConnected.
     */
    private lateinit var delayedRunnable: Runnable
    /**
     * The polling coroutine, or null when polling is stopped.
     */
    private var sendJob: Job? = null
    /**
     * Save/reset timeout, created in onViewCreated.
     */
    private var sendRunnable: Runnable? = null
    private var conDevice: BluetoothDevice? = null
    /**
     * Remaining reconnect attempts; see onDeviceDisconnected.
     */
    private var count = 3
    /**
     * Main-looper handler, so every posted callback runs on the UI thread, where it may touch
     * views.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * The reconnect dialog while one is shown; dismissed on disconnect and on the 45 00 FF 05 06
     * chunk.
     */
    private var dialog: AlertDialog? = null

    companion object {
        private const val TAG = "Main1880eAdmin2Fragment"
    }

    /**
     * Allowed ranges for the current and voltage fields, set by each 0x06 reply and 0 until the
     * first one.
     */
    var threshold_I_height = 0
    var threshold_I_low = 0
    var threshold_v_height = 0
    var threshold_v_low = 0

}
