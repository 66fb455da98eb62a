/*
 * Journey direction; @Json maps each constant to its JSON string.
 */
package com.weather.upsx.model

import com.squareup.moshi.Json

enum class JourneyLabel {
    @Json(name = "outbound") OUTBOUND,
    @Json(name = "return") RETURN
}
