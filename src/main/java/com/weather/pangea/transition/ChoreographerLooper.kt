/*
 * Calls the callback once per display frame through Choreographer; start posts the self-reposting
 * frame callback, and dispose marks disposed and removes it.
 */
package com.weather.pangea.transition

import android.view.Choreographer

internal class ChoreographerLooper(callback: () -> Unit) : Looper {

    private var disposed = false
    internal val frameCallback = LooperCallback(callback)

    override val isDisposed: Boolean
        get() = disposed

    override fun dispose() {
        disposed = true
        Choreographer.getInstance().removeFrameCallback(frameCallback)
    }

    override fun start() {
        Choreographer.getInstance().postFrameCallback(frameCallback)
    }
}
