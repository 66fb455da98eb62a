package com.weather.pangea.source

/**
 * Configures a zoom pyramid.
 */
internal class PyramidPolicy (
    /**
     * A zoom level strategy override; if this value is set,
     * it will be used instead of the provided policy.
     *
     * This is a _permanent_ override and will always be the basis
     * for the [zoomRange] determination.
     */
    private val policyOverride: List<Int>?,

    /**
     * A zoom range override that limits the key zoom levels.
     */
    private val zoomRangeOverride: IntRange?
) {
    /**
     * The set of zoom levels from which the pyramid is built
     * when no [policyOverride] is set.
     */
    private var policy: List<Int>? = null

    /**
     * The calculated set of key zoom levels.
     */
    internal var keyZoomLevels: List<Int>
        private set

    /**
     * The effective range of zoom levels.
     */
    internal var zoomRange: IntRange
        private set

    /**
     * Initializes the [keyZoomLevels].
     */
    init {
        // Calculate our key zoom levels
        keyZoomLevels = calculateKeyZoomLevels()
        zoomRange = calculateEffectiveZoomRange()
    }

    /**
     * Returns the effective zoom range of the [keyZoomLevels]
     * with an "empty" range as -1..-1, which contains no valid zoom level.
     */
    private fun calculateEffectiveZoomRange(): IntRange {
        if (keyZoomLevels.isEmpty()) {
            return EMPTY_ZOOM_RANGE
        }

        // Taking first and last as the bounds relies on ascending order; changePolicy sorts its
        // input for this.
        return IntRange(keyZoomLevels.first(), keyZoomLevels.last())
    }

    /**
     * Calculates the set of key zoom levels from the [policy] and modifiers.
     */
    private fun calculateKeyZoomLevels(): List<Int> {
        // Priority is the override, then the policy, then the range's own levels, then empty.
        // During init the policy is still null.
        val zoomLevels = policyOverride ?: policy ?: zoomRangeOverride?.toList() ?: emptyList()
        return when (zoomRangeOverride) {
            null -> {
                zoomLevels
            }
            else -> {
                // Keeps list order. For example, levels [0,2,4,6,8] with the range 3..6 give
                // [4,6].
                zoomLevels.filter { level -> level in zoomRangeOverride }
            }
        }
    }

    /**
     * Updates the effective [keyZoomLevels] and returns `true` if
     * they were changed.
     */
    private fun updateEffective(): Boolean {
        val lastKeyZoomLevels = keyZoomLevels
        val lastZoomRange = zoomRange

        keyZoomLevels = calculateKeyZoomLevels()
        zoomRange = calculateEffectiveZoomRange()

        // A change to either the levels or the range counts.
        return lastKeyZoomLevels != keyZoomLevels || lastZoomRange != zoomRange
    }

    /**
     * Calculates the effective key zoom level from a given [zoomLevel].
     * If the [zoomLevel] is below the [zoomRange] or no key zoom level applies, `null` is returned.
     */
    internal fun calculateEffectiveZoomLevel(zoomLevel: Int) : Int? = when {
        // For example, zoom 3 against the range 4..6 gives null.
        zoomLevel < zoomRange.first -> {
            null
        }
        // Needed because the empty range starts at -1, so the check above lets every zoom of 0 or
        // more through.
        zoomRange == EMPTY_ZOOM_RANGE -> {
            null
        }
        else -> {
            // Takes the greatest key level at or below the zoom. With keys [4,6], zoom 5 gives 4
            // and zoom 9 gives 6.
            keyZoomLevels.lastOrNull { it <= zoomLevel }
        }
    }

    /**
     * Changes the zoom pyramid policy and returns `true` if
     * the effective zoom levels changed.
     */
    internal fun changePolicy(newPolicy: List<Int>): Boolean {
        // While policyOverride is set, the new policy has no effect and the result is false.
        this.policy = newPolicy.sorted()
        return updateEffective()
    }

    private companion object {
        /**
         * An "empty" zoom range.
         */
        private val EMPTY_ZOOM_RANGE = -1..-1
    }
}
