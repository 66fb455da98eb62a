package com.weather.Weather.snapshot

import android.graphics.drawable.AnimationDrawable

/**
 *  AnimationDrawable that calls a callback whenever the animation is completed. This can only be
 *  used for animations which run through once before stopping and should not be used in drawables that loop.
 *
 **/
class SnapshotAnimationDrawableWithCallback(animationDrawable: AnimationDrawable) : AnimationDrawable() {

    private var animationEndCallback : (() -> Unit)? = null
    private var finished: Boolean = false

    init {
        // Copies every frame with its own duration from the source drawable.
        for(index in 0 until animationDrawable.numberOfFrames) {
            this.addFrame(animationDrawable.getFrame(index), animationDrawable.getDuration(index))
        }
    }

    fun setAnimationEndListener(animationEndListener: (() -> Unit)){
        this.animationEndCallback = animationEndListener
    }

    // There is no callback for finished animations on AnimationDrawable, but this is the best way to determine that is
    // has finished.
    override fun selectDrawable(idx: Int): Boolean {
        // This fires once, on the last frame. A single-frame animation never fires, and because
        // finished is never reset, replays stay silent.
        if (idx != 0 && idx == numberOfFrames - 1 && !finished) {
            finished = true
            animationEndCallback?.invoke()
        }
        return super.selectDrawable(idx)
    }
}
