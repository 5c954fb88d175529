/*
 * Renders the chart's highlight popup. When a point is touched, refreshContent formats the X value
 * as elapsed seconds. It then fills a container with one colored row per data set, holding that
 * set's Y value at the touched X. Rows are built by inflating a per-item layout in addValueItem.
 * getOffset positions the popup centered above the touched point.
 */
package com.example.bluetoothTool.fragment.d1880

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.example.bluetoothTool.R
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF

/**
 * 複數數據線的 MarkerView
 * 顯示所有數據線在該點的數值
 * 
 * 使用方式：
 * chart.marker = MultiLineMarkerView(this, chart)
 */
class MultiLineMarkerView(
    context: Context,
    private val chart: LineChart
) : MarkerView(context, R.layout.marker_view_multi_line) {

    private val tvXValue: TextView = findViewById(R.id.tvXValue)
    private val containerValues: LinearLayout = findViewById(R.id.containerValues)
    
    // 儲存數據集資訊（名稱和顏色）
    private val dataSetInfos = mutableListOf<Pair<String, Int>>()

    init {
        updateDataSetInfo()
    }

    /**
     * 更新數據集資訊
     * 當數據變更時需要呼叫此方法
     */
    fun updateDataSetInfo() {
        dataSetInfos.clear()
        // Leaves the list empty when the chart has no data yet.
        val data = chart.data ?: return
        
        for (i in 0 until data.dataSetCount) {
            val dataSet = data.getDataSetByIndex(i)
            dataSetInfos.add(dataSet.label to dataSet.color)
        }
    }

    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        // 清除舊的數值項目
        containerValues.removeAllViews()
        
        // Rows are cleared on every refresh. With a null entry no rows are added and the time
        // label keeps its previous text.
        if (e != null) {
            val xValue = e.x
            // X 軸為時間(秒)，顯示時分秒格式
            val sec = xValue.toInt()
            // Seconds are the X value truncated to an integer. For example, 3725 reaches the last
            // branch: 1h, with remainder 125 giving 2m and 5s, shown as 1h2m5s.
            if (sec in 0..59) {
                tvXValue.text = "${sec}s"
            } else if (sec in 60..3599) {
                val m = sec / 60
                val s = sec % 60
                // Zero seconds are dropped, so 120 shows as 2m and 125 as 2m5s.
                tvXValue.text = "${m}m" + if(s > 0) "${s}s" else ""
            } else {
                val h = sec / 3600
                val rem = sec % 3600
                val m = rem / 60
                val s = rem % 60
                // Minutes always appear in this branch, so 3600 shows as 1h0m.
                tvXValue.text = "${h}h${m}m" + if(s > 0) "${s}s" else ""
            }

            // 顯示所有數據線在該 X 值的數值；無數據時直接返回
            val data = chart.data ?: return
            for (i in 0 until data.dataSetCount) {
                val dataSet = data.getDataSetByIndex(i)
                
                // 找到該 X 值對應的 Entry
                val entry = dataSet.getEntryForXValue(xValue, 0f)
                // A data set gets a row only when getEntryForXValue returns an entry for this X.
                if (entry != null) {
                    // Unlabeled sets are named by their 1-based index, so the third becomes Data3.
                    val label = dataSet.label ?: "Data${i + 1}"
                    val value = entry.y
                    val color = dataSet.color
                    
                    addValueItem(label, value, color)
                }
            }
        }
        
        // The base call runs after the rows are added, so the marker is measured and laid out with
        // the new content.
        super.refreshContent(e, highlight)
    }

    /**
     * 新增一個數值項目到容器中
     */
    private fun addValueItem(label: String, value: Float, color: Int) {
        // Inflates with attachToRoot false, so layout params come from the container; the view is
        // then added explicitly.
        val itemView = LayoutInflater.from(context)
            .inflate(R.layout.item_marker_value, containerValues, false)
        
        val tvLabel = itemView.findViewById<TextView>(R.id.tvLabel)
        val tvValue = itemView.findViewById<TextView>(R.id.tvValue)
        
        tvLabel.text = label
        tvLabel.setTextColor(color)
        
        // The value is truncated to an integer, so 12.9 shows as 12.
        tvValue.text = "${value.toInt()}"
        tvValue.setTextColor(color)
        
        containerValues.addView(itemView)
    }

    override fun getOffset(): MPPointF {
        // Moves the marker left by half its width and up by its full height plus 10 pixels,
        // centering it above the point.
        return MPPointF(-(width / 2).toFloat(), -height.toFloat() - 10)
    }
}
