package com.weather.corgikit.testfakes

import com.weather.corgikit.StartupScreensRepository
import com.weather.corgikit.model.Screen
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Test implementation of StartupScreensRepository that allows controlling
 * what screens are emitted for testing scenarios.
 */
class FakeStartupScreensRepository(initialScreens: List<Screen> = emptyList()) : StartupScreensRepository {
    /**
     * replay = 1 keeps the latest list, so tryEmit in init succeeds without subscribers and late
     * collectors still receive it.
     */
    private val _screens = MutableSharedFlow<List<Screen>>(replay = 1)
    private val _hasEmittedFirstScreen = MutableSharedFlow<Boolean>(replay = 1)

    override val screens: SharedFlow<List<Screen>> = _screens.asSharedFlow()
    override val hasEmittedFirstScreen: SharedFlow<Boolean> = _hasEmittedFirstScreen.asSharedFlow()

    init {
        // Emit initial screens; mark the first screen as emitted only if there are any
        _screens.tryEmit(initialScreens)
        // An empty initial list still reaches screens, but hasEmittedFirstScreen stays without a
        // value until emitScreens is called.
        if (initialScreens.isNotEmpty()) {
            _hasEmittedFirstScreen.tryEmit(true)
        }
    }

    /**
     * Emits new screen data to the pipeline for testing purposes
     */
    fun emitScreens(screens: List<Screen>) {
        _screens.tryEmit(screens)
        // Unlike init, this marks the first screen as emitted even when the list is empty.
        _hasEmittedFirstScreen.tryEmit(true)
    }
}
