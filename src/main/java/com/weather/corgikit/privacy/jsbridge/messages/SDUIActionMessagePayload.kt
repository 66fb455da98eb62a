/*
 * Holds the list of SDUI actions sent over the bridge, empty by default.
 */
package com.weather.corgikit.privacy.jsbridge.messages

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.actions.Action

@JsonClass(generateAdapter = true)
class SDUIActionMessagePayload(
    val action: List<Action> = emptyList()
)
