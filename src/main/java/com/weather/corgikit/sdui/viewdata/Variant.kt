/*
 * Maps JSON strings such as "320w" or "android_app" to constants through @Json names; Unknown has
 * no annotation, so it matches only its own name.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.Json

enum class Variant {
    @Json(name = "160w") VARIANT_160W,
    @Json(name = "320w") VARIANT_320W,
    @Json(name = "815w") VARIANT_815W,
    @Json(name = "1024w") VARIANT_1024W,
    @Json(name = "android_app") ANDROID_APP,
    @Json(name = "fallback_android_app") FALLBACK_ANDROID_APP,
    Unknown
}
