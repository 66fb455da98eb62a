/*
 * JSON-mapped payload naming a required destination plus optional purpose and anchor ids.
 */
package com.weather.corgikit.privacy.jsbridge.messages

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DriveToViewActionMessagePayload(
    val destination: String,
    val purposeId: String?,
    val anchorId: String?
)
