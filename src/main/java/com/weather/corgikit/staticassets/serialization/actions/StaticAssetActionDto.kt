package com.weather.corgikit.staticassets.serialization.actions

import com.weather.corgikit.sdui.actions.StaticAssetAction
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Asset load completion. [actionName] is application payload; [actionType] is the
 * kit discriminator only.
 */
@Serializable
data class StaticAssetActionDto(
    val actionName: String,
    @SerialName("_actionType")
    val actionType: String = StaticAssetActionDto.TYPE,
) : ActionDto {
    /**
     * Passes the decoded `_actionType` through unchanged, so it may differ from TYPE; the default
     * applies only when the key is absent.
     */
    override fun toAction(): StaticAssetAction = StaticAssetAction(
        _actionType = actionType,
        actionName = actionName,
    )

    companion object {
        /** Wire discriminator under `_actionType`. */
        const val TYPE: String = "staticAssetAction"
    }
}
