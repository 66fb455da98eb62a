/*
 * Holds one tropical storm advisory decoded by kotlinx.serialization, mapping the JSON's
 * snake_case keys such as storm_key and adv_dt_tm onto Kotlin properties.
 */
package com.weather.b2c.mobile.flagshipdata.data.viewdata

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so an object missing any key still decodes: absent strings and
 * position become null, and a missing final_advisory reads as false.
 */
@Serializable
data class TropicalStormAdvisoryInfo(
    @SerialName("storm_key") val stormKey: String? = null,
    @SerialName("storm_id") val stormId: String? = null,
    @SerialName("storm_number") val stormNumber: String? = null,
    @SerialName("storm_name") val stormName: String? = null,
    @SerialName("currentposition") val currentPosition: TropicalStormPosition? = null,
    @SerialName("adv_dt_tm") val advisoryTime: String? = null,
    @SerialName("final_advisory") val finalAdvisory: Boolean = false,
)
