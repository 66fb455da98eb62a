package com.weather.Weather.startup

/**
 * Maps a release-held value to the held flag: held whenever a value is present.
 */
internal class TouNoticePromptIsHeld {
    /**
     * @param releaseHeld The release-held value, or null when there is none.
     */
    operator fun invoke(releaseHeld: Boolean?): Boolean = releaseHeld != null
}
