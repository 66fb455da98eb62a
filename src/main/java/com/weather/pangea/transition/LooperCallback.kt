package com.weather.pangea.transition

import android.view.Choreographer

internal class LooperCallback(private val callback: () -> Unit) : Choreographer.FrameCallback {
    private val choreographer = Choreographer.getInstance()

    override fun doFrame(frameTimeNanos: Long) {
        callback()
        // Reposts itself so the callback runs every frame until removed.
        choreographer.postFrameCallback(this)
    }
}
