/*
 * Shows live status from a connected Bluetooth receiver and sends one-byte commands to it through
 * the shared BtManager singleton. A listener registered in onViewCreated filters incoming frames
 * into currentBytes and calls dealData. dealData either refreshes the battery, connection, alarm
 * and field-level views, or reacts to a reply to one of the buttons. A press of three seconds on
 * the alarm card opens a code prompt that can lead to the admin screen. Going back reports the
 * connection state to the previous screen before leaving, and onDestroyView releases the listener
 * and any pending handler callbacks.
 */
package com.example.bluetoothTool.fragment.d1900

import android.bluetooth.BluetoothDevice
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.example.bluetoothTool.R
import com.example.bluetoothTool.bluetooth.BtManager
import com.example.bluetoothTool.bluetooth.CustomBluetoothDevice
import com.example.bluetoothTool.databinding.FragmentMain1900Binding
import com.example.bluetoothTool.util.ERROR
import com.example.bluetoothTool.util.FourDigitInputView
import com.example.bluetoothTool.util.SUCCESS
import com.example.bluetoothTool.util.hideKeyboard
import com.example.bluetoothTool.util.showCustomToast
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class Main1900Fragment : Fragment() {
    private var _binding: FragmentMain1900Binding? = null
    /**
     * Only valid between onCreateView and onDestroyView; reading it at any other time throws,
     * because _binding is null then.
     */
    private val binding get() = _binding!!
    /**
     * Holds the latest accepted frame. dealData indexes into it and relies on the length checks
     * made before it is stored.
     */
    private var currentBytes: ByteArray = byteArrayOf()
    private lateinit var bleManagerListener: BtManager.BleManagerListener
    /**
     * True while the border-alarm row is shown instead of the sensitivity row. It is set from
     * status frames, flipped by 0x53 replies and checked by 0x54/0x55 replies.
     */
    private var isSetAlarmB: Boolean = false
    /**
     * Time of the first 0x54/0x55 reply in a pair, or -1 when no pair is in progress.
     */
    private var startTime = -1L
    /**
     * The no-argument Handler binds to the Looper of the thread that creates the fragment, so
     * posted runnables run on that thread.
     */
    private val handler = Handler()
    private var isLongPressing = false
    private var longPressRunnable: Runnable? = null
    private var longPressStartTime = -1L
    private lateinit var bleManager: BtManager

    private var conDevice: BluetoothDevice? = null

    private lateinit var inputView: FourDigitInputView
    private lateinit var toolbar: MaterialToolbar
    private lateinit var backCallback: OnBackPressedCallback

    companion object {
        private const val TAG = "Main1900Fragment"
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initManager()
        // initManager assigns bleManager, so it must run before this line, or the lateinit access
        // throws.
        conDevice = bleManager.getConnectedDevice()
    }

    private fun initManager() {
        bleManagerListener = object : BtManager.BleManagerListener {
            override fun onScanStarted() {}
            override fun onDeviceFound(deviceInfo: CustomBluetoothDevice) {}
            override fun onScanStopped() {}

            override fun onDataReceived(data: ByteArray) {
                Log.i(TAG, "onDataReceived: ${
                    data.joinToString(" ") {
                        "%02X".format(
                            it
                        )
                    }
                }")
                // Accepts only frames of 3 to 19 bytes that start with 0x45, 0x00, the same header
                // doTest writes. Every other frame is logged and dropped.
                if (data.size >= 3 && data[0].toInt() == 0x45 && data[1].toInt() == 0x00 && data.size < 20) {
                    currentBytes = data
                    dealData()
                }
            }

            override fun onDataWritten(data: ByteArray) {

            }

            override fun onDeviceConnected() {
                Log.i("ScanFragment","onDeviceConnected: 连接成功")
                Toast.makeText(context, getString(R.string.connect_success), Toast.LENGTH_SHORT)
                    .show()
            }

            override fun onDeviceDisconnected() {
                Toast.makeText(context, getString(R.string.connect_break), Toast.LENGTH_SHORT)
                    .show()
            }

            override fun onDescriptorWrite() {}
            override fun onDeviceChange(device: BluetoothDevice, rssi: Int) {}
            override fun onBleError(error: String) {}
        }

        bleManager = BtManager.getInstance()
    }

    private fun dealData() {
        // Byte 2 selects how the frame is handled; any value not listed is ignored.
        when (currentBytes[2].toInt()) {
            0x65 -> {
                // Frames shorter than 12 bytes are ignored, so that reading index 11 stays in
                // range.
                if (currentBytes.size < 12) return
                // Byte 11, read unsigned, chooses the mode. Values 0 to 3 show the sensitivity row
                // (1, 2 and 3 map to low, medium and high, and 0 shows a dash). 4 shows the
                // border-alarm row. Any larger value leaves both rows and isSetAlarmB unchanged.
                if ((currentBytes[11].toInt() and 0xff) <= 3) {
                    isSetAlarmB=false
                    binding.borderAlarmRow.visibility = View.GONE
                    binding.alarmSensitivityRow.visibility = View.VISIBLE
                    binding.alarmSensitivity.text = when (currentBytes[11].toInt() and 0xff) {
                        1 -> getString(R.string.low)
                        2 -> getString(R.string.medium)
                        3 -> getString(R.string.high)
                        else -> "-"
                    }
                    binding.borderAlarm.text = "-"
                } else if ((currentBytes[11].toInt() and 0xff) == 4) {
                    isSetAlarmB=true
                    binding.borderAlarmRow.visibility = View.VISIBLE
                    binding.alarmSensitivityRow.visibility = View.GONE
                    binding.borderAlarm.text = getString(R.string.Enabling)
                    binding.alarmSensitivity.text = "-"
                }
                // Byte 6 equal to 1 shows connected; any other value shows disconnected.
                binding.conStatus.text =
                    if ((currentBytes[6].toInt() and 0xff) == 0x01) {
                        getString(R.string.bluetooth_connect)
                    } else {
                        getString(R.string.bluetooth_disconnect)
                    }
                // A sensor battery byte of 0xFF shows a dash. Otherwise both battery bytes are
                // read unsigned, so 0x64 shows as 100%.
                binding.sensorBattery.text =if(currentBytes[4]== (-1).toByte()) "-" else "${currentBytes[4].toInt() and 0xff}%"
                binding.receiverBattery.text = "${currentBytes[3].toInt() and 0xff}%"
                // Byte 10, read unsigned, is the number of bars to colour.
                inducedEFChange(currentBytes[10].toInt() and 0xff)
                // The alarm card turns red when byte 5 is 1, and uses the other colour for any
                // other value.
                val color = Color.parseColor(
                    if ((currentBytes[5].toInt() and 0xff) == 1) "#ff0000" else "#adff2f"
                )
                binding.alarmStatus.setCardBackgroundColor(color)
            }

            // Replies to the low, medium and high buttons return the screen to sensitivity mode.
            0x50, 0x51, 0x52 -> {
                isSetAlarmB = false
                binding.borderAlarmRow.visibility = View.GONE
                binding.alarmSensitivityRow.visibility = View.VISIBLE
                showCustomToast(requireContext(), getString(R.string.set_success), SUCCESS)
            }

            0x53 -> {
                // The mode is flipped here, not read from the frame; the next 0x65 frame sets it
                // again from byte 11.
                isSetAlarmB = !isSetAlarmB
                if (isSetAlarmB) {
                    binding.borderAlarmRow.visibility = View.VISIBLE
                    binding.alarmSensitivityRow.visibility = View.GONE
                } else {
                    binding.borderAlarmRow.visibility = View.GONE
                    binding.alarmSensitivityRow.visibility = View.VISIBLE
                }
                showCustomToast(requireContext(), getString(R.string.set_success), SUCCESS)
            }

            // Replies to the pro and next buttons have an effect only in border-alarm mode.
            0x54, 0x55 -> {
                if (isSetAlarmB) {
                    println(startTime)
                    // The first reply of a pair only records its time.
                    if (startTime == -1L) {
                        startTime = System.currentTimeMillis()
                        return
                    }
                    // A second reply within 2 s shows the loading view and hides it 5 s later, but
                    // only if startTime is still set. A later reply hides the view and starts a
                    // new window instead. Example: replies at 0 s and 1.5 s show the view until
                    // 6.5 s, while a second reply at 3 s hides it and becomes the new start.
                    if (System.currentTimeMillis() - startTime <= 2 * 1000) {
                        binding.loadingView.show()
                        handler.postDelayed({
                            if (startTime != -1L) {
                                binding.loadingView.hide()
                                startTime = -1
                            }
                        }, 5000)
                    } else {
                        binding.loadingView.hide()
                        startTime = System.currentTimeMillis()
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMain1900Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Disables the controls when no device is connected at the time the view is created.
        if (!bleManager.isConnected()) changeButtonStatus(false)
        initListener()
    }

    private fun initListener() {
        // Registered here and unregistered in onDestroyView, so frames are handled only while
        // binding is valid.
        bleManager.registerLister((bleManagerListener))
        backCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleCustomBack()
            }

        }
        // Binding the callback to this fragment's view lifecycle removes it when the view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
        toolbar = requireActivity().findViewById(R.id.toolbar)
        // Routes the activity toolbar's navigation icon through the same callback, so it behaves
        // like the back button.
        toolbar.setNavigationOnClickListener { backCallback.handleOnBackPressed() }
        // Each button writes one command byte. dealData handles replies whose byte 2 is 0x50 to
        // 0x55; no case exists for 0x56.
        binding.testButton.setOnClickListener {
            doTest(0x56)
        }
        binding.heightButton.setOnClickListener {
            doTest(0x52)
        }
        binding.mediumButton.setOnClickListener {
            doTest(0x51)
        }
        binding.lowButton.setOnClickListener {
            doTest(0x50)
        }
        binding.proButton.setOnClickListener {
            doTest(0x54)
        }
        binding.setButton.setOnClickListener {
            doTest(0x53)
        }
        binding.nextButton.setOnClickListener {
            doTest(0x55)
        }
        binding.alarmStatus.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    longPressStartTime = System.currentTimeMillis()
                    isLongPressing = true
                    // Removes any pending check from an earlier press, so that only one check is
                    // posted per press.
                    longPressRunnable?.let { handler.removeCallbacks(it) }
                    longPressRunnable = Runnable {
                        // Runs 3000 ms after the press starts. It opens the prompt only if the
                        // finger is still down and the measured duration has reached 3000 ms.
                        if (isLongPressing) {
                            val pressDuration = System.currentTimeMillis() - longPressStartTime
                            if (pressDuration >= 3000) {
                                binding.passwordConfirm.visibility = View.VISIBLE
                            }
                        }
                    }
                    handler.postDelayed(longPressRunnable!!, 3000)
                    true
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    println("手指松开...")
                    isLongPressing = false
                    // Removing the pending check on release means a press shorter than 3 s never
                    // opens the prompt.
                    longPressRunnable?.let { handler.removeCallbacks(it) }
                    val pressDuration = System.currentTimeMillis() - longPressStartTime
                    if (pressDuration >= 3000) {
                        Log.d("LongPress", "长按超过3秒后松开: ${pressDuration}ms")
                    }
                    true
                }

                else -> false
            }
        }

        // FourDigitInputView reports a code through this callback, and the confirm button reads
        // the code directly. Both paths end in passwordCheck.
        inputView = FourDigitInputView(
            listOf(binding.etDigit1, binding.etDigit2, binding.etDigit3, binding.etDigit4)
        ) { code ->
            passwordCheck(code)
        }

        binding.passwordCancelButton.setOnClickListener {
            inputView.clear()
            binding.passwordConfirm.visibility = View.GONE
        }

        binding.passwordConfirmButton.setOnClickListener {
            passwordCheck(inputView.getCode())
        }
    }

    /**
     * A matching code navigates to the admin screen, and any other code shows an error toast. In
     * both cases the input is cleared and the prompt is hidden.
     */
    private fun passwordCheck(code: String) {
        activity?.let { it.hideKeyboard() }
        if (code == "1213") {
            findNavController().navigate(R.id.action_main1900Fragment_to_admin1900Fragment)
        } else {
            showCustomToast(requireContext(), getString(R.string.password_error), ERROR)
        }
        inputView.clear()
        binding.passwordConfirm.visibility = View.GONE
    }

    private fun changeButtonStatus(v: Boolean) {
        binding.alarmStatus.isEnabled = v
        binding.testButton.isEnabled = v
        binding.heightButton.isEnabled = v
        binding.mediumButton.isEnabled = v
        binding.lowButton.isEnabled = v
        binding.proButton.isEnabled = v
        binding.setButton.isEnabled = v
        binding.nextButton.isEnabled = v
    }

    /**
     * With no connection, the previous screen is left at once with connect=false. Otherwise a
     * dialog asks first, and confirming returns connect=true and then disconnects. The result goes
     * to the activity's fragment manager under "fragment_return_key" with source "Device1900".
     */
    private fun handleCustomBack() {
        if (!bleManager.isConnected()) {
            val result = bundleOf(
                "source_fragment" to "Device1900",
                "connect" to false,
            )
            requireActivity().supportFragmentManager.setFragmentResult(
                "fragment_return_key",
                result
            )
            findNavController().navigateUp()
        } else {
            // Confirm sits on the negative button and cancel on the neutral one; cancel only
            // dismisses the dialog.
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(getString(R.string.notice_leave))
                .setMessage(getString(R.string.confirm_disconnect))
                .setNegativeButton(getString(R.string.confirm)) { dialog, which ->
                    val result = bundleOf(
                        "source_fragment" to "Device1900",
                        "connect" to true,
                    )
                    requireActivity().supportFragmentManager.setFragmentResult(
                        "fragment_return_key",
                        result
                    )
                    findNavController().navigateUp()
                    // Runs after navigateUp, so the result reports the connection as it was before
                    // this disconnect.
                    bleManager.disconnect()
                }
                .setNeutralButton(R.string.cancel, null)
                .show()
        }
    }

    private fun doTest(data: Byte) {
        // Every command frame is 0x45, 0x00 followed by the command byte, which is the header
        // onDataReceived accepts.
        bleManager.writeByteToDevice(byteArrayOf(0x45, 0x00, data))
    }

    /**
     * Bars 1 to i are coloured and the rest are set to white: bars 1–3 green, 4–7 yellow and 8–10
     * red. For example, i=5 colours three green and two yellow bars. With i of 0 or less, all bars
     * are white; with 10 or more, all are coloured.
     */
    private fun inducedEFChange(i: Int) {
        val levels = listOf(
            1 to binding.inducedEFLeve1,
            2 to binding.inducedEFLeve2,
            3 to binding.inducedEFLeve3,
            4 to binding.inducedEFLeve4,
            5 to binding.inducedEFLeve5,
            6 to binding.inducedEFLeve6,
            7 to binding.inducedEFLeve7,
            8 to binding.inducedEFLeve8,
            9 to binding.inducedEFLeve9,
            10 to binding.inducedEFLeve10
        )
        // 遍历列表并设置颜色
        levels.forEach { (level, levelView) ->
            if (level <= i) {
                val color = when {
                    level <= 3 -> {"#1bbd1b"} // 1-3级绿色
                    level <= 7 -> {"#f1a707"} // 4-7级黄色
                    else -> {"#ff0000"} // 8-10级红色
                }
                levelView.setBackgroundColor(Color.parseColor(color))
            } else {
                val color = "#FFFFFF"
                levelView.setBackgroundColor(Color.parseColor(color))
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // Drops the pending loading-hide and long-press runnables, which would otherwise reach
        // binding after it has been cleared.
        handler.removeCallbacksAndMessages(null)
        bleManager.unregisterLister(bleManagerListener)
    }


}
