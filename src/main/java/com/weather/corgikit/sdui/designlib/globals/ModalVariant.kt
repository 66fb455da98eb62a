/*
 * Defines the modal presentation variants as a sealed hierarchy, each exposing an animation spec,
 * a lastTop flag and whether it is dismissible. Each variant's companion stands in for a default
 * instance, so a bare type name such as ModalVariant.Wrap can be passed wherever a ModalVariant is
 * expected.
 */
package com.weather.corgikit.sdui.designlib.globals

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.EaseOut
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.tween

/**
 * A 300 ms ease-out tween for modal transitions.
 */
val defaultModalAnimation: AnimationSpec<Float> = tween(300, easing = EaseOut)

/**
 * Snap with zero delay, so any change using this spec jumps straight to its target.
 */
val noAnimation: AnimationSpec<Float> = snap(0)

sealed interface ModalVariant {
    val animationSpec: AnimationSpec<Float>
    val lastTop: Boolean
    val dismissible: Boolean

    // Equality covers only the three constructor flags; animationSpec and lastTop sit in the body,
    // so two Wraps with equal flags are equal whatever those hold.
    data class Wrap(
        override val dismissible: Boolean = true,
        val dismissOnSwipeDown: Boolean = false,
        val dismissOnTapOutside: Boolean = false,
    ) : ModalVariant {

        override val animationSpec = defaultModalAnimation
        override var lastTop = false
            private set

        /**
         * Forwards every member to one default Wrap, but is not itself a Wrap, so an is Wrap check
         * on the bare companion fails.
         */
        companion object : ModalVariant by Wrap()
    }

    open class Closed(
        override val animationSpec: AnimationSpec<Float> = defaultModalAnimation,
        override val lastTop: Boolean = false,
        override val dismissible: Boolean = true,
    ) : ModalVariant {

        /**
         * Unlike the other companions this one subclasses Closed, so it passes an is Closed check;
         * Closed is not a data class, so its equality is by identity.
         */
        companion object : Closed()
    }

    data class FullStack(
        override val dismissible: Boolean = true,
    ) : ModalVariant {

        override val animationSpec = defaultModalAnimation
        override var lastTop = false
            private set

        companion object : ModalVariant by FullStack()
    }

    data class FullNonStack(
        override val dismissible: Boolean = true,
    ) : ModalVariant {

        override val animationSpec = defaultModalAnimation
        override var lastTop = false
            private set

        companion object : ModalVariant by FullNonStack()
    }

    data class FullScreen(
        override val animationSpec: AnimationSpec<Float> = defaultModalAnimation,
        override val lastTop: Boolean = false,
        override val dismissible: Boolean = true,
    ) : ModalVariant {

        companion object : ModalVariant by FullScreen()
    }

    // A single instance whose three values are fixed and cannot be configured.
    data object Swap : ModalVariant {
        override val lastTop = false
        override val animationSpec = defaultModalAnimation
        override val dismissible = true
    }
}
