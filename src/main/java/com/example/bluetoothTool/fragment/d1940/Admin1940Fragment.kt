/*
 * Shows and edits four gear sensitivity values and a border alarm value on a connected device,
 * over the shared BtManager link. doTest wraps each outgoing command in a frame of 0x45 0x00, a
 * total-length byte and the command bytes. Incoming chunks are stitched together in buffer until
 * the length byte matches; dealData then dispatches on the command byte at index 3 and updates the
 * text fields. The listener is registered in onViewCreated and removed in onDestroyView, and every
 * UI write goes through binding, so replies are only usable while the view exists. Opening the view
 * at once requests a full read and disables the fields until the reply arrives or a five second
 * timeout passes.
 */
package com.example.bluetoothTool.fragment.d1940

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.example.bluetoothTool.R
import com.example.bluetoothTool.bluetooth.BtManager
import com.example.bluetoothTool.bluetooth.CustomBluetoothDevice
import com.example.bluetoothTool.databinding.FragmentAdmin1940Binding
import com.example.bluetoothTool.util.ERROR
import com.example.bluetoothTool.util.SUCCESS
import com.example.bluetoothTool.util.showCustomToast
import com.example.bluetoothTool.util.towBytesToInt
import com.google.android.material.appbar.MaterialToolbar
import java.io.ByteArrayOutputStream

class Admin1940Fragment : Fragment() {

    /**
     * Collects the chunks of one reply frame. It is reset when a new frame header arrives and
     * after a complete frame is handed to dealData.
     */
    private val buffer = ByteArrayOutputStream() // 用于存储每次接收到的数据
    /**
     * Holds the last complete frame. dealData reads only this array, so it must be assigned before
     * each dealData call.
     */
    private var currentBytes: ByteArray =
        ByteArray(0) // Initialize currentBytes to an empty ByteArray 同时用于保存buffer中的数据

    private var _binding: FragmentAdmin1940Binding? = null // 该页面的绑定类
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null then.
     */
    private val binding get() = _binding!!

    private lateinit var bleManagerListener: BtManager.BleManagerListener // 用于监听 BleManager 事件
    private lateinit var bleManager: BtManager

    private var toolbar: MaterialToolbar? = null// 顶部工具栏
    /**
     * Gear number 0x01 to 0x04 from the last tapped field; it decides which set command the
     * dialog's confirm button sends, and only the cancel button sets it back to null.
     */
    private var setFuncByte: Byte? = null // 用于保存当前设置的功能类型

    /**
     * Runs the five second refresh timeouts; its pending callbacks are dropped in onDestroyView so
     * they never touch a released binding.
     */
    private val handler = Handler() // 用于处理定时任务

    companion object {
        private const val TAG = "Admin1940Fragment"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initManager() // 初始化 BleManager
    }

    /**
     * Builds the listener and gets the singleton BtManager; onViewCreated registers it so replies
     * reach this fragment; only the connect, disconnect and data callbacks do anything.
     */
    private fun initManager() {
        // 注册监听回调
        bleManagerListener = object : BtManager.BleManagerListener {
            override fun onScanStarted() {

            }
            // 连接成功
            override fun onDeviceConnected() {
                Log.i("ScanFragment", "onDeviceConnected: 连接成功")
                Toast.makeText(
                    context, getString(R.string.connect_success), Toast.LENGTH_SHORT
                ).show()

            }
            // 设备断连成功
            override fun onDeviceDisconnected() {
                Toast.makeText(
                    context, getString(R.string.connect_break), Toast.LENGTH_SHORT
                ).show()

            }

            override fun onDeviceChange(device: BluetoothDevice, rssi: Int) {

            }

            // 通知接收到设备回复的数据
            override fun onDataReceived(data: ByteArray) {
                // 处理接收到的数据
                // Process the received data
                Log.i(
                    TAG, "onDataReceived: ${
                        data.joinToString(" ") { byte -> "%02X".format(byte) }
                    }"
                )

                //保证数据是从0x45 0x00开始的
                if (data.isNotEmpty()) {
                    // A chunk of at least three bytes that starts with the header begins a new
                    // frame and drops any partial one, while other chunks are appended as
                    // continuations.
                    if (data.size >= 3 && data[0].toInt() == 0x45 && data[1].toInt() == 0x00) {
                        buffer.reset() // 重置缓冲区
                        buffer.write(data)
                    } else {
                        buffer.write(data)
                    }

                    //保证数据是完整的
                    val bytes = buffer.toByteArray()
                    // A frame is complete only when the length byte, read unsigned, equals the
                    // number of bytes gathered. Example: for a reply with 0x08 at index 2, a first
                    // 5 byte chunk does nothing and the next 3 byte chunk makes the sizes match. A
                    // frame that grows past its length never matches until the next header resets
                    // it.
                    if (bytes.size > 3) {
                        if (bytes[2].toInt() and 0xFF == bytes.size) {
                            // 如果接收到的数据长度与预期一致，则处理数据
                            currentBytes = bytes // 保存当前字节数组以供后续使用
                            // dealData runs on currentBytes, a copy taken by toByteArray, so
                            // resetting the buffer afterwards does not affect it.
                            dealData() // 处理接收到的数据
                            buffer.reset() // 重置缓冲区
                        }
                    }
                }


            }

            override fun onDataWritten(data: ByteArray) {

            }

            override fun onBleError(error: String) {

            }

            override fun onDeviceFound(deviceInfo: CustomBluetoothDevice) {

            }


            override fun onDescriptorWrite() {

            }

            override fun onScanStopped() {

            }


        }


