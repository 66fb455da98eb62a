package com.weather.helios.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Each level is optional; an absent key leaves that level null.
 */
@JsonClass(generateAdapter = true)
data class RegisteredUserConfig(
    // Using "r1", "r2", "r3" as keys in the JSON
    @Json(name = "r1") val r1: RegisteredUserLevelConfig? = null,
    @Json(name = "r2") val r2: RegisteredUserLevelConfig? = null,
    @Json(name = "r3") val r3: RegisteredUserLevelConfig? = null
)
