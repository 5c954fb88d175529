/*
 * Runs a one-shot device test over Bluetooth and shows the returned values in a table. onCreate
 * builds a listener, and onViewCreated registers it with the shared BtManager and sends the test
 * command. Incoming notifications are stitched into one frame in a byte buffer until the frame
 * reaches its declared length. The frame is then decoded into floats and written into the bound
 * views. onDestroyView sends a different three-byte command, drops the binding, unregisters the
 * listener and empties the buffer.
 */
package com.example.bluetoothTool.fragment.d4500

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
import com.example.bluetoothTool.databinding.FragmentPtyj4500testBinding
import com.example.bluetoothTool.util.toDisplayString
import com.example.bluetoothTool.util.updateFromBytes
import com.google.android.material.appbar.MaterialToolbar

import java.io.ByteArrayOutputStream

class PTYJTestFragment : Fragment() {
    companion object {
        private const val TAG = "PTYJTestFragment"
    }

    /**
     * The binding exists only between onCreateView and onDestroyView; outside that window the
     * getter below throws.
     */
    private var _binding: FragmentPtyj4500testBinding? = null
    private val binding get() = _binding!!

    private val handler = Handler()
    private var cycleRunnable: Runnable? = null

    /**
     * Accumulates the chunks of one response frame across onDataReceived calls. It is reset when a
     * new frame header arrives, after a full frame is decoded, and when the view is destroyed.
     */
    private val buffer = ByteArrayOutputStream()

    /**
     * Holds the latest decoded values; tableTextChange reads indexes 0 to 22, so a decoded list
     * must hold at least 23 entries.
     */
    private var testDataList: java.util.ArrayList<Float> = arrayListOf()

    private lateinit var bleManager: BtManager
    private var backCallback: OnBackPressedCallback? = null

    //导航栏
    private var toolbar: MaterialToolbar? = null

