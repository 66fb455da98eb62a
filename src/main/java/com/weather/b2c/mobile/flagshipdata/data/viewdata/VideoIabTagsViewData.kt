/*
 * Holds three optional string lists; any list missing from the input decodes as null, and single
 * entries may be null too.
 */
package com.weather.b2c.mobile.flagshipdata.data.viewdata

import kotlinx.serialization.Serializable

@Serializable
data class VideoIabTagsViewData(
    val v1: List<String?>? = null,
    val v2: List<String?>? = null,
    val v3: List<String?>? = null,
)
