package com.weather.Weather.map.interactive.pangea.fds

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.weather.Weather.R

/**
 * The significance of a severe storm outlook polygon: its permanent string is the outlook product's
 * "significance" code (R, L, E, M, H, as the current app's radar reads them, see corgikit's
 * maps.feature.SevereOutlookSignificance), with its colour and label. [UNKNOWN] stands for any other code.
 */
enum class SevereOutlookSignificance(
    private val code: String,
    @ColorRes val colorRes: Int,
    @StringRes val stringRes: Int,
) {
    MARGINAL("R", R.color.severe_outlook_marginal, R.string.severe_outlook_marginal),
    POSSIBLE("L", R.color.severe_outlook_possible, R.string.severe_outlook_possible),
    LIKELY("E", R.color.severe_outlook_likely, R.string.severe_outlook_likely),
    VERY_LIKELY("M", R.color.severe_outlook_very_likely, R.string.severe_outlook_very_likely),
    EXTREME("H", R.color.severe_outlook_extreme, R.string.severe_outlook_extreme),
    UNKNOWN("", R.color.severe_outlook_unknown, R.string.empty_string);

    fun toPermanentString(): String = code

    companion object STATIC {
        /** The significance whose code is [value]; [UNKNOWN] for any other string. */
        fun fromPermanentString(value: String?): SevereOutlookSignificance =
            entries.firstOrNull { it != UNKNOWN && it.code == value } ?: UNKNOWN
    }
}
