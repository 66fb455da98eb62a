/*
 * Wraps one optional greeting key as WeatherData, serialized under the name GreetingKey.
 */
package com.weather.b2c.mobile.flagshipdata.data.viewdata

import com.weather.b2c.mobile.flagshipdata.WeatherData

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The null default lets decoding succeed when GreetingKey is absent.
 */
@Serializable
data class HeaderGreetingsViewData(
  @SerialName("GreetingKey")
  val greetingKey: String? = null,
) : WeatherData
