/*
 * Holds an action keyed by "_actionType" and turns it into a DeviceAppSettings action, copying the
 * type string as it was read.
 */
package com.weather.corgikit.staticassets.serialization.actions

import com.weather.corgikit.sdui.actions.DeviceAppSettings
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeviceAppSettingsDto(
    @SerialName("_actionType")
    val actionType: String = TYPE,
) : ActionDto {

    override fun toAction(): DeviceAppSettings = DeviceAppSettings(_actionType = actionType)

    companion object {
        // Default for actionType, so input without the key still decodes.
        const val TYPE = "deviceAppSettings"
    }
}
