/*
 * Sealed base whose subtypes each implement trigger, which receives the Modal used as a bottom
 * sheet.
 */
package com.weather.corgikit.maps.config

import com.weather.corgikit.sdui.designlib.globals.Modal

sealed class FeatureLock {
    abstract fun trigger(bottomSheet: Modal)
}
