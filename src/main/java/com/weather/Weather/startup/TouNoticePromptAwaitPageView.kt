/*
 * Compares a page index strictly against one fixed end index.
 */
package com.weather.Weather.startup

/**
 * Whether the given page index has moved past [atOnboardingEnd].
 */
internal class TouNoticePromptAwaitPageView(
    private val atOnboardingEnd: Int,
) {
    /**
     * With atOnboardingEnd 3, page 3 gives false and page 4 gives true.
     */
    operator fun invoke(page: Int): Boolean = page > atOnboardingEnd
}
