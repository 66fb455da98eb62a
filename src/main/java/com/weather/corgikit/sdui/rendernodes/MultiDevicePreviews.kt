package com.weather.corgikit.sdui.rendernodes

/**
 * Marks a composable preview that is meant to be shown on several device sizes (phone, tablet).
 * RUNTIME retention keeps this marker visible to reflection while the app runs.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class MultiDevicePreviews
