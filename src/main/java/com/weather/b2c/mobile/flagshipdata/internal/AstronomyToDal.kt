/*
 * Function object that converts a weatherkit Astronomy into this module's Astronomy by forwarding
 * to toDal.
 */
package com.weather.b2c.mobile.flagshipdata.internal

import com.weather.weatherkit.data.client.Astronomy
import com.weather.b2c.mobile.flagshipdata.data.client.Astronomy as DalAstronomy

internal object AstronomyToDal : (Astronomy) -> DalAstronomy by Astronomy::toDal
