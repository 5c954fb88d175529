/*
 * Shows the voltage and current vectors of the main unit and of the slave chosen on the
 * three-phase main/slave screen, each on its own polar chart. After the view is created, the
 * fragment waits one second and sends the same three-byte request as SXFAB4500Fragment. Reply
 * chunks are joined in a buffer until the length byte times four equals the buffered size; the
 * payload then splits into four equal blocks (main, slaves 1-3), and the main block and the
 * chosen slave's block are drawn. When the view is destroyed, it sends the closing command and
 * detaches the listener.
 */
package com.example.bluetoothTool.fragment.d4500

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
import com.example.bluetoothTool.component.PolarChartView
import com.example.bluetoothTool.component.PolarChartView.PolarPoint
import com.example.bluetoothTool.component.PolarChartView.PolarSeries
import com.example.bluetoothTool.databinding.FragmentSxfab4500vectorBinding
import com.example.bluetoothTool.util.updateFromBytes
import java.io.ByteArrayOutputStream
import kotlin.math.floor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SXFAB4500VectorFragment : Fragment() {

    private var _binding: FragmentSxfab4500vectorBinding? = null
    private val binding get() = _binding!!
    private lateinit var bleManager: BtManager
    private lateinit var bleManagerListener: BtManager.BleManagerListener
    /**
     * Collects reply chunks across onDataReceived calls; it is reset when a new header arrives,
     * after a full frame is handled, and in onDestroyView.
     */
    private val buffer = ByteArrayOutputStream()
    /**
     * Sent in the request and matched at byte 2 of the reply header: 0xA3, or 0xA2 when
     * args.typeValue is 1, as on the main/slave screen.
     */
    private var fucByte: Byte = 0xA3.toByte()
    /**
     * The main block and the chosen slave's block of the last complete frame, each 24 floats and
     * four status bytes, kept so the charts can be redrawn when the view is recreated.
     */
    private var mainBytes: ByteArray = ByteArray(0)
    private var slaveBytes: ByteArray = ByteArray(0)
    private val args: SXFAB4500VectorFragmentArgs by navArgs()

    companion object {
        private const val TAG = "SXFAB4500VectorFragment"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initManager()
    }

    private fun initManager() {
        bleManagerListener = object : BtManager.BleManagerListener {
            override fun onDeviceConnected() {
                Toast.makeText(context, getString(R.string.connect_success), Toast.LENGTH_SHORT).show()
            }

            override fun onDeviceDisconnected() {
                Toast.makeText(context, getString(R.string.connect_break), Toast.LENGTH_SHORT).show()
            }

            // Single-byte packets are ignored. A packet that starts with 0x45 0x00 and the
            // function byte begins a new frame; any other packet is appended to the frame in
            // progress.
            override fun onDataReceived(data: ByteArray) {
                Log.i(TAG, "onDataReceived: ${data.joinToString(" ") { "%02X".format(it) }}")
                if (data.size == 1) return
                if (data.size >= 4 && data[0] == 0x45.toByte() && data[1] == 0x00.toByte() && data[2] == fucByte) {
                    buffer.reset()
                    if ((data[3].toInt() and 0xFF) - 4 <= 0) return
                }
                buffer.write(data)
                val allData = buffer.toByteArray()
                // Complete when the length byte, in 4-byte units, equals the buffered size.
                if (allData.size >= 4 && allData[2] == fucByte && (allData[3].toInt() and 0xFF) * 4 == allData.size) {
                    val length = (allData.size - 4) / 4
                    val slave = args.slaveType + 1
                    mainBytes = allData.copyOfRange(4, length + 4)
                    slaveBytes = allData.copyOfRange(length * slave + 4, length * (slave + 1) + 4)
                    chartChange()
                    buffer.reset()
                }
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
        _binding = FragmentSxfab4500vectorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered again because onDestroyView unregisters it, while onCreate runs once.
        bleManager.registerLister(bleManagerListener)
        binding.slaveChartTitle.text = listOf(
            getString(R.string.slave_1),
            getString(R.string.slave_2),
            getString(R.string.slave_3)
        )[args.slaveType]
        if (mainBytes.isNotEmpty()) {
            chartChange()
        }
        if (args.typeValue == 1) {
            fucByte = 0xA2.toByte()
        }
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            delay(1000)
            doTest(fucByte)
        }
    }

    private fun chartChange() {
        drawBlock(binding.mianChart, mainBytes)
        drawBlock(binding.slaveChart, slaveBytes)
    }

    /**
     * Decodes one block (its last four status bytes dropped) and draws it: angles are values 18
     * to 23 (U1-U3, I1-I3), radii are the voltages 2, 8, 14 and the currents 1, 7, 13 scaled by
     * the voltage/current ratio times 0.9, all floored to two decimals.
     */
    private fun drawBlock(chart: PolarChartView, block: ByteArray) {
        val list = updateFromBytes(block.copyOfRange(0, block.size - 4))
        val ratio = getCoefficient(list[2], list[8], list[14], list[1], list[7], list[13])
        val angleList = arrayListOf(
            floor(list[18] * 100f) / 100f,
            floor(list[19] * 100f) / 100f,
            floor(list[20] * 100f) / 100f,
            floor(list[21] * 100f) / 100f,
            floor(list[22] * 100f) / 100f,
            floor(list[23] * 100f) / 100f,
        )
        val raList = arrayListOf(
            floor(list[2] * 100f) / 100f,
            floor(list[8] * 100f) / 100f,
            floor(list[14] * 100f) / 100f,
            floor(list[1] * ratio * 0.9f * 100f) / 100f,
            floor(list[7] * ratio * 0.9f * 100f) / 100f,
            floor(list[13] * ratio * 0.9f * 100f) / 100f,
        )
        initChart(chart, angleList, raList)
    }

    /**
     * Each of the six values becomes its own one-point series, in the order U1, U2, U3, I1, I2,
     * I3.
     */
    private fun initChart(chart: PolarChartView, angelList: ArrayList<Float>, raList: ArrayList<Float>) {
        val names = listOf("U1", "U2", "U3", "I1", "I2", "I3")
        val colors = listOf(
            Color.YELLOW, Color.GREEN, Color.RED,
            Color.parseColor("#FF9800"), Color.parseColor("#1CBF00"), Color.parseColor("#0092FF")
        )
        chart.setSeriesList(names.indices.map { i ->
            PolarSeries(listOf(PolarPoint(angelList[i], raList[i], names[i], colors[i])), names[i], colors[i], showPoints = true)
        })
    }

    private fun doTest(byte: Byte) {
        bleManager.writeByteToDevice(byteArrayOf(0x45, 0x00, byte))
    }

    /**
     * The largest voltage divided by the largest current, or 1 when that is not positive.
     */
    private fun getCoefficient(u1: Float, u2: Float, u3: Float, i1: Float, i2: Float, i3: Float): Float {
        val maxU = maxOf(u1, u2, u3)
        val maxI = maxOf(i1, i2, i3)
        val ratio = if (maxI > 0) maxU / maxI else 1f
        if (ratio > 0f) return ratio
        return 1f
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The closing command 0x45 0x00 0xAE is sent while the listener is still registered.
        bleManager.writeByteToDevice(byteArrayOf(0x45, 0x00, 0xAE.toByte()))
        _binding = null
        bleManager.unregisterLister(bleManagerListener)
        buffer.reset()
    }
}
