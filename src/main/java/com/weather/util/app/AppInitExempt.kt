package com.weather.util.app

/**
 * Marks an activity that may open before the app's start-up has finished (the splash screen, which
 * waits for it itself), so the start-up checks on other screens leave it alone.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class AppInitExempt
