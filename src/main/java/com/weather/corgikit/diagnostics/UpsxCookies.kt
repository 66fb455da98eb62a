/*
 * Holds three token durations in seconds, each defaulting to 0, with a Moshi adapter generated for
 * converting it to and from JSON.
 */
package com.weather.corgikit.diagnostics

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpsxCookies(val accessTokenDurationInSeconds: Long = 0, 
                                val refreshTokenDurationInSeconds: Long = 0, 
                                val idTokenDurationInSeconds: Long = 0)
