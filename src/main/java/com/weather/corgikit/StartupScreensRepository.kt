package com.weather.corgikit

import com.weather.corgikit.model.Screen
import kotlinx.coroutines.flow.SharedFlow

/**
 * Exposes the screen list and the first-screen flag as shared flows.
 */
interface StartupScreensRepository {
    val screens: SharedFlow<List<Screen>>
    val hasEmittedFirstScreen: SharedFlow<Boolean>
}
