/*
 * Pairs a fixed position, which defaults to a new ViewOptions, with an optional animation set
 * through withAnimation.
 */
package com.weather.pangea.map

import com.weather.pangea.core.ExperimentalPangeaApi

@ExperimentalPangeaApi
class AutomationLocationOptions(
    val position: PositionOptions = ViewOptions()
) {
    var animation: AnimationOptions? = null

    fun withAnimation(animation: AnimationOptions?) = apply { this.animation = animation }
}
