package com.weather.corgikit.ui.impl.onboarding

import com.weather.util.enums.EnumConverter

/**
 * Outcomes of a location request, each with its string key. Defaults to [Cancelled].
 */
enum class LocationRequestOutcome(override val key: String) : EnumConverter<LocationRequestOutcome> {
    Resolved("resolved"),
    Declined("declined"),
    Cancelled("cancelled"),
    /**
     * Key is hyphenated and differs from the constant name, so match on key, not name.
     */
    AlreadyInFlight("already-in-flight");

    override val default: LocationRequestOutcome get() = Cancelled
}
