/*
 * Immutable label, optional text style and tap callback for one dialog action.
 */
package com.weather.corgikit.sdui.designlib.uicontrols.modules

import androidx.compose.ui.text.TextStyle

data class DialogModalButton(
    val text: String,
    val textStyle: TextStyle? = null,
    val onClick: () -> Unit,
)
