package com.weather.helios.module.transUnion

import kotlinx.coroutines.flow.StateFlow

interface TransUnionService {
    fun initialize()
    /**
     * A StateFlow always holds a current value, so collectors always get an instance, never null.
     */
    val transUnionIdentities: StateFlow<TransUnionIdentities>
}
