/*
 * Shows a live waveform for one measurement channel of a Bluetooth device in a line chart. When
 * the view is created, it registers a listener with the shared BtManager. It then picks a function
 * byte from the navigation arguments dType and chartType, and one second later sends a three-byte
 * request carrying that byte. Incoming packets are collected in a byte buffer until a whole frame
 * is recognised; the selected channel is then decoded into testDataList and drawn by
 * chartDataChange. The zoom buttons rescale the left axis symmetrically and redraw the stored
 * samples.
 */
package com.example.bluetoothTool.fragment.d4500

import android.annotation.SuppressLint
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
import com.example.bluetoothTool.databinding.FragmentXbfx4500waveBinding
import com.example.bluetoothTool.util.byteArrayToShortArray
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import java.io.ByteArrayOutputStream
import java.nio.ByteOrder
import kotlin.math.floor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class XBFX4500WaveFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * window, including inside listener callbacks.
     */
    private var _binding: FragmentXbfx4500waveBinding? = null

    private lateinit var bleManager: BtManager
    private lateinit var bleManagerListener: BtManager.BleManagerListener

    private val binding get() = _binding!!

    private val args: XBFX4500WaveFragmentArgs by navArgs()

    /**
     * Collects packets across onDataReceived calls until a full frame is present. It is cleared on
     * a header, on a completed frame, on overflow and in onDestroyView.
     */
    private val buffer = ByteArrayOutputStream()
    /**
     * The same byte is used in the request sent by doTest and to recognise reply headers, so both
     * always agree. The default equals the U1 value chosen for dType 4500.
     */
    private var fucByte: Byte = (-84).toByte()

    /**
     * Keeps the last decoded samples so the zoom and reset buttons can redraw without waiting for
     * new data.
     */
    private var testDataList = shortArrayOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onViewCreated, so bleManager and bleManagerListener are initialised before
        // registerLister uses them.
        initManager()
    }

    private fun initManager() {
        bleManagerListener = object : BtManager.BleManagerListener {
            override fun onDeviceFound(deviceInfo: CustomBluetoothDevice) {

            }

            override fun onDeviceConnected() {
                Log.i("ScanFragment", "onDeviceConnected: 连接成功")
                Toast.makeText(context, getString(R.string.connect_success), Toast.LENGTH_SHORT)
                    .show()
            }

            override fun onDeviceDisconnected() {
                Toast.makeText(context, getString(R.string.connect_break), Toast.LENGTH_SHORT)
                    .show()
            }

            override fun onBleError(error: String) {
            }

            override fun onDeviceChange(device: BluetoothDevice, rssi: Int) {

            }

            @SuppressLint("MissingPermission")
            override fun onDataReceived(data: ByteArray) {
                Log.i(TAG, "onDataReceived: ${data.joinToString(" ") { "%02X".format(it) }}")
                // Single-byte packets are ignored and never reach the buffer.
                if (data.size == 1) return
                val isHeader =
                    data.size >= 3 && data[0] == 69.toByte() && data[1] == 0.toByte() && data[2] == fucByte
                // A header packet (0x45 0x00 <function byte>) starts a new frame
                if (isHeader) {
                    buffer.reset()
                }
                // A header whose length byte is missing or at most 4 has already cleared the
                // buffer and is dropped, so no frame starts from it.
                if (isHeader && (data.size < 4 || data[3].toUByte()
                        .toInt() - 4 <= 0)
                ) return
                if (isHeader) {
                    buffer.write(data)
                } else {
                    buffer.write(data)
                }
                // More than MAX_FRAME_SIZE bytes without a completed frame discards everything
                // gathered so far. This also clears continuation packets that arrived without a
                // header.
                if (buffer.size() > MAX_FRAME_SIZE) {
                    buffer.reset()
                    return
                }
                val allData = buffer.toByteArray()
                // Bytes 2 and 3 are read below, so shorter buffers wait for more data.
                if (allData.size < 4) return
                if (args.dType == "4500") {
                    // A frame counts as complete when its length byte equals the buffer size or
                    // half of it. For example, a length byte of 100 completes at either 100 or 200
                    // bytes. Because the check also needs byte 2 to be the function byte, a buffer
                    // that began with a continuation packet never matches and keeps growing until
                    // it overflows.
                    if (allData[2] == fucByte && (allData[3].toUByte()
                            .toInt() == allData.size || allData[3].toUByte().toInt()
                            .times(2) == allData.size)
                    ) {
                        binding.loadingView.hide()
                        Log.i(TAG, "--allData: ${allData.joinToString(" ") { "%02X".format(it) }}")
                        // The 4-byte header is skipped; the rest is decoded as little-endian
                        // shorts.
                        val b = allData.copyOfRange(4, allData.size)
                        val tl = byteArrayToShortArray(b, ByteOrder.LITTLE_ENDIAN)
                        if (tl.isNotEmpty()) {
                            testDataList = tl
                            chartDataChange()
                        }
                        buffer.reset()
                    }
                } else if (args.dType == "4400A2" || args.dType == "4400A3") {
                    if (allData[2] == fucByte) {
                        // Only two exact frame shapes are accepted. Any other size leaves the
                        // buffer intact so later packets can complete it.
                        if (((allData[3].toUByte()
                                .toInt() == 178) && allData.size == 1424) || ((allData[3].toUByte()
                                .toInt() == 200) && allData.size == 2888)
                        ) {
                            binding.loadingView.hide()
                            Log.i(TAG, "allData: ${allData.joinToString(" ") { "%02X".format(it) }}")
                            // The frame size gives the bytes per channel: 128 for a 1424-byte
                            // frame and 256 for a 2888-byte frame.
                            val sampleCount = when (allData.size) {
                                1424 -> 128
                                2888 -> {
                                    0x100
                                }

                                else -> 0
                            }
                            var startIndex = 0
                            // Channels are laid out one after another after a 104-byte header
                            startIndex = when (args.chartType) {
                                "U1" -> {
                                    104
                                }

                                "U2" -> {
                                    104 + sampleCount
                                }

                                "U3" -> {
                                    104 + (sampleCount * 2)
                                }

                                "I1" -> {
                                    104 + (sampleCount * 3)
                                }

                                "I2" -> {
                                    104 + (sampleCount * 4)
                                }

                                "I3" -> {
                                    104 + (sampleCount * 5)
                                }

                                else -> 0
                            }

                            // For example, U2 in a 1424-byte frame starts at 104 + 128 = 232 and
                            // copies bytes 232 up to 360. I3 in a 2888-byte frame copies bytes
                            // 1384 up to 1640.
                            val b = allData.copyOfRange(startIndex, startIndex + sampleCount)
                            val tl = byteArrayToShortArray(b, ByteOrder.LITTLE_ENDIAN)
                            if (tl.isNotEmpty()) {
                                testDataList = tl
                                chartDataChange()
                            }
                            buffer.reset()
                        }
                    }
                }
            }

            override fun onScanStarted() {
            }

            override fun onScanStopped() {
            }

            override fun onDataWritten(data: ByteArray) {
            }

            override fun onDescriptorWrite() {
            }

        }
        bleManager = BtManager.getInstance()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentXbfx4500waveBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration comes first, so replies to the request sent below are not missed.
        bleManager.registerLister(bleManagerListener)
        if (args.dType == "4500") {
            // Each chart type maps to its own function byte; an unknown type falls back to the U1
            // value.
            fucByte = when (args.chartType) {
                "U1" -> {
                    (-84).toByte()
                }

                "U2" -> {
                    (-68).toByte()
                }

                "U3" -> {
                    (-52).toByte()
                }

                "I1" -> {
                    (-36).toByte()
                }

                "I2" -> {
                    (-20).toByte()
                }

                "I3" -> {
                    (-4).toByte()
                }

                else -> {
                    (-84).toByte()
                }
            }
        } else if (args.dType == "4400A2") {
            fucByte = 0xA2.toByte()
        } else if (args.dType == "4400A3") {
            fucByte = 0xA3.toByte()
        }
        binding.chartName.text = "${args.chartType}${getString(R.string.wave_chart)}"
        initChart()
        // The one-second delay runs on the IO dispatcher and is tied to the view lifecycle, so it
        // is cancelled if the view is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            delay(1000)
            doTest()
        }
    }

    private fun initChart() {
        binding.waveLineChart.description.text = ""
        binding.waveLineChart.description.textColor = Color.BLACK

        binding.waveLineChart.xAxis.apply {
            position = XAxis.XAxisPosition.BOTTOM
            granularity = 1f
            setDrawGridLines(false)
        }

        binding.waveLineChart.axisLeft.apply {
            granularity = 5f
            // The default range of ±18500 is restored by the reset button.
            axisMinimum = -18500f
            axisMaximum = 18500f
        }

        binding.waveLineChart.axisRight.isEnabled = false

        binding.waveLineChart.legend.isEnabled = false
        binding.waveLineChart.setNoDataText(getString(R.string.no_data))
        binding.waveLineChart.animateX(1000)

        binding.zoomIn.setOnClickListener {
            // Each press shrinks the range to three quarters, floored, for example 18500 to 13875.
            // Once the maximum floors to 0, further presses return early.
            val d = (binding.waveLineChart.axisLeft.axisMaximum).times(3).div(4)
            if (d <= 0) {
                return@setOnClickListener
            }
            binding.waveLineChart.axisLeft.axisMaximum = floor(d)
            binding.waveLineChart.axisLeft.axisMinimum = -floor(d)
            chartDataChange()
        }

        binding.zoomOut.setOnClickListener {
            // Each press widens the range by a quarter, for example 18500 to 23125. There is no
            // upper limit.
            val d = (binding.waveLineChart.axisLeft.axisMaximum).times(5).div(4)
            binding.waveLineChart.axisLeft.axisMaximum = floor(d)
            binding.waveLineChart.axisLeft.axisMinimum = -floor(d)
            chartDataChange()
        }

        binding.reset.setOnClickListener {
            binding.waveLineChart.axisLeft.axisMaximum = 18500f
            binding.waveLineChart.axisLeft.axisMinimum = -18500f
            chartDataChange()
        }
    }

    @SuppressLint("MissingPermission")
    private fun doTest() {
        // The request is the 0x45 0x00 prefix followed by the function byte, matching the header
        // shape that onDataReceived waits for.
        val bs = byteArrayOf(0x45.toByte(), 0x00, fucByte)
        bleManager.writeByteToDevice(bs)

    }

    private fun chartDataChange() {
        val testData = ArrayList<Entry>()
        // Samples are plotted in reverse order, so the last sample sits at x = 0. For example,
        // [10, 20, 30] becomes points (0,30), (1,20) and (2,10).
        for (i in 0 until testDataList.size) {
            val f = testDataList[testDataList.size - 1 - i].toFloat()
            testData.add(Entry(i.toFloat(), f))
        }
        val dataSet = LineDataSet(testData, "").apply {
            color = Color.BLUE
            lineWidth = 2f
            setDrawCircles(false)
            setDrawValues(false)
            mode = LineDataSet.Mode.CUBIC_BEZIER
            setDrawFilled(false)
        }
        // The data set is rebuilt from testDataList on every call, so the axis limits set by the
        // zoom buttons apply to the same samples.
        binding.waveLineChart.data = LineData(dataSet)
        binding.waveLineChart.invalidate()
    }

    override fun onStop() {
        super.onStop()
    }

    @SuppressLint("MissingPermission")
    override fun onDestroyView() {
        super.onDestroyView()
        // Sends a command with the same 0x45 0x00 prefix but a fixed third byte, independent of
        // fucByte.
        val bs = byteArrayOf(0x45.toByte(), 0x00, 0xae.toByte())
        bleManager.writeByteToDevice(bs)
        _binding = null
        // The listener is removed after the binding is cleared.
        bleManager.unregisterLister(bleManagerListener)
        // Clearing the buffer means a partial frame is not carried into the next view.
        buffer.reset()
    }

    companion object {
        private const val TAG = "XBFX4500WaveFragment"

        // Largest frame accepted by onDataReceived
        private const val MAX_FRAME_SIZE = 2888
    }

}
