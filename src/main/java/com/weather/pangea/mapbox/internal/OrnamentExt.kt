/*
 * Translates between the library's Anchor positions and Android Gravity flags, and between an
 * anchor with a pair of offsets and the four view margins. toGravity and gravityToAnchor are used
 * as a pair. The first always emits START/END. The second also accepts absolute LEFT/RIGHT, so a
 * gravity read back from a view maps to the same anchor. The offset and margin helpers are
 * inverses: calculateOffset picks the margin on each anchored side, and the calculateMargin
 * functions put an offset back on that side and zero elsewhere.
 */
package com.weather.pangea.mapbox.internal

import android.annotation.SuppressLint
import android.view.Gravity

import com.weather.pangea.core.Point
import com.weather.pangea.visual.Anchor

/**
 * The when is exhaustive over Anchor, so adding an anchor value forces a new branch here.
 */
internal fun Anchor.toGravity(): Int {
    return when (this) {
        Anchor.TOP_LEFT -> Gravity.TOP or Gravity.START
        Anchor.TOP_RIGHT -> Gravity.TOP or Gravity.END
        Anchor.TOP -> Gravity.TOP or Gravity.CENTER_HORIZONTAL
        Anchor.BOTTOM_LEFT -> Gravity.BOTTOM or Gravity.START
        Anchor.BOTTOM_RIGHT -> Gravity.BOTTOM or Gravity.END
        Anchor.BOTTOM -> Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        Anchor.LEFT -> Gravity.CENTER_VERTICAL or Gravity.START
        Anchor.RIGHT -> Gravity.CENTER_VERTICAL or Gravity.END
        Anchor.CENTER -> Gravity.CENTER
    }
}

/**
 * Absolute LEFT/RIGHT are matched on purpose, alongside START/END, so gravities set with either
 * style resolve to the same anchor.
 */
@SuppressLint("RtlHardcoded")
internal fun Int.gravityToAnchor(): Anchor {
    return when (this) {
        Gravity.TOP or Gravity.LEFT, Gravity.TOP or Gravity.START -> Anchor.TOP_LEFT
        Gravity.TOP or Gravity.RIGHT, Gravity.TOP or Gravity.END -> Anchor.TOP_RIGHT
        Gravity.TOP or Gravity.CENTER_HORIZONTAL -> Anchor.TOP
        Gravity.BOTTOM or Gravity.LEFT, Gravity.BOTTOM or Gravity.START -> Anchor.BOTTOM_LEFT
        Gravity.BOTTOM or Gravity.RIGHT, Gravity.BOTTOM or Gravity.END -> Anchor.BOTTOM_RIGHT
        Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL -> Anchor.BOTTOM
        Gravity.CENTER_VERTICAL or Gravity.LEFT, Gravity.CENTER_VERTICAL or Gravity.START -> Anchor.LEFT
        Gravity.CENTER_VERTICAL or Gravity.RIGHT, Gravity.CENTER_VERTICAL or Gravity.END -> Anchor.RIGHT
        // Any gravity not listed, including one with extra bits such as FILL, falls back to CENTER
        // rather than failing.
        Gravity.CENTER -> Anchor.CENTER
        else -> Anchor.CENTER
    }
}

/**
 * Each axis takes the margin on the anchored side and 0 on a centered axis. For example, TOP_RIGHT
 * with marginRight 16 and marginTop 8 gives Point(16.0, 8.0). The x value is a distance from the
 * right edge, not a signed offset.
 */
internal fun Anchor.calculateOffset(
    marginLeft: Float,
    marginTop: Float,
    marginRight: Float,
    marginBottom: Float
): Point {
    return when (this) {
        Anchor.TOP_LEFT -> Point(marginLeft.toDouble(), marginTop.toDouble())
        Anchor.TOP_RIGHT -> Point(marginRight.toDouble(), marginTop.toDouble())
        Anchor.TOP -> Point(0.0, marginTop.toDouble())
        Anchor.BOTTOM_LEFT -> Point(marginLeft.toDouble(), marginBottom.toDouble())
        Anchor.BOTTOM_RIGHT -> Point(marginRight.toDouble(), marginBottom.toDouble())
        Anchor.BOTTOM -> Point(0.0, marginBottom.toDouble())
        Anchor.LEFT -> Point(marginLeft.toDouble(), 0.0)
        Anchor.RIGHT -> Point(marginRight.toDouble(), 0.0)
        Anchor.CENTER -> Point(0.0, 0.0)
    }
}

/**
 * Only left-anchored values keep the offset. For example, BOTTOM_LEFT with 12.0 gives 12f, and its
 * calculateMarginRight gives 0f.
 */
internal fun Anchor.calculateMarginLeft(horizontalOffset: Double): Float {
    return when (this) {
        Anchor.TOP_LEFT,
        Anchor.BOTTOM_LEFT,
        Anchor.LEFT -> horizontalOffset.toFloat()
        Anchor.TOP_RIGHT,
        Anchor.TOP,
        Anchor.BOTTOM_RIGHT,
        Anchor.BOTTOM,
        Anchor.RIGHT,
        Anchor.CENTER -> 0f
    }
}

/**
 * Mirrors calculateMarginLeft for right-anchored values, so calculateOffset reads the offset back
 * out of marginRight.
 */
internal fun Anchor.calculateMarginRight(horizontalOffset: Double): Float {
    return when (this) {
        Anchor.TOP_RIGHT,
        Anchor.BOTTOM_RIGHT,
        Anchor.RIGHT -> horizontalOffset.toFloat()
        Anchor.TOP_LEFT,
        Anchor.TOP,
        Anchor.BOTTOM_LEFT,
        Anchor.BOTTOM,
        Anchor.LEFT,
        Anchor.CENTER -> 0f
    }
}

/**
 * Only top-anchored values keep the vertical offset. The side rows LEFT and RIGHT and CENTER get
 * 0f, matching the 0.0 y that calculateOffset gives them.
 */
internal fun Anchor.calculateMarginTop(verticalOffset: Double): Float {
    return when (this) {
        Anchor.TOP_LEFT,
        Anchor.TOP_RIGHT,
        Anchor.TOP -> verticalOffset.toFloat()
        Anchor.BOTTOM_LEFT,
        Anchor.BOTTOM_RIGHT,
        Anchor.BOTTOM,
        Anchor.LEFT,
        Anchor.RIGHT,
        Anchor.CENTER -> 0f
    }
}

/**
 * Counterpart of calculateMarginTop for bottom-anchored values.
 */
internal fun Anchor.calculateMarginBottom(verticalOffset: Double): Float {
    return when (this) {
        Anchor.BOTTOM_LEFT,
        Anchor.BOTTOM_RIGHT,
        Anchor.BOTTOM -> verticalOffset.toFloat()
        Anchor.TOP_LEFT,
        Anchor.TOP_RIGHT,
        Anchor.TOP,
        Anchor.LEFT,
        Anchor.RIGHT,
        Anchor.CENTER -> 0f
    }
}
