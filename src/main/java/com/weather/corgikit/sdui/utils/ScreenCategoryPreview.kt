/*
 * Declares a marker annotation kept at runtime, so reflection can read it.
 */
package com.weather.corgikit.sdui.utils

@Retention(AnnotationRetention.RUNTIME)
annotation class ScreenCategoryPreview
