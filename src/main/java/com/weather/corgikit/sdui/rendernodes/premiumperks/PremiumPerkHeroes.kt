/*
 * Looks up bundled hero drawables for paywall perks by id, turning a path into an id first.
 */
package com.weather.corgikit.sdui.rendernodes.premiumperks

import com.weather.corgikit.R

/**
 * Paywall perk hero imagery, keyed by perk id.
 */
object PremiumPerkHeroes {

    val drawableById: Map<String, Int> = mapOf(
        "perk-spotify" to R.drawable.perk_spotify,
        "perk-outside-plus" to R.drawable.perk_outside_plus,
        "perk-viator" to R.drawable.perk_viator,
        "perk-18b" to R.drawable.perk_18b,
        "perk-lonely-planet" to R.drawable.perk_lonely_planet,
        "perk-sleep-cycle" to R.drawable.perk_sleep_cycle,
    )

    /**
     * Resolves the URL path's last segment (without extension) to a known perk drawable, or null.
     */
    fun drawableIdFor(path: String?): Int? {
        // For example, images/perk-viator.png gives perk-viator; a null or blank path returns null
        // early, and a path with no slash or dot keeps the whole string.
        val key = path
            ?.takeIf { it.isNotBlank() }
            ?.substringAfterLast('/')
            ?.substringBeforeLast('.')
            ?: return null
        // Any key not in drawableById yields null.
        return drawableById[key]
    }
}
