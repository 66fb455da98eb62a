@file:JvmName("TripLegBlocksKt")

package com.weather.corgikit.sdui.rendernodes.travelv2.data.model

import androidx.compose.runtime.compositionLocalOf
import java.time.LocalDate

/**
 * Index of the current journey leg.
 */
val LocalTripLegIndex = compositionLocalOf<Int?> { null }

/**
 * Start date of the current journey leg.
 */
val LocalTripStartDate = compositionLocalOf<LocalDate?> { null }

/**
 * Geocode used for the current leg's forecast.
 */
val LocalTripForecastGeocode = compositionLocalOf<String?> { null }
