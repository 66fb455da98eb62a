/*
 * Converts speeds among six units. Each constant implements every to-unit method from its own
 * unit. convert(value, sourceUnit) is called on the target unit and hands the work to the source
 * unit's method for that target. Conversions are direct rather than routed through one base unit,
 * so each pair uses its own factor, and a round trip may differ in the last bits.
 */
package com.weather.pangea.data

/**
 * Units of speed, each able to convert a value to any of the others.
 */
enum class SpeedUnit {

    MILES_PER_HOUR {

        override fun toMilesPerHour(value: Double) = value

        // KNOTS.toMilesPerHour multiplies by this same factor, so the two stay inverse.
        override fun toKnots(value: Double) = value / 1.1507794480235425

        // 5280 feet per mile over 3600 seconds: 60 mph gives 60 * 5280 / 3600 = 88 ft/s.
        override fun toFeetPerSecond(value: Double) = value * 5280 / SECONDS_PER_HOUR

        override fun toKilometersPerHour(value: Double) = value * 1.609344

        override fun toMetersPerSecond(value: Double) = value * 1.609344e3 / SECONDS_PER_HOUR

        override fun toCentimetersPerSecond(value: Double) = value * 1.609344e5 / SECONDS_PER_HOUR

        // Called on the target unit: MILES_PER_HOUR.convert(x, KNOTS) runs
        // KNOTS.toMilesPerHour(x).
        override fun convert(value: Double, sourceUnit: SpeedUnit) =
            sourceUnit.toMilesPerHour(value)

    },

    KILOMETERS_PER_HOUR {

        override fun toMilesPerHour(value: Double) = value / 1.609344

        override fun toKnots(value: Double) = value / 1.852

        // Divides by kilometers per foot: 3.6 km/h / 0.0003048 / 3600 ≈ 3.28 ft/s.
        override fun toFeetPerSecond(value: Double) =
            value / FOOT_IN_KILOMETER / SECONDS_PER_HOUR

        override fun toKilometersPerHour(value: Double) = value

        // 36 km/h * 1000 / 3600 = 10 m/s.
        override fun toMetersPerSecond(value: Double) = value * 1e3 / SECONDS_PER_HOUR

        override fun toCentimetersPerSecond(value: Double) = value * 1e5 / SECONDS_PER_HOUR

        override fun convert(value: Double, sourceUnit: SpeedUnit) =
            sourceUnit.toKilometersPerHour(value)

    },

    KNOTS {

        override fun toMilesPerHour(value: Double) = value * 1.1507794480235425

        override fun toKnots(value: Double) = value

        // Same feet factor that FEET_PER_SECOND.toKnots divides by; 1 knot ≈ 1.688 ft/s.
        override fun toFeetPerSecond(value: Double) = value * 6076.115485564304 / SECONDS_PER_HOUR

        override fun toKilometersPerHour(value: Double) = value * 1.852

        override fun toMetersPerSecond(value: Double) = value * 1.852e3 / SECONDS_PER_HOUR

        override fun toCentimetersPerSecond(value: Double) = value * 1.852e5 / SECONDS_PER_HOUR

        override fun convert(value: Double, sourceUnit: SpeedUnit) =
            sourceUnit.toKnots(value)

    },

    FEET_PER_SECOND {

        override fun toMilesPerHour(value: Double) = value / 5280 * SECONDS_PER_HOUR

        override fun toKnots(value: Double) = value / 6076.115485564304 * SECONDS_PER_HOUR

        override fun toFeetPerSecond(value: Double) = value

        // 10 ft/s * 0.0003048 * 3600 ≈ 10.97 km/h.
        override fun toKilometersPerHour(value: Double) =
            value * FOOT_IN_KILOMETER * SECONDS_PER_HOUR

        override fun toMetersPerSecond(value: Double) = value * 0.3048

        override fun toCentimetersPerSecond(value: Double) = value * 30.48

        override fun convert(value: Double, sourceUnit: SpeedUnit) =
            sourceUnit.toFeetPerSecond(value)

    },

    CENTIMETERS_PER_SECOND {

        // 160934.4 cm per mile: 100 cm/s / 160934.4 * 3600 ≈ 2.237 mph.
        override fun toMilesPerHour(value: Double) = value / 160934.4 * SECONDS_PER_HOUR

        override fun toKnots(value: Double) = value / 1.852e5 * SECONDS_PER_HOUR

        override fun toFeetPerSecond(value: Double) = value / 30.48

        override fun toKilometersPerHour(value: Double) = value / 1e5 * SECONDS_PER_HOUR

        override fun toMetersPerSecond(value: Double) = value * 0.01

        override fun toCentimetersPerSecond(value: Double) = value

        override fun convert(value: Double, sourceUnit: SpeedUnit) =
            sourceUnit.toCentimetersPerSecond(value)

    },

    METERS_PER_SECOND {

        override fun toMilesPerHour(value: Double) = value / 1609.344 * SECONDS_PER_HOUR

        override fun toKnots(value: Double) = value / 1852.0 * SECONDS_PER_HOUR

        override fun toFeetPerSecond(value: Double) = value / 0.3048

        override fun toKilometersPerHour(value: Double) = value / 1e3 * SECONDS_PER_HOUR

        override fun toMetersPerSecond(value: Double) = value

        // Dividing by 1e-2 scales by 100, the inverse of CENTIMETERS_PER_SECOND.toMetersPerSecond.
        override fun toCentimetersPerSecond(value: Double) = value / 1e-2

        override fun convert(value: Double, sourceUnit: SpeedUnit) =
            sourceUnit.toMetersPerSecond(value)

    };

    companion object {

        /**
         * Shared by every constant's per-hour conversions.
         */
        private const val SECONDS_PER_HOUR = 3600.0

        /**
         * Kilometers in one foot.
         */
        private const val FOOT_IN_KILOMETER = 0.00030480000000000004
    }

    abstract fun toMilesPerHour(value: Double): Double

    abstract fun toKnots(value: Double): Double

    abstract fun toFeetPerSecond(value: Double): Double

    abstract fun toKilometersPerHour(value: Double): Double

    abstract fun toMetersPerSecond(value: Double): Double

    abstract fun toCentimetersPerSecond(value: Double): Double

    /**
     * The receiver is the target unit and the result is sourceUnit's conversion of value into it,
     * so convert(value, sameUnit) returns value unchanged.
     */
    abstract fun convert(value: Double, sourceUnit: SpeedUnit): Double

}
