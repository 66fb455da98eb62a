/*
 * Maps unit values to and from the string names used in serialized form, and converts a
 * SunGridSource back into a SunGridSourceDto for export. convertToUnits and convertToUnitsString
 * mirror each other for six speed units and two direction units. Any other value passes through,
 * as the same string or as its toString. The export path reads the source's options and builds an
 * options dto, with unit values written through convertToUnitsString.
 */
@file:JvmMultifileClass
@file:JvmName("SunGridSourceDtoKt")

package com.weather.pangea.mapbox.serialization

import com.weather.pangea.data.DirectionUnit
import com.weather.pangea.data.SpeedUnit
import com.weather.pangea.source.grid.SunGridSource
import com.weather.pangea.source.grid.SunGridSourceOptions
import com.weather.pangea.time.TimeSpan

@Suppress("ComplexMethod")
fun convertToUnits(units: String?): Any? {
    // Unrecognized names and null are returned unchanged, so callers may get a String rather than
    // a unit enum; for example, "KELVIN" comes back as "KELVIN".
    return when (units) {
        "MILES_PER_HOUR" -> SpeedUnit.MILES_PER_HOUR
        "KNOTS" -> SpeedUnit.KNOTS
        "CENTIMETERS_PER_SECOND" -> SpeedUnit.CENTIMETERS_PER_SECOND
        "FEET_PER_SECOND" -> SpeedUnit.FEET_PER_SECOND
        "KILOMETERS_PER_HOUR" -> SpeedUnit.KILOMETERS_PER_HOUR
        "METERS_PER_SECOND" -> SpeedUnit.METERS_PER_SECOND
        "DEGREES" -> DirectionUnit.DEGREES
        "RADIANS" -> DirectionUnit.RADIANS
        else -> units
    }
}

@Suppress("ComplexMethod")
fun convertToUnitsString(units: Any?): String? {
    // A value matching no listed unit becomes its toString, and null stays null, so a string from
    // convertToUnits round-trips unchanged.
    return when (units) {
        DirectionUnit.DEGREES -> "DEGREES"
        DirectionUnit.RADIANS -> "RADIANS"
        SpeedUnit.MILES_PER_HOUR -> "MILES_PER_HOUR"
        SpeedUnit.KILOMETERS_PER_HOUR -> "KILOMETERS_PER_HOUR"
        SpeedUnit.KNOTS -> "KNOTS"
        SpeedUnit.FEET_PER_SECOND -> "FEET_PER_SECOND"
        SpeedUnit.CENTIMETERS_PER_SECOND -> "CENTIMETERS_PER_SECOND"
        SpeedUnit.METERS_PER_SECOND -> "METERS_PER_SECOND"
        else -> units?.toString()
    }
}


/**
 * Convert the [SunGridSource] to a [SunGridSourceDto] form.
 *
 * @param excludeDefaults if true, values that can fall back to runtime defaults
 *   are left out of the dto.
 * @return the [SunGridSourceDto] for the [SunGridSource]
 */
fun SunGridSource.toDto(excludeDefaults: Boolean) = SunGridSourceDto(
    productKey,
    options = toOptions().toDto(excludeDefaults)
)

/**
 * With excludeDefaults the id is written as null. A null pollingRate is replaced by a fixed
 * TimeSpan rather than left out, so every exported options dto carries a polling rate.
 */
@Suppress("ComplexMethod")
private fun SunGridSourceOptions.toDto(excludeDefaults: Boolean) = SunGridSourceOptionsDto(
    id = NullForUndefined<String>(if (excludeDefaults) null else this.id),
    filter = NullForUndefined(filter.toDto("SunRasterSourceExport")),
    pollingRate = pollingRate ?: TimeSpan(0L, 0L, 0L, 0L, 60000L),
    slideSequence = slideSequence,
    tileLimit = tileLimit,
    tileSize = tileSize,
    validity = NullForUndefined<ValidityDto>(validity.toDto(excludeDefaults)),
    stencil = stencil,
    endpoint = endpoint,
    units = convertToUnitsString(units)
)
