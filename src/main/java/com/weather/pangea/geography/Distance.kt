package com.weather.pangea.geography

/**
 * Represents a geographic distance with the ability to convert between different units.
 * All instances store their distance value in meters internally.
 */
public class Distance(public val meters: Double) : Comparable<Distance> {
    /**
     * Converts the distance to feet.
     */
    public val feet: Double
        get() = meters / 0.3048

    /**
     * Converts the distance to kilometers.
     */
    public val kilometers: Double
        get() = meters / 1000.0

    /**
     * Converts the distance to miles.
     */
    public val miles: Double
        get() = meters / 1609.344

    /**
     * Converts the distance to nautical miles.
     */
    public val nauticalMiles: Double
        get() = meters / 1852.0

    /**
     * Converts the distance to yards.
     */
    public val yards: Double
        get() = meters / 0.9144

    /**
     * Multiplies the distance by a scalar value.
     *
     * @param multiplier the scalar to multiply by
     * @return a new Distance that is the result of the multiplication
     */
    public operator fun times(multiplier: Double): Distance {
        // Negative multipliers are rejected so the product never goes below zero. A zero
        // multiplier gives a zero distance.
        require(multiplier >= 0.0) {
            "Cannot multiple Distance by negative number, $multiplier"
        }
        val result = meters * multiplier
        if (result > MAXIMUM_METERS) {
            throw ArithmeticException("Result of $meters x $multiplier was $result which is greater than $MAXIMUM_METERS")
        }
        return Distance(result)
    }

    /**
     * Divides the distance by a scalar value.
     *
     * @param divisor the scalar to divide by
     * @return a new Distance that is the result of the division
     */
    public operator fun div(divisor: Double): Distance {
        // Zero is rejected as well. A divisor below 1 enlarges the distance, for example 1000 m /
        // 0.001 = 1,000,000 m, so the upper limit still has to be checked.
        require(divisor > 0.0) {
            "Cannot divide Distance by negative number or zero, $divisor"
        }
        val result = meters / divisor
        if (result > MAXIMUM_METERS) {
            throw ArithmeticException("Result of $meters / $divisor was $result which is greater than $MAXIMUM_METERS")
        }
        return Distance(result)
    }

    /**
     * Adds another distance to this one.
     *
     * @param other the distance to add
     * @return a new Distance that is the sum of the two distances
     */
    public operator fun plus(other: Distance): Distance {
        val result = meters + other.meters
        if (result > MAXIMUM_METERS) {
            throw ArithmeticException("$meters + ${other.meters} overflows max meters, $MAXIMUM_METERS, supported by Distance")
        }
        return Distance(result)
    }

    /**
     * Subtracts another distance from this one.
     *
     * @param other the distance to subtract
     * @return a new Distance that is the difference of the two distances
     */
    public operator fun minus(other: Distance): Distance {
        val result = meters - other.meters
        // Subtracting a larger distance throws instead of clamping. Equal distances give zero.
        if (result < 0.0) {
            throw ArithmeticException("The value $meters should be bigger then ${other.meters}")
        }
        return Distance(result)
    }

    override fun compareTo(other: Distance): Int {
        return this.meters.compareTo(other.meters)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other::class != Distance::class) return false

        other as Distance

        return this.meters == other.meters
    }

    override fun hashCode(): Int {
        return meters.hashCode()
    }

    public override fun toString(): String {
        return "Distance(meters=$meters)"
    }

    public companion object {
        /**
         * Each limit is MAXIMUM_METERS in that unit, for example 5.479368675060338E307 / 1609.344
         * ≈ 3.4047E304 miles.
         */
        public const val MAXIMUM_MILES: Double = 3.4047218463301433E304
        public const val MAXIMUM_KILOMETERS: Double = 5.479368675060339E304
        public const val MAXIMUM_YARDS: Double = 5.992310449541053E307
        public const val MAXIMUM_NAUTICAL_MILES: Double = 2.9586223947410034E304
        public const val MAXIMUM_FEET: Double = Double.MAX_VALUE
        /**
         * This equals Double.MAX_VALUE × 0.3048, the metre value of MAXIMUM_FEET, so the feet
         * getter never exceeds Double.MAX_VALUE.
         */
        public const val MAXIMUM_METERS: Double = 5.479368675060338E307
    }
}
