package io.bidmachine.rendering.model.animation.effect

import io.bidmachine.util.KeyHolder
import io.bidmachine.util.find

/**
 * Defines the direction for SLIDE animations.
 *
 * The direction indicates where the view moves when appearing or disappearing.
 * Combined with [AnimationBase], determines the slide distance.
 */
internal enum class AnimationDirection(override val key: String) : KeyHolder {
    Left("left"),
    Right("right"),
    Up("up"),
    Down("down"),
    ;

    companion object {

        /**
         * Matches lowercase keys such as "left" or "down"; the result is nullable, so callers must
         * handle a key that matches no direction.
         */
        fun get(key: String?): AnimationDirection? {
            return values().find(key)
        }
    }
}
