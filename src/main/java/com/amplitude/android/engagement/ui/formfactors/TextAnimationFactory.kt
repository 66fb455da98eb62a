package com.amplitude.android.engagement.ui.formfactors

/** Factory for creating text animation instances */
object TextAnimationFactory {
    /**
     * Creates a TextAnimation instance based on the specified type
     * @param type The type of animation to create
     * @return An instance of the requested TextAnimation
     */
    fun createAnimation(type: TextAnimationType): TextAnimation =
        when (type) {
            // Each call builds a fresh instance. The typewriter uses its default 80 ms per
            // character.
            TextAnimationType.TYPEWRITER -> TypewriterAnimation()
            TextAnimationType.NONE -> NoAnimation()
        }
}
