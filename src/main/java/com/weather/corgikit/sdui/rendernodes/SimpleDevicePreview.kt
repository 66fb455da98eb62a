package com.weather.corgikit.sdui.rendernodes

/**
 * Marks a composable preview that is meant to be shown on a single (phone) device size.
 * RUNTIME retention keeps this marker visible to reflection while the app runs, as for
 * [MultiDevicePreviews].
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class SimpleDevicePreview
