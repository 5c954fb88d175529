/*
 * Shows readings received over Bluetooth in a table of text views. Once its view exists, it
 * registers a listener with the shared BtManager and writes a three-byte start request.
 * Incoming frames can be split across several notifications, so onDataReceived collects them in
 * buffer until the length byte in the header is reached. It then decodes the payload into floats
 * and writes them into the bound views. When the view is destroyed, the fragment sends a different
 * three-byte request, drops the binding, unregisters the listener and empties the buffer.
 */
package com.example.bluetoothTool.fragment.d4500

import android.annotation.SuppressLint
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
import com.example.bluetoothTool.databinding.FragmentPtfh4500testBinding
import com.example.bluetoothTool.util.toDisplayString
import com.example.bluetoothTool.util.updateFromBytes
import java.io.ByteArrayOutputStream

class PTFH4500TestFragment : Fragment() {
    private var _binding: FragmentPtfh4500testBinding? = null
    /**
     * The non-null assertion holds only between onCreateView and onDestroyView, and
     * tableTextChange reads the binding through this getter.
     */
    private val binding get() = _binding!!
    private lateinit var bleManager: BtManager
    /**
     * Holds the pieces of one frame across separate onDataReceived calls. It is emptied when a
     * header chunk starts a new frame, after a complete frame and in onDestroyView.
     */
    private val buffer = ByteArrayOutputStream()
    private lateinit var bleManagerListener: BtManager.BleManagerListener
    /**
     * Replaced as a whole only when a complete frame decodes to a non-empty list, so the table
     * keeps the last good values otherwise.
     */
    private var testDataList = ArrayList<Float>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initManager()
    }
    private fun initManager() {
        bleManagerListener = object : BtManager.BleManagerListener {
            @SuppressLint("SetTextI18n")
            override fun onDeviceConnected() {
                Log.i("ScanFragment", "onDeviceConnected: 连接成功")
                Toast.makeText(context, getString(R.string.connect_success), Toast.LENGTH_SHORT)
                    .show()
            }

            override fun onDeviceDisconnected() {
                Toast.makeText(context, getString(R.string.connect_break), Toast.LENGTH_SHORT)
                    .show()
            }

            override fun onDataReceived(data: ByteArray) {
               Log.i("PTFH4500TestFragment", "onDataReceived: ${data.joinToString(" ") { "%02X".format(it) }}")
                // Single-byte notifications are dropped before any header bytes are indexed.
                if (data.size==1)return
                // A chunk starting with the same three bytes that doTest sends begins a new frame,
                // so any earlier partial data is discarded first.
                if (data.size >= 4 && data[0] == 0x45.toByte() && data[1] == 0x00.toByte() && data[2] == 0xA6.toByte()){
                    buffer.reset()
                    // Byte 3 is read unsigned as the total frame length, header included. For
                    // example, 0x20 gives 32, which leaves 28 payload bytes after the 4 header
                    // bytes.
                    val curLength = (data[3].toInt() and 0xFF) - 4
                    // A header with no payload (length 4 or less) is not buffered, so the frame
                    // ends here with the buffer left empty.
                    if (curLength <= 0) return // 判断是否小于等于 0
                    buffer.write(data)

                }else{
                    // Chunks without the header are appended as they are, with no check that a
                    // frame was started.
                    buffer.write(data)
                }
                val allData = buffer.toByteArray()
                // The frame is complete when its declared length equals the bytes gathered. With a
                // length byte of 0x20, two chunks of 20 and 12 bytes complete it on the second
                // call. If the chunks go past that length, the sizes never match until the next
                // header chunk resets the buffer.
                if (allData.size >= 4 && allData[2] == 0xA6.toByte() && (allData[3].toInt() and 0xFF) == allData.size) {
                    Log.i("PTFH4500TestFragment", "allData: ${allData.joinToString(" ") { "%02X".format(it) }}")
                    // Drops the 4 header bytes so that only the payload reaches updateFromBytes.
                    val pureData = allData.copyOfRange(4, allData.size)
                    val resultList: ArrayList<Float> = updateFromBytes(pureData)
                    if (resultList.isNotEmpty()) {
                        testDataList = resultList
                        tableTextChange()
                    }
                    // Emptied after every complete frame, even when decoding gave no values.
                    buffer.reset()
                }

            }

            override fun onBleError(error: String) {
            }

            override fun onDataWritten(data: ByteArray) {
            }

            override fun onDescriptorWrite() {
            }

            override fun onDeviceChange(device: BluetoothDevice, rssi: Int) {
            }

            override fun onDeviceFound(deviceInfo: CustomBluetoothDevice) {
            }

            override fun onScanStarted() {
            }

            override fun onScanStopped() {
            }
        }
        // BtManager.instance is shared, so this listener receives callbacks until onDestroyView
        // unregisters it.
        bleManager = BtManager.instance
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPtfh4500testBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The start request is sent only after the binding exists, because incoming frames write
        // into it.
        bleManager.registerLister(bleManagerListener)
        doTest()
    }

    @SuppressLint("SetTextI18n")
    private fun tableTextChange() {
        binding.ptfhU1.text = testDataList[1].toDisplayString(4)
        binding.ptfhU2.text = testDataList[3].toDisplayString(4)
        binding.ptfhU3.text = testDataList[5].toDisplayString(4)
        binding.ptfhI1.text = testDataList[0].toDisplayString(4)
        binding.ptfhI2.text = testDataList[2].toDisplayString(4)
        binding.ptfhI3.text = testDataList[4].toDisplayString(4)
        binding.ptfhG1.text = testDataList[15].toDisplayString(4)
        binding.ptfhG2.text = testDataList[18].toDisplayString(4)
        binding.ptfhG3.text = testDataList[21].toDisplayString(4)
        binding.ptfhB1.text = testDataList[16].toDisplayString(4)
        binding.ptfhB2.text = testDataList[19].toDisplayString(4)
        binding.ptfhB3.text = testDataList[22].toDisplayString(4)
        binding.ptfhY1.text = testDataList[17].toDisplayString(4)
        binding.ptfhY2.text = testDataList[20].toDisplayString(4)
        binding.ptfhY3.text = testDataList[23].toDisplayString(4)
        binding.ptfhVa1.text = testDataList[24].toDisplayString(4)
        binding.ptfhVa2.text = testDataList[25].toDisplayString(4)
        binding.ptfhVa3.text = testDataList[26].toDisplayString(4)
    }


    private fun doTest() {
        //开启测试帧
        val message = byteArrayOf(0x45, 0x00, 0xA6.toByte())
        // The receiver accepts only frames starting with these same three bytes.
        bleManager.writeByteToDevice(message)
    }

    override fun onStop() {
        super.onStop()
    }
    /**
     * The closing request is written before the listener is unregistered. The buffer is reset so
     * that a partial frame does not carry over.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        //结束测试帧
        val data = byteArrayOf(0x45, 0x00, 0xAE.toByte())
        bleManager.writeByteToDevice(data)
        _binding = null
        bleManager.unregisterLister(bleManagerListener)
        buffer.reset()
    }

    companion object {
        private const val TAG = "PTFH4500TestFragment"
    }
}
