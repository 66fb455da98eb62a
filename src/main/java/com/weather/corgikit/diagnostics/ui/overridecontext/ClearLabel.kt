/*
 * Renders a fixed "Clear" label in the body regular style at 12sp. It is a RowScope extension, so
 * it can only be called inside a row's content.
 */
package com.weather.corgikit.diagnostics.ui.overridecontext

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.resources.AppTheme
import com.weather.resources.appColors

private object ClearLabel {
    @Composable
    operator fun RowScope.invoke() {
        // translate = false shows the literal string, so editing it changes what users see.
        LocalizedText(
            text = "Clear",
            style = AppTheme.typography.bodyMRegular,
            color = appColors.panther,
            fontSize = 12.sp,
            translate = false
        )
    }
}
