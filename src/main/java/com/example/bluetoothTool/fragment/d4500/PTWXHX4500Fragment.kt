/*
 * Shows a small set of readings received over Bluetooth, including a phase-relation result, in
 * bound text views. Once its view exists, it registers a listener with the shared BtManager and
 * writes a three-byte start request through initView and doTest. onDataReceived
 * collects split notifications in buffer until the header's length byte matches the gathered size.
 * On a match it hides the loading view, decodes the payload into floats and fills the table. When
 * the view is destroyed, the fragment sends a different three-byte request, clears the binding,
 * unregisters the listener and empties the buffer.
 */
package com.example.bluetoothTool.fragment.d4500

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import com.example.bluetoothTool.R
import com.example.bluetoothTool.bluetooth.BtManager
import com.example.bluetoothTool.bluetooth.CustomBluetoothDevice
import com.example.bluetoothTool.databinding.FragmentPtwxhx4500Binding
import com.example.bluetoothTool.util.toDisplayString
import com.example.bluetoothTool.util.updateFromBytes
import com.google.android.material.appbar.MaterialToolbar
import java.io.ByteArrayOutputStream

class PTWXHX4500Fragment : Fragment() {
    private var _binding: FragmentPtwxhx4500Binding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Both onDataReceived and tableTextChange
     * go through this getter.
     */
    private val binding get() = _binding!!
    private lateinit var bleManager: BtManager
    /**
     * Holds the chunks of a single frame between notifications. It is reset on a new header chunk,
     * after a complete frame and in onDestroyView.
     */
    private val buffer = ByteArrayOutputStream()
    private lateinit var bleManagerListener: BtManager.BleManagerListener
    /**
     * Replaced only by a non-empty decode result, so the table keeps its last values when a frame
     * yields nothing.
     */
    private var testDataList = ArrayList<Float>()
    private var toolbar: MaterialToolbar? = null
    private var backCallback: OnBackPressedCallback? = null
    private val handler = Handler()
    private var cycleRunnable: Runnable? = null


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
                Log.i("PTWXHX4500Fragment", "onDataReceived: ${data.joinToString(" ") { "%02X".format(it) }}")
                // One-byte notifications are ignored before the header bytes are indexed.
                if (data.size==1)return
                // A chunk whose first three bytes equal the start request begins a new frame, and
                // any partial frame is dropped.
                if (data.size >= 4 && data[0] == 0x45.toByte() && data[1] == 0x00.toByte() && data[2] == 0xA4.toByte()){
                    buffer.reset()
                    // Byte 3, read unsigned, is the full frame length including the 4 header
                    // bytes. For example, 0x0C gives 12, which is 8 payload bytes.
                    val curLength = (data[3].toInt() and 0xFF) - 4
                    // A header declaring 4 bytes or fewer ends the frame here, leaving the buffer
                    // empty.
                    if (curLength <= 0) return // 判断是否小于等于 0
                    buffer.write(data)

                }else{
                    // Continuation chunks are appended without checking that a header came first.
                    buffer.write(data)
                }
                val allData = buffer.toByteArray()
                // Complete once the declared length equals the buffered size. With 0x0C, a 6-byte
                // header chunk plus a 6-byte continuation completes it. The loading view is hidden
                // only on a complete frame.
                if (allData.size >= 4 && allData[2] == 0xA4.toByte() && (allData[3].toInt() and 0xFF) == allData.size) {
                    binding.loadingView.hide()
                    Log.i("PTWXHX4500Fragment", "allData: ${allData.joinToString(" ") { "%02X".format(it) }}")
                    // Strips the 4-byte header before decoding.
                    val pureData = allData.copyOfRange(4, allData.size)
                    val resultList: ArrayList<Float> = updateFromBytes(pureData)
                    if (resultList.isNotEmpty()) {
                        testDataList = resultList
                        tableTextChange()
                    }
                    // Emptied after each complete frame, whether or not any values were decoded.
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
        // The listener is attached to the shared BtManager in initView and removed in onDestroyView.
        bleManager = BtManager.instance
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPtwxhx4500Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        // The start request waits until the view is created, because incoming frames write through
        // the binding.
        bleManager.registerLister(bleManagerListener)
        doTest()
    }


    /**
     * Needs at least 6 values. Indices 0 and 2 fill the U fields, 1 and 3 the phase fields, and 4
     * the Xwc field, each formatted through toDisplayString with the argument shown. Index 5 is a
     * code, not a measurement.
     */
    private fun tableTextChange() {
        binding.wxhxU1.text = testDataList[0].toDisplayString(4)
        binding.wxhxPhase1.text = testDataList[1].toDisplayString(1)
        binding.wxhxU2.text = testDataList[2].toDisplayString(4)
        binding.wxhxPhase2.text = testDataList[3].toDisplayString(1)
        binding.wxhxXwc.text = testDataList[4].toDisplayString(1)
        // Compared as exact floats: 0 shows in-phase, 1 shows out-of-phase, and any other value,
        // such as 0.5, shows the error string.
        binding.wxhxPdxb.text  =  when (testDataList[5]) {
            0f -> getString(R.string.in_phase)
            1f -> getString(R.string.out_of_phase)
            else -> getString(R.string.error)
        }

    }


    private fun doTest( ) {
        //开启测试帧
        val message = byteArrayOf(0x45, 0x00, 0xA4.toByte())
        // Frames are accepted only when they start with these same three bytes.
        bleManager.writeByteToDevice(message)
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * The closing request is written before the listener is unregistered. The buffer is reset so
     * that a half-received frame does not leak into the next session.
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
        private const val TAG = "PTWXHX4500Fragment"
    }

}
