package com.weather.Weather.map

/**
 * Marks a configuration class read from the Airlock feature named [featureName]; its generated
 * adapter (FooGeneratedAdapter.kt beside it) reads the feature's configuration.
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.CLASS)
annotation class AirlockConfig(val featureName: String)
