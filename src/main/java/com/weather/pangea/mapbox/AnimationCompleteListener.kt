/*
 * Turns an Animator's end or cancel into one onComplete call, true for a finished animation and
 * false for a cancelled one, launched as a coroutine in the given scope.
 */
package com.weather.pangea.mapbox

import android.animation.Animator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class AnimationCompleteListener(private val onComplete: (Boolean) -> Unit, private val scope: CoroutineScope) : Animator.AnimatorListener {
    // Ensures onComplete is reported only once, whether the animation ends or is cancelled
    private var sendMessage = true

    override fun onAnimationStart(animation: Animator) = Unit
    override fun onAnimationRepeat(animation: Animator) = Unit

    override fun onAnimationEnd(animation: Animator) {
        if(sendMessage) {
            sendMessage = false
            scope.launch { onComplete(true) }
        }
    }

    /**
     * Animator.cancel also calls onAnimationEnd afterward, and the cleared flag stops that call
     * from reporting true.
     */
    override fun onAnimationCancel(animation: Animator) {
        if(sendMessage) {
            sendMessage = false
            scope.launch { onComplete(false) }
        }
    }
}
