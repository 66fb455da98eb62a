/*
 * Holds one flag saying whether a partner is available.
 */
package com.weather.upsx.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AvailablePartner(val available: Boolean)
