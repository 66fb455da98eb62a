/*
 * Folds two flags into a three-state result, and sheetClosed is checked first, so its false
 * outranks consentUnknownOrBlocking.
 */
package com.weather.Weather.startup

/**
 * Combines two flags into the release-held value: `false` when
 * [sheetClosed] is false, `true` when both are set, and `null` otherwise.
 */
internal class TouNoticePromptReleaseHeld {
    /**
     * The release-held value.
     *
     * @param sheetClosed First flag; when false the result is `false`.
     * @param consentUnknownOrBlocking Second flag; when set the result is `true`,
     *   otherwise `null`.
     */
    operator fun invoke(sheetClosed: Boolean, consentUnknownOrBlocking: Boolean): Boolean? =
        if (!sheetClosed) {
            // An open sheet gives false whatever the second flag holds.
            false
        } else if (consentUnknownOrBlocking) {
            true
        } else {
            // A closed sheet with the second flag clear gives null, which TouNoticePromptIsHeld
            // turns into not held.
            null
        }
}
