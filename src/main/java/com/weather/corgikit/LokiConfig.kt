package com.weather.corgikit

/**
 * Used to feed configvalues into the Loki library
 */
interface LokiConfig {
    val authority: String
    val useDevEnvironment: Boolean
}
