package com.weather.util.ui.compose

/**
 * Marks a composable preview that is meant to be shown across the screen classes (phone, tablet,
 * landscape). RUNTIME retention keeps this marker visible to reflection while the app runs.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class ScreenClasses
