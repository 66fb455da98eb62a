/*
 * Bundles the text, icon names, colors and callbacks of a message, each with a default, so callers
 * set only the fields they change.
 */
package com.weather.corgikit.sdui.designlib.messaging.elements

import androidx.compose.ui.graphics.Color
import com.weather.resources.LightColors

/**
 * Both actions default to no-op lambdas, so invoking them needs no null check.
 */
data class MessageProperties(
    val mainText: String = "The toast message goes here",
    val supportiveText: String = "",
    val actionText: String = "",
    val actionText2: String = "",
    val leadingIcon: String = "",
    val trailingIcon: String = "",
    val primaryColor: Color = LightColors.panther,
    val secondaryColor: Color = LightColors.panther,
    val backgroundColor: Color = LightColors.whale1,
    val dividerColor: Color = LightColors.panther10,
    val action: () -> Unit = {},
    val action2: () -> Unit = {},
)
