/*
 * Draws a bar chart: seven horizontal grid lines, then one rounded bar per data item spaced evenly
 * across the middle 88% of the width, each with a dot and a label underneath. updateData replaces
 * the data, selects the first bar and requests a redraw. Every draw rebuilds touchRects with one
 * entry per data item, in the same order as data, and calls barClickHandler for the selected
 * index. An ACTION_DOWN inside a touch rect changes the selection and redraws.
 */
package com.weather.Weather.daybreak.cards.seasonal

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.weather.Weather.R

/**
 * Custom Chart View for Hub Cards
 */
class WeatherBarChart(context: Context, attrs: AttributeSet) : View(context, attrs) {

    private val axisPaint: Paint = Paint()
    private val dotPaint: Paint = Paint()
    private val barPaint: Paint = Paint()
    private val textPaint: Paint = Paint()

    /**
     * Invoked from onDraw for the selected bar on every redraw, not only on taps, so it must be
     * assigned before data is first drawn.
     */
    lateinit var barClickHandler: (Int) -> (Unit)

    private var data: List<BarData> = listOf()
    private var maxValue: Int = 0
    private var touchRects = mutableListOf<RectF>()

    @ColorInt
    private var selectedColor: Int = ContextCompat.getColor(context, R.color.daybreak_action_blue)
    /**
     * -1 matches no index, so nothing is highlighted and the handler is not called until
     * updateData runs.
     */
    private var selectedDotNo = -1

    init {
        axisPaint.color = COLOR_DEFAULT_AXIS
        axisPaint.style = Paint.Style.STROKE
        dotPaint.color = Color.BLACK
        textPaint.color = Color.BLACK
        textPaint.textSize = dpToPx(12f).toInt().toFloat()
    }

    /**
     * Public method to update the data
     *
     * @param newData bars to draw
     * @param newMaxValue scale applied to each bar's ratio
     */
    fun updateData(newData: List<BarData>, newMaxValue: Int) {
        this.data = newData
        maxValue = newMaxValue
        selectedDotNo = 0
        invalidate()
    }

    private fun dpToPx(size: Float): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, resources.displayMetrics)
    }

    private fun drawBarsAndDots(canvas: Canvas) {
        // This is the fraction of the drawing width between neighbouring bars. With five bars on a
        // 1000-pixel canvas, width is 880 and x0 is 60, giving x positions 60, 280, 500, 720 and
        // 940. A single bar gets 0 and sits at x0.
        val unit = if (data.size > 1) 1.0f / (data.size - 1) else 0f
        val width = canvas.width * 0.88f
        val x0 = (canvas.width - width) / 2
        val y = canvas.height * 0.89f
        val yBase = canvas.height * 0.85f
        touchRects.clear()
        for (i in data.indices) {
            val x = i * unit * width + x0
            val x1 = x - BAR_WIDTH * 0.5f
            val x2 = x + BAR_WIDTH * 0.5f
            val x3 = x - TOUCH_RECT_SIZE * 0.5f
            val x4 = x + TOUCH_RECT_SIZE * 0.5f
            val title = data[i].label
            barPaint.color = ContextCompat.getColor(context, data[i].color)
            if (data[i].ratio != 0f) {
                // ratio * maxValue is measured in label rows out of seven. For example, a ratio of
                // 0.5 with maxValue 6 gives (6 - 3 - 0.1) / 7 ≈ 0.41 of the height for the top.
                // Every bar's bottom is at 85% of the height.
                val yTop = ((NUM_DATA_LABELS - 1 - data[i].ratio * maxValue - 0.1f) / NUM_DATA_LABELS) * canvas.height
                // The touch area is 112 pixels wide, much wider than the 21-pixel bar, and reaches
                // down to the view's bottom so the dot and label are tappable too.
                val touchRect = RectF(x3, yTop, x4, canvas.height.toFloat())
                canvas.drawRoundRect(RectF(x1, yTop, x2, yBase), RADIUS_CORNER_BAR, RADIUS_CORNER_BAR, barPaint)
                touchRects.add(touchRect)
            } else {
                // An empty rect keeps touchRects index-aligned with data, so bars with a zero
                // ratio can never be selected.
                touchRects.add(RectF())
            }
            if (i == selectedDotNo) { //highlight the selected dot and label
                dotPaint.color = selectedColor
                textPaint.color = selectedColor
                textPaint.typeface = Typeface.DEFAULT_BOLD
                barClickHandler(i)
            } else {
                dotPaint.color = Color.BLACK
                textPaint.color = Color.BLACK
                textPaint.typeface = Typeface.DEFAULT
            }
            //dots and labels
            canvas.drawCircle(x, y, DOT_SIZE, dotPaint)
            // Centers the label on the dot. Because ascent is negative, subtracting it puts the
            // baseline 1.6 ascents below the dot.
            canvas.drawText(title, x - textPaint.measureText(title) * 0.5f, y - textPaint.fontMetrics.ascent * 1.6f, textPaint)
        }
    }

    private fun drawHorizontalLines(canvas: Canvas) {
        for (i in 1..NUM_AXIS_LINES) {
            // Lines fall at 1/7 through 7/7 of the height, so the last line is on the bottom edge
            // and there is none at the top.
            val fraction = i * (1f / NUM_AXIS_LINES)
            canvas.drawLine(0f, canvas.height * fraction, canvas.width.toFloat(), canvas.height * fraction, axisPaint)
        }
    }

    /**
     * When neighbouring touch rects overlap, which happens when bars are less than 112 pixels
     * apart, the lower index wins.
     */
    private fun testIntersection(x: Float, y: Float): Boolean {
        for (i in touchRects.indices) {
            if (touchRects[i].contains(x, y)) {
                selectedDotNo = i
                return true
            }
        }
        return false
    }

    override fun onDraw(canvas: Canvas) {
        drawHorizontalLines(canvas)
        drawBarsAndDots(canvas)
        super.onDraw(canvas)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x: Float = event.x
        val y: Float = event.y
        // Only ACTION_DOWN can change the selection, yet returning true consumes every touch
        // event.
        if (event.action == MotionEvent.ACTION_DOWN && testIntersection(x, y)) {
            invalidate()
        }
        return true
    }

    /**
     * ratio is a fraction scaled by the chart's maxValue; 0 draws no bar and gives no touch area.
     */
    data class BarData(val label: String, @ColorRes val color: Int, val ratio: Float)

    companion object {
        private const val DOT_SIZE = 7f
        private const val TOUCH_RECT_SIZE = 112f
        private const val BAR_WIDTH = 21f
        private const val NUM_AXIS_LINES = 7
        private const val NUM_DATA_LABELS = 7
        private const val COLOR_DEFAULT_AXIS = 0xFFCCCCCC.toInt()
        private const val RADIUS_CORNER_BAR = 14f
    }
}
