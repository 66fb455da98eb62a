package com.weather.Weather.map

/**
 * Marks a configuration class whose adapters (reading it from Airlock, JSON, Jackson or shared
 * preferences) are generated beside it.
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.CLASS)
annotation class GenerateAdapter
