/*
 * Maps a serialized action, whose "_actionType" key may be left out, to a DefaultAction that
 * carries the same type string unchanged.
 */
package com.weather.corgikit.staticassets.serialization.actions

import com.weather.corgikit.sdui.actions.DefaultAction
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DefaultActionDto(
    @SerialName("_actionType")
    val actionType: String = TYPE,
) : ActionDto {

    override fun toAction(): DefaultAction = DefaultAction(_actionType = actionType)

    companion object {
        // Used as actionType when the key is missing.
        const val TYPE = "default"
    }
}
