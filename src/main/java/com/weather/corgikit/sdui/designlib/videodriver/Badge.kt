package com.weather.corgikit.sdui.designlib.videodriver

/**
 * Represents the type of badge to display.
 */
sealed class Badge {
    /**
     * Displays a "Premium" badge.
     */
    data object Premium : Badge()

    /**
     * Displays a custom "Smart Label" badge with configurable text and colors.
     *
     * @property text The text to display.
     * @property backgroundColor The color (string format) of the badge background.
     * @property textColor The color (string format) of the badge text.
     */
    data class SmartLabel(
        val text: String,
        val backgroundColor: String,
        val textColor: String,
    ) : Badge()
}
