/*
 * Holds the serialized form of a feedback toast and maps it to FeedbackToast; "_toastType"
 * defaults to TYPE when absent, and the display fields stay null unless supplied.
 */
package com.weather.corgikit.staticassets.serialization.actions

import com.weather.corgikit.sdui.actions.FeedbackToast
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * DTO for [com.weather.corgikit.sdui.actions.FeedbackToast].
 */
@Serializable
data class FeedbackToastDto(
    @SerialName("_toastType") val toastType: String = TYPE,
    val title: String? = null,
    val textColor: String? = null,
    val backgroundColor: String? = null,
    val leadingIcon: String? = null,
    val trailingIcon: String? = null,
) {
    /**
     * Copies each field one-to-one, passing toastType through unchanged, so a payload with another
     * "_toastType" value still yields a FeedbackToast.
     */
    fun toToastVariant() = FeedbackToast(
        _toastType = toastType,
        title = title,
        textColor = textColor,
        backgroundColor = backgroundColor,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
    )

    companion object {
        // Default for toastType when the payload omits "_toastType".
        const val TYPE = "feedbackToast"
    }
}
