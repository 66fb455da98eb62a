package com.weather.upsx

import kotlinx.coroutines.flow.StateFlow

/**
 * Host apps provide foreground state.
 */
interface ForegroundStateProvider {
    /**
     * Always holds a current value; collectors get it first, then each change.
     */
    val isInForeground: StateFlow<Boolean>
}
