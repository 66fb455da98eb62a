/*
 * The "manage notification settings" link shown under My Places: one underlined, tappable line of
 * text that calls onClick.
 */
package com.weather.corgikit.ui.stateless.places

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextDecoration
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.resources.AppTheme
import com.weather.resources.appColors

@Composable
fun ManageNotificationSettingsLink(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    LocalizedText(
        text = text,
        modifier = modifier.clickable(role = Role.Button, onClick = onClick),
        style = AppTheme.typography.bodySRegular.copy(textDecoration = TextDecoration.Underline),
        color = appColors.panther,
    )
}
