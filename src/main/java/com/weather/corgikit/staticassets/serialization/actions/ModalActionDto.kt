/*
 * Holds the serialized form of a modal action and builds a ModalAction from it, passing every
 * field through and converting context to an immutable map.
 */
package com.weather.corgikit.staticassets.serialization.actions

import com.weather.corgikit.sdui.actions.ModalAction
import kotlinx.collections.immutable.toImmutableMap
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serialization DTO for [ModalAction].
 */
@Serializable
public data class ModalActionDto(
    val pageKey: String,
    @SerialName("_actionType") val actionType: String = TYPE,
    val context: Map<String, String>? = emptyMap(),
    val backgroundColor: String? = null,
    val sizeVariant: String? = null,
) : ActionDto {
    public companion object {
        /**
         * Used as actionType when the input has no _actionType key.
         */
        public const val TYPE: String = "modal"
    }

    /**
     * An absent context arrives as an empty map, but an explicit null stays null.
     */
    override fun toAction(): ModalAction =
        ModalAction(
            _actionType = actionType,
            pageKey = pageKey,
            context = context?.toImmutableMap(),
            backgroundColor = backgroundColor,
            sizeVariant = sizeVariant,
        )
}
