/*
 * Holds whether MoEngage messages may display, and lets callers block or allow them.
 */
package com.weather.util.android

import kotlinx.coroutines.flow.StateFlow

interface MoEngageDisplayController {
    val canDisplayMoEngageMessages: StateFlow<Boolean>
    fun blockMoEngageMessages()
    fun allowMoEngageMessages()
}
