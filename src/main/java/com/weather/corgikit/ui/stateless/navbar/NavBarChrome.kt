package com.weather.corgikit.ui.stateless.navbar

/**
 * Animation scope for the chrome body — emits scrim alpha, pin translationY, and
 * receives measured region height. The consumer's lambdas decide the motion.
 *
 * The values are read through provider functions (`() -> Float`) rather than
 * captured values, so they are evaluated on each call.
 */
class NavBarChrome(
    private val scrimAlphaProvider: () -> Float,
    private val pinTranslationProvider: () -> Float,
    private val onRegionHeightChanged: (Float) -> Unit,
) {
    /** Scrim alpha, clamped to [0f, 1f]. */
    fun scrimAlpha(): Float = scrimAlphaProvider().coerceIn(0f, 1f)

    /** Pin translationY as supplied by the consumer. */
    fun pinTranslationY(): Float = pinTranslationProvider()

    /** Report measured region height to the consumer. */
    fun onHeightMeasured(heightPx: Float) {
        // Forwarded as-is, unlike scrimAlpha(): no clamping or filtering, so every reported
        // height, including zero or a repeat, reaches the consumer.
        onRegionHeightChanged(heightPx)
    }
}
