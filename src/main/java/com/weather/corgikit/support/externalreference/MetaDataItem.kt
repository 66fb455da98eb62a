/*
 * One required key–value pair of strings attached to a request.
 */
package com.weather.corgikit.support.externalreference

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MetaDataItem(
    val key: String,
    val value: String,
)
