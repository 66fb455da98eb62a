package com.weather.baselib.util.units

/**
 * The unit systems the weather data is shown in. [abbreviation] (also [unitValue]) is the units
 * parameter of the data requests and what the unit preference holds (e imperial, m metric,
 * h hybrid); [id] the number UPSx uses for it, [fullName] its name.
 */
enum class UnitType(val id: Int, val fullName: String, val abbreviation: String) {
    ENGLISH(1, "Imperial", "e"),
    METRIC(2, "Metric", "m"),
    HYBRID(3, "Hybrid", "h");

    /** The units parameter of the data requests. */
    val unitValue: String
        get() = abbreviation

    companion object {
        /** The unit system whose abbreviation is [abbreviation] (any case), or null. */
        @JvmStatic
        fun fromAbbreviation(abbreviation: String?): UnitType? =
            entries.firstOrNull { it.abbreviation.equals(abbreviation, ignoreCase = true) }
    }
}
