/*
 * Holds seven separate lists of airport names, codes, coordinates and distances; nothing here
 * checks that their lengths match.
 */
package com.weather.location.service.sunv3

import com.squareup.moshi.JsonClass

@JsonClass(
  generateAdapter = true,
)
data class NearLocationMultiple(
  val airportName: List<String?>,
  val icaoCode: List<String?>,
  val iataCode: List<String?>,
  val latitude: List<Double>,
  val longitude: List<Double>,
  val distanceKm: List<Double?>,
  val distanceMi: List<Double?>,
)
