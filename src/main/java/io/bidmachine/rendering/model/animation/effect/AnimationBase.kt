package io.bidmachine.rendering.model.animation.effect

import io.bidmachine.util.KeyHolder
import io.bidmachine.util.find

/**
 * Defines the coordinate reference frame for SLIDE animations.
 *
 * - [Self]: Slide distance is the view's own bounds. The view enters/exits from its own edges.
 * - [Screen]: Slide distance uses the ad view boundaries and the view's position in the window.
 */
internal enum class AnimationBase(override val key: String) : KeyHolder {
    Self("self"),
    Screen("screen"),
    ;

    companion object {

        /**
         * Looks up a constant by its key string, so only "self" and "screen" can match; callers
         * must handle a null result.
         */
        fun get(key: String?): AnimationBase? {
            return values().find(key)
        }
    }
}
