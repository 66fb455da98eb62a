/*
 * Provides one factory function per value type, each building a generic Transition. Each passes
 * its arguments through unchanged and supplies only the interpolator that matches the type, so
 * callers choose a factory by the type they animate rather than passing an interpolator
 * themselves. All factories share the same defaults: isReversed is false, playRate is null, and
 * onChange is a callback that does nothing. A transition built from only a start value and key
 * frames therefore reports no changes to the caller.
 */
package com.weather.pangea.transition

import com.weather.pangea.core.Point
import com.weather.pangea.core.Size
import com.weather.pangea.geography.Distance
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.GeoCircle
import com.weather.pangea.geography.GeoPoint
import com.weather.pangea.time.TimeSpan
import com.weather.pangea.visual.interpolateColor
import com.weather.pangea.visual.interpolateDistance
import com.weather.pangea.visual.interpolateDouble
import com.weather.pangea.visual.interpolateFloat
import com.weather.pangea.visual.interpolateGeoBounds
import com.weather.pangea.visual.interpolateGeoCircle
import com.weather.pangea.visual.interpolateGeoPoint
import com.weather.pangea.visual.interpolateInt
import com.weather.pangea.visual.interpolateLong
import com.weather.pangea.visual.interpolatePoint
import com.weather.pangea.visual.interpolateSize

/**
 * Takes Int values, as IntTransition does, but passes interpolateColor instead of interpolateInt.
 * Which of the two factories is used therefore decides the interpolator applied to the Int values.
 * This one is for Ints that hold colors.
 */
public fun ColorTransition(
  startValue: Int,
  keyFrames: List<KeyFrame<Int>>,
  isReversed: Boolean = false,
  playRate: TimeSpan? = null,
  onChange: (Int) -> Unit = {}
): Transition<Int> = Transition(
  startValue = startValue,
  keyFrames = keyFrames,
  interpolator = interpolateColor,
  isReversed = isReversed,
  playRate = playRate,
  onChange = onChange
)

/**
 * Pairs Distance start values and key frames with interpolateDistance. Because KeyFrame<Distance>
 * ties the key frames to the start value's type, a mismatched list fails to compile.
 */
public fun DistanceTransition(
  startValue: Distance,
  keyFrames: List<KeyFrame<Distance>>,
  isReversed: Boolean = false,
  playRate: TimeSpan? = null,
  onChange: (Distance) -> Unit = {}
): Transition<Distance> = Transition(
  startValue = startValue,
  keyFrames = keyFrames,
  interpolator = interpolateDistance,
  isReversed = isReversed,
  playRate = playRate,
  onChange = onChange
)

/**
 * Supplies interpolateDouble for Double values. The defaults and the pass-through of every other
 * argument are identical to the sibling factories.
 */
public fun DoubleTransition(
  startValue: Double,
  keyFrames: List<KeyFrame<Double>>,
  isReversed: Boolean = false,
  playRate: TimeSpan? = null,
  onChange: (Double) -> Unit = {}
): Transition<Double> = Transition(
  startValue = startValue,
  keyFrames = keyFrames,
  interpolator = interpolateDouble,
  isReversed = isReversed,
  playRate = playRate,
  onChange = onChange
)

/**
 * Uses interpolateFloat. Float and Double factories are not interchangeable, because the key frame
 * list type must match exactly.
 */
public fun FloatTransition(
  startValue: Float,
  keyFrames: List<KeyFrame<Float>>,
  isReversed: Boolean = false,
  playRate: TimeSpan? = null,
  onChange: (Float) -> Unit = {}
): Transition<Float> = Transition(
  startValue = startValue,
  keyFrames = keyFrames,
  interpolator = interpolateFloat,
  isReversed = isReversed,
  playRate = playRate,
  onChange = onChange
)

/**
 * Hands GeoBounds values to interpolateGeoBounds. Only the interpolator is fixed here; reversal
 * and play rate come from the caller.
 */
