/*
 * Test-only Feature.ConfigData that holds one string value plus an optional name and description.
 */
package com.weather.corgikit.staticassets.features

import org.jetbrains.annotations.TestOnly

@TestOnly
data class TestConfig(
        val value: String,
        override val name: String? = null,
        override val description: String? = null
) : Feature.ConfigData
