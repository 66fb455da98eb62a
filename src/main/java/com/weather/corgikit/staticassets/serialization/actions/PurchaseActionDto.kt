/*
 * Serializable purchase action whose toAction copies the type tag, product id and nested follow-up
 * actions (decoded through ActionSerializer) into a PurchaseAction.
 */
package com.weather.corgikit.staticassets.serialization.actions

import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.actions.PurchaseAction
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PurchaseActionDto(
    @SerialName("_actionType") val actionType: String = TYPE,
    val productId: String? = null,
    val onPurchaseCompleteActions: List<@Serializable(with = ActionSerializer::class) Action>? = null
) : ActionDto {

    companion object {
        /**
         * Default value for the _actionType key, so decoding a payload without that key still
         * yields this tag.
         */
        const val TYPE = "purchase"
    }

    override fun toAction(): PurchaseAction {
        return PurchaseAction(
            _actionType = actionType,
            productId = productId,
            onPurchaseCompleteActions = onPurchaseCompleteActions
        )
    }
}
