/*
 * Drives a live waveform screen for a Bluetooth device reached through the shared BtManager
 * singleton, and exports what it shows. Once the descriptor write is reported, the fragment sends
 * a text query and waits for a bracketed reply whose fourth comma-separated field is "14", then
 * sends a start frame. Binary frames can arrive in pieces, so they are joined in a buffer until
 * their declared length matches; dealData then parses each frame into three current readouts and a
 * batch of samples, and addDataPoint appends them to a rolling 256-point window that updateDataSet
 * redraws. The listener is built in onCreate, registered in onViewCreated and unregistered in
 * onDestroyView, because its callbacks touch the binding. A lost link is retried up to three
 * times, and the chart can be saved as a PNG or the window as a CSV through MediaStore.
 */
package com.example.bluetoothTool.fragment.d9400

import android.bluetooth.BluetoothDevice
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import com.example.bluetoothTool.R
import com.example.bluetoothTool.bluetooth.BtManager
import com.example.bluetoothTool.bluetooth.CustomBluetoothDevice
import com.example.bluetoothTool.databinding.FragmentMain9400Binding
import com.example.bluetoothTool.util.ERROR
import com.example.bluetoothTool.util.byteArrayToShortArray
import com.example.bluetoothTool.util.showCustomToast
import com.example.bluetoothTool.util.towBytesToInt
import com.example.bluetoothTool.util.updateFromBytes
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.card.MaterialCardView
import com.google.android.material.dialog.MaterialAlertDialogBuilder

import java.io.BufferedWriter
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.OutputStreamWriter
import java.nio.ByteOrder

