package com.weather.corgikit

import org.jetbrains.annotations.TestOnly

/**
 * Fixed-value [LokiConfig] for tests.
 */
@TestOnly
data class LokiConfigFake(
    override val authority: String,
    override val useDevEnvironment: Boolean
) : LokiConfig
