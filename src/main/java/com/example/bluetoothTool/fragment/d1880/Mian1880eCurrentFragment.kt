/*
 * Plots two live readings from the device on a line chart and drives an alarm switch, running
 * inside a parent Main1880eFragment whose MainBluetoothViewModel it shares. Raw frames are handled
 * only while tab 2 is selected, and dealData branches on the byte at index 3 to set the limit
 * lines and switch, append a point pair, or confirm a saved setting. A switch tap pauses the
 * parent's sending, shows a mask and arms a 200 ms timeout. A confirmation frame cancels that
 * timeout; if none arrives, the timeout restores sending and reports failure.
 */
package com.example.bluetoothTool.fragment.d1880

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
import androidx.lifecycle.Observer
import com.example.bluetoothTool.R
import com.example.bluetoothTool.databinding.FragmentMian1880eCurrentBinding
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

class Mian1880eCurrentFragment : Fragment() {

    private var _binding: FragmentMian1880eCurrentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the parent fragment, so this fragment and its siblings observe the same LiveData
     * instances.
     */
    private val mViewModel: MainBluetoothViewModel by viewModels(ownerProducer = { requireParentFragment() })
    private lateinit var parent: Main1880eFragment

    // 数据存储
    private val dataPoints = ArrayList<Float>()
    /**
     * dataSet1 and dataSet2 are kept index-aligned with dataPoints, which holds the x values. All
     * three lists grow, trim and clear together.
     */
    private val dataSet1 = ArrayList<Entry>()
    private val dataSet2 = ArrayList<Entry>()
    private var currentBytes: ByteArray = byteArrayOf()
    /**
     * Set from type-3 frames. The chart's Y range is always stretched to include both values, so
     * the default of 0..100 applies until the first such frame.
     */
    private var maxy: Int = 100
    private var miny: Int = 0

    //handler
    private var sendRunnable: Runnable? = null
    private val handler = Handler(Looper.getMainLooper())

    // 常量