import kotlin.collections.ArrayDeque
import kotlin.math.abs

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class Main9400Fragment : Fragment() {

    private var _binding: FragmentMain9400Binding? = null
    /**
     * Reading binding before onCreateView or after onDestroyView throws IllegalStateException
     * through checkNotNull, so any callback that touches views must run only while the view
     * exists.
     */
    private val binding get() = checkNotNull(_binding)

    /**
     * Reassembles frames that arrive split across several notifications. It is reset on a new
     * frame header, after a bracketed reply, after a complete binary frame, and on disconnect.
     */
    private val buffer = ByteArrayOutputStream()
    private lateinit var bleManager: BtManager
    private lateinit var bleManagerListener: BtManager.BleManagerListener
    private var conDevice: BluetoothDevice? = null
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Holds the last binary frame whose declared length matched the buffered byte count; dealData
     * reads only this field.
     */
    private var currentBytes = ByteArray(0)
    private val MAX_DATA_POINTS = 256
    /**
     * entries and xFactors are parallel queues: every sample pushes one value to each and trimming
     * pops one from each, so index i in both always refers to the same point.
     */
    private val entries = ArrayDeque<Float>(MAX_DATA_POINTS)
    private val xFactors = ArrayDeque<Float>(MAX_DATA_POINTS)
    /**
     * Scale factor taken from the most recent frame; every sample of that frame is paired with it
     * in xFactors.
     */
    private var xFactor: Float = 0f
    private var currentHighlight: Highlight? = null
    private lateinit var backCallback: OnBackPressedCallback
    private lateinit var toolbar: MaterialToolbar
    /**
     * Reconnect budget: each disconnect with count above zero starts one retry and decrements it,
     * an accepted query reply restores it to 3, and the cancel button sets it to 0.
     */
    private var count = 3
    /**
     * The one dialog currently on screen (reconnect notice), kept so the reply handler and
     * disconnect handler can dismiss it.
     */
    private var dialog: AlertDialog? = null
    private lateinit var delayedRunnable: Runnable
    private lateinit var markerView: CustomMarkerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The manager must be assigned before the next line reads the connected device, since
        // bleManager is lateinit.
        initManager()
        // Remembered so onDeviceDisconnected can reconnect to the same device.
        conDevice = bleManager.getConnectedDevice()
    }

    private fun initManager() {
        bleManagerListener = object : BtManager.BleManagerListener {
            override fun onDeviceFound(deviceInfo: CustomBluetoothDevice) {}

            override fun onDeviceConnected() {
                Log.i("ScanFragment", "onDeviceConnected: 连接成功")
                dialog?.setMessage(getString(R.string.status_getDevice))
                // Starts a five-second deadline that disconnects unless a query reply with mode
                // "14" arrives first and removes this runnable; delayedRunnable is created in
                // onViewCreated, so the view must exist before a connection is reported.
                handler.postDelayed(delayedRunnable, 5000)
            }

            override fun onDeviceDisconnected() {
                // Drops any half-received frame so bytes from the old link are not joined with the
                // first frame of the next one.
                buffer.reset()
                binding.etcr9400WaveStop.isEnabled = false
                binding.etcr9400WaveStart.isEnabled = false
                dialog?.dismiss()
                dialog = null
                // With budget left, retries the remembered device and shows a non-cancelable
                // notice whose cancel button disconnects and empties the budget. Example: starting
                // at 3, three consecutive disconnects retry at 3, 2 and 1, and the fourth only
                // shows the failure toast.
                if (count > 0) {
                    binding.maskView.visibility = View.VISIBLE
                    conDevice?.let { bleManager.connectToDevice(it) }
                    dialog = MaterialAlertDialogBuilder(requireContext())
                        .setCancelable(false)
                        .setTitle(getString(R.string.notice))
                        .setMessage(getString(R.string.bluetooth_isReConnecting))
                        .setNegativeButton(getString(R.string.cancel)) { _, _ ->
                            bleManager.disconnect()
                            binding.maskView.visibility = View.GONE
                            count = 0
                        }
                        .show()
                    count--
                } else {
                    Toast.makeText(context, getString(R.string.connect_fail), Toast.LENGTH_SHORT)
                        .show()
                }
            }

            override fun onDescriptorWrite() {
                // Sends the textual query once the descriptor write is reported; the reply comes
                // back as a "[...]" message handled in onDataReceived.
                val data = "[QUEST]".toByteArray()
                bleManager.writeByteToDevice(data)
            }

            override fun onDataReceived(data: ByteArray) {
                Log.i(
                    "Main9400Fragment",
                    "onDataReceived: ${data.joinToString(" ") { String.format("%02X", it) }}"
                )
                // 拼接数据部分
                if (data.size > 2 && data[0] == 0x94.toByte() && data[1] == 0x00.toByte()) {
                    // A chunk beginning with 0x94 0x00 starts a new binary frame, so earlier
                    // leftovers are discarded; any other chunk is treated as a continuation and
                    // appended.
                    buffer.reset()
                    buffer.write(data)
                } else {
                    buffer.write(data)
                }
                val completeData = buffer.toByteArray()
                // Only the first and last bytes of everything buffered so far are checked, so a
                // bracketed reply split over several chunks is recognised once its closing ']'
                // arrives.
                val start = completeData[0]
                val end = completeData[completeData.size - 1]
                // [QUEST] 应答
                if (start == 91.toByte() && end == 93.toByte()) {
                    // Strips the brackets and splits on commas. Example: "[a,b,c,14]" gives
                    // ["a","b","c","14"], so mode[3] is "14".
                    val response = String(completeData).run { substring(1, this.length - 1) }
                    val mode = response.split(',')
                    // Acceptance cancels the disconnect deadline, closes the notice, restores the
                    // retry budget and starts acquisition with function byte 0x01, setting the
                    // buttons to the running state.
                    if (mode[3] == "14") {
                        handler.removeCallbacks(delayedRunnable)
                        dialog?.dismiss()
                        dialog = null
                        binding.maskView.visibility = View.GONE
                        count = 3
                        doTest(byteArrayOf(0x01))
                        binding.etcr9400WaveStart.isEnabled = false
                        binding.etcr9400WaveStop.isEnabled = true
                    }
                    // The reply is consumed whether or not it was accepted, so the next chunk
                    // starts from an empty buffer.
                    buffer.reset()
                    return
                }
                // 长度判断
                if (completeData.size > 4) {
                    val size = towBytesToInt(completeData[3], completeData[2])
                    // The frame is complete only when the declared length equals the buffered byte
                    // count; otherwise the bytes stay buffered and later chunks are appended until
                    // a new header resets them.
                    if (size == completeData.size) {
                        currentBytes = completeData
                        // Samples are plotted only while the stop button is enabled, i.e. while
                        // acquisition is running; a frame that completes after stop is discarded.
                        if (binding.etcr9400WaveStop.isEnabled) dealData()
                        buffer.reset()
                    }
                }
            }

            override fun onDeviceChange(device: BluetoothDevice, rssi: Int) {}
            override fun onBleError(error: String) {
            }

            override fun onDataWritten(data: ByteArray) {}

            override fun onScanStopped() {
            }

            override fun onScanStarted() {
            }
        }
        bleManager = BtManager.getInstance()
    }

    private fun dealData() {
        try {
            val bt = currentBytes
            // 00000001时，则确定为波形数据
            if (bt[4] == 0x01.toByte()) {
                // The first three values from updateFromBytes are shown as currents and the fourth
                // becomes xFactor.
                val endDataInt = updateFromBytes(bt.copyOfRange(5, 5 + 16))
                // A reading is shown in mA with three decimals only inside 0 to 500 inclusive;
                // anything else, including negatives, shows "OL". Example: 12.3456 shows
                // "12.346mA", 612.0 shows "OL".
                binding.totalCurrent.text = if (endDataInt[0] in 0f..500f) {
                    "${String.format("%.3f", endDataInt[0])}mA"
                } else {
                    "OL"
                }
                binding.fundCurrent.text = if (endDataInt[1] in 0f..500f) {
                    "${String.format("%.3f", endDataInt[1])}mA"
                } else {
                    "OL"
                }
                binding.threeHarmCurrent.text = if (endDataInt[2] in 0f..500f) {
                    "${String.format("%.3f", endDataInt[2])}mA"
                } else {
                    "OL"
                }
                xFactor = endDataInt[3]
                println("dealData-------------${xFactor}")
                //获取波形数据 byte转short
                val midBytes = bt.copyOfRange(21, bt.size)
                // Sample bytes are read as little-endian 16-bit values, two bytes per sample.
                val midData = byteArrayToShortArray(midBytes, ByteOrder.LITTLE_ENDIAN)
                addDataPoint(midData)
            }
        } catch (e: Exception) {
            showCustomToast(e.message.toString(), ERROR)
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMain9400Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Start stays disabled because a start frame is sent right away at the end of this method.
        binding.etcr9400WaveStart.isEnabled = false
        // Built before any connection callback can post it; it drops the link when the query reply
        // does not arrive in time.
        delayedRunnable = Runnable { bleManager.disconnect() }
        initListener()
        // The chart and markerView must be set up before the start frame is sent, since an
        // incoming waveform reaches addDataPoint, which uses the lateinit markerView.
        initChat()
        doTest(byteArrayOf(0x01))
    }

    private fun initListener() {
        // 注册监听器
        bleManager.registerLister(bleManagerListener)
        // 设置自定义返回逻辑
        backCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleCustomBack()
            }
        }
        // Registered with the view as lifecycle owner, so the dispatcher removes the callback
        // when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
        // 获取 Toolbar 并设置监听器
        toolbar = requireActivity().findViewById(R.id.toolbar)
        // The toolbar's up arrow takes the same path as the system back button.
        toolbar.setNavigationOnClickListener { backCallback.handleOnBackPressed() }
        // 设置开始采集监听器
        binding.etcr9400WaveStart.setOnClickListener {
            doTest(byteArrayOf(0x01))
            binding.etcr9400WaveStart.isEnabled = false
            binding.etcr9400WaveStop.isEnabled = true
        }

        // 设置停止采集监听器
        binding.etcr9400WaveStop.setOnClickListener {
            // Function byte 0x02 goes through the same framing as start; disabling stop also makes
            // onDataReceived discard later frames.
            doTest(byteArrayOf(0x02))
            binding.etcr9400WaveStart.isEnabled = true
            binding.etcr9400WaveStop.isEnabled = false
        }

        binding.lineChart.setOnChartValueSelectedListener(object :
            OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, h: Highlight?) {
                if (e != null && h != null) {
                    // Remembered so the arrow buttons and updateDataSet know which point is
                    // selected.
                    currentHighlight = h
                    val xValue = e.x
                    val yValue = e.y
                    binding.waveXValue.text = String.format("%.0f", xValue)
                    binding.waveYValue.text = String.format("%.2f", yValue)
                }
            }

            override fun onNothingSelected() {
                binding.waveXValue.text = ""
                binding.waveYValue.text = ""
                currentHighlight = null // 清除选中的点
                binding.lineChart.highlightValues(null)
                binding.lineChart.invalidate()
            }
        })
        binding.etcr9400MoveLeft.setOnClickListener {
            // 检查当前是否有高亮点
            if (currentHighlight != null) {
                // 获取当前数据集
                val dataSet = binding.lineChart.data
                // 获取当前高亮的点
                val currentEntry = dataSet?.getEntryForHighlight(currentHighlight)

                // 检查当前Entry是否需要往左移动
                if (currentEntry != null) {
                    // 获取当前点的X轴值（波形索引）
                    val currentX = currentEntry.x

                    // 确保索引不小于1
                    if (currentX > 1) {
                        // 选中前一个数据点
                        val newHighlight = currentX - 1
                        // highlightValue with callListener true fires onValueSelected, which
                        // stores the new highlight and refreshes the X and Y texts. Example: from
                        // x 5 the left arrow selects x 4; x 1 is the lower bound because entries
                        // start at x 1.
                        binding.lineChart.highlightValue(newHighlight, 0, true) // 高亮新的点
                        binding.lineChart.invalidate() // 刷新图表
                    }
                }
            }
        }
        binding.etcr9400MoveRight.setOnClickListener {
            // 检查当前是否有高亮点
            if (currentHighlight != null) {
                // 获取当前数据集
                val dataSet = binding.lineChart.data
                // 获取当前高亮的点
                val currentEntry = dataSet?.getEntryForHighlight(currentHighlight)

                // 检查当前Entry是否需要往右移动
                if (currentEntry != null) {
                    // 获取当前点的X轴值（波形索引）
                    val currentX = currentEntry.x

                    // 确保索引不超过数据点的最大值，MAX_DATA_POINTS 为 256
                    if (currentX < MAX_DATA_POINTS) {
                        // 选中下一个数据点
                        val newHighlight = currentX + 1
                        binding.lineChart.highlightValue(newHighlight, 0, true) // 高亮新的点
                        binding.lineChart.invalidate() // 刷新图表
                    }
                }
            }
        }
        binding.etcr9400SavePng.setOnClickListener {
            saveChartAsync(binding.chartCardView)
        }
        binding.etcr9400SaveWaveData.setOnClickListener {
            // Nothing is exported until at least one sample has arrived; the list is copied so the
            // export works on a snapshot of entries.
            if (entries.isNotEmpty()) {
                // 导出新波形数据文件
                exportWaveformToCSV(entries.toList())
            }
        }
    }

    /**
     * 初始化图表
     */
    private fun initChat() {
        // 初始化图表
        binding.lineChart.apply {
            description = null
        }
        // Zooming is disabled so the x range always matches the rolling sample window.
        binding.lineChart.isScaleEnabled = false
        binding.lineChart.isDoubleTapToZoomEnabled = false
        // 设置最大高亮距离
        binding.lineChart.maxHighlightDistance = 200f
        val outlineColor = ContextCompat.getColor(
            requireActivity(),
            R.color.md_theme_outlineVariant
        )
        // Alpha 128 of 255 makes grid lines roughly half as opaque as the outline colour.
        val gridColor = ColorUtils.setAlphaComponent(outlineColor, 128)
        // X轴设置
        with(binding.lineChart.xAxis) {
            position = XAxis.XAxisPosition.BOTTOM
            setDrawGridLines(true)
            granularity = 1f
            textColor = ContextCompat.getColor(
                requireActivity(),
                R.color.md_theme_secondaryFixed
            )
            gridLineWidth = 0.5f
            axisLineColor = gridColor
            this.gridColor = gridColor
            valueFormatter = object : ValueFormatter() {
                // Labels only x values that are multiples of 128, each 128 points counting as 20
                // ms. Example: 256 gives (256 / 128) * 20 = "40ms", while 100 gives an empty
                // label.
                override fun getFormattedValue(value: Float): String {
                    println(value)
                    val intValue = value.toInt()
                    return if (intValue % 128 == 0) {
                        val timeValue = (intValue / 128) * 20
                        "${timeValue}ms"
                    } else {
                        ""
                    }
                }
            }
            // Forces exactly five evenly spaced x labels; only those that land on a multiple of
            // 128 show text.
            setLabelCount(5, true)
        }
        // Y轴设置
        with(binding.lineChart.axisLeft) {
            setDrawGridLines(true)
            textColor = ContextCompat.getColor(
                requireActivity(),
                R.color.md_theme_secondaryFixed
            )
            gridLineWidth = 0.5f
            axisLineColor = outlineColor
            this.gridColor = gridColor
            setLabelCount(11)
        }

        // 禁用右Y轴
        binding.lineChart.axisRight.isEnabled = false

        // 添加零线
        val zeroLine = LimitLine(0f).apply {
            lineColor = outlineColor
            lineWidth = 1f
        }
        binding.lineChart.axisLeft.addLimitLine(zeroLine)
        binding.lineChart.legend.isEnabled = false
        binding.lineChart.extraBottomOffset = 16f
        binding.lineChart.invalidate()
        // Attaches an empty data set so the chart has data before the first frame arrives.
        updateDataSet()
        markerView = CustomMarkerView(requireContext(), R.layout.marker_view_multi_line)
        // The marker needs the chart reference to place itself; it receives the per-point scale
        // factors from addDataPoint.
        markerView.chartView = binding.lineChart
        binding.lineChart.marker = markerView
    }

    private fun addDataPoint(midData: ShortArray) {
        // The mean of this batch alone is subtracted from each of its samples to centre it on
        // zero. Example: samples 10, 20, 30 average 20 and are stored as -10, 0, 10.
        val average = midData.average()
        // 将数据均衡到中心线
        midData.forEach {
            // Keeps the window at MAX_DATA_POINTS by dropping the oldest point from both queues
            // before each append, so new samples scroll the old ones out.
            if (entries.size >= MAX_DATA_POINTS) {
                entries.removeFirst()
                xFactors.removeFirst()
            }
            entries.addLast((it - average).toFloat())
            xFactors.addLast(xFactor)
        }
        // The marker receives a copy of the factors, matching the new window index for index.
        markerView.updateXFactorSet(xFactors.toList())
        updateDataSet()
    }

    private fun updateDataSet() {
        // x values start at 1, not 0, so entry x corresponds to entries[x - 1]; the arrow buttons
        // and highlight refresh depend on this offset.
        val values = entries.mapIndexed { index, value ->
            Entry(index + 1f, value)
        }
        // A new data set is built on every update; the styling here is applied each time.
        val lineDataSet = LineDataSet(values, "A").apply {
            color = 0xFF75FA61.toInt()         // 浅绿色

            setCircleColor(0xFF75FA61.toInt()) // 浅绿色

            setDrawFilled(false)

            fillColor = 0x8075FA61.toInt()    // 半透明浅绿色

            setDrawValues(false)
            setDrawCircles(false)
            circleRadius = 2f
            setDrawCircleHole(false)
            highLightColor = ContextCompat.getColor(requireActivity(), R.color.md_theme_error)
            highlightLineWidth = 1f
            isHighlightEnabled = true
        }
        // 创建 LineData 对象
        val lineData = LineData(lineDataSet)
        binding.lineChart.data = lineData

// 在这里添加高亮数据更新的代码
        if (currentHighlight != null) {
            // 获取当前数据集
            val dataSet = binding.lineChart.data
            val entry = dataSet?.getEntryForHighlight(currentHighlight)
            if (entry != null) {
                val xIndex = entry.x
                val yValue = entries[xIndex.toInt() - 1]
                // 更新 TextView 显示
                binding.waveXValue.text = String.format("%.0f", xIndex)
                binding.waveYValue.text = String.format("%.2f", yValue)
            }
        }

        // Skipped when empty, because max() and min() throw on an empty collection.
        if (entries.isNotEmpty()) {
            // 计算最大绝对值（包含正负）
            val maxAbs = maxOf(entries.max(), abs(entries.min()))
            val centerLine = 0f // 零点为中心线
            val padding = maxAbs * 0.1f // 10%边距

            // 设置对称的Y轴范围
            binding.lineChart.axisLeft.axisMinimum = centerLine - maxAbs - padding
            binding.lineChart.axisLeft.axisMaximum = centerLine + maxAbs + padding
        }
        binding.lineChart.invalidate()
    }

    private fun doTest(fucBytes: ByteArray) {
        // Frame layout: two header bytes 0x94 0x00, a two-byte total length high byte first, then
        // the function bytes. Example: one function byte gives five bytes total, so bytes 2 and 3
        // are 0x00 and 0x05.
        var sendData = byteArrayOf(0x94.toByte(), 0x00, 0x00, 0x00, *fucBytes)
        // The length counts the whole frame, header included, which is the same rule
        // onDataReceived uses when checking incoming frames.
        sendData[2] = (sendData.size shr 8 and 0xFF).toByte()
        sendData[3] = (sendData.size and 0xFF).toByte()
        bleManager.writeByteToDevice(sendData)
    }

    private fun handleCustomBack() {
        // When the link is already down, the previous screen is told connect=false and navigation
        // happens with no prompt.
        if (!bleManager.isConnected) {
            val bundle =
                bundleOf("source_fragment" to "Device9400", "connect" to false)
            requireActivity()
                .supportFragmentManager
                .setFragmentResult("fragment_return_key", bundle)
            findNavController().navigateUp()
            return
        }
        // The confirm action sits on the negative button: it reports connect=true to the previous
        // screen, navigates up, then disconnects. The neutral cancel button only closes the
        // dialog.
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.notice_leave))
            .setMessage(getString(R.string.confirm_disconnect))
            .setNegativeButton(getString(R.string.confirm)) { _, _ ->
                val bundle =
                    bundleOf("source_fragment" to "Device9400", "connect" to true)
                requireActivity()
                    .supportFragmentManager
                    .setFragmentResult("fragment_return_key", bundle)
                findNavController().navigateUp()
                bleManager.disconnect()
            }
            .setNeutralButton(R.string.cancel, null)
            .show()
    }

    //保存图片
    private fun saveChartAsync(chart: MaterialCardView) {
        // 启动协程，在 IO 线程处理保存逻辑
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                // 1. 创建一个位图对象，用于保存图表截图
                val bitmap = Bitmap.createBitmap(chart.width, chart.height, Bitmap.Config.ARGB_8888)

                // 2. 创建画布对象，关联到位图
                val canvas = Canvas(bitmap)

                // 3. 将图表绘制到画布（在主线程中进行绘制操作）
                withContext(Dispatchers.Main) {
                    chart.run {
                        chart.draw(canvas)
                    }
                }
                // 5. 根据安卓版本不同，使用不同的方式保存到相册
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    MediaStore.Images.Media.insertImage(
                        requireContext().contentResolver,
                        bitmap,
                        "chart_${System.currentTimeMillis()}", // 使用当前时间戳作为图片名
                        "Line Chart"
                    )
                    // 回到主线程显示成功提示
                    withContext(Dispatchers.Main) {
                        Toast.makeText(
                            requireContext(),
                            getString(R.string.save_to_photos),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    val contentValues = ContentValues().apply {
                        put(MediaStore.Images.Media.DISPLAY_NAME, "chart_${System.currentTimeMillis()}.png")
                        put(MediaStore.Images.Media.MIME_TYPE, "image/png")
                        put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                    }
                    val uri = requireContext().contentResolver.insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        contentValues
                    )
                    uri?.let {
                        // The success toast shows whenever an entry was created, even if
                        // openOutputStream returned null; if insert returns null nothing is
                        // written and no toast appears.
                        requireContext().contentResolver.openOutputStream(it)?.use { outputStream ->
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                        }
                        // 回到主线程显示成功提示
                        withContext(Dispatchers.Main) {
                            Toast.makeText(
                                requireContext(),
                                getString(R.string.save_to_photos),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.ETCR9000_sava_data_fail) + ": ${e.message}",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    fun exportWaveformToCSV(dataList: List<Float>) {
        val factorSnapshot = xFactors.toList()
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val fileName = "wave_${System.currentTimeMillis()}.csv"
                val values = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                    put(MediaStore.MediaColumns.MIME_TYPE, "text/csv")
                    // From Q on the file goes under Downloads/WirelessSoftware by relative path
                    // and is marked pending so other apps cannot see it until finished; before Q
                    // the folder is created directly and the absolute path is given in the DATA
                    // column.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        put(
                            MediaStore.MediaColumns.RELATIVE_PATH,
                            Environment.DIRECTORY_DOWNLOADS + "/WirelessSoftware"
                        )
                        put(MediaStore.MediaColumns.IS_PENDING, 1)
                    } else {
                        val myDir = File(
                            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                            "WirelessSoftware"
                        )
                        if (!myDir.exists()) {
                            myDir.mkdirs()
                        }
                        val file = File(myDir, fileName)
                        put(MediaStore.MediaColumns.DATA, file.absolutePath)
                    }
                }
                // Inserted into the generic external Files collection rather than an image or
                // audio table, since the content is CSV text.
                val uri: Uri? = requireContext().contentResolver.insert(
                    MediaStore.Files.getContentUri("external"),
                    values
                )
                uri?.let {
                    requireContext().contentResolver.openOutputStream(it)?.use { outputStream ->
                        BufferedWriter(OutputStreamWriter(outputStream)).use { writer ->
                            writer.write(getString(R.string.wave_dot_data) + "\n")
                            writer.write("x,Y,,${getString(R.string.current)}\n")
                            dataList.forEachIndexed { index, value ->
                                val roundedValue = "%.2f".format(value)
                                // A copy of xFactors taken with the list is read by the same
                                // index, relying on the two queues staying the same length.
                                writer.write("${index + 1},$roundedValue,,${value * factorSnapshot[index]}mA\n")
                            }
                        }
                    }
                    val finishValues = ContentValues().apply {
                        // Clearing the pending flag publishes the file; the date columns are set
                        // in seconds because MediaStore stores them that way.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            put(MediaStore.MediaColumns.IS_PENDING, 0)
                        }
                        val currentTime = System.currentTimeMillis() / 1000
                        put(MediaStore.MediaColumns.DATE_ADDED, currentTime)
                        put(MediaStore.MediaColumns.DATE_MODIFIED, currentTime)
                    }
                    requireContext().contentResolver.update(uri, finishValues, null, null)
                }
                var actualPath: String? = null
                val projection = arrayOf(MediaStore.MediaColumns.DATA)
                // The DATA column is queried for the real path, used for the media-scan broadcast
                // before Q and for the success message.
                requireContext().contentResolver.query(
                    uri!!,
                    projection,
                    null,
                    null,
                    null
                )?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        actualPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA))
                    }
                }
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && actualPath != null) {
                    val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                    intent.data = Uri.fromFile(File(actualPath!!))
                    requireContext().sendBroadcast(intent)
                }
                // If no path could be read, the message falls back to a relative path text built
                // from the same folder and file name.
                val fileLocationPath = actualPath ?: "Downloads/WirelessSoftware/$fileName"
                val successMessage = getString(R.string.wave_downloads_success, fileLocationPath)
                withContext(Dispatchers.Main) {
                    Toast.makeText(
                        requireContext(),
                        successMessage,
                        Toast.LENGTH_LONG
                    ).show()
                    // 导出完成后自动调用系统打开文件
                    if (uri != null) {
                        try {
                            // The read permission grant lets the chosen app open the content URI;
                            // if no app can handle it, the exception is only printed.
                            val openIntent = Intent(Intent.ACTION_VIEW).apply {
                                setDataAndType(uri, "text/csv")
                                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            }
                            startActivity(Intent.createChooser(openIntent, getString(R.string.file_open_type)))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.ETCR9000_sava_data_fail) + ": ${e.message}",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is cleared first and the listener then unregistered, so no further BtManager
        // callbacks reach views that no longer exist.
        _binding = null
        bleManager.unregisterLister(bleManagerListener)
    }

    companion object {
        private const val TAG = "Main9400Fragment"
    }
}
