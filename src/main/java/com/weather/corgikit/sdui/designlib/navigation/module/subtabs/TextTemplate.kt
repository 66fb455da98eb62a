/*
 * Text paired with an optional style and with template values that default to empty.
 */
package com.weather.corgikit.sdui.designlib.navigation.module.subtabs

import androidx.compose.ui.text.TextStyle

data class TextTemplate(
    val text: String,
    val textStyle: TextStyle? = null,
    val templateValues: Map<String, String> = emptyMap(),
)
