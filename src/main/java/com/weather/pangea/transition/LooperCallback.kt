package com.weather.pangea.transition

import android.view.Choreographer

internal class LooperCallback(private val callback: () -> Unit) : Choreographer.FrameCallback {
    private val choreographer = Choreographer.getInstance()

    override fun doFrame(frameTimeNanos: Long) {
        // Reposts itself before the callback runs, so the callback runs every frame until removed,
        // also when the callback itself removes it.
        choreographer.postFrameCallback(this)
        callback()
    }
}
