package com.weather.Weather.lifestyle

import androidx.annotation.ColorRes
import com.weather.Weather.R

/**
 * Helpers of the lifestyle (allergy, tide and run) indices.
 */
object AllergyUtil {

    /**
     * The share of the time from the previous tide ([lastTideTimeMs]) to the next one
     * ([nextTideTimeMs]) that has passed at [nowTimeMs]: 0 at the previous tide, 1 at the next.
     */
    @JvmStatic
    fun calculateNextTideTimePassedInfo(nowTimeMs: Long, nextTideTimeMs: Long, lastTideTimeMs: Long): Float =
        (nowTimeMs - lastTideTimeMs).toFloat() / (nextTideTimeMs - lastTideTimeMs)

    /**
     * The name of the string that describes the running conditions [narrative] (a narrative's
     * string name), in the run index's branding.
     */
    @JvmStatic
    fun getNarrativeText(narrative: String): String = LifestyleUtils.getGoRunResourceStringResName(narrative)

    /** The colour of a breathing index [amount] (0 to 10), in the allergy levels' colours. */
    @JvmStatic
    @ColorRes
    fun getMaxColorForBreathing(amount: Int): Int = levelColor(amount * 10)

    /** The colour of a pollen or mold index at [percentage] of its scale. */
    @JvmStatic
    @ColorRes
    fun getMaxPollenAndMoldColor(percentage: Int): Int = levelColor(percentage)

    /** Five levels of 20 points each, as the allergy risk dial has. */
    @ColorRes
    private fun levelColor(percentage: Int): Int = when {
        percentage <= 20 -> R.color.new_allergy_very_low
        percentage <= 40 -> R.color.new_allergy_low
        percentage <= 60 -> R.color.new_allergy_moderate
        percentage <= 80 -> R.color.new_allergy_high
        else -> R.color.new_allergy_very_high
    }
}
