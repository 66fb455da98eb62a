/*
 * Bundles a toast message's texts, substitution arguments, optional action label and icons,
 * colors, and the callback to run for its action.
 */
package com.weather.corgikit.sdui.designlib.messaging.elements

import androidx.compose.ui.graphics.Color

/**
 * Colors default to Color.Unspecified, and the action does nothing unless a caller supplies one.
 */
public data class ToastProperties(
    val mainText: String = "",
    val args: Map<String, String> = emptyMap(),
    val supportiveText: String = "",
    val actionText: String? = "",
    val leadingIcon: String? = "warning_other",
    val trailingIcon: String? = null,
    val primaryColor: Color = Color.Unspecified,
    val secondaryColor: Color = Color.Unspecified,
    val backgroundColor: Color = Color.Unspecified,
    val dividerColor: Color = Color.Unspecified,
    val toastAction: () -> Unit = {}
)
