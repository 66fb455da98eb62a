/*
 * Serializable state holding one page key, nullable page keys, and prefetch keys.
 */
package com.weather.corgikit.staticassets.features

import kotlinx.serialization.Serializable

/**
 * All fields have defaults, so decoded input may omit any of them.
 */
@Serializable
data class State(
    val pageKey: String? = null,
    val pageKeys: List<String?> = emptyList(),
    val prefetchPageKeys: List<String> = emptyList()
)
