/*
 * Holds the serialized form of a dismiss-modal action; toAction builds a DismissModalAction
 * carrying the same "_actionType" value that was decoded.
 */
package com.weather.corgikit.staticassets.serialization.actions

import com.weather.corgikit.sdui.actions.DismissModalAction
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DismissModalActionDto(
    @SerialName("_actionType")
    val actionType: String = TYPE,
) : ActionDto {

    override fun toAction(): DismissModalAction = DismissModalAction(_actionType = actionType)

    companion object {
        // Used when the input leaves out "_actionType" or the class is built without arguments.
        const val TYPE = "dismissModal"
    }
}
