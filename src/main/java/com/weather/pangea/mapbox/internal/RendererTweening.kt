/*
 * Controls tweening across given times, plus a radar flag.
 */
package com.weather.pangea.mapbox.internal

interface RendererTweening {
    fun setTweenTimes(times: List<Long>, tweenFrame: Double)

    var tweeningEnabled: Boolean

    var isRadar: Boolean
}
