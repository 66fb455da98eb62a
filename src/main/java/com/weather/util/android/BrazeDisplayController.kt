package com.weather.util.android

import kotlinx.coroutines.flow.StateFlow

/**
 * Gate for showing Braze in-app messages: other features (such as full-screen ads) block them
 * while they are on screen and allow them again afterwards.
 */
interface BrazeDisplayController {
    val canDisplayBrazeMessages: StateFlow<Boolean>

    fun allowBrazeMessages()

    fun blockBrazeMessages()
}
