/*
 * Declares a marker annotation that stays available to reflection at runtime.
 */
package com.weather.corgikit.sdui.utils

@Retention(AnnotationRetention.RUNTIME)
annotation class ScreenClasses
