package io.bidmachine.rendering.model.animation.effect

import android.animation.Animator
import android.view.View

/**
 * Abstraction for animation visual effects.
 *
 * Each effect knows how to prepare a view for animation, build the Animator,
 * and restore view state on completion.
 *
 * Current implementations:
 * - [io.bidmachine.rendering.model.animation.effect.FadeAnimationEffect] --- alpha change
 * - [io.bidmachine.rendering.model.animation.effect.SlideAnimationEffect] --- translation change
 * - [io.bidmachine.rendering.model.animation.effect.LayoutAnimationEffect] --- no animation
 */
internal interface AnimationEffect {

    /**
     * Whether this effect can be applied to views with layers.
     */
    val isApplicableWithLayers: Boolean

    /**
     * Whether the caller must force a re-layout pass before [onSaveViewState] and [prepareView].
     * FADE: false — alpha change does not affect layout.
     * SLIDE: true — translation offsets require a valid layout (view dimensions and position).
     */
    val isLayoutSensitive: Boolean

    /**
     * Saves the current visual state of the view.
     */
    fun onSaveViewState(view: View) = Unit

    /**
     * Applies the initial visual state so the view starts in the correct pre-animation pose.
     *
     * For appearance ([toVisible] = true): sets the view to its hidden/start state.
     * For disappearance ([toVisible] = false): sets the view to its visible state.
     */
    fun prepareView(view: View, toVisible: Boolean) = Unit

    /**
     * Builds and returns an [Animator] that drives the visual transition of this effect,
     * or null if there is nothing to animate.
     */
    fun buildAnimator(view: View, toVisible: Boolean): Animator?

    /**
     * Restores the final visual state after the animation completes.
     */
    fun onAnimationEnd(view: View) = Unit
}
