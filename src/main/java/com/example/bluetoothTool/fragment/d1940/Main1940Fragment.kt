/*
 * Main screen of the 1940 field detector, in the form of Main1900Fragment, on the frame that
 * Admin1940Fragment uses: 0x45 0x00, a total-length byte (header included) and a command byte.
 * The instrument pushes status frames that show the mode, current gear, sensor link, alarm,
 * field level, mute state and interval, device address, date and time; the buttons send
 * one-command frames and the instrument answers each with its command and a status byte.
 * A press of three seconds on the alarm card opens the code prompt that leads to Admin1940.
 * Going back reports the link state to the scan screen and asks before dropping a live link.
 *
 * Status (instrument -> app), 20 bytes:
 *   45 00 14 65 MODE GEAR LINK ALARM LEVEL MUTE IL IH AL AH YY MM DD hh mm ss
 *   MODE 01 normal / 02 border alarm; GEAR 1..4; LINK 01 linked; ALARM 01 alarming; LEVEL 0..10
 *   bars; MUTE 00 off / 01 on / 02 always; interval (minutes) and address low byte first;
 *   YY is the year after 2000. Example: 45 00 14 65 01 02 01 00 04 01 1E 00 D2 04 1A 0C 10 14 1E 00
 *   is normal mode, gear 2, linked, no alarm, 4 bars, mute on, 30 min, address 1234,
 *   2026-12-16 20:30:00.
 * Commands (app -> instrument): 45 00 LEN CMD payload
 *   51 MODE (01/02), 53 GEAR (01..04), 55 MUTE (00/01/02), 56 test, 57 IL IH mute interval,
 *   58 AL AH device address, 59 YY MM DD hh mm ss (the phone's time).
 *   Example: gear 3 is 45 00 05 53 03.
 * Reply (instrument -> app): 45 00 05 CMD ST, ST 01 success / 02 failure. Example: 45 00 05 53 01.
 */
package com.example.bluetoothTool.fragment.d1940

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
import com.example.bluetoothTool.databinding.FragmentMain1940Binding
import com.example.bluetoothTool.util.ERROR
import com.example.bluetoothTool.util.FourDigitInputView
import com.example.bluetoothTool.util.SUCCESS
import com.example.bluetoothTool.util.hideKeyboard
import com.example.bluetoothTool.util.showCustomToast
import com.example.bluetoothTool.util.towBytesToInt
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.io.ByteArrayOutputStream
import java.util.Calendar

class Main1940Fragment : Fragment() {
    private var _binding: FragmentMain1940Binding? = null
    private val binding get() = _binding!!

    /** Gathers the chunks of one frame until its length byte matches, as Admin1940Fragment does. */
    private val buffer = ByteArrayOutputStream()
    private var currentBytes: ByteArray = byteArrayOf()
    private lateinit var bleManagerListener: BtManager.BleManagerListener
    private lateinit var bleManager: BtManager

    /** Command (0x57 interval or 0x58 address) that the dialog's confirm button sends. */
    private var setFuncByte: Byte? = null
    private val handler = Handler()
    private var isLongPressing = false
    private var longPressRunnable: Runnable? = null
    private lateinit var inputView: FourDigitInputView
    private lateinit var toolbar: MaterialToolbar
    private lateinit var backCallback: OnBackPressedCallback

    companion object {
        private const val TAG = "Main1940Fragment"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bleManagerListener = object : BtManager.BleManagerListener {
            override fun onScanStarted() {}
            override fun onDeviceFound(deviceInfo: CustomBluetoothDevice) {}
            override fun onScanStopped() {}
            override fun onDataWritten(data: ByteArray) {}
            override fun onDescriptorWrite() {}
            override fun onDeviceChange(device: BluetoothDevice, rssi: Int) {}
            override fun onBleError(error: String) {}

            override fun onDataReceived(data: ByteArray) {
                Log.i(TAG, "onDataReceived: ${data.joinToString(" ") { "%02X".format(it) }}")
                if (data.isNotEmpty()) {
                    // A header chunk of three or more bytes starts a frame; others continue it.
                    if (data.size >= 3 && data[0].toInt() == 0x45 && data[1].toInt() == 0x00) buffer.reset()
                    buffer.write(data)
                    val bytes = buffer.toByteArray()
                    if (bytes.size > 3 && (bytes[2].toInt() and 0xFF) == bytes.size) {
                        currentBytes = bytes
                        dealData()
                        buffer.reset()
                    }
                }
            }

            override fun onDeviceConnected() {
                Toast.makeText(context, getString(R.string.connect_success), Toast.LENGTH_SHORT).show()
            }

            override fun onDeviceDisconnected() {
                Toast.makeText(context, getString(R.string.connect_break), Toast.LENGTH_SHORT).show()
            }
        }
        bleManager = BtManager.getInstance()
    }

