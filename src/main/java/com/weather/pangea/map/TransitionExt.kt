/*
 * Builds camera-option transitions by handing a start value and key frames to Transition, with an
 * interpolator that blends altitude, position and target separately. A field is blended only when
 * both ends have a value; otherwise the non-null side is used unchanged.
 */
package com.weather.pangea.map

import com.weather.pangea.core.ExperimentalPangeaApi
import com.weather.pangea.geography.Distance
import com.weather.pangea.geography.GeoPoint
import com.weather.pangea.time.TimeSpan
import com.weather.pangea.transition.KeyFrame
import com.weather.pangea.transition.Transition
import com.weather.pangea.visual.interpolateDistance
import com.weather.pangea.visual.interpolateGeoPoint

@ExperimentalPangeaApi
fun CameraOptionsTransition(
        startValue: CameraOptions,
        keyFrames: List<KeyFrame<CameraOptions>>,
        isReversed: Boolean = false,
        playRate: TimeSpan? = null,
        onChange: (CameraOptions) -> Unit = {}
): Transition<CameraOptions> {
    return Transition(startValue,
            keyFrames,
            ::interpolateCameraOptions,
            isReversed,
            playRate,
            onChange)
}

@ExperimentalPangeaApi
fun interpolateCameraOptions(
        from: CameraOptions,
        to: CameraOptions,
        ratio: Double
): CameraOptions {
    return CameraOptions(
            interpolateNullable<Distance>(from.altitude, to.altitude, ratio, interpolateDistance),
            interpolateNullable<GeoPoint>(from.position, to.position, ratio, interpolateGeoPoint),
            interpolateNullable<GeoPoint>(from.target, to.target, ratio, interpolateGeoPoint))
}

private fun <ValueT> interpolateNullable(from: ValueT?, to: ValueT?, ratio: Double, delegate: (ValueT, ValueT, Double) -> ValueT):ValueT? {
    // A missing start yields the end value at every ratio, so null to 5 km gives 5 km even at
    // ratio 0; two nulls give null.
    if(from == null) {
        return to
    }

    // A missing end holds the start value for the whole transition.
    if(to == null) {
        return from
    }

    return delegate(from, to, ratio)
}
