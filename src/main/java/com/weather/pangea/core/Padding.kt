package com.weather.pangea.core

/**
 * An amount of padding to apply around an object.
 */
public data class Padding(
    public val top: Double = 0.0,
    public val right: Double = 0.0,
    public val bottom: Double = 0.0,
    public val left: Double = 0.0,
) {
    /**
     * NONE equals Padding(), since every side defaults to 0.0.
     */
    public companion object {
        /**
         * A [Padding] with zero for all padding sides.
         */
        public val NONE: Padding = Padding()
    }
}

/**
 * Creates a padding where all sides have the given value.
 */
public fun paddingOf(padding: Double): Padding {
    // For example, paddingOf(4.0) gives 4.0 on the top, right, bottom and left.
    return Padding(padding, padding, padding, padding)
}
