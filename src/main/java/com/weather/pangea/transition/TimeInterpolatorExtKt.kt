/*
 * Adapts an Android TimeInterpolator into a Double easing function, passing through Float.
 */
@file:JvmName("TimeInterpolatorExtKt")

package com.weather.pangea.transition

import android.animation.TimeInterpolator

val TimeInterpolator.easing: (Double) -> Double
    get() = { getInterpolation(it.toFloat()).toDouble() }
