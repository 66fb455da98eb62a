package com.weather.corgikit.staticassets.serialization.actions

import com.weather.corgikit.sdui.actions.PopAction
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serialization DTO for [PopAction].
 */
@Serializable
public data class PopActionDto(
    @SerialName("_actionType") val actionType: String = TYPE,
    val element: Int? = 1,
    val options: PopOptionsDto? = null,
) : ActionDto {
    public companion object {
        public const val TYPE: String = "pop"
    }

    /**
     * element passes through to PopAction: it is 1 when the field is absent, but an explicit null
     * passes through as null.
     */
    override fun toAction(): PopAction =
        PopAction(
            _actionType = actionType,
            element = element,
            options = options?.toPopOptions(),
        )
}
