package com.weather.pangea.visual

/**
 * A collection of optional properties for a [StepList].
 */
class StepListOptions {
    /**
     * Determines if the minimum value from the steps extends to -Infinity.
     */
    var minimumExtended = true
        set(value) {
            field = value
            // Recording the flag here lets [merge] tell an explicit true from the default true.
            setMask = setMask.or(FLAG_MINIMUM_EXTENDED)
        }

    /**
     * Determines if the maximum value from the steps extends to +Infinity.
     */
    var maximumExtended = true
        set(value) {
            field = value
            setMask = setMask.or(FLAG_MAXIMUM_EXTENDED)
        }

    /**
     * Sets the color interpolation method for in-between steps.
     */
    var interpolation = StepListInterpolation.LINEAR
        set(value) {
            field = value
            setMask = setMask.or(FLAG_INTERPOLATION)
        }

    /**
     * Sets the number of significant decimal digits to use for looking up colors.
     */
    var precision = 0
        set(value) {
            field = value
            setMask = setMask.or(FLAG_PRECISION)
        }

    /**
     * Bit set of properties assigned through their setters, even when the new value equals the
     * default. Property defaults alone never set a bit.
     */
    private var setMask = 0

    private fun isSet(flag: Int) = (setMask.and(flag) != 0)

    /**
     * Merge in only the fields that were explicitly set on [other].
     */
    fun merge(other: StepListOptions) {
        // Only fields explicitly set on [other] overwrite. Assigning through the setters marks
        // them set here too, so merged fields carry over into a later merge.
        if (other.isSet(FLAG_MINIMUM_EXTENDED)) minimumExtended = other.minimumExtended
        if (other.isSet(FLAG_MAXIMUM_EXTENDED)) maximumExtended = other.maximumExtended
        if (other.isSet(FLAG_INTERPOLATION)) interpolation = other.interpolation
        if (other.isSet(FLAG_PRECISION)) precision = other.precision
    }

    fun withMinimumExtended(minimumExtended: Boolean) = apply {
        this.minimumExtended = minimumExtended
    }

    fun withMaximumExtended(maximumExtended: Boolean) = apply {
        this.maximumExtended = maximumExtended
    }

    fun withInterpolation(interpolation: StepListInterpolation) = apply {
        this.interpolation = interpolation
    }

    fun withPrecision(precision: Int) = apply {
        this.precision = precision
    }

    /**
     * Each flag is a distinct bit, so they combine with or and are tested independently.
     */
    companion object {
        /**
         * Flag representing the [minimumExtended] property in [setMask].
         */
        const val FLAG_MINIMUM_EXTENDED = 0x01

        /**
         * Flag representing the [maximumExtended] property in [setMask].
         */
        const val FLAG_MAXIMUM_EXTENDED = 0x02

        /**
         * Flag representing the [interpolation] property in [setMask].
         */
        const val FLAG_INTERPOLATION = 0x04

        /**
         * Flag representing the [precision] property in [setMask].
         */
        const val FLAG_PRECISION = 0x08

    }
}
