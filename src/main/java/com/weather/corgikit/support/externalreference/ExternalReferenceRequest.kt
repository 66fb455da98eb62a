/*
 * Request body naming a reference and its list of key–value metadata entries.
 */
package com.weather.corgikit.support.externalreference

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExternalReferenceRequest(
    val reference: String,
    val metaData: List<MetaDataItem>,
)
