/*
 * Shows the layers floating button as soon as a fade-in animation starts, so it is visible while
 * its alpha rises. The other animator events are ignored.
 */
package com.weather.Weather.map.interactive.pangea

import android.animation.Animator

internal class LayersFabShowListener(private val owner: LayersVisibilityListener) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {
        // stubbed method from Animator.AnimatorListener
    }

    override fun onAnimationCancel(animation: Animator) {
        // stubbed method from Animator.AnimatorListener
    }

    override fun onAnimationStart(animation: Animator) {
        // Nothing happens when layersFab is null.
        owner.fragment.layersFab?.show()
    }

    override fun onAnimationEnd(animation: Animator) {
        // stubbed method from Animator.AnimatorListener
    }

}