    private lateinit var bleManagerListener: BtManager.BleManagerListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initManager()

    }

    /**
     * 初始化蓝牙管理器
     */
    private fun initManager() {

        // Only the connect, disconnect and data callbacks act; the other callbacks are empty.
        bleManagerListener = object : BtManager.BleManagerListener {
            override fun onScanStarted() {
            }

            override fun onScanStopped() {
            }

            override fun onDeviceFound(deviceInfo: CustomBluetoothDevice) {
            }


            override fun onDeviceConnected() {
                Log.i("ScanFragment", "onDeviceConnected: 连接成功")
                Toast.makeText(context, getString(R.string.connect_success), Toast.LENGTH_SHORT)
                    .show()
            }

            override fun onDeviceChange(device: BluetoothDevice, rssi: Int) {
            }

            override fun onDeviceDisconnected() {
                Toast.makeText(context, getString(R.string.connect_break), Toast.LENGTH_SHORT)
                    .show()
            }

            override fun onDataReceived(data: ByteArray) {
                Log.i(
                    TAG,
                    "onDataReceived: ${data.joinToString(" ") { String.format("%02X", it) }}"
                )
                // Single-byte notifications are ignored and never reach the buffer.
                if (data.size == 1) return

                // A chunk that starts with the same three bytes doTest sends marks a new frame.
                // Any partial frame is dropped, and byte 3 is taken as the full frame length,
                // including the four-byte header.
                if (data.size >= 4 && data[0] == 0x45.toByte() && data[1] == 0x00.toByte() && data[2] == 0xA0.toByte()) {
                    binding.loadingView.hide()
                    buffer.reset()
                    // For example, a length byte of 0x10 gives 16 - 4 = 12 payload bytes; a length
                    // of 4 or less leaves no payload, and the header is not buffered.
                    val validDataLength = data[3].toUByte().toInt() - 4
                    if (validDataLength <= 0) return
                    buffer.write(data)
                } else {
                    // Any other chunk is a continuation and is appended after whatever is already
                    // buffered.
                    buffer.write(data)
                }

                val allData = buffer.toByteArray()

                // A frame is complete only when the buffered size exactly equals the declared
                // length; with 0x10, that happens once 16 bytes are held.
                if (allData.size >= 4 && allData[2] == 0xA0.toByte() && allData[3].toUByte().toInt() == allData.size) {
                    Log.i(
                        TAG, "allData: " + allData.joinToString(" ") {
                            String.format(
                                "%02X", it
                            )
                        })
                    // Strips the four header bytes; in the example, the remaining 12 bytes go to
                    // updateFromBytes.
                    val testData = allData.copyOfRange(4, allData.size)
                    val list = updateFromBytes(testData)
                    @Suppress("KotlinConstantConditions")
                    if (list.isNotEmpty()) {
                        testDataList = list
                        tableTextChange()
                    }
                    // Cleared after decoding so that the next chunk starts a fresh frame.
                    buffer.reset()
                }
            }

            override fun onDataWritten(data: ByteArray) {
            }

            override fun onDescriptorWrite() {

            }

            override fun onBleError(error: String) {

            }
        };

        bleManager = BtManager.getInstance();
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentPtyj4500testBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bleManager.registerLister(bleManagerListener);
        initView()
    }

    private fun initView() {
        doTest();
    }

    /**
     * Copies the decoded values to the views at fixed precision. Indexes 0–2 and 6–8 are shown to
     * 4 places, and 3–5 and 9–11 to 1 place. Indexes 12–21 are shown to 3 places, and 22 to 4
     * places.
     */
    private fun tableTextChange() {
        binding.ptUpt1.text = testDataList[6].toDisplayString(4)
        binding.ptUpt2.text = testDataList[7].toDisplayString(4)
        binding.ptUpt3.text = testDataList[8].toDisplayString(4)

        binding.ptPhase1.text = testDataList[9].toDisplayString(1)
        binding.ptPhase2.text = testDataList[10].toDisplayString(1)
        binding.ptPhase3.text = testDataList[11].toDisplayString(1)

        binding.dbUwh1.text = testDataList[0].toDisplayString(4)
        binding.dbUwh2.text = testDataList[1].toDisplayString(4)
        binding.dbUwh3.text = testDataList[2].toDisplayString(4)

        binding.dbPhase1.text = testDataList[3].toDisplayString(1)
        binding.dbPhase2.text = testDataList[4].toDisplayString(1)
        binding.dbPhase3.text = testDataList[5].toDisplayString(1)
        binding.valueBc1.text = testDataList[12].toDisplayString(3)
        binding.valueBc2.text = testDataList[13].toDisplayString(3)
        binding.valueBc3.text = testDataList[14].toDisplayString(3)
        binding.valueXwc1.text = testDataList[15].toDisplayString(3)
        binding.valueXwc2.text = testDataList[16].toDisplayString(3)
        binding.valueXwc3.text = testDataList[17].toDisplayString(3)
        binding.valueYjwc1.text = testDataList[18].toDisplayString(3)
        binding.valueYjwc2.text = testDataList[19].toDisplayString(3)
        binding.valueYjwc3.text = testDataList[20].toDisplayString(3)
        binding.valueJlwc.text = testDataList[21].toDisplayString(3)
        binding.valueCos.text = testDataList[22].toDisplayString(4)


    }

    /**
     * Sent once each time the view is created; the reply arrives asynchronously through
     * onDataReceived.
     */
    private fun doTest() {
        val testByte = byteArrayOf(0x45.toByte(), 0x00.toByte(), 0xA0.toByte())
        bleManager.writeByteToDevice(testByte)
    }


    override fun onStop() {
        super.onStop()
    }

    /**
     * Sends a second three-byte command before the binding and listener are released. It also
     * empties the buffer so that a half-received frame is not joined to a later one.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        val testByte = byteArrayOf(0x45.toByte(), 0x00.toByte(), 0xAE.toByte())
        bleManager.writeByteToDevice(testByte)
        _binding = null
        bleManager.unregisterLister(bleManagerListener);
        buffer.reset()
    }


}
