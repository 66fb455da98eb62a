package com.weather.Weather.startup

/**
 * Passes a turn flag through unchanged.
 */
internal class TouNoticePromptAwaitTurn() {
    /** Returns [caughtUpToOnboardingEnd] unchanged. */
    operator fun invoke(caughtUpToOnboardingEnd: Boolean): Boolean = caughtUpToOnboardingEnd
}
