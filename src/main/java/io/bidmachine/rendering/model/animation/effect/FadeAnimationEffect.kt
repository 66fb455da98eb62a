package io.bidmachine.rendering.model.animation.effect

import android.animation.ObjectAnimator
import android.view.View

/**
 * Fade (alpha) animation effect.
 *
 * Animates [View.ALPHA] between 0 and the view's saved alpha.
 */
internal class FadeAnimationEffect : AnimationEffect {

    override val isApplicableWithLayers: Boolean = true
    override val isLayoutSensitive: Boolean = false

    // The view's alpha, saved in onSaveViewState
    private var viewAlpha = 1f

    /**
     * Must run before prepareView and buildAnimator, since both read viewAlpha, which otherwise
     * stays at 1f.
     */
    override fun onSaveViewState(view: View) {
        viewAlpha = view.alpha
    }

    override fun prepareView(view: View, toVisible: Boolean) {
        view.alpha = if (toVisible) 0f else viewAlpha
    }

    /**
     * Fading in ends at the saved alpha, not 1f, so a view saved at 0.5 returns to 0.5.
     */
    override fun buildAnimator(view: View, toVisible: Boolean): ObjectAnimator {
        return ObjectAnimator.ofFloat(view, View.ALPHA, if (toVisible) viewAlpha else 0f)
    }

    /**
     * Runs after fading out too, so the view ends back at its saved alpha.
     */
    override fun onAnimationEnd(view: View) {
        view.alpha = viewAlpha
    }
}
