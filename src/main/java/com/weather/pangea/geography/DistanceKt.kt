/*
 * Builds Distance values from numbers in several units. Each converter turns the number into a
 * Double and checks it against that unit's maximum. It then passes the value to one private
 * helper, which rejects negatives and multiplies by meters per unit. The from functions are plain
 * aliases for the extension converters.
 */
@file:JvmName("DistanceKt")

package com.weather.pangea.geography

private const val METERS_PER_MILE: Double = 1609.344
private const val METERS_PER_KILOMETER: Double = 1000.0
private const val METERS_PER_YARD: Double = 0.9144
private const val METERS_PER_FEET: Double = 0.3048
private const val METERS_PER_NAUTICAL_MILE: Double = 1852.0

public fun Number.toMeters(): Distance =
    toDouble()
        .also {
            require(it <= Distance.MAXIMUM_METERS) { "$this is greater than Distance.MAX_METERS, ${Distance.MAXIMUM_METERS}" }
        }.toDistance(1.0)

public fun Number.toMiles(): Distance =
    toDouble()
        .also {
            require(it <= Distance.MAXIMUM_MILES) { "$this is greater than Distance.MAX_MILES, ${Distance.MAXIMUM_MILES}" }
        }.toDistance(METERS_PER_MILE)

public fun Number.toKilometers(): Distance =
    toDouble()
        .also {
            require(it <= Distance.MAXIMUM_KILOMETERS) {
                "$this is greater than Distance.MAX_KILOMETERS, ${Distance.MAXIMUM_KILOMETERS}"
            }
        }.toDistance(METERS_PER_KILOMETER)

public fun Number.toYards(): Distance =
    toDouble()
        .also {
            require(it <= Distance.MAXIMUM_YARDS) { "$this is greater than Distance.MAX_YARDS, ${Distance.MAXIMUM_YARDS}" }
        }.toDistance(METERS_PER_YARD)

public fun Number.toFeet(): Distance =
    toDouble()
        .also {
            // The feet limit is Double.MAX_VALUE, so every finite input passes this check and only
            // positive infinity or NaN fails it.
            require(it <= Distance.MAXIMUM_FEET) { "$this is greater than Distance.MAX_FEET, ${Distance.MAXIMUM_FEET}" }
        }.toDistance(METERS_PER_FEET)

public fun Number.toNauticalMiles(): Distance =
    toDouble()
        .also {
            require(it <= Distance.MAXIMUM_NAUTICAL_MILES) {
                "$this is greater than Distance.METERS_PER_NAUTICAL_MILE, ${Distance.MAXIMUM_NAUTICAL_MILES}"
            }
        }.toDistance(METERS_PER_NAUTICAL_MILE)

private fun Double.toDistance(conversion: Double): Distance {
    // Runs after the unit's upper-bound check, so -2 miles passes that check and then fails here
    // with IllegalArgumentException.
    require(this >= 0) { "Cannot create negative Distance, $this" }
    // For example, 2 miles gives 2 × 1609.344 = 3218.688 meters.
    return Distance(this * conversion)
}

/**
 * Delegates to the extension, so the same checks and exceptions apply.
 */
public fun fromMiles(miles: Number): Distance = miles.toMiles()

public fun fromKilometers(kilometers: Number): Distance = kilometers.toKilometers()

public fun fromYards(yards: Number): Distance = yards.toYards()

public fun fromFeet(feet: Number): Distance = feet.toFeet()

public fun fromMeters(meters: Number): Distance = meters.toMeters()

public fun fromNauticalMiles(nauticalMiles: Number): Distance = nauticalMiles.toNauticalMiles()