    private fun dealData() {
        when (currentBytes[3].toInt() and 0xFF) {
            0x65 -> if (currentBytes.size >= 20) showStatus()
            0x51, 0x53, 0x55, 0x56, 0x57, 0x58, 0x59 -> if (currentBytes.size >= 5) {
                binding.loadingView.hide()
                if (currentBytes[4].toInt() == 0x01) showCustomToast(requireContext(), getString(R.string.set_success), SUCCESS)
                else showCustomToast(requireContext(), getString(R.string.set_fail), ERROR)
            }
        }
    }

    /** Shows a status frame (layout in the header comment). */
    private fun showStatus() {
        val b = currentBytes
        val border = b[4].toInt() == 0x02
        binding.alarmMode.text = getString(if (border) R.string.field_border_mode else R.string.field_normal_mode)
        binding.etcr1940BorderAlarm.visibility = if (border) View.VISIBLE else View.GONE
        binding.etcr1940NormalAlarm.visibility = if (border) View.GONE else View.VISIBLE
        binding.currentGearRow.visibility = if (border) View.GONE else View.VISIBLE
        binding.etcr1940CurrentGear.text = when (b[5].toInt()) {
            1 -> getString(R.string.field_gear_1)
            2 -> getString(R.string.field_gear_2)
            3 -> getString(R.string.field_gear_3)
            4 -> getString(R.string.field_gear_4)
            else -> "-"
        }
        binding.conButton.text =
            getString(if (b[6].toInt() == 0x01) R.string.bluetooth_connect else R.string.bluetooth_disconnect)
        binding.alarmStatus.setCardBackgroundColor(Color.parseColor(if (b[7].toInt() == 0x01) "#ff0000" else "#adff2f"))
        inducedEFChange(b[8].toInt() and 0xFF)
        binding.muteMode.text = when (b[9].toInt()) {
            0 -> getString(R.string.field_mute_off)
            1 -> getString(R.string.field_mute_on)
            2 -> getString(R.string.field_mute_forever)
            else -> "-"
        }
        binding.muteInterval.text = towBytesToInt(b[10], b[11]).toString()
        binding.deviceAddress.text = towBytesToInt(b[12], b[13]).toString()
        binding.dateTime.text = "%04d-%02d-%02d %02d:%02d:%02d".format(
            2000 + b[14], b[15].toInt(), b[16].toInt(), b[17].toInt(), b[18].toInt(), b[19].toInt())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentMain1940Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!bleManager.isConnected()) changeButtonStatus(false)
        initListener()
    }

    private fun initListener() {
        bleManager.registerLister(bleManagerListener)
        backCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = handleCustomBack()
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
        toolbar = requireActivity().findViewById(R.id.toolbar)
        toolbar.setNavigationOnClickListener { backCallback.handleOnBackPressed() }

        binding.normalModeButton.setOnClickListener { doTest(byteArrayOf(0x51, 0x01)) }
        binding.borderModeButton.setOnClickListener { doTest(byteArrayOf(0x51, 0x02)) }
        binding.gear1Button.setOnClickListener { doTest(byteArrayOf(0x53, 0x01)) }
        binding.gear2Button.setOnClickListener { doTest(byteArrayOf(0x53, 0x02)) }
        binding.gear3Button.setOnClickListener { doTest(byteArrayOf(0x53, 0x03)) }
        binding.gear4Button.setOnClickListener { doTest(byteArrayOf(0x53, 0x04)) }
        binding.muteSetClose.setOnClickListener { doTest(byteArrayOf(0x55, 0x00)) }
        binding.muteSetOpen.setOnClickListener { doTest(byteArrayOf(0x55, 0x01)) }
        binding.muteForeverButton.setOnClickListener { doTest(byteArrayOf(0x55, 0x02)) }
        binding.testButton.setOnClickListener { doTest(byteArrayOf(0x56)) }
        binding.setButton.setOnClickListener {
            val c = Calendar.getInstance()
            doTest(byteArrayOf(0x59, (c.get(Calendar.YEAR) - 2000).toByte(), (c.get(Calendar.MONTH) + 1).toByte(),
                c.get(Calendar.DAY_OF_MONTH).toByte(), c.get(Calendar.HOUR_OF_DAY).toByte(),
                c.get(Calendar.MINUTE).toByte(), c.get(Calendar.SECOND).toByte()))
        }
        binding.muteIntervalEdit.setOnClickListener { openDialog(R.string.field_set_mute_interval, 0x57) }
        binding.deviceAddressEdit.setOnClickListener { openDialog(R.string.field_set_device_address, 0x58) }
        binding.dialogCancelButton.setOnClickListener { closeDialog() }
        binding.dialogConfirmButton.setOnClickListener {
            val value = binding.dialogInput.text.trim().toString().toIntOrNull()
            if (value == null || value !in 0..65535) {
                showCustomToast(requireContext(), getString(R.string.input_0_65535), ERROR)
                return@setOnClickListener
            }
            doTest(byteArrayOf(setFuncByte ?: return@setOnClickListener, (value and 0xFF).toByte(), (value shr 8).toByte()))
            closeDialog()
        }

        // Three seconds held on the alarm card opens the code prompt, as on the 1900 screen.
        binding.alarmStatus.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    isLongPressing = true
                    longPressRunnable?.let { handler.removeCallbacks(it) }
                    longPressRunnable = Runnable {
                        if (isLongPressing) {
                            binding.maskView.visibility = View.VISIBLE
                            binding.passwordConfirm.visibility = View.VISIBLE
                        }
                    }
                    handler.postDelayed(longPressRunnable!!, 3000)
                    true
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    isLongPressing = false
                    longPressRunnable?.let { handler.removeCallbacks(it) }
                    true
                }
                else -> false
            }
        }
        inputView = FourDigitInputView(
            listOf(binding.etDigit1, binding.etDigit2, binding.etDigit3, binding.etDigit4)
        ) { code -> passwordCheck(code) }
        binding.passwordCancelButton.setOnClickListener {
            inputView.clear()
            binding.passwordConfirm.visibility = View.GONE
            binding.maskView.visibility = View.GONE
        }
        binding.passwordConfirmButton.setOnClickListener { passwordCheck(inputView.getCode()) }
    }

    private fun openDialog(title: Int, command: Byte) {
        binding.dialogTitle.text = getString(title)
        binding.dialogInput.hint = getString(R.string.input_0_65535)
        setFuncByte = command
        binding.maskView.visibility = View.VISIBLE
        binding.dialogView.visibility = View.VISIBLE
    }

    private fun closeDialog() {
        setFuncByte = null
        binding.dialogInput.text.clear()
        binding.dialogView.visibility = View.GONE
        binding.maskView.visibility = View.GONE
    }

    /** The code of the 1900 screen opens Admin1940; any other shows an error. */
    private fun passwordCheck(code: String) {
        activity?.hideKeyboard()
        if (code == "1213") {
            findNavController().navigate(Main1940FragmentDirections.actionMain1940FragmentToAdmin1940Fragment())
        } else {
            showCustomToast(requireContext(), getString(R.string.password_error), ERROR)
        }
        inputView.clear()
        binding.passwordConfirm.visibility = View.GONE
        binding.maskView.visibility = View.GONE
    }

    private fun changeButtonStatus(v: Boolean) {
        listOf(binding.alarmStatus, binding.normalModeButton, binding.borderModeButton, binding.gear1Button,
            binding.gear2Button, binding.gear3Button, binding.gear4Button, binding.muteSetOpen, binding.muteSetClose,
            binding.muteForeverButton, binding.muteIntervalEdit, binding.deviceAddressEdit, binding.testButton,
            binding.setButton, binding.conButton).forEach { it.isEnabled = v }
    }

    /** As on the 1900 screen: report connect=false and leave, or ask before dropping a live link. */
    private fun handleCustomBack() {
        fun leave(connect: Boolean) {
            requireActivity().supportFragmentManager.setFragmentResult(
                "fragment_return_key", bundleOf("source_fragment" to "Device1940", "connect" to connect))
            findNavController().navigateUp()
        }
        if (!bleManager.isConnected()) {
            leave(false)
        } else {
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(getString(R.string.notice_leave))
                .setMessage(getString(R.string.confirm_disconnect))
                .setNegativeButton(getString(R.string.confirm)) { _, _ ->
                    leave(true)
                    bleManager.disconnect()
                }
                .setNeutralButton(R.string.cancel, null)
                .show()
        }
    }

    /** Writes 45 00 LEN and the command bytes, and shows the loading view until the reply (5 s at most). */
    private fun doTest(fucBytes: ByteArray) {
        val bytes = byteArrayOf(0x45, 0x00, (fucBytes.size + 3).toByte()) + fucBytes
        bleManager.writeByteToDevice(bytes)
        binding.loadingView.show()
        handler.postDelayed({ binding.loadingView.hide() }, 5000)
    }

    /** Colours bars 1..i as the 1900 screen does (1-3 green, 4-7 yellow, 8-10 red), the rest white. */
    private fun inducedEFChange(i: Int) {
        listOf(binding.inducedEFLeve1, binding.inducedEFLeve2, binding.inducedEFLeve3, binding.inducedEFLeve4,
            binding.inducedEFLeve5, binding.inducedEFLeve6, binding.inducedEFLeve7, binding.inducedEFLeve8,
            binding.inducedEFLeve9, binding.inducedEFLeve10).forEachIndexed { k, v ->
            val level = k + 1
            v.setBackgroundColor(Color.parseColor(when {
                level > i -> "#FFFFFF"
                level <= 3 -> "#1bbd1b"
                level <= 7 -> "#f1a707"
                else -> "#ff0000"
            }))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        handler.removeCallbacksAndMessages(null)
        bleManager.unregisterLister(bleManagerListener)
    }
}
