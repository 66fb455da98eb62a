/*
 * Hides the layers floating button when a fade-out animation ends, reaching it through the owning
 * listener's fragment. Repeat, cancel and start events are ignored.
 */
package com.weather.Weather.map.interactive.pangea

import android.animation.Animator

internal class LayersFabHideListener(private val owner: LayersVisibilityListener) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {
        // stubbed method from Animator.AnimatorListener
    }

    override fun onAnimationCancel(animation: Animator) {
        // stubbed method from Animator.AnimatorListener
    }

    override fun onAnimationStart(animation: Animator) {
        // stubbed method from Animator.AnimatorListener
    }

    override fun onAnimationEnd(animation: Animator) {
        // Android also calls onAnimationEnd after a cancel, so the button is hidden then too; a
        // null layersFab does nothing.
        owner.fragment.layersFab?.hide()
    }

}
