/*
 * Draws a polar chart on a custom View: a ring-and-ray grid with degree labels, four main axes,
 * one spoke and triangle marker per data point, and a legend of series names on the right. Series
 * are held in seriesList, and the largest point radius becomes maxRadius, which scales every point
 * radius onto the pixel chartRadius. Each mutator calls invalidate so onDraw repaints. The center
 * and radius stay zero until onSizeChanged runs. onDraw paints grid, axes, data, then legend, so
 * later layers cover earlier ones.
 */
package com.example.bluetoothTool.component

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt
import com.example.bluetoothTool.R
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

class PolarChartView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {



    // 绘制参数
    private var centerX = 0f
    private var centerY = 0f
    private var chartRadius = 0f
    /**
     * This is the data radius that maps to the outer ring. It starts at 100, so small data is not
     * stretched to the edge, and addSeries only ever raises it.
     */
    private var maxRadius = 100f

    // 数据系列
    private val seriesList = arrayListOf<PolarSeries>()

    // 画笔
    private val gridPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = "#E0E0E0".toColorInt()
        strokeWidth = 1f
        style = Paint.Style.STROKE
    }

    private val axisPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = "#888888".toColorInt()
        strokeWidth = 2f
        style = Paint.Style.STROKE
    }

    private val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // labelPaint is shared by the degree labels and the legend. Each overwrites its text size,
        // and the legend also changes its color.
        color = ContextCompat.getColor(context, R.color.md_theme_onSurface_highContrast)
        textSize = 28f
        textAlign = Paint.Align.CENTER
        typeface = Typeface.DEFAULT_BOLD
    }

    /**
     * Its color is replaced for each point before that point's marker is drawn.
     */
    private val pointPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        strokeWidth = 3f
    }

    // 数据点类
    data class PolarPoint(
        val angle: Float,
        val radius: Float,
        val label: String = "",
        val color: Int = Color.BLUE
    )

    // 数据系列类
    data class PolarSeries(
        val points: List<PolarPoint>,
        val name: String = "",
        val lineColor: Int = Color.BLUE,
        val pointColor: Int = Color.RED,
        val showPoints: Boolean = true,
        val showLines: Boolean = true
    )

    /**
     * 添加数据系列
     */
    fun addSeries(series: PolarSeries) {
        seriesList.add(series)
        /**
         * An empty series gives 0, which never raises the scale. For example, radii 40 and 250
         * raise maxRadius from 100 to 250, so a point at 125 lands halfway to the outer ring.
         */
        val maxSeriesRadius = series.points.maxOfOrNull { it.radius } ?: 0f
        if (maxSeriesRadius > maxRadius) {
            maxRadius = maxSeriesRadius
        }
        invalidate()
    }

    /**
     * 清空所有数据
     */
    fun clearAll() {
        seriesList.clear()
        // This restores the starting scale, so a later addSeries compares against 100 again.
        maxRadius = 100f
        invalidate()
    }

    /**
     * 设置数据系列
     */
    fun setSeriesList(newSeries: List<PolarSeries>) {
        seriesList.clear()
        seriesList.addAll(newSeries)

        // Unlike addSeries, this sets the scale to the largest new radius even when it is below
        // 100, so data peaking at 50 fills the whole chart. With no points at all it falls back to
        // 100.
        maxRadius = newSeries.flatMap { it.points }.maxOfOrNull { it.radius } ?: 100f
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // 80 px is taken off the width before halving, which shifts the chart left to leave room
        // for the legend. For example, width 1000 and height 800 give centerX 460 and centerY 400.
        centerX = (w - 80f) / 2
        centerY = h / 2f

        // Continuing the example, min(460, 400) × 0.8 = 320 px, which leaves space for the labels
        // drawn 30 px outside the rim.
        chartRadius = minOf(centerX, centerY) * 0.80f
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        drawBackground(canvas)
        drawAxes(canvas)
        drawData(canvas)
        drawTitle(canvas)
    }

    /**
     * 绘制背景网格
     * 包含同心圆、角度射线
     */
    private fun drawBackground(canvas: Canvas) {
        // 同心圆
        for (i in 1..5) {
            // There are five evenly spaced rings, at 20% to 100% of maxRadius.
            val radius = chartRadius * i / 5
            canvas.drawCircle(centerX, centerY, radius, gridPaint)
        }

        // 角度射线（每30度，逆时针，从正上方开始）
        for (i in 0 until 12) {
            // Screen y grows downward, so subtracting the step turns counterclockwise, and the
            // extra −π/2 starts at the top. For example, i = 1 gives −120°, which is up and to the
            // left.
            val angleRad = -(i * 2 * PI / 12) - PI / 2
            val endX = centerX + chartRadius * cos(angleRad).toFloat()
            val endY = centerY + chartRadius * sin(angleRad).toFloat()
            canvas.drawLine(centerX, centerY, endX, endY, gridPaint)

            // 绘制角度标签
            val labelX = centerX + (chartRadius + 30) * cos(angleRad).toFloat()
            val labelY = centerY + (chartRadius + 30) * sin(angleRad).toFloat()
            // 计算角度值（0-360度）
            val angleValue = (i * 30f).toInt()
            val angleText = "${angleValue}°"
            // 设置标签文本大小
            labelPaint.textSize = 26f
            // The label point is the text baseline, with the text centered on it horizontally.
            canvas.drawText(angleText, labelX, labelY, labelPaint)
        }
    }

    /**
     * 绘制坐标轴
     * 包含主轴线
     */
    private fun drawAxes(canvas: Canvas) {
        // 绘制四个主轴
        val axisAngles = listOf(0f, 90f, 180f, 270f)
        // These axes use raw screen angles, so 0° points right and 90° points down. Together they
        // form a cross that overlays the 0°, 90°, 180° and 270° grid rays.
        axisAngles.forEach { degree ->
            val radian = Math.toRadians(degree.toDouble())
            val endX = centerX + chartRadius * cos(radian).toFloat()
            val endY = centerY + chartRadius * sin(radian).toFloat()
            canvas.drawLine(centerX, centerY, endX, endY, axisPaint)
        }
    }

    /**
     * 绘制数据
     */
    private fun drawData(canvas: Canvas) {
        if (seriesList.isEmpty()) return

        seriesList.forEach { series ->
            series.points.forEach { point ->

                pointPaint.color = point.color // 设置数据点颜色
                // The point's radius is taken as a fraction of maxRadius and scaled to pixels, so
                // a radius equal to maxRadius reaches the rim.
                val normalizedRadius = chartRadius * (point.radius / maxRadius)
                // 角度转换为屏幕坐标（从正上方开始，逆时针）
                val angleRad = Math.toRadians((-90 - point.angle).toDouble())
                val line_end_x = centerX + normalizedRadius * cos(angleRad).toFloat()
                val line_end_y = centerY + normalizedRadius * sin(angleRad).toFloat()

                if (series.showLines) {
                    // 绘制到中心的连线
                    canvas.drawLine(
                        centerX, centerY, line_end_x, line_end_y,
                        Paint().apply {
                            color = series.lineColor
                            strokeWidth = 4f
                            style = Paint.Style.STROKE
                            alpha = 150 // 半透明效果
                        })
                }

                if (series.showPoints) {
                    // 三角形标记的朝向角度
                    val angleRad2 = Math.toRadians((90 - point.angle).toDouble())
                    // point px coordinates
                    val rectWidth = 8f
                    val left_start_x =
                        line_end_x + rectWidth * cos(angleRad2 - Math.toRadians(30f.toDouble())).toFloat()
                    val left_start_y =
                        line_end_y + rectWidth * sin(angleRad2 - Math.toRadians(30f.toDouble())).toFloat()
                    val right_start_x =
                        line_end_x + rectWidth * cos(angleRad2 + Math.toRadians(30f.toDouble())).toFloat()
                    val right_start_y =
                        line_end_y + rectWidth * sin(angleRad2 + Math.toRadians(30f.toDouble())).toFloat()

                    val path = Path().apply {
                        moveTo(line_end_x, line_end_y)
                        lineTo(left_start_x, left_start_y)
                        lineTo(right_start_x, right_start_y)
                        // Closing the path joins the last corner back to the tip, so the fill
                        // paints a solid triangle.
                        close()
                    }
                    canvas.drawPath(path, pointPaint)
                }
            }
        }
    }

    /**
     * 绘制标题
     */
    private fun drawTitle(canvas: Canvas) {
        if (seriesList.isEmpty()) return

        var currentY = centerY - 45f // 图例起始Y位置
        // labelPaint is center-aligned, so rightX is the horizontal middle of each legend entry.
        // Rows start 45 px above center and step down 35 px per series.
        val rightX = centerX + chartRadius + 75f // 图例X位置（图表右侧）

        // 保存标签颜色，绘制图例后恢复
        val labelColor = labelPaint.color
        seriesList.forEach { series ->
            val title = "● ${series.name}"
            labelPaint.textSize = 24f
            labelPaint.color = series.lineColor
            canvas.drawText(title, rightX, currentY, labelPaint)
            currentY += 35f // 行间距
        }
        // The color is restored because the next frame's degree labels reuse labelPaint. The text
        // size is not restored, but drawBackground sets it to 26 before each label.
        labelPaint.color = labelColor
    }
}
