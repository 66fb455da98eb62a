package io.bidmachine.rendering.model.animation.effect

import android.animation.Animator
import android.view.View

/**
 * Scene-change pseudo-animation. No actual animation is played.
 */
internal class LayoutAnimationEffect : AnimationEffect {

    /**
     * No animator is built, but it is still layout-sensitive, so callers force a re-layout before
     * the scene change.
     */
    override val isApplicableWithLayers: Boolean = false
    override val isLayoutSensitive: Boolean = true

    override fun buildAnimator(view: View, toVisible: Boolean): Animator? {
        // No animator is played for a scene change
        return null
    }

}
