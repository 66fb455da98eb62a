/*
 * Describes a feedback-style toast read from JSON and turns it into a SnackBarStyle.Feedback. Its
 * ToastProperties take the title, the icons and two colors, and the ResourceProvider passed to
 * build resolves each color string, paired with a LightColors value.
 */
package com.weather.corgikit.sdui.actions

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.designlib.messaging.elements.SnackBarStyle
import com.weather.corgikit.sdui.designlib.messaging.elements.ToastProperties
import com.weather.resources.LightColors
import com.weather.util.ui.ResourceProvider
import org.koin.core.component.KoinComponent

@JsonClass(generateAdapter = true)
data class FeedbackToast(
    override val _toastType: String,
    val title: String?,
    val textColor: String?,
    val backgroundColor: String?,
    val leadingIcon: String?,
    val trailingIcon: String?
) : ToastVariant(), KoinComponent {
    override fun build(resourceProvider: ResourceProvider): SnackBarStyle = SnackBarStyle.Feedback(
        ToastProperties(
            mainText = title ?: "",
            leadingIcon = leadingIcon,
            primaryColor = resourceProvider.color(textColor, LightColors.whale2),
            backgroundColor = resourceProvider.color(backgroundColor, LightColors.whale4),
            trailingIcon = trailingIcon
        )
    )
}
