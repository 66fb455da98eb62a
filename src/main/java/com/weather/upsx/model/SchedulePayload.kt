/*
 * Schedule data that Moshi reads and writes through a generated adapter.
 */
package com.weather.upsx.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SchedulePayload(
  val startsAtUTC: String,
  val durationMinutes: Int,
  val repeater: RepeaterPayload,
  val leadHours: List<Int>?
)
