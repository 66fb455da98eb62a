/*
 * Deserializes a sign-out action from JSON and turns it into a SignOutAction that carries only the
 * action type.
 */
package com.weather.corgikit.staticassets.serialization.actions

import com.weather.corgikit.sdui.actions.SignOutAction

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SignOutActionDto(
    @SerialName("_actionType")
    val actionType: String = TYPE
) : ActionDto {
    companion object {
        /**
         * This is the default when the JSON has no _actionType key.
         */
        const val TYPE: String = "signout"
    }

    override fun toAction(): SignOutAction = SignOutAction(actionType)
}
