/*
 * Shows a live two-line chart of the two readings from each 0x04 frame, and an alarm switch, on
 * tab 1 of the parent Main1880eFragment. Raw frames arrive through a view model shared with the
 * parent, and dealData picks the action from byte 3. A 0x02 frame sets the alarm limits and switch
 * state. A 0x04 frame appends two readings to the chart. A 0x18 frame confirms a setting. Tapping
 * the switch pauses the parent's sending, shows a mask and arms a 200 ms timeout that a 0x18 reply
 * cancels.
 */
package com.example.bluetoothTool.fragment.d1880

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.example.bluetoothTool.R
import com.example.bluetoothTool.databinding.FragmentMain1880eVoltageBinding
import com.example.bluetoothTool.util.ERROR
import com.example.bluetoothTool.util.SUCCESS
import com.example.bluetoothTool.util.showCustomToast
import com.example.bluetoothTool.util.towBytesToInt
import com.example.bluetoothTool.viewMode.MainBluetoothViewModel
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener

class Main1880eVoltageFragment : Fragment() {
    private var _binding: FragmentMain1880eVoltageBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * The view model is scoped to the parent fragment, so this fragment shares one instance with
     * the parent and any sibling tabs.
     */
    private val mViewModel: MainBluetoothViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )

    /**
     * These three lists are kept the same length and index-aligned, and dataPoints holds the x
     * value of each entry in dataSet1 and dataSet2.
     */
    private val dataPoints = mutableListOf<Float>() // X轴：时间或样本索引
    private val dataSet1 = mutableListOf<Entry>()// ETCR1880 测得的 F-V 电压
    private val dataSet2 = mutableListOf<Entry>()// ETCR1880 测得的 F-I 电流

    private lateinit var parent: Main1880eFragment

    /**
     * The latest frame taken from rawData; dealData reads fixed offsets 3 to 8 from it.
     */
    private var currentBytes = ByteArray(0)

    /**
     * Alarm bounds from the last 0x02 frame, or 0..100 before one arrives; they drive the limit
     * lines and widen the Y range in updateChart.
     */
    private var miny = 0
    private var maxy = 100


    private val handler = Handler(Looper.getMainLooper())
    private var sendRunnable: Runnable? = null

    companion object {
        private const val TAG = "Main1880eVoltageFragment"
    }

    private lateinit var markerView: MultiLineMarkerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws a ClassCastException if this fragment is hosted by anything other than a
        // Main1880eFragment.
        parent = parentFragment as Main1880eFragment
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMain1880eVoltageBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Log.i(TAG, "init")
        // 设置超时未收到回复时恢复发送并提示失败
        sendRunnable = Runnable {
            parent.startSending()
            binding.maskView.visibility = View.GONE
            showCustomToast(getString(R.string.set_fail), type = ERROR)
        }

        initListener()
        initChat()

    }

    private fun initListener() {
        mViewModel.rawData.observe(viewLifecycleOwner) { event ->
            if (mViewModel.selectedTabPosition.value == 1) {
                event.getContentIfNotHandled()?.let {
                    currentBytes = it
                    dealData()
                }
            }
        }

        // Entering this tab clears the history, so the next 0x04 frame starts again at x = 0; the
        // chart is not redrawn until that point arrives.
        mViewModel.selectedTabPosition.observe(viewLifecycleOwner) { selectedPosition ->
            if (selectedPosition == 1) {
                dataPoints.clear()
                dataSet1.clear()
                dataSet2.clear()
            }
        }

        // The tap has already toggled isChecked, and both branches set it back, so the switch
        // changes only when a 0x18 or 0x02 reply from the device sets it.
        binding.alarmVSwitch.setOnClickListener {
            parent.stopSending()
            binding.maskView.visibility = View.VISIBLE
            if (binding.alarmVSwitch.isChecked) {
                mViewModel.setSendData(byteArrayOf())
                binding.alarmVSwitch.isChecked = false
            } else {
                mViewModel.setSendData(byteArrayOf())
                binding.alarmVSwitch.isChecked = true
            }

            // The timeout is armed after the request is queued, and the 0x18 branch of dealData
            // removes it.
            sendRunnable?.let { handler.postDelayed(it, 200) }

        }

    }

    @SuppressLint("SetTextI18n")
    private fun dealData() {
        // A frame shorter than the offsets read below throws, and the exception message is shown
        // as an error toast instead of crashing.
        try {
            // Byte 3 selects the handling, and frames with any other value are ignored.
            when (currentBytes[3]) {
                0x02.toByte() -> {
                    val vminValue = towBytesToInt(currentBytes[4], currentBytes[5])
                    val vmaxValue = towBytesToInt(currentBytes[6], currentBytes[7])
                    miny = vminValue
                    maxy = vmaxValue
                    println("miny$miny----maxy$maxy")
                    updateChartLine()
                    // Byte 8 equal to 0x00 checks the switch and 0x01 unchecks it; any other value
                    // leaves the switch as it was.
                    if (currentBytes[8].toUByte() == 0x00.toUByte()) {
                        binding.alarmVSwitch.isChecked = true
                    } else if (currentBytes[8].toUByte() == 0x01.toUByte()) {
                        binding.alarmVSwitch.isChecked = false
                    }

                }

                0x04.toByte() -> {
                    val vValue = towBytesToInt(currentBytes[4], currentBytes[5])
                    val v2Value = towBytesToInt(currentBytes[6], currentBytes[7])
                    addDataPoint(vValue.toFloat(), v2Value.toFloat())
                }

                // The reply to a switch tap cancels the pending timeout, resumes sending and
                // reports success.
                0x18.toByte() -> {
                    parent.startSending()
                    binding.maskView.visibility = View.GONE
                    sendRunnable?.let { handler.removeCallbacks(it) }
                    if (currentBytes[4].toUByte() == 0x00.toUByte()) {
                        binding.alarmVSwitch.isChecked = true
                    } else if (currentBytes[4].toUByte() == 0x01.toUByte()) {
                        binding.alarmVSwitch.isChecked = false
                    }
                    showCustomToast(getString(R.string.set_saved), type = SUCCESS)
                }


            }


        } catch (e: Exception) {
            showCustomToast(e.message.toString(), type = ERROR)
        }

    }

    private fun initChat() {

        binding.lineChart.description = null
        // X轴设置
        val xAxis = binding.lineChart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        // 让X轴禁用所有网格线
        xAxis.setDrawGridLines(false)
        xAxis.granularity = 1f
        // X轴时间刻度
        xAxis.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                // Each x unit is read as one second and the parts are joined without separators:
                // 75 gives 1 minute and 15 seconds, labelled "115", and 3725 gives "125".
                val seconds = value.toInt()
                return when {
                    seconds in 0..59 -> "${seconds}"
                    seconds in 60..3599 -> {
                        val minutes = seconds / 60
                        val remainingSeconds = seconds % 60
                        "${minutes}" + if (remainingSeconds > 0) "${remainingSeconds}" else ""
                    }

                    else -> {
                        val hours = seconds / 3600
                        val remainingMinutes = (seconds % 3600) / 60
                        val remainingSeconds = seconds % 60
                        "${hours}" + "${remainingMinutes}" + if (remainingSeconds > 0) "${remainingSeconds}" else ""
                    }
                }
            }
        }

        // X 轴显示的标签数量，这里设置为5个
        binding.lineChart.xAxis.setLabelCount(5, true)

        // 左侧Y轴
        val leftAxis = binding.lineChart.axisLeft
        leftAxis.setDrawGridLines(true)
        // These bounds hold only until updateChart, called below, recomputes them from the data.
        leftAxis.axisMinimum = 0f
        leftAxis.axisMaximum = 65535f

        // 右侧Y轴
        val rightAxis = binding.lineChart.axisRight
        rightAxis.isEnabled = false

        // 图例
        val legend = binding.lineChart.legend
        legend.isEnabled = true
        binding.lineChart.extraBottomOffset = 16f // 留出空间防截断

        updateChart()

        binding.lineChart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, h: Highlight?) {
            }

            override fun onNothingSelected() {
                // 当没有点被选中时隐藏标记
                binding.lineChart.highlightValues(null)
                binding.lineChart.invalidate()
            }
        })
        binding.lineChart.invalidate()
        // addDataPoint calls markerView, which is lateinit and is assigned only here.
        setupMarkerView()
    }


    private fun addDataPoint(value1: Float, value2: Float) {
        val maxX = 10000000f // 最大 X 值
        // The new x is one past the last x, so after [0, 1, 2] the next point is 3.
        val newX = if (dataPoints.isNotEmpty()) dataPoints[dataPoints.size - 1] + 1 else 0f

        var xValue = newX
        // Past 10,000,000 all history is dropped and x restarts at 0.
        if (newX > maxX) {
            // 清空所有数据，X 从 0 重新开始
            dataPoints.clear()
            dataSet1.clear()
            dataSet2.clear()
            xValue = 0f
        }

        dataPoints.add(xValue)
        dataSet1.add(Entry(xValue, value1))
        dataSet2.add(Entry(xValue, value2))

        // The window holds at most 1800 points, so adding the 1801st drops x = 0 and leaves x from
        // 1 to 1800.
        if (dataPoints.size > 1800) {
            dataPoints.removeAt(0)
            dataSet1.removeAt(0)
            dataSet2.removeAt(0)
        }
        updateChart()
        markerView.updateDataSetInfo()
    }

    // 更新图表
    @SuppressLint("SetTextI18n")
    private fun updateChart() {
        // 设置数据集
        val dataSetObj1 =
            LineDataSet(dataSet1, getString(R.string.etcr1880_v_induction)).apply {
                color = Color.RED
                setCircleColor(Color.RED)
                setDrawFilled(false)
                fillColor = 0x80FF0000.toInt() // 半透明红色
                setDrawValues(false)
                setDrawCircles(false) // 移除点
                setDrawCircleHole(false) // 移除点
                circleRadius = 2f
            }

        val dataSetObj2 =
            LineDataSet(dataSet2, getString(R.string.etcr1880_i_induction)).apply {
                color = 0xFF00A2E8.toInt() // 蓝色
                setCircleColor(0xFF00A2E8.toInt())
                setDrawFilled(false)
                fillColor = 0x8000A2E8.toInt() // 半透明蓝色
                setDrawValues(false)
                setDrawCircles(false) // 移除点
                setDrawCircleHole(false) // 移除点
                circleRadius = 2f
                enableDashedLine(10f, 6f, 0f) // 蓝色虚线
            }

        // 合并数据集
        val lineData = LineData(dataSetObj1, dataSetObj2)

        binding.lineChart.data = lineData

        // The Y range covers both datasets and the alarm bounds, padded by 10% of the maximum. For
        // data 20..80 with bounds 10..100, it gives 10 - 10 = 0 to 100 + 10 = 110. With no
        // entries, the library's empty-set extremes let miny and maxy decide.
        val newmin = dataSetObj1.yMin.coerceAtMost(dataSetObj2.yMin).coerceAtMost(miny.toFloat())
        val newmax = dataSetObj1.yMax.coerceAtLeast(dataSetObj2.yMax).coerceAtLeast(maxy.toFloat())

        // 更新 Y 轴刻度

        binding.lineChart.axisLeft.axisMinimum = newmin - (newmax * 0.1f)
        binding.lineChart.axisLeft.axisMaximum = newmax + (newmax * 0.1f)

        binding.lineChart.invalidate() // 刷新图表
    }

    private fun setupMarkerView() {
        // 创建 MarkerView 实例
        markerView = MultiLineMarkerView(requireContext(), binding.lineChart)
        markerView.chartView = binding.lineChart

        binding.lineChart.marker = markerView

        // 确保启用 MarkerView
        binding.lineChart.isHighlightPerTapEnabled = true
        binding.lineChart.setTouchEnabled(true)
    }


    @SuppressLint("SetTextI18n")
    private fun updateChartLine() {
        // Old lines are removed first so repeated 0x02 frames do not stack limit lines.
        binding.lineChart.axisLeft.removeAllLimitLines()

        val lineMax = LimitLine(maxy.toFloat(), "$maxy").apply {
            lineColor = Color.RED
            lineWidth = 0.5f
            textSize = 12f
        }
        val lineMin = LimitLine(miny.toFloat(), "$miny").apply {
            lineColor = Color.RED
            lineWidth = 0.5f
            textSize = 12f
        }
        binding.lineChart.axisLeft.addLimitLine(lineMax)
        binding.lineChart.axisLeft.addLimitLine(lineMin)
        updateChart()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // This drops a pending timeout so it cannot run after the binding has been set to null.
        handler.removeCallbacksAndMessages(null)
    }
}
