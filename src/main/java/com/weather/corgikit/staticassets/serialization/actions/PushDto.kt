/*
 * Deserializes a push action from JSON and maps it onto a Push through toAction.
 */
package com.weather.corgikit.staticassets.serialization.actions

import com.weather.corgikit.sdui.actions.Push

import kotlinx.collections.immutable.toImmutableMap
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every key except pageKey has a default, so only pageKey must appear in the JSON.
 */
@Serializable
data class PushDto(
    val pageKey: String,
    @SerialName("_actionType")
    val actionType: String = TYPE,
    val context: Map<String, String>? = emptyMap(),
    val clearStack: Boolean? = false,
    val forcePush: Boolean = false,
    val forceCloseAllModals: Boolean = false,
    val switchTabs: Boolean? = false
) : ActionDto {
    companion object {
        const val TYPE = "push"
    }

    /**
     * A null context in the JSON stays null instead of becoming empty, and nullable flags like
     * clearStack pass through unchanged, null included.
     */
    override fun toAction(): Push =
        Push(
            pageKey,
            context?.toImmutableMap(),
            clearStack,
            forcePush,
            forceCloseAllModals,
            switchTabs,
            actionType
        )
}
