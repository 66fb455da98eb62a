package com.weather.corgikit

import com.weather.corgikit.model.Screen
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.first

/**
 * Exposes the screen list and the first-screen flag as shared flows.
 */
interface StartupScreensRepository {
    val screens: SharedFlow<List<Screen>>
    val hasEmittedFirstScreen: SharedFlow<Boolean>

    /**
     * Starts building the screen list ahead of the first collector and waits for the first list.
     */
    suspend fun init() {
        screens.first()
    }
}
