package com.weather.corgikit.sdui.rendernodes.yourplans

import java.util.Locale

/** Promotes Your Plans only when a relevant plan occurs inside the configured window. */
internal object YourPlansPlacementPolicy {
    /**
     * Keys match regardless of case. Null or blank input gives null, and an unrecognised key gives
     * the first entry's default.
     */
    fun authoredPlacement(value: String?): Placement? =
        value?.trim()?.takeIf { it.isNotEmpty() }?.let { raw ->
            Placement.entries.find { it.key.lowercase(Locale.ROOT) == raw.lowercase(Locale.ROOT) }
                ?: Placement.entries.first().default
        }

    fun resolve(hasPlanInWindow: Boolean): Placement =
        if (hasPlanInWindow) Placement.Promoted else Placement.Demoted
}
