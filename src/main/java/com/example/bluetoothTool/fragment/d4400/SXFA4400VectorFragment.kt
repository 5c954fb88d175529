/*
 * Shows six voltage and current vectors from a Bluetooth device as points on a polar chart. After
 * the view is created, the fragment waits one second and sends a three-byte request to the device.
 * The listener registered with BtManager collects the reply chunks in a shared buffer until a
 * frame of the expected length arrives. It keeps 100 bytes of that frame in currentBytes, rounds
 * and scales the values in tableTextChange, and passes them to initChart. When the view is
 * destroyed, it sends a closing command and detaches the listener.
 */
package com.example.bluetoothTool.fragment.d4400

import android.bluetooth.BluetoothDevice
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs

import com.example.bluetoothTool.R
import com.example.bluetoothTool.bluetooth.BtManager
import com.example.bluetoothTool.bluetooth.CustomBluetoothDevice
import com.example.bluetoothTool.component.PolarChartView
import com.example.bluetoothTool.component.PolarChartView.PolarPoint
import com.example.bluetoothTool.component.PolarChartView.PolarSeries
import com.example.bluetoothTool.databinding.FragmentSxfa4400vectorBinding
import com.example.bluetoothTool.util.updateFromBytes

import java.io.ByteArrayOutputStream

