/*
 * Shows a table of sixteen values received over Bluetooth. The listener is created in onCreate,
 * and onViewCreated registers it and then sends a three-byte request. Incoming packets collect in
 * a shared buffer until a frame that starts with 45 00 A8 reaches the length given in its fourth
 * byte. The payload after the four-byte header is parsed into floats and written into the table.
 * onDestroyView sends a second three-byte command, drops the binding, unregisters the listener and
 * clears the buffer.
 */
package com.example.bluetoothTool.fragment.d4480

import android.bluetooth.BluetoothDevice
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.example.bluetoothTool.R
import com.example.bluetoothTool.bluetooth.BtManager
import com.example.bluetoothTool.bluetooth.CustomBluetoothDevice
import com.example.bluetoothTool.databinding.FragmentSxbph4480testBinding
import com.example.bluetoothTool.util.toDisplayString
import com.example.bluetoothTool.util.updateFromBytes
import java.io.ByteArrayOutputStream

class SXBPH4480TestFragment : Fragment() {
    private var _binding: FragmentSxbph4480testBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding: FragmentSxbph4480testBinding
        get() = _binding!!
    private lateinit var bleManager: BtManager
    private lateinit var bleManagerListener: BtManager.BleManagerListener
    /**
     * Collects the pieces of one response frame across onDataReceived calls. It is reset when a
     * new header arrives, after each complete frame and when the view is destroyed.
     */
    private val buffer = ByteArrayOutputStream()
    /**
     * Holds the most recent parsed values; tableTextChange reads indices 0 to 15.
     */
    private var testDataList = arrayListOf<Float>()

    companion object {
        private const val TAG = "PTFH4500TestFragment"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listener is created here and registered in onViewCreated before the request is
        // sent, so that request already has a receiver.
        initManager()
    }

    private fun initManager() {
        bleManagerListener = object : BtManager.BleManagerListener {
            override fun onDeviceFound(deviceInfo: CustomBluetoothDevice) {

            }

            override fun onDeviceDisconnected() {
                Toast.makeText(context, getString(R.string.connect_break), Toast.LENGTH_SHORT)
                    .show()
            }

            override fun onDeviceConnected() {
                Log.i("ScanFragment", "onDeviceConnected: 连接成功")
                Toast.makeText(context, getString(R.string.connect_success), Toast.LENGTH_SHORT)
                    .show()
            }

            // A packet is a header when its first three bytes are 45 00 A8, and its fourth byte
            // gives the total frame length including the header. For example, a 20-byte packet 45
            // 00 A8 44 … starts a 0x44 = 68-byte frame. Later packets are appended until the
            // buffer holds 68 bytes, and then bytes 4 to 67 (64 bytes) are parsed.
            override fun onDataReceived(data: ByteArray) {
                Log.i(TAG, "onDataReceived: ${data.joinToString(" ") { "%02X".format(it) }}")
                // 如果data长度只有1就忽略
                if (data.size == 1) return

                if (data.size >= 4 && data[0] == 0x45.toByte() && data[1] == 0.toByte() && data[2] == 0xA8.toByte()) {
                    // A new header discards any partial frame left over from an earlier one.
                    buffer.reset()
                    val dataLength = data[3].toUByte().toInt()
                    // A declared length of 4 or less leaves no payload after the header, so the
                    // packet is dropped without being buffered.
                    if (dataLength - 4 <= 0) return
                    buffer.write(data)
                } else {
                    // Any packet that is not a header is treated as a continuation and appended to
                    // the buffered bytes.
                    buffer.write(data)
                }


                val allData = buffer.toByteArray()
                // 第3字节为0xA8且长度字节等于缓存长度时，数据接收完整
                if (allData.size >= 4 && allData[2] == 0xA8.toByte() && allData[3].toUByte().toInt() == allData.size) {
                    Log.i(TAG, "allData: ${allData.joinToString(" ") { "%02X".format(it) }}")
                    // Skips the four header bytes. An empty result leaves the previous values and
                    // the table unchanged.
                    val temp = updateFromBytes(allData.copyOfRange(4, allData.size))
                    if (temp.isNotEmpty()) {
                        testDataList = temp
                        tableTextChange()
                    }
                    // Cleared after every complete frame, whether or not it produced values.
                    buffer.reset()
                }
            }

            override fun onDescriptorWrite() {
            }

            override fun onScanStarted() {
            }

            override fun onScanStopped() {
            }

            override fun onDataWritten(data: ByteArray) {
            }

            override fun onDeviceChange(device: BluetoothDevice, rssi: Int) {
            }

            override fun onBleError(error: String) {

            }

        }
        // Keeps the shared manager instance so the same object is used later for writes and for
        // unregistering this listener.
        bleManager = BtManager.instance
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = FragmentSxbph4480testBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bleManager.registerLister(bleManagerListener)
        doTest()
    }

    /**
     * Pairs 0–1, 2–3, 4–5, 8–9, 10–11 and 12–13 are shown as "real + imaginary j". Indices 6, 7,
     * 14 and 15 are single values, and all use two decimal places. The method is called only after
     * a non-empty parse and expects at least 16 values.
     */
    private fun tableTextChange() {
        // 设置文本值
        binding.positiveVc.text =
            "${testDataList[0].toDisplayString(2)} + ${testDataList[1].toDisplayString(2)}j"
        binding.negativeVc.text =
            "${testDataList[2].toDisplayString(2)} + ${testDataList[3].toDisplayString(2)}j"
        binding.zeroVc.text =
            "${testDataList[4].toDisplayString(2)} + ${testDataList[5].toDisplayString(2)}j"
        binding.negativeImbalanceV.text = testDataList[6].toDisplayString(2)
        binding.zeroImbalanceV.text = testDataList[7].toDisplayString(2)

        binding.positiveIc.text =
            "${testDataList[8].toDisplayString(2)} + ${testDataList[9].toDisplayString(2)}j"
        binding.negativeIc.text =
            "${testDataList[10].toDisplayString(2)} + ${testDataList[11].toDisplayString(2)}j"
        binding.zeroIc.text =
            "${testDataList[12].toDisplayString(2)} + ${testDataList[13].toDisplayString(2)}j"
        binding.negativeImbalanceI.text = testDataList[14].toDisplayString(2)
        binding.zeroImbalanceI.text = testDataList[15].toDisplayString(2)
    }


    /**
     * The reply arrives asynchronously through onDataReceived rather than from this call.
     */
    private fun doTest() {
        // 发送数据
        val dataList = byteArrayOf(0x45, 0x00, 0xA8.toByte())
        bleManager.writeByteToDevice(dataList)
    }

    override fun onStop() {
        super.onStop()

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Sent before the listener is removed. It uses the same 45 00 prefix as doTest with a
        // different third byte.
        val dataList = byteArrayOf(0x45, 0x00, 0xAE.toByte())
        bleManager.writeByteToDevice(dataList)
        _binding = null
        bleManager.unregisterLister(bleManagerListener)
        buffer.reset()
    }
}
