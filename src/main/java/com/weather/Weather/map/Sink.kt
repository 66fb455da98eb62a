package com.weather.Weather.map

/**
 * Marks a configuration class kept in shared preferences under the sink (and source) named [name];
 * its generated adapter (FooGeneratedAdapter.kt beside it) reads it from and writes it to that
 * name.
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.CLASS)
annotation class Sink(val name: String)
