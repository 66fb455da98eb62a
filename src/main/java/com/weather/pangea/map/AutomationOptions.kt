/*
 * Groups an automation's animator and location settings. Both start null, and each with method
 * sets one of them in place and returns this object so calls can be chained.
 */
package com.weather.pangea.map

import com.weather.pangea.core.ExperimentalPangeaApi

@ExperimentalPangeaApi
class AutomationOptions {

    var animator: AutomationAnimatorOptions? = null
    var location: AutomationLocationOptions? = null

    /**
     * Configures the automation's animator options
     */
    fun withAnimator(animator: AutomationAnimatorOptions?) = apply {
        this.animator = animator
    }

    /**
     * Configures the automation's location options
     */
    fun withLocation(location: AutomationLocationOptions?) = apply {
        this.location = location
    }
}