import kotlin.math.floor

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SXFA4400VectorFragment : Fragment() {

    private var _binding: FragmentSxfa4400vectorBinding? = null
    private val binding get() = _binding!!
    private lateinit var bleManager: BtManager
    private lateinit var bleManagerListener: BtManager.BleManagerListener
    /**
     * Collects reply chunks across onDataReceived calls; it is reset when a new header arrives,
     * after a full frame is handled, and in onDestroyView.
     */
    private val buffer = ByteArrayOutputStream()
    /**
     * The function byte is sent in the request and must match byte 2 of the reply header. It is
     * 0xA3 by default and 0xA2 when args.typeValue is 1.
     */
    private var fucByte: Byte = 0xA3.toByte()
    /**
     * Holds the 100 payload bytes of the last complete frame, so the chart can be redrawn when the
     * view is recreated.
     */
    private var currentBytes: ByteArray = ByteArray(0)
    private val args: SXFA4400VectorFragmentArgs by navArgs()
    companion object {

        private val TAG = "SXFA4400VectorFragment"
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initManager()
    }

    private fun initManager() {
        bleManagerListener = object : BtManager.BleManagerListener {


            override fun onDescriptorWrite() {
            }

            override fun onBleSuccess(str: String) {
                super.onBleSuccess(str)

            }

            override fun onDeviceFound(deviceInfo: CustomBluetoothDevice) {
            }

            override fun onDeviceConnected() {
                Log.i("ScanFragment", "onDeviceConnected: 连接成功")
                Toast.makeText(context, getString(R.string.connect_success), Toast.LENGTH_SHORT).show()
            }

            override fun onDeviceDisconnected() {
                Toast.makeText(context, getString(R.string.connect_break), Toast.LENGTH_SHORT).show()
            }

            // Single-byte packets are ignored. A packet that starts with 0x45 0x00 and the
            // function byte begins a new frame; any other packet is appended to the frame already
            // in progress.
            override fun onDataReceived(data: ByteArray) {
                Log.i(TAG, "onDataReceived: ${data.joinToString(" ") { "%02X".format(it) }}")
                if (data.size != 1) {
                    if (data.size >= 4 && data[0] == 0x45.toByte() && data[1] == 0x00.toByte() && data[2] == fucByte) {
                        buffer.reset()
                        val dataSizeInt = data[3].toInt() and 0xFF
                        // A header whose length byte is 0 leaves the buffer empty, so the
                        // following chunks build no frame until a new header arrives.
                        if (dataSizeInt <= 0) {
                            return
                        }
                        buffer.write(data)
                    } else {
                        buffer.write(data)
                    }
                    // 获取目前数据
                    val allData = buffer.toByteArray()
                    // 功能码与长度都匹配时，认为是完整的一帧数据
                    if (allData.size >= 4 && allData[2] == fucByte && ((((allData[3].toInt() and 0xFF) == 0xB2) && allData.size == 1424) || (((allData[3].toInt() and 0xFF) == 0xC8) && allData.size == 2888))) {
                        // A frame is complete only for these pairs: length byte 0xB2 with 1424
                        // bytes, or length byte 0xC8 with 2888 bytes. A buffer of any other size
                        // keeps growing.
                        Log.i(TAG, "allData: ${allData.joinToString(" ") { "%02X".format(it) }}")
                        // Bytes 4 through 103 are kept, which skips the 4-byte header.
                        val txt = allData.copyOfRange(4, 104)
                        currentBytes = txt
                        tableTextChange()
                        // The reset drops any bytes that arrived past the complete frame.
                        buffer.reset()
                    }
                }
            }

            override fun onBleError(error: String) {
            }

            override fun onScanStarted() {
            }

            override fun onScanStopped() {
            }

            override fun onDataWritten(data: ByteArray) {

            }

            override fun onDeviceChange(device: BluetoothDevice, rssi: Int) {
            }
        }

        bleManager = BtManager.getInstance()
        bleManager.registerLister(bleManagerListener)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSxfa4400vectorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener is registered here again because onDestroyView unregisters it, while
        // onCreate runs only once per fragment instance.
        bleManager.registerLister(bleManagerListener)
        if (currentBytes.isNotEmpty()) {
            tableTextChange()
        }
        // This must run before the launch below, because doTest reads fucByte when it is called.
        if (args.typeValue == 1) {
            fucByte = 0xA2.toByte()
        }
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            delay(1000)
            doTest(fucByte)
        }
    }
    /**
     * Each of the six values becomes its own one-point series. The order is U1, U2, U3, I1, I2,
     * I3, so both lists must hold at least six entries.
     */
    private fun initChart(chart: PolarChartView, angelList: ArrayList<Float>, raList: ArrayList<Float>) {
        val seriesList = mutableListOf<PolarSeries>()

        // 系列1: U1
        val u1Points = listOf(
            PolarPoint(angelList[0], raList[0], "U1", Color.YELLOW)
        )
        seriesList.add(
            PolarSeries(u1Points, "U1", Color.YELLOW, showPoints = true)
        )

        // 系列2: U2
        val u2Points = listOf(
            PolarPoint(angelList[1], raList[1], "U2", Color.GREEN)
        )
        seriesList.add(
            PolarSeries(u2Points, "U2", Color.GREEN, showPoints = true)
        )

        // 系列3: U3
        val u3Points = listOf(
            PolarPoint(angelList[2], raList[2], "U3", Color.RED)
        )
        seriesList.add(
            PolarSeries(u3Points, "U3", Color.RED, showPoints = true)
        )

        // 系列4: I1
        val i1Points = listOf(
            PolarPoint(angelList[3], raList[3], "I1", Color.parseColor("#FF9800"))
        )
        seriesList.add(
            PolarSeries(i1Points, "I1", Color.parseColor("#FF9800"), showPoints = true)
        )

        // 系列5: I2
        val i2Points = listOf(
            PolarPoint(angelList[4], raList[4], "I2", Color.parseColor("#1CBF00"))
        )
        seriesList.add(
            PolarSeries(i2Points, "I2", Color.parseColor("#1CBF00"), showPoints = true)
        )

        // 系列6: I3
        val i3Points = listOf(
            PolarPoint(angelList[5], raList[5], "I3", Color.parseColor("#0092FF"))
        )
        seriesList.add(
            PolarSeries(i3Points, "I3", Color.parseColor("#0092FF"), showPoints = true)
        )


        chart.setSeriesList(seriesList)
    }

    private fun tableTextChange() {
        // The last 4 bytes are dropped before parsing, so a 100-byte payload leaves 96 bytes.
        val txt = currentBytes.copyOfRange(0, currentBytes.size-4)
        val list = updateFromBytes(txt)

        // 提取电压和电流数据
        val u1Data = list[10]
        val u2Data = list[15]
        val u3Data = list[20]
        val i1Data = list[9]
        val i2Data = list[14]
        val i3Data = list[19]

        // This ratio scales the current magnitudes so they plot on the same radius scale as the
        // voltages.
        val ratio = getCoefficient(u1Data,u2Data,u3Data,i1Data,i2Data,i3Data)
        // 数值向下取整保留两位小数
        val angalList : ArrayList<Float> = ArrayList(
            listOf(
                floor(list[3] * 100f) / 100f, //u相角度
                floor(list[4] * 100f) / 100f, //u相角度
                floor(list[5] * 100f) / 100f, //u相角度
                floor(list[6] * 100f) / 100f, //i相角度
                floor(list[7] * 100f) / 100f, //i相角度
                floor(list[8] * 100f) / 100f, //i相角度
            )
        )
        // The first three radii are the raw voltages. The last three are currents times ratio
        // times 0.9. For example, with a peak voltage of 220 and a peak current of 5, the ratio is
        // 44, and a current of 5 plots at 198.
        val raList : ArrayList<Float> = arrayListOf(
            floor(list[10] * 100f) / 100f,
            floor(list[15] * 100f) / 100f,
            floor(list[20] * 100f) / 100f,
            floor(list[9] * ratio * 0.9f * 100f) / 100f,
            floor(list[14] * ratio * 0.9f * 100f) / 100f,
            floor(list[19] * ratio * 0.9f * 100f) / 100f
        )

        initChart(binding.mianChart, angalList, raList)
    }

    /**
     * This runs on Dispatchers.IO from the coroutine in onViewCreated. The reply arrives later
     * through onDataReceived.
     */
    private fun doTest(byte: Byte) {
        val initBuffer = byteArrayOf(0x45, 0x00, byte)
        bleManager.writeByteToDevice(initBuffer)

    }

    /**
     * This divides the largest voltage by the largest current.
     */
    private fun getCoefficient(u1: Float, u2: Float, u3: Float, i1: Float, i2: Float, i3: Float): Float {
        val maxU = maxOf(u1, u2, u3)
        val maxI = maxOf(i1, i2, i3)
        // A largest current of zero or less would divide by a non-positive value, so the ratio
        // falls back to 1.
        val ratio = if (maxI > 0) maxU / maxI else 1f

        // A zero, negative or NaN ratio also falls back to 1, so the scaled currents are never
        // flipped or zeroed.
        if (ratio > 0f) return ratio
        return 1f
    }

    override fun onStop() {
        super.onStop()

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The 0x45 0x00 0xAE command is sent while the manager still holds the listener.
        // Unregistering afterwards stops callbacks from touching the binding after it is nulled.
        val initBuffer = byteArrayOf(0x45, 0x00, 0xAE.toByte())
        bleManager.writeByteToDevice(initBuffer)
        _binding = null
        bleManager.unregisterLister(bleManagerListener)
        buffer.reset()
    }
}
