package com.amplitude.android.engagement.ui.formfactors

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Animation coordinator to prevent simultaneous text animations
 */
class AnimationCoordinator {
    companion object {
        /**
         * One instance shared by every AnimatedMarkdown, so their animations run one after
         * another.
         */
        val shared = AnimationCoordinator()
    }

    private var isAnimating = false
    private val animationQueue = mutableListOf<suspend () -> Unit>()

    // Observable state for areAnimationsComplete
    var areAnimationsComplete: MutableState<Boolean> = mutableStateOf(true)
        private set

    suspend fun startAnimation(animation: suspend () -> Unit) {
        if (isAnimating) {
            // Queue the animation
            animationQueue.add(animation)
            // Returns at once; the queued animation later runs in the coroutine that calls
            // finishAnimation.
            return
        }

        isAnimating = true
        areAnimationsComplete.value = false
        animation()
    }

    suspend fun finishAnimation() {
        isAnimating = false

        // Start next animation if queued
        if (animationQueue.isNotEmpty()) {
            // Removing from the front keeps queued animations in first-in, first-out order.
            val nextAnimation = animationQueue.removeAt(0)
            startAnimation(nextAnimation)
        } else {
            // No more animations in queue - mark as complete
            areAnimationsComplete.value = true
        }
    }

    /**
     * Dropped animations never run, and the complete flag is set true.
     */
    fun clearAnimations() {
        animationQueue.clear()
        isAnimating = false
        areAnimationsComplete.value = true
    }
}
