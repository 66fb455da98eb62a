package com.weather.pangea.transition

import com.weather.pangea.core.Disposable

/**
 * Calls its callback over and over once started, until disposed: at the display's frame rate or at
 * a fixed rate.
 */
interface Looper : Disposable {
    fun start()
}
