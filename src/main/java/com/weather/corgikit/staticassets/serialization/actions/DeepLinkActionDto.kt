/*
 * Gives a deep link action a serializable JSON shape that converts into a DeepLinkAction.
 */
package com.weather.corgikit.staticassets.serialization.actions

import com.weather.corgikit.sdui.actions.DeepLinkAction
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeepLinkActionDto(val deeplinkUrl: String, @SerialName("_actionType") val actionType: String = TYPE) :
    ActionDto {
    /**
     * The arguments are positional: the type comes first and the URL second.
     */
    override fun toAction(): DeepLinkAction = DeepLinkAction(actionType, deeplinkUrl)

    companion object {
        // This constant is the default for _actionType and matches the "deeplink" key in the
        // serializer's lookup map.
        const val TYPE = "deeplink"
    }
}
