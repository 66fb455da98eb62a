package com.weather.Weather.startup

import kotlinx.coroutines.flow.Flow

/**
 * A startup prompt driven by a shared screen-shown signal, managed by [ScreenPromptsSubJob].
 */
interface ScreenPrompt {
    /**
     * Called from the sub job's onCreate. Does nothing by default.
     */
    suspend fun onCreate() {}

    /**
     * Begin this prompt against the shared [screenShown] signal, which emits true once a
     * screen has been shown.
     */
    fun start(screenShown: Flow<Boolean>)

    /** Stop observing the screen and any in-flight display. */
    fun stop()
}
