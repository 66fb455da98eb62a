/*
 * Declares a public enum of four constants: MEMORY, CACHE, STALE and NETWORK.
 */
package com.weather.weatherkit

/**
 * Declaration order sets ordinals, MEMORY 0 through NETWORK 3.
 */
public enum class DataSource { MEMORY, CACHE, STALE, NETWORK }
