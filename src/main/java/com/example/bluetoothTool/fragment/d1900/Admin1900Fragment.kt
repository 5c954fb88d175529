/*
 * Admin screen for a Bluetooth device that reads and writes five numeric settings: three
 * sensitivities, a border-alarm value and a device ID. Commands go out through the shared
 * BtManager, and the replies come back through a registered listener. doTest prefixes every
 * command with 0x45 0x00, and replies with that prefix are stored in currentBytes and routed by
 * dealData on their third byte. A 0x61 read-all is sent once the listeners are set up and on each
 * pull-to-refresh, with the setting rows disabled until a reply arrives or a five-second timeout
 * ends. Edits go through an inline dialog whose target setting is held in setFuncByte.
 */
package com.example.bluetoothTool.fragment.d1900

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
import com.example.bluetoothTool.databinding.FragmentAdmin1900Binding
import com.example.bluetoothTool.util.ERROR
import com.example.bluetoothTool.util.SUCCESS
import com.example.bluetoothTool.util.showCustomToast
import com.example.bluetoothTool.util.towBytesToInt
import com.google.android.material.appbar.MaterialToolbar

class Admin1900Fragment : Fragment() {
    private var _binding: FragmentAdmin1900Binding? = null
    /**
     * Non-null accessor, valid only between onCreateView and onDestroyView; the delayed timeout
     * callbacks read it too, so onDestroyView drops them.
     */
    private val binding get() = _binding!!
    private var toolbar: MaterialToolbar? = null
    private lateinit var bleManager: BtManager
    private lateinit var bleManagerListener: BtManager.BleManagerListener
    /**
     * Setting code chosen by the last row tapped (0x01 to 0x03 for the sensitivities, 0x05 for the
     * device ID); the confirm button sends nothing while it is null or any other value.
     */
    private var setFuncByte: Byte? = null
    /**
     * Last accepted reply frame; dealData reads it instead of taking a parameter.
     */
    private var currentBytes = byteArrayOf()
    /**
     * Runs the five-second refresh timeouts on the main thread.
     */
    private val handler = Handler()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initManager()
    }

    private fun initManager() {
        // Only data, connect and disconnect events are acted on here; the other callbacks do
        // nothing.
        bleManagerListener = object : BtManager.BleManagerListener {
            override fun onBleError(error: String) {
            }

            override fun onDataReceived(data: ByteArray) {
                Log.i(TAG, "onDataReceived: ${data.joinToString(" ") { byte -> "%02X".format(byte) }}")
                // Only frames starting with 0x45 0x00 are answers to this screen's commands
                if (data.size in 3 until 20 && data[0] == 0x45.toByte() && data[1] == 0x00.toByte()) {
                    // The size check guarantees that byte 2 exists for dealData; frames of 20
                    // bytes or more are dropped.
                    currentBytes = data
                    dealData()
                }

            }

            override fun onDataWritten(data: ByteArray) {
            }

            override fun onDescriptorWrite() {
            }

            override fun onDeviceFound(deviceInfo: CustomBluetoothDevice) {
            }

            override fun onDeviceChange(device: BluetoothDevice, rssi: Int) {
            }

            override fun onScanStarted() {
            }

            override fun onScanStopped() {
            }

            override fun onDeviceConnected() {
                Log.i("ScanFragment", "onDeviceConnected: 连接成功")
                Toast.makeText(context, getString(R.string.connect_success), Toast.LENGTH_SHORT).show()
            }

            override fun onDeviceDisconnected() {
                Toast.makeText(context, getString(R.string.connect_break), Toast.LENGTH_SHORT).show()
            }
        }
        bleManager = BtManager.getInstance()
    }

    private fun dealData() {
        // Byte 2 echoes the command: 0x60 is a single-setting reply, 0x61 the read-all reply, and
        // 0x57 is treated as a failed refresh.
        when (currentBytes[2]) {
            0x60.toByte() -> {
                // A 0x60 reply holds the setting code at byte 3 and two value bytes at 4 and 5, so
                // it needs six bytes; for example 45 00 60 02 xx yy updates the medium-sensitivity
                // row.
                if (currentBytes.size < 6) return
                // Masking with 0xFF compares the code as 0 to 255; unknown codes leave the UI
                // unchanged.
                when (currentBytes[3].toInt() and 0xFF) {
                    0x01 -> {
                        binding.lowSensitive.text = towBytesToInt(currentBytes[4], currentBytes[5]).toString()
                    }

                    0x02 -> {
                        binding.mediumSensitive.text = towBytesToInt(currentBytes[4], currentBytes[5]).toString()
                    }

                    0x03 -> {
                        binding.highSensitive.text = towBytesToInt(currentBytes[4], currentBytes[5]).toString()
                    }

                    0x04 -> {
                        binding.borderAlarm.text = towBytesToInt(currentBytes[4], currentBytes[5]).toString()
                    }

                    0x05 -> {
                        binding.deviceId.text = towBytesToInt(currentBytes[4], currentBytes[5]).toString()
                    }
                }
            }

            0x61.toByte() -> {
                // The read-all reply packs five two-byte values from byte 3 in the order low,
                // medium, high, border alarm, with the device ID at 11 to 12, so it needs 13
                // bytes.
                if (currentBytes.size < 13) return
                binding.swipeRefresh.isRefreshing = false
                showCustomToast(requireContext(), getString(R.string.refresh_success), SUCCESS)
                binding.deviceId.text = towBytesToInt(currentBytes[11], currentBytes[12]).toString()
                binding.lowSensitive.text = towBytesToInt(currentBytes[3], currentBytes[4]).toString()
                binding.mediumSensitive.text = towBytesToInt(currentBytes[5], currentBytes[6]).toString()
                binding.highSensitive.text = towBytesToInt(currentBytes[7], currentBytes[8]).toString()
                binding.borderAlarm.text = towBytesToInt(currentBytes[9], currentBytes[10]).toString()
                // This unlocks the rows before the five-second timeout would.
                changeUIStatus(true)

            }

            0x57.toByte() -> {
                // A failure reply also ends the spinner and unlocks the rows.
                binding.swipeRefresh.isRefreshing = false
                showCustomToast(requireContext(), getString(R.string.refresh_fail), ERROR)
                changeUIStatus(true)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentAdmin1900Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The registration is undone in onDestroyView.
        bleManager.registerLister(bleManagerListener)
        initView()
        initListener()
    }


    private fun initView() {
        binding.swipeRefresh.setColorSchemeResources(R.color.md_theme_primary)
    }

    private fun initListener() {
        // Pull-to-refresh locks the rows and requests all settings; a reply unlocks them, and
        // otherwise the timeout does so after five seconds.
        binding.swipeRefresh.setOnRefreshListener {
            changeUIStatus(false)
            doTest(
                byteArrayOf(
                    0x61
                )
            )
            handler.postDelayed({
                binding.swipeRefresh.isRefreshing = false
                changeUIStatus(true)
            }, 5000)
        }
        // Each editable row opens the same dialog, and only the title, the hint and setFuncByte
        // differ between rows.
        binding.deviceId.setOnClickListener {
            binding.dialogTitle.text = getString(R.string.set_deviceId)
            binding.dialogInput.hint = getString(R.string.input_0_9999)
            setFuncByte = 0x05
            binding.dialogView.visibility = View.VISIBLE
        }
        binding.lowSensitive.setOnClickListener {
            binding.dialogTitle.text = getString(R.string.set_low_sensitive)
            binding.dialogInput.hint = getString(R.string.input_0_20480)
            setFuncByte = 0x01
            binding.dialogView.visibility = View.VISIBLE
        }
        binding.mediumSensitive.setOnClickListener {
            binding.dialogTitle.text = getString(R.string.set_medium_sensitive)
            binding.dialogInput.hint = getString(R.string.input_0_20480)
            setFuncByte = 0x02
            binding.dialogView.visibility = View.VISIBLE
        }
        binding.highSensitive.setOnClickListener {
            binding.dialogTitle.text = getString(R.string.set_high_sensitive)
            binding.dialogInput.hint = getString(R.string.input_0_20480)
            setFuncByte = 0x03
            binding.dialogView.visibility = View.VISIBLE
        }
        binding.borderAlarm.setOnClickListener {
            // This row is not edited through the dialog; a tap sends the fixed bytes 0x60 0x04
            // 0x01 0x01.
            doTest(byteArrayOf(0x60, 0x04, 0x01, 0x01))
        }
        binding.dialogCancelButton.setOnClickListener {
            // With setFuncByte cleared, a later confirm does nothing until a row is tapped again.
            setFuncByte = null
            binding.dialogView.visibility = View.GONE
            binding.dialogInput.text.clear()
        }
        binding.dialogConfirmButton.setOnClickListener {
            val input = binding.dialogInput.text.trim().toString()
            if (input.isEmpty()) {
                showCustomToast(requireContext(), getString(R.string.input_num))
                return@setOnClickListener
            }
            when (setFuncByte) {
                0x05.toByte() -> {
                    // toIntOrNull returns null for non-numeric text, and for an invalid value the
                    // dialog stays open while the range is shown as a toast.
                    val i = input.toIntOrNull()
                    if (i != null && i in 0..9999) {
                        // The value is sent low byte first: 1234 (0x04D2) becomes D2 04, giving
                        // the frame 45 00 60 05 D2 04.
                        val lowByte = (i and 0xFF).toByte()
                        val highByte = ((i shr 8) and 0xFF).toByte()
                        doTest(byteArrayOf(0x60, setFuncByte!!, lowByte, highByte))
                        binding.dialogInput.text.clear()
                        binding.dialogView.visibility = View.GONE
                    } else {
                        showCustomToast(requireContext(), getString(R.string.input_0_9999), ERROR)
                    }
                }

                0x01.toByte(), 0x02.toByte(), 0x03.toByte() -> {
                    val i = input.toIntOrNull()
                    // Sensitivities go up to 20480 (0x5000), which still fits in the two bytes.
                    if (i != null && i in 0..20480) {
                        val lowByte = (i and 0xFF).toByte()
                        val highByte = ((i shr 8) and 0xFF).toByte()
                        doTest(byteArrayOf(0x60, setFuncByte!!, lowByte, highByte))
                        binding.dialogInput.text.clear()
                        binding.dialogView.visibility = View.GONE
                    } else {
                        showCustomToast(requireContext(), getString(R.string.input_0_20480), ERROR)
                    }
                }
            }
        }
        // Read-all on view creation, with the same lock and five-second timeout as a manual
        // refresh.
        doTest(byteArrayOf(0x61))
        binding.swipeRefresh.isRefreshing = true
        changeUIStatus(false)
        handler.postDelayed({
            binding.swipeRefresh.isRefreshing = false
            changeUIStatus(true)
        }, 5000)
    }

    private fun doTest(fucBytes: ByteArray) {
        // The frame is 0x45 0x00 followed by the command bytes, the same prefix the receive filter
        // checks.
        val bytes = byteArrayOf(0x45.toByte(), 0x00.toByte(), *fucBytes)
        bleManager.writeByteToDevice(bytes)
    }

    private fun changeUIStatus(status: Boolean) {

        // Disabled rows cannot open the dialog or send the border-alarm command while a read is
        // pending.
        binding.deviceId.isEnabled = status
        binding.lowSensitive.isEnabled = status
        binding.mediumSensitive.isEnabled = status
        binding.highSensitive.isEnabled = status
        binding.borderAlarm.isEnabled = status
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // Removing pending timeouts keeps them from reading binding after it is cleared;
        // unregistering stops reply handling for the destroyed view.
        handler.removeCallbacksAndMessages(null)
        bleManager.unregisterLister(bleManagerListener)
    }

    companion object {
        private const val TAG = "Admin1900Fragment"
    }
}
