/*
 * Mutable, chainable settings for an automation's animator. Every field starts null, and each with
 * method sets one field and returns the same object.
 */
package com.weather.pangea.map

import com.weather.pangea.core.ExperimentalPangeaApi

import kotlin.time.Instant

@ExperimentalPangeaApi
class AutomationAnimatorOptions {
    var autoPlay: Boolean? = null
    var frame: Int? = null
    var startTime: Instant? = null

    fun withAutoPlay(autoPlay: Boolean) = apply { this.autoPlay = autoPlay }
    fun withFrame(frame: Int?) = apply { this.frame = frame }
    fun withStartTime(time: Instant?) = apply { this.startTime = time }
}
