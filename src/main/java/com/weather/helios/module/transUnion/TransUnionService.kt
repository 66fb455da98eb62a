package com.weather.helios.module.transUnion

import kotlinx.coroutines.flow.StateFlow

interface TransUnionService {
    fun initialize()
    /**
     * A StateFlow always holds a current value: null until identities are fetched, and again once
     * they are cleared.
     */
    val transUnionIdentities: StateFlow<TransUnionIdentities?>
}