    private val MAX_X = 10000000f
    /**
     * Created in setupMarkerView at the end of initChat, so addDataPoint needs initChat to have
     * run first.
     */
    private lateinit var markerView: MultiLineMarkerView


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast requires the host to be a Main1880eFragment and throws ClassCastException
        // otherwise.
        parent = parentFragment as Main1880eFragment
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMian1880eCurrentBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.i(TAG, "init")
        // Acts as the failure path for a switch tap. If no type-25 frame removes it within 200 ms,
        // sending resumes, the mask hides and an error toast appears.
        sendRunnable = Runnable {
            parent.startSending()
            binding.maskView.visibility = View.GONE
            showCustomToast(
                requireContext(),
                getString(R.string.set_fail),
                ERROR
            )
        }
        // 监听数据更新
        initListener()
        initChat()
    }


    private fun initListener() {
        mViewModel.rawData.observe(viewLifecycleOwner, Observer {
            // Frames that arrive while another tab is selected are dropped without being consumed.
            if (mViewModel.selectedTabPosition.value != 2) return@Observer
            // A null result ends the callback, so each event's content is processed at most once
            // here.
            currentBytes = (it).getContentIfNotHandled() ?: return@Observer
            dealData()
        })

        mViewModel.selectedTabPosition.observe(viewLifecycleOwner) {
            if (it == 2) {
                // Re-entering the tab discards old points. The chart keeps showing its previous
                // data until the next point calls updateChart.
                dataPoints.clear()
                dataSet1.clear()
                dataSet2.clear()
            }
        }

        binding.alarmISwitch.setOnClickListener {
            parent.stopSending()
            binding.maskView.visibility = View.VISIBLE
            // The tap has already flipped the switch, so each branch sets it back. The switch then
            // changes only when a type-25 or type-3 frame reports the new state.
            if (binding.alarmISwitch.isChecked) {
                mViewModel.setSendData(byteArrayOf())
                binding.alarmISwitch.isChecked = false
            } else {
                mViewModel.setSendData(byteArrayOf())
                binding.alarmISwitch.isChecked = true
            }
            // The mask stays visible until either the confirmation frame or this delayed runnable
            // hides it.
            sendRunnable?.let { it1 -> handler.postDelayed(it1, 200) }
        }

    }

    private fun dealData() {
        try {
            // Byte 3 selects the frame kind. For kind 3, bytes 4-5 give the lower limit, bytes 6-7
            // the upper, and byte 8 the switch state, where 0x00 means checked, 0x01 means
            // unchecked and any other value leaves it unchanged.
            if (currentBytes[3].toInt() == 3) {
                miny = towBytesToInt(currentBytes[4], currentBytes[5])
                maxy = towBytesToInt(currentBytes[6], currentBytes[7])
                updateChartLine()
                if ((currentBytes[8].toInt() and 0xFF) == 0x00) {
                    binding.alarmISwitch.isChecked = true
                } else if ((currentBytes[8].toInt() and 0xFF) == 0x01) {
                    binding.alarmISwitch.isChecked = false
                }
            } else if (currentBytes[3].toInt() == 4) {
                val y1 = towBytesToInt(currentBytes[4], currentBytes[5])
                val y2 = towBytesToInt(currentBytes[6], currentBytes[7])
                addDataPoint(y1.toFloat(), y2.toFloat())
            } else if (currentBytes[3].toInt() == 25) {
                parent.startSending()
                binding.maskView.visibility = View.GONE
                sendRunnable?.let { handler.removeCallbacks(it) }
                if ((currentBytes[4].toInt() and 0xFF) == 0x00) {
                    binding.alarmISwitch.isChecked = true
                } else if ((currentBytes[4].toInt() and 0xFF) == 0x01) {
                    binding.alarmISwitch.isChecked = false
                }
                showCustomToast(
                    requireContext(),
                    getString(R.string.set_saved),
                    SUCCESS
                )
            }
        } catch (e: Exception) {
            showCustomToast(
                requireContext(),
                e.message.toString(),
                ERROR
            )
        }
    }


    private fun initChat() {
        binding.lineChart.apply {
            description = null

            // 配置X轴格式化器
            with(xAxis) {
                position = XAxis.XAxisPosition.BOTTOM
                setDrawGridLines(false)
                granularity = 1f
                valueFormatter = object : ValueFormatter() {
                    override fun getFormattedValue(value: Float): String {
                        // Fractions are dropped. For example, 3725 gives hours 3725/3600=1,
                        // minutes (3725%3600)/60=2 and seconds 3725%60=5, and the seconds part is
                        // appended only when it is non-zero.
                        val totalSeconds = value.toInt()
                        return when {
                            totalSeconds in 0..59 -> totalSeconds.toString()
                            totalSeconds in 60..3599 -> {
                                val minutes = totalSeconds / 60
                                val seconds = totalSeconds % 60
                                "$minutes" + if (seconds > 0) "$seconds" else ""
                            }

                            else -> {
                                val hours = totalSeconds / 3600
                                val minutes = (totalSeconds % 3600) / 60
                                val seconds = totalSeconds % 60
                                "$hours" + "$minutes" + if (seconds > 0) "$seconds" else ""
                            }
                        }
                    }
                }
                // Forcing exactly 5 labels places them evenly across the visible range rather than
                // on granularity steps.
                setLabelCount(5, true)
            }

            // Y轴配置
            with(axisLeft) {
                setDrawGridLines(true)
                axisMinimum = 0f
                // This range lasts only until updateChart below recomputes the axis limits from
                // the data and miny/maxy.
                axisMaximum = 65535f
            }
            axisRight.isEnabled = false
            legend.isEnabled = true
        }

        // 样式配置
        val margin = 16f
        binding.lineChart.extraBottomOffset = margin
        updateChart()
        binding.lineChart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, h: Highlight?) {}
            override fun onNothingSelected() {
                binding.lineChart.highlightValues(null)
                binding.lineChart.invalidate()
            }
        })
        binding.lineChart.invalidate()
        setupMarkerView()
    }


    /**
     * x continues from the last stored x rather than the list size. After trimming, the window
     * slides, for example from x values 1..1800 to 2..1801.
     */
    private fun addDataPoint(y1: Float, y2: Float) {
        // 生成自增x值
        val x = if (dataPoints.isNotEmpty()) dataPoints.last() + 1f else 0f
        // 检查是否超过最大X值
        val newX = if (x > MAX_X) {
            dataPoints.clear()
            dataSet1.clear()
            dataSet2.clear()
            0f
        } else {
            x
        }
        // 添加新数据点
        dataPoints.add(newX)
        dataSet1.add(Entry(newX, y1))
        dataSet2.add(Entry(newX, y2))
        // 最多保留1800个数据点
        if (dataPoints.size > 1800) {
            dataPoints.removeAt(0)
            dataSet1.removeAt(0)
            dataSet2.removeAt(0)
        }

        updateChart()
        markerView.updateDataSetInfo()
    }

    /**
     * Each call rebuilds both data sets from the current lists and replaces the chart data.
     */
    private fun updateChart() {
        // 构建数据集
        val lineDataSet1 = LineDataSet(dataSet1, getString(R.string.etcr1880_v_induction)).apply {
            color = Color.RED
            setCircleColor(Color.RED)
            setDrawFilled(false)
            fillColor = 0x80FF0000.toInt()  // 半透明填充色
            setDrawValues(false)
            setDrawCircles(false)
            setDrawCircleHole(false)
            circleRadius = 2f                 // 数据点半径（dp）
        }

        val lineDataSet2 = LineDataSet(dataSet2, getString(R.string.etcr1880_i_induction)).apply {
            color = -0xff5d18
            setCircleColor(-0xff5d18)
            setDrawFilled(false)
            fillColor = 0x8000A2E8.toInt()
            setDrawValues(false)
            setDrawCircles(false)
            setDrawCircleHole(false)
            circleRadius = 2f
        }
        lineDataSet1.enableDashedLine(10f, 6f, 0f)

        // 合并数据集
        val lineData = LineData(lineDataSet1, lineDataSet2)

        // 更新图表数据
        binding.lineChart.data = lineData

        // 动态计算Y轴范围（自动适配新数据）
        val minY = minOf(lineDataSet1.yMin, lineDataSet2.yMin,miny.toFloat())
        val maxY = maxOf(lineDataSet1.yMax, lineDataSet2.yMax,maxy.toFloat())
        binding.lineChart.axisLeft.axisMinimum = minY - (maxY * 0.1f)
        binding.lineChart.axisLeft.axisMaximum = maxY + (maxY * 0.1f)

        // 刷新图表
        binding.lineChart.invalidate()

    }

    private fun setupMarkerView() {
        markerView = MultiLineMarkerView(requireContext(), binding.lineChart).apply {
            chartView = binding.lineChart
        }
        binding.lineChart.apply {
            marker = markerView
            isHighlightPerTapEnabled = true
            isTouchEnabled = true
        }
    }

    /**
     * Clears the previous pair of lines first, so each type-3 frame leaves only its own maxy and
     * miny lines on the chart.
     */
    private fun updateChartLine() {
        binding.lineChart.axisLeft.removeAllLimitLines()
        val ll1 = LimitLine(maxy.toFloat(), maxy.toString()).apply {
            lineColor = -0xff5d18
            lineWidth = 0.5f
            textSize = 12f
        }

        val ll2 = LimitLine(miny.toFloat(), miny.toString()).apply {
            lineColor = -0xff5d18
            lineWidth = 0.5f
            textSize = 12f
        }
        binding.lineChart.axisLeft.addLimitLine(ll1)
        binding.lineChart.axisLeft.addLimitLine(ll2)
        updateChart()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // Drops any pending timeout so it cannot run against the cleared binding after the view is
        // gone.
        handler.removeCallbacksAndMessages(null)
    }

    companion object {
        private const val TAG = "Mian1880eCurrentFragment"
    }

}
