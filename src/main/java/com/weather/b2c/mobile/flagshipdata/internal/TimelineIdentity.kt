/*
 * Returns the same Timeline instance it receives, so no conversion or copy happens.
 */
package com.weather.b2c.mobile.flagshipdata.internal

import com.weather.weatherkit.data.client.Timeline

internal object TimelineIdentity : (Timeline) -> Timeline by { it }