public fun GeoBoundsTransition(
  startValue: GeoBounds,
  keyFrames: List<KeyFrame<GeoBounds>>,
  isReversed: Boolean = false,
  playRate: TimeSpan? = null,
  onChange: (GeoBounds) -> Unit = {}
): Transition<GeoBounds> = Transition(
  startValue = startValue,
  keyFrames = keyFrames,
  interpolator = interpolateGeoBounds,
  isReversed = isReversed,
  playRate = playRate,
  onChange = onChange
)

/**
 * Builds a GeoCircle transition that uses interpolateGeoCircle.
 */
public fun GeoCircleTransition(
  startValue: GeoCircle,
  keyFrames: List<KeyFrame<GeoCircle>>,
  isReversed: Boolean = false,
  playRate: TimeSpan? = null,
  onChange: (GeoCircle) -> Unit = {}
): Transition<GeoCircle> = Transition(
  startValue = startValue,
  keyFrames = keyFrames,
  interpolator = interpolateGeoCircle,
  isReversed = isReversed,
  playRate = playRate,
  onChange = onChange
)

/**
 * Builds a GeoPoint transition that uses interpolateGeoPoint.
 */
public fun GeoPointTransition(
  startValue: GeoPoint,
  keyFrames: List<KeyFrame<GeoPoint>>,
  isReversed: Boolean = false,
  playRate: TimeSpan? = null,
  onChange: (GeoPoint) -> Unit = {}
): Transition<GeoPoint> = Transition(
  startValue = startValue,
  keyFrames = keyFrames,
  interpolator = interpolateGeoPoint,
  isReversed = isReversed,
  playRate = playRate,
  onChange = onChange
)

/**
 * Has exactly the same parameter types as ColorTransition. Swapping one call for the other
 * compiles without error but changes the interpolator applied to the values.
 */
public fun IntTransition(
  startValue: Int,
  keyFrames: List<KeyFrame<Int>>,
  isReversed: Boolean = false,
  playRate: TimeSpan? = null,
  onChange: (Int) -> Unit = {}
): Transition<Int> = Transition(
  startValue = startValue,
  keyFrames = keyFrames,
  interpolator = interpolateInt,
  isReversed = isReversed,
  playRate = playRate,
  onChange = onChange
)

/**
 * Supplies interpolateLong for Long values. An Int key frame list cannot be passed here, because
 * KeyFrame<Long> is required.
 */
public fun LongTransition(
  startValue: Long,
  keyFrames: List<KeyFrame<Long>>,
  isReversed: Boolean = false,
  playRate: TimeSpan? = null,
  onChange: (Long) -> Unit = {}
): Transition<Long> = Transition(
  startValue = startValue,
  keyFrames = keyFrames,
  interpolator = interpolateLong,
  isReversed = isReversed,
  playRate = playRate,
  onChange = onChange
)

/**
 * Supplies interpolatePoint for screen-space Point values. GeoPoint values use GeoPointTransition
 * instead.
 */
public fun PointTransition(
  startValue: Point,
  keyFrames: List<KeyFrame<Point>>,
  isReversed: Boolean = false,
  playRate: TimeSpan? = null,
  onChange: (Point) -> Unit = {}
): Transition<Point> = Transition(
  startValue = startValue,
  keyFrames = keyFrames,
  interpolator = interpolatePoint,
  isReversed = isReversed,
  playRate = playRate,
  onChange = onChange
)

/**
 * Uses interpolateSize for Size values, with the same defaults as every other factory in the file.
 */
public fun SizeTransition(
  startValue: Size,
  keyFrames: List<KeyFrame<Size>>,
  isReversed: Boolean = false,
  playRate: TimeSpan? = null,
  onChange: (Size) -> Unit = {}
): Transition<Size> = Transition(
  startValue = startValue,
  keyFrames = keyFrames,
  interpolator = interpolateSize,
  isReversed = isReversed,
  playRate = playRate,
  onChange = onChange
)
