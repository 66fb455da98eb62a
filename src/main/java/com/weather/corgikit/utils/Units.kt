/*
 * Builds localized unit strings by choosing an imperial or metric resource key and passing the
 * number to the resource provider under the "value" placeholder. The composable variants read the
 * current unit system from app state by default, while the non-composable distance variant takes
 * the system and string provider as arguments and rounds the distance itself. Pressure formatting
 * always produces millibars, converting small inputs first.
 */
package com.weather.corgikit.utils

import androidx.compose.runtime.Composable
import com.weather.corgikit.analytics.util.withFractionalDigitsPrecision
import com.weather.corgikit.context.AppState.UnitSystem
import com.weather.corgikit.context.rememberAppStateValue
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.pangea.geography.Distance
import com.weather.util.ui.StringProvider
import kotlin.math.roundToInt

/**
 * Placeholder name that every resource string here substitutes the number into.
 */
private const val VALUE = "value"

@Composable
fun formatInchesOrMillimeters(
    value: Any,
    // Resolved from the UPSX units preference, falling back to the enum's default
    system: UnitSystem? = rememberAppStateValue {
        val unitsUpsx = upsxUnitsPreference
        // Compares the stored preference against each entry's key, ignoring case; a null or
        // unmatched preference falls back to the `default` of the first enum entry.
        UnitSystem.values().firstOrNull { entry ->
            entry.key.lowercase() == unitsUpsx?.lowercase()
        } ?: UnitSystem.values().first().default
    }.value,
): String {
    // Only Imperial selects inches; Metric, any other entry and an explicitly passed null all
    // select millimetres.
    val key = when (system) {
        UnitSystem.Imperial -> "Common:inchesAbrv"
        else -> "Common:millimetersAbrv"
    }
    return LocalResourceProvider.current.string(key, mapOf(VALUE to value))
}

@Composable
fun formatInchesOrCentimeters(
    value: Any,
    system: UnitSystem? = rememberAppStateValue {
        val unitsUpsx = upsxUnitsPreference
        UnitSystem.values().firstOrNull { entry ->
            entry.key.lowercase() == unitsUpsx?.lowercase()
        } ?: UnitSystem.values().first().default
    }.value,
): String {
    // Any system other than Imperial, including null, yields centimetres.
    val key = when (system) {
        UnitSystem.Imperial -> "Common:inchesAbrv"
        else -> "Common:centimetersAbrv"
    }
    return LocalResourceProvider.current.string(key, mapOf(VALUE to value))
}

@Composable
fun formatInchesSymbolOrMillimeters(
    value: Any,
    system: UnitSystem? = rememberAppStateValue {
        val unitsUpsx = upsxUnitsPreference
        UnitSystem.values().firstOrNull { entry ->
            entry.key.lowercase() == unitsUpsx?.lowercase()
        } ?: UnitSystem.values().first().default
    }.value,
): String {
    // Same split as formatInchesOrMillimeters, but the imperial branch uses the inch-symbol form.
    val key = when (system) {
        UnitSystem.Imperial -> "Common:inchesSymbol"
        else -> "Common:millimetersAbrv"
    }
    return LocalResourceProvider.current.string(key, mapOf(VALUE to value))
}

@Composable
fun formatInchesSymbolOrCentimeters(
    value: Any,
    system: UnitSystem? = rememberAppStateValue {
        val unitsUpsx = upsxUnitsPreference
        UnitSystem.values().firstOrNull { entry ->
            entry.key.lowercase() == unitsUpsx?.lowercase()
        } ?: UnitSystem.values().first().default
    }.value,
): String {
    val key = when (system) {
        UnitSystem.Imperial -> "Common:inchesSymbol"
        else -> "Common:centimetersAbrv"
    }
    return LocalResourceProvider.current.string(key, mapOf(VALUE to value))
}

@Composable
fun formatMphOrKph(
    value: Any,
    system: UnitSystem? = rememberAppStateValue {
        val unitsUpsx = upsxUnitsPreference
        UnitSystem.values().firstOrNull { entry ->
            entry.key.lowercase() == unitsUpsx?.lowercase()
        } ?: UnitSystem.values().first().default
    }.value,
): String {
    // Here the fallback branch is imperial: only Metric gives kph, so null or any other entry
    // gives mph.
    val key = when (system) {
        UnitSystem.Metric -> "Common:kphAbrv"
        else -> "Common:mphAbrv"
    }
    return LocalResourceProvider.current.string(key, mapOf(VALUE to value))
}

@Composable
fun formatKilometersOrMiles(
    value: Any,
    system: UnitSystem? = rememberAppStateValue {
        val unitsUpsx = upsxUnitsPreference
        UnitSystem.values().firstOrNull { entry ->
            entry.key.lowercase() == unitsUpsx?.lowercase()
        } ?: UnitSystem.values().first().default
    }.value,
): String {
    // As with speed, anything but Metric, including null, is formatted as miles.
    val key = when (system) {
        UnitSystem.Metric -> "Common:kilometersAbrv"
        else -> "Common:milesAbrv"
    }
    return LocalResourceProvider.current.string(key, mapOf(VALUE to value))
}

fun formatKilometersOrMiles(
    distance: Distance,
    unitSystem: UnitSystem?,
    resourceProvider: StringProvider,
): String {
    // Unlike the composable overload, a null system yields an empty string instead of falling back
    // to a unit.
    if (unitSystem == null) return ""

    // The distance is converted and rounded to a whole number before substitution, e.g. 2.5 km
    // becomes 3 and 1.4 miles becomes 1.
    val (key, value) = when (unitSystem) {
        UnitSystem.Metric -> "Common:kilometersAbrv" to distance.kilometers.roundToInt()
        else -> "Common:milesAbrv" to distance.miles.roundToInt()
    }
    return resourceProvider.string(key, mapOf(VALUE to value))
}

@Composable
fun formatMillibarsOrInchesOfMercury(pressureMillibars: Double?): String {
    pressureMillibars ?: return ""
    // Values under 100 are taken as inches of mercury, because millibar readings are far larger;
    // e.g. 29.92 × 33.864 ≈ 1013.2 mb.
    val valueInMillibars: Double = if (pressureMillibars < 100.0) {
        // if < 100, treat as inches of mercury and convert
        pressureMillibars * 33.864
    } else {
        // otherwise the value is already in millibars
        pressureMillibars
    }
    // Passes 2 as the fractional-digit precision before substitution.
    val logarithmicReportedMillibars =
        valueInMillibars.withFractionalDigitsPrecision(2)
    return LocalResourceProvider.current.string("Common:millibarsAbrv", mapOf(VALUE to logarithmicReportedMillibars))
}