        // 使用单例获取 BleManager
        bleManager = BtManager.getInstance()
        // Registration happens in onViewCreated; onDestroyView unregisters this same listener
        // instance.
    }

    @SuppressLint("StringFormatInvalid")
    private fun dealData() {
        try {
            // Index 3 holds the command code the reply answers. Reading an index past the frame's
            // end throws, and the catch below shows the exception message as a toast.
            when (currentBytes[3].toInt()) {
                // Set reply: index 4 is the gear number, indices 5 and 6 its value and index 7 the
                // status. A status other than 0x01 or 0x02 shows no toast.
                0x54 -> {
                    if (currentBytes[7].toInt() == 0x01) { // 0x01表示成功
                        // Masking with 0xFF reads the gear number unsigned. An unknown gear number
                        // updates no field but still shows the saved toast.
                        when (currentBytes[4].toInt() and 0xFF) {
                            0x01 -> {
                                binding.gear1Sensitive.text = towBytesToInt(
                                    currentBytes[5], currentBytes[6]
                                ).toString()
                            }

                            0x02 -> {
                                binding.gear2Sensitive.text = towBytesToInt(
                                    currentBytes[5], currentBytes[6]
                                ).toString()
                            }


                            0x03 -> {
                                binding.gear3Sensitive.text = towBytesToInt(
                                    currentBytes[5], currentBytes[6]
                                ).toString()
                            }

                            0x04 -> {
                                binding.gear4Sensitive.text = towBytesToInt(
                                    currentBytes[5], currentBytes[6]
                                ).toString()
                            }
                        }
                        showCustomToast(
                            requireContext(),
                            getString(R.string.set_saved),
                            SUCCESS
                        )
                    } else if (currentBytes[7].toInt() == 0x02) { // 0x02表示失败

                        showCustomToast(
                            requireContext(), getString(R.string.set_fail), ERROR
                        )
                    }
                }

                // Full read reply: the four gear values come from index pairs 4-5, 6-7, 8-9 and
                // 10-11, and the border alarm from 14-15, so the frame needs at least 16 bytes. It
                // ends the refresh spinner and re-enables the fields before the five second
                // timeout does.
                0x60 -> {
                    binding.swipeRefresh.isRefreshing = false
                    showCustomToast(requireContext(), getString(R.string.refresh_success), SUCCESS)
                    binding.gear1Sensitive.text = towBytesToInt(
                        currentBytes[4], currentBytes[5]
                    ).toString()
                    binding.gear2Sensitive.text = towBytesToInt(
                        currentBytes[6], currentBytes[7]
                    ).toString()
                    binding.gear3Sensitive.text = towBytesToInt(
                        currentBytes[8], currentBytes[9]
                    ).toString()
                    binding.gear4Sensitive.text = towBytesToInt(
                        currentBytes[10], currentBytes[11]
                    ).toString()
                    binding.borderAlarm.text = towBytesToInt(
                        currentBytes[14], currentBytes[15]
                    ).toString()
                    changeUIStatus(true) // 更新 UI 状态为可用
                }

                0x52 -> {
                    // Bytes are signed, so -1 here is 0xFF. A value pair of 0xFF 0xFF marks
                    // failure and leaves the field unchanged.
                    if (currentBytes[4].toInt() == -1 && currentBytes[5].toInt() == -1) {
                        showCustomToast(
                            requireContext(), getString(R.string.set_fail), ERROR
                        )
                    } else {
                        binding.borderAlarm.text = towBytesToInt(
                            currentBytes[4], currentBytes[5]
                        ).toString()
                    }
                }
            }
        } catch (e: Exception) {
            showCustomToast(
                requireContext(), e.message.toString(), ERROR
            )
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root view itself.
        _binding = FragmentAdmin1940Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 确保视图已经创建
        bleManager.registerLister(bleManagerListener)
        initView()
        // Must run after inflation, because it wires the binding views and immediately sends the
        // first read request.
        initListener()

    }

    private fun initView() {
        binding.swipeRefresh.setColorSchemeResources(R.color.md_theme_primary)
    }

    @SuppressLint("SetTextI18n")
    private fun initListener() {

        // Pull to refresh disables the fields and sends the one-byte read command 0x60. It also
        // schedules a fallback that re-enables them after five seconds, and that fallback still
        // runs even when the 0x60 reply came first.
        binding.swipeRefresh.setOnRefreshListener {
            // Refresh data here
            changeUIStatus(false) // 更新 UI 状态为不可用
            doTest(byteArrayOf(0x60))
            handler.postDelayed({
                binding.swipeRefresh.isRefreshing = false
                changeUIStatus(true) // 更新 UI 状态为可用
            }, 5000) // 超时后恢复 UI 状态
        }


        // Each gear field opens the shared input dialog and records its gear number in
        // setFuncByte; nothing is sent until confirm.
        binding.gear1Sensitive.setOnClickListener {
            binding.dialogTitle.text = getString(R.string.set_gear1_sensitive)
            binding.dialogInput.hint = getString(R.string.input_0_65535)
            setFuncByte = 0x01.toByte()
            binding.dialogView.visibility = View.VISIBLE // 显示输入对话框
        }

        binding.gear2Sensitive.setOnClickListener {
            binding.dialogTitle.text = getString(R.string.set_gear2_sensitive)
            binding.dialogInput.hint = getString(R.string.input_0_65535)
            setFuncByte = 0x02.toByte()
            binding.dialogView.visibility = View.VISIBLE
        }

        binding.gear3Sensitive.setOnClickListener {
            binding.dialogTitle.text = getString(R.string.set_gear3_sensitive)
            binding.dialogInput.hint = getString(R.string.input_0_65535)
            setFuncByte = 0x03.toByte()
            binding.dialogView.visibility = View.VISIBLE
        }

        binding.gear4Sensitive.setOnClickListener {
            binding.dialogTitle.text = getString(R.string.set_gear4_sensitive)
            binding.dialogInput.hint = getString(R.string.input_0_65535)
            setFuncByte = 0x04.toByte()
            binding.dialogView.visibility = View.VISIBLE
        }

        // Sends the one-byte 0x52 request; dealData then writes the replied value into this field
        // or reports failure.
        binding.borderAlarm.setOnClickListener {
            doTest(byteArrayOf(0x52))
        }

        binding.dialogCancelButton.setOnClickListener {
            setFuncByte = null // 清除功能类型
            binding.dialogView.visibility = View.GONE // 隐藏对话框
            binding.dialogInput.text.clear() // 清空输入框
        }

        // Confirm checks that the trimmed text is an integer from 0 to 65535, then sends command
        // 0x54 with the gear number and the value, low byte first. Example: gear 1 with 1000
        // (0x03E8) gives value1 0xE8, value2 0x03 and the frame 45 00 07 54 01 E8 03. Invalid
        // input keeps the dialog open with its text.
        binding.dialogConfirmButton.setOnClickListener {
            val input = binding.dialogInput.text.trim().toString()
            if (input.isEmpty()) {
                showCustomToast(
                    requireContext(), getString(R.string.input_num)
                )
                return@setOnClickListener
            }
            when (setFuncByte) {
                0x01.toByte() -> {
                    val value = input.toIntOrNull()
                    if (value != null && value in 0..65535) {
                        // 发送设置一档灵敏度的命令
                        val value1: Byte = (value and 0xFF).toByte() // 低字节
                        val value2: Byte = ((value shr 8) and 0xFF).toByte() // 高字节
                        // setFuncByte!! cannot be null here, because this branch only matches
                        // 0x01.
                        doTest(byteArrayOf(0x54, setFuncByte!!, value1, value2))
                        // 隐藏对话框并清除输入
                        binding.dialogInput.text.clear()
                        binding.dialogView.visibility = View.GONE
                    } else {
                        // 显示错误提示
                        showCustomToast(
                            requireContext(), getString(R.string.input_0_65535), ERROR
                        )
                        return@setOnClickListener
                    }
                }

                0x02.toByte() -> {
                    val value = input.toIntOrNull()
                    if (value != null && value in 0..65535) {
                        // 发送设置二档灵敏度的命令
                        val value1: Byte = (value and 0xFF).toByte() // 低字节
                        val value2: Byte = ((value shr 8) and 0xFF).toByte() // 高字节
                        doTest(byteArrayOf(0x54, 0x02, value1, value2))
                        // 隐藏对话框并清除输入
                        binding.dialogInput.text.clear()
                        binding.dialogView.visibility = View.GONE
                    } else {
                        // 显示错误提示
                        showCustomToast(
                            requireContext(), getString(R.string.input_0_65535), ERROR
                        )
                        return@setOnClickListener
                    }
                }

                0x03.toByte() -> {
                    val value = input.toIntOrNull()
                    if (value != null && value in 0..65535) {
                        // 发送设置三档灵敏度的命令
                        val value1: Byte = (value and 0xFF).toByte() // 低字节
                        val value2: Byte = ((value shr 8) and 0xFF).toByte() // 高字节
                        doTest(byteArrayOf(0x54, 0x03, value1, value2))
                        // 隐藏对话框并清除输入
                        binding.dialogInput.text.clear()
                        binding.dialogView.visibility = View.GONE
                    } else {
                        // 显示错误提示
                        showCustomToast(
                            requireContext(), getString(R.string.input_0_65535), ERROR
                        )
                        return@setOnClickListener
                    }
                }

                0x04.toByte() -> {
                    val value = input.toIntOrNull()
                    if (value != null && value in 0..65535) {
                        // 发送设置四档灵敏度的命令
                        val value1: Byte = (value and 0xFF).toByte() // 低字节
                        val value2: Byte = ((value shr 8) and 0xFF).toByte() // 高字节
                        doTest(byteArrayOf(0x54, 0x04, value1, value2))
                        // 隐藏对话框并清除输入
                        binding.dialogInput.text.clear()
                        binding.dialogView.visibility = View.GONE
                    } else {
                        // 显示错误提示
                        showCustomToast(
                            requireContext(), getString(R.string.input_0_65535), ERROR
                        )
                        return@setOnClickListener
                    }
                }

                0x05.toByte() -> {
                    val value = input.toIntOrNull()
                    if (value != null && value in 0..65535) {
                        // 发送功能类型 0x05 的设置命令
                        val value1: Byte = (value and 0xFF).toByte() // 低字节
                        val value2: Byte = ((value shr 8) and 0xFF).toByte() // 高字节
                        doTest(byteArrayOf(0x54, 0x05, value1, value2))
                        // 隐藏对话框并清除输入
                        binding.dialogInput.text.clear()
                        binding.dialogView.visibility = View.GONE
                    } else {
                        // 显示错误提示
                        showCustomToast(
                            requireContext(), getString(R.string.input_0_65535), ERROR
                        )
                        return@setOnClickListener
                    }
                }


                else -> {

                }
            }
        }
        // Initial read on every view creation, with the same spinner, disabled fields and five
        // second fallback as pull to refresh.
        doTest(byteArrayOf(0x60))
        binding.swipeRefresh.isRefreshing = true
        changeUIStatus(false)
        handler.postDelayed({
            binding.swipeRefresh.isRefreshing = false
            changeUIStatus(true)
        }, 5000) // 超时后恢复 UI 状态
    }

    /**
     * Builds the frame from header 0x45 0x00, a placeholder length byte and the command bytes; the
     * length counts the header too. Example: byteArrayOf(0x60) becomes 45 00 04 60. The + operator
     * returns a new array, so the length write changes only that new frame.
     */
    private fun doTest(fucBytes: ByteArray) {
        // 0x45 0x00 长度 + payload

        val bytes = byteArrayOf(0x45, 0x00, 0x00) + fucBytes // 添加头部字节
        // 计算总长度
        val totalLength = bytes.size.toByte()
        // 更新1byte  长度位
        bytes[2] = totalLength // 设置长度字节
        // 写入数据到设备
        bleManager.writeByteToDevice(bytes)
    }

    /**
     * Enables or disables every editable field together, so no new command can be started while a
     * read is pending.
     */
    private fun changeUIStatus(v: Boolean) {
        binding.gear1Sensitive.isEnabled = v
        binding.gear2Sensitive.isEnabled = v
        binding.gear3Sensitive.isEnabled = v
        binding.gear4Sensitive.isEnabled = v
        binding.borderAlarm.isEnabled = v
    }

    /**
     * Removing pending timeouts and the listener here keeps timers and incoming replies from
     * reaching binding after it is nulled.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // 清理绑定
        _binding = null
        // 清理 Handler 中的回调
        handler.removeCallbacksAndMessages(null)
        // 注销监听器
        bleManager.unregisterLister(bleManagerListener)
    }


}
