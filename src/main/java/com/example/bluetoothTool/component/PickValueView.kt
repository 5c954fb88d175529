/*
 * A scrolling value picker: draws a column of texts with the selected one in the middle band,
 * follows a vertical drag, settles on the nearest value and reports each change of selection.
 */
package com.example.bluetoothTool.component

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.roundToInt

class PickValueView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    /** Told the newly selected [value] at [index]; [oldIndex] is the one selected before. */
    fun interface onSelectedChangeListener {
        fun onSelected(view: View?, value: Any, index: Int, oldIndex: Int)
    }

    private var values: Array<out String?> = emptyArray()
    private var selected = 0
    private var listener: onSelectedChangeListener? = null
    private val rowHeight = 48 * resources.displayMetrics.density
    private var dragOffset = 0f
    private var lastY = 0f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = 18 * resources.displayMetrics.scaledDensity
    }

    fun setOnSelectedChangeListener(listener: onSelectedChangeListener) {
        this.listener = listener
    }

    /** Shows [data] with [value] selected (the first entry when it isn't among them). */
    fun setValueData(data: Array<out String?>, value: String?) {
        values = data
        selected = data.indexOf(value).coerceAtLeast(0)
        dragOffset = 0f
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize((rowHeight * 5).toInt(), heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val middle = height / 2f
        paint.color = Color.LTGRAY
        canvas.drawLine(0f, middle - rowHeight / 2, width.toFloat(), middle - rowHeight / 2, paint)
        canvas.drawLine(0f, middle + rowHeight / 2, width.toFloat(), middle + rowHeight / 2, paint)
        for (i in values.indices) {
            val y = middle + (i - selected) * rowHeight + dragOffset
            if (y < -rowHeight || y > height + rowHeight) continue
            paint.color = if (i == selected) Color.BLACK else Color.GRAY
            canvas.drawText(values[i] ?: "", width / 2f, y - (paint.ascent() + paint.descent()) / 2, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> lastY = event.y
            MotionEvent.ACTION_MOVE -> {
                dragOffset += event.y - lastY
                lastY = event.y
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // A drag down shows earlier values: the selection moves against the finger.
                select(selected - (dragOffset / rowHeight).roundToInt())
                dragOffset = 0f
                invalidate()
            }
        }
        return true
    }

    private fun select(index: Int) {
        if (values.isEmpty()) return
        val old = selected
        selected = index.coerceIn(0, values.size - 1)
        if (selected != old) listener?.onSelected(this, values[selected] ?: "", selected, old)
    }
}
