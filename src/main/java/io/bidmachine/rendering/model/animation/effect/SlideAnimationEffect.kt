/*
 * Slides a view along one axis between its saved translation and an offscreen offset.
 * onSaveViewState records the resting translations that every later step adds its offset to; if it
 * is not called first, the resting pose is 0. prepareView places an appearing view on the far
 * side, buildAnimator targets the resting pose on entry or the offset on the direction's side on
 * exit, and onAnimationEnd puts the animated axis back at rest.
 */
package io.bidmachine.rendering.model.animation.effect

import android.animation.ObjectAnimator
import android.view.View
import io.bidmachine.rendering.utils.findAdView
import io.bidmachine.util.getLocationInWindow

/**
 * Slide (one-dimensional translation) animation effect.
 *
 * The element slides in a given direction while other properties remain unchanged.
 *
 * Offset logic depends on [AnimationBase]:
 * - [AnimationBase.Self]: offset = -view.width/height (move by one size, moving the shape entirely).
 * - [AnimationBase.Screen]: offset reaches the edge of the ad view, taking the view's position
 *   in the window into account.
 */
internal class SlideAnimationEffect(
    private val animationDirection: AnimationDirection,
    private val animationBase: AnimationBase,
) : AnimationEffect {

    override val isApplicableWithLayers: Boolean = true
    override val isLayoutSensitive: Boolean = true

    /**
     * Resting translations from onSaveViewState; offsets are added to these rather than replacing
     * them.
     */
    private var translationX = 0f
    private var translationY = 0f

    override fun onSaveViewState(view: View) {
        translationX = view.translationX
        translationY = view.translationY
    }

    /**
     * An appearing view starts on the side opposite its direction: with Left, the Self base, width
     * 200 and saved translationX 0, it starts at 200 and slides to 0. A disappearing view starts
     * at rest.
     */
    override fun prepareView(view: View, toVisible: Boolean) {
        when (animationDirection) {
            AnimationDirection.Left -> view.translationX = translationX + (if (toVisible) offscreenRight(view) else 0f)
            AnimationDirection.Right -> view.translationX = translationX + (if (toVisible) offscreenLeft(view) else 0f)
            AnimationDirection.Up -> view.translationY = translationY + (if (toVisible) offscreenBelow(view) else 0f)
            AnimationDirection.Down -> view.translationY = translationY + (if (toVisible) offscreenAbove(view) else 0f)
        }
    }

    /**
     * On exit the target lies on the side the direction points to, so Left with the Self base and
     * width 200 ends at the saved translationX minus 200.
     */
    override fun buildAnimator(view: View, toVisible: Boolean): ObjectAnimator {
        return when (animationDirection) {
            AnimationDirection.Left -> ObjectAnimator.ofFloat(
                view,
                View.TRANSLATION_X,
                translationX + (if (toVisible) 0f else offscreenLeft(view))
            )
            AnimationDirection.Right -> ObjectAnimator.ofFloat(
                view,
                View.TRANSLATION_X,
                translationX + (if (toVisible) 0f else offscreenRight(view))
            )
            AnimationDirection.Up -> ObjectAnimator.ofFloat(
                view,
                View.TRANSLATION_Y,
                translationY + (if (toVisible) 0f else offscreenAbove(view))
            )
            AnimationDirection.Down -> ObjectAnimator.ofFloat(
                view,
                View.TRANSLATION_Y,
                translationY + (if (toVisible) 0f else offscreenBelow(view))
            )
        }
    }

    override fun onAnimationEnd(view: View) {
        when (animationDirection) {
            AnimationDirection.Left,
            AnimationDirection.Right -> view.translationX = translationX
            AnimationDirection.Up,
            AnimationDirection.Down -> view.translationY = translationY
        }
    }

    private fun offscreenLeft(view: View): Float = when (animationBase) {
        AnimationBase.Self -> -view.width.toFloat()
        // The view's width plus its left position in the window: width 200 at left 300 gives -500.
        AnimationBase.Screen -> -view.width - view.getLocationInWindow().left.toFloat()
    }

    private fun offscreenRight(view: View): Float = when (animationBase) {
        AnimationBase.Self -> view.width.toFloat()
        AnimationBase.Screen -> {
            // Without an ad view this falls back to one width; otherwise it is the ad view's width
            // minus the view's left position in the window, e.g. 1080 - 300 = 780.
            val maxWidth = view.findAdView()?.width ?: return view.width.toFloat()
            return maxWidth - view.getLocationInWindow().left.toFloat()
        }
    }

    private fun offscreenAbove(view: View): Float = when (animationBase) {
        AnimationBase.Self -> -view.height.toFloat()
        AnimationBase.Screen -> -view.height - view.getLocationInWindow().top.toFloat()
    }

    private fun offscreenBelow(view: View): Float = when (animationBase) {
        AnimationBase.Self -> view.height.toFloat()
        AnimationBase.Screen -> {
            // Mirrors offscreenRight on the vertical axis, using the ad view's height and the
            // view's top position.
            val maxHeight = view.findAdView()?.height ?: return view.height.toFloat()
            return maxHeight - view.getLocationInWindow().top.toFloat()

        }
    }

}
