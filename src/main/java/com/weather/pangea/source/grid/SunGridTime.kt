/*
 * Serializable pair of long arrays; the second one may be absent and then defaults to null.
 */
package com.weather.pangea.source.grid

import kotlinx.serialization.Serializable

@Serializable
class SunGridTime(
  internal val t: LongArray,
  internal val rt: LongArray? = null)
