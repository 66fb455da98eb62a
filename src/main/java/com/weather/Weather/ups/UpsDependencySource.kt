/*
 * Holds one global UpsAppDependencies; reading it unset throws, so call isDependencyInitialized
 * first.
 */
package com.weather.Weather.ups

object UpsDependencySource {
    lateinit var dependencies: UpsAppDependencies
    fun isDependencyInitialized(): Boolean = ::dependencies.isInitialized
}
