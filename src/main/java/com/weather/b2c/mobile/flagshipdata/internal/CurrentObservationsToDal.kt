/*
 * Converts weatherkit CurrentObservations into this module's CurrentObservations; the declared
 * function type picks which toDal overload ::toDal binds.
 */
package com.weather.b2c.mobile.flagshipdata.internal

import com.weather.weatherkit.data.client.CurrentObservations
import com.weather.b2c.mobile.flagshipdata.data.client.CurrentObservations as DalCurrentObservations

internal object CurrentObservationsToDal : (CurrentObservations) -> DalCurrentObservations by CurrentObservations::toDal
