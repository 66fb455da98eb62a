package com.weather.corgikit.staticassets.serialization.actions

import com.weather.corgikit.sdui.actions.ToastAction
import com.weather.corgikit.sdui.actions.ToastVariant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Toast dispatch. [variant] is inlined via [ToastVariantSerializer];
 * the inner variant carries its own `_toastType`.
 */
@Serializable
data class ToastActionDto(
    @Serializable(with = ToastVariantSerializer::class)
    val variant: ToastVariant,
    @SerialName("_actionType")
    val actionType: String = ToastActionDto.TYPE,
) : ActionDto {
    /**
     * Decoding already produced a domain ToastVariant, so the variant is forwarded as is,
     * alongside whatever `_actionType` was read.
     */
    override fun toAction(): ToastAction = ToastAction(
        _actionType = actionType,
        variant = variant,
    )

    companion object {
        /** Wire discriminator under `_actionType`. */
        const val TYPE: String = "toast"
    }
}
