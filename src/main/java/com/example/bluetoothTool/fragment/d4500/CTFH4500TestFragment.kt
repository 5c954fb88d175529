/*
 * Reassembles measurement frames that arrive over Bluetooth in chunks, decodes each frame's
 * payload into floats and shows them in a table of U, I, R, X, Z and Va cells. The listener is
 * registered on BtManager in onCreate. Once the view exists, a three-byte command is sent. Chunks
 * then collect in a buffer until a whole frame is present. When the view is torn down, a different
 * command is sent, the binding is dropped, the listener is unregistered and the buffer is cleared.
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
import com.example.bluetoothTool.databinding.FragmentCtfh4500testBinding
import com.example.bluetoothTool.util.toDisplayString
import com.example.bluetoothTool.util.updateFromBytes
import java.io.ByteArrayOutputStream

class CTFH4500TestFragment : Fragment() {
    companion object {
        private const val TAG = "CTFH4500TestFragment"
    }

    private var _binding: FragmentCtfh4500testBinding? = null
    /**
     * Throws once _binding is null, so it is usable only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!
    private lateinit var bleManager: BtManager
    private lateinit var bleManagerListener: BtManager.BleManagerListener
    private var testDataList = arrayListOf<Float>()
    /**
     * Holds the bytes of the frame being assembled across successive onDataReceived calls.
     */
    private val buffer = ByteArrayOutputStream()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initManager()

    }

    private fun initManager() {
        bleManagerListener = object : BtManager.BleManagerListener {
            override fun onDeviceFound(deviceInfo: CustomBluetoothDevice) {

            }

            override fun onDeviceConnected() {
                Log.i("ScanFragment", "onDeviceConnected: 连接成功")
                Toast.makeText(
                    context, getString(R.string.connect_success), Toast.LENGTH_SHORT
                ).show()

            }

            override fun onDeviceDisconnected() {
                Toast.makeText(
                    context, getString(R.string.connect_break), Toast.LENGTH_SHORT
                ).show()
            }

            override fun onDeviceChange(device: BluetoothDevice, rssi: Int) {
            }

            override fun onScanStarted() {
            }

            override fun onScanStopped() {
            }

            override fun onDescriptorWrite() {
            }

            override fun onBleError(error: String) {
            }

            @SuppressLint("SetTextI18n")
            override fun onDataReceived(data: ByteArray) {
                Log.i(
                    TAG, "onDataReceived: " + data.joinToString(" ") {
                        String.format("%02X", it)
                    }
                )
                // Single-byte notifications are ignored without touching the buffer.
                if (data.size == 1) return
                // Header 0x45 0x00 0xA7 starts a new frame; byte 3 holds the full frame length
                if (data.size >= 4 && data[0] == 69.toByte() && data[1] == 0.toByte() && data[2] == 167.toByte()) {
                    // A new header discards any partial frame, so a lost chunk cannot corrupt the
                    // next frame.
                    buffer.reset()
                    // A declared length of 4 or less leaves no payload, so the header is dropped
                    // and the buffer stays empty.
                    if (data[3].toUByte().toInt() - 4 <= 0) return

                    buffer.write(data)
                } else {
                    // Continuation chunks are appended as they are; the check below decides
                    // whether the bytes now form a whole frame.
                    buffer.write(data)
                }
                val allData = buffer.toByteArray()
                // Decoding waits until the buffered size equals the length in byte 3. For example,
                // with byte 3 = 0x28 (40), a 20-byte header chunk plus a 20-byte follow-up make 40
                // bytes, and bytes 4 to 39 become the payload.
                if (allData.size < 4 || allData[2] != 167.toByte() || allData[3].toUByte()
                        .toInt() != allData.size
                ) return
                Log.i(TAG, "allData: " + allData.joinToString(" ") {
                    String.format("%02X", it)
                })
                val currentList = updateFromBytes(allData.copyOfRange(4, allData.size))
                // An empty decode leaves the previous values on screen.
                if (currentList.isNotEmpty()) {
                    testDataList = currentList
                    tableTextChange()
                }
                // Clears the buffer after a complete frame so the next chunk is not appended to
                // it.
                buffer.reset()
            }

            override fun onDataWritten(data: ByteArray) {
            }

        }
        bleManager = BtManager.Companion.instance
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentCtfh4500testBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered for each view, as onDestroyView unregisters, so incoming chunks reach
        // onDataReceived.
        bleManager.registerLister(bleManagerListener)
        initView()
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        doTest()
    }

    /**
     * Reads indices 0 to 14 and 24 to 26, so the list must hold at least 27 values. Voltages come
     * from odd slots 1, 3 and 5, and currents from even slots 0, 2 and 4. Each phase's R, X and Z
     * come from consecutive triples starting at 6.
     */
    @SuppressLint("SetTextI18n")
    private fun tableTextChange() {
        with(binding) {
            ctfhU1.text = testDataList[1].toDisplayString(4)
            ctfhU2.text = testDataList[3].toDisplayString(4)
            ctfhU3.text = testDataList[5].toDisplayString(4)
            ctfhI1.text = testDataList[0].toDisplayString(4)
            ctfhI2.text = testDataList[2].toDisplayString(4)
            ctfhI3.text = testDataList[4].toDisplayString(4)
            ctfhR1.text = testDataList[6].toDisplayString(4)
            ctfhR2.text = testDataList[9].toDisplayString(4)
            ctfhR3.text = testDataList[12].toDisplayString(4)
            ctfhX1.text = testDataList[7].toDisplayString(4)
            ctfhX2.text = testDataList[10].toDisplayString(4)
            ctfhX3.text = testDataList[13].toDisplayString(4)
            ctfhZ1.text = testDataList[8].toDisplayString(4)
            ctfhZ2.text = testDataList[11].toDisplayString(4)
            ctfhZ3.text = testDataList[14].toDisplayString(4)
            ctfhVa1.text = testDataList[24].toDisplayString(4)
            ctfhVa2.text = testDataList[25].toDisplayString(4)
            ctfhVa3.text = testDataList[26].toDisplayString(4)
        }
    }

    private fun doTest() {
        // These are the same three bytes that mark the start of an incoming frame.
        val sendData = byteArrayOf(0x45.toByte(), 0x00.toByte(), 0xA7.toByte())
        bleManager.writeByteToDevice(sendData)
    }

    override fun onStop() {
        super.onStop()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Sent before the listener is unregistered.
        val sendData = byteArrayOf(0x45.toByte(), 0x00.toByte(), 0xAE.toByte())
        bleManager.writeByteToDevice(sendData)
        _binding = null
        bleManager.unregisterLister(bleManagerListener)
        buffer.reset()


    }

}
