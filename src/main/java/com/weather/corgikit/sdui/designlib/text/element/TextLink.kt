/*
 * Shows one line of centered body text in the panther color through LocalizedText, which gets the
 * key, its optional translations and the click callback.
 */
package com.weather.corgikit.sdui.designlib.text.element

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign

import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.resources.AppTheme
import com.weather.resources.appColors

/**
 * onAction is passed unchanged as onClick, so with the default null no click handler is supplied.
 */
@Composable
fun TextLink(
    translationKey: String,
    translations: Map<String, String>? = emptyMap(),
    onAction: ((String) -> Action?)? = null
) {
    LocalizedText(
        text = translationKey,
        args = translations,
        style = AppTheme.typography.bodySRegular.copy(textAlign = TextAlign.Center),
        color = appColors.panther,
        actionFor = onAction
    )
}
