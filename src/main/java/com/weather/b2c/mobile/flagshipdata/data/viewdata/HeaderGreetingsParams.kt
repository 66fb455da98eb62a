/*
 * Holds optional inputs for header greetings; each field defaults to null, so it can be built
 * empty.
 */
package com.weather.b2c.mobile.flagshipdata.data.viewdata

import kotlinx.serialization.Serializable

@Serializable
data class HeaderGreetingsParams(
  val geocode: String? = null,
  val deviceHour: Int? = null,
  val upsxIsRegistered: Boolean? = null,
)
