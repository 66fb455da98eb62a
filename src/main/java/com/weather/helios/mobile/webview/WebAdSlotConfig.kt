/*
 * Describes one web ad slot as a serializable value and turns it into a JSON string with a single
 * encoder shared through the companion object.
 */
package com.weather.helios.mobile.webview

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject

@Serializable
data class WebAdSlotConfig(
    val slotName: String,
    val divId: String,
    val adWidth: Int,
    val adHeight: Int,
    val gamAdUnitId: String,
    val sizes: List<List<Int>>,
    val fluid: Boolean = false,
    val sspConfig: WebAdSspConfig? = null,
    val floor: WebAdFloorConfig? = null,
    val pos: String? = null,
    val custParams: Map<String, String>? = null,
    val ppid: String? = null,
    val sod: Boolean? = null,
    val gpid: String? = null,
    val restrictDataProcessing: Boolean? = null,
    val bidEarly: Boolean = false,
    val bidEarlyMaxAgeMs: Int? = null,
    val deferRender: Boolean? = null,
    val ortb2: kotlinx.serialization.json.JsonObject? = null
) {
    /**
     * The shared encoder leaves encodeDefaults off, so properties still at their defaults, such as
     * fluid = false or bidEarly = false, are also dropped, while fluid = true is written.
     */
    fun toJson(): String = encoder.encodeToString(serializer(), this)

    companion object {
        // Null-valued optional fields are left out of the encoded JSON
        val encoder = Json {
            explicitNulls = false
        }
    }
}
