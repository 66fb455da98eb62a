package com.weather.corgikit.diagnostics.ui.overridecontext

import androidx.compose.runtime.Composable
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.resources.AppTheme
import com.weather.resources.appColors

/**
 * Shows the enum constant's declared name as-is; translate = false keeps it untranslated, so
 * renaming a constant changes the label.
 */
private class EnumNameText(private val option: Enum<*>) {
    @Composable
    operator fun invoke() {
        LocalizedText(
            text = option.name,
            style = AppTheme.typography.bodyMRegular,
            color = appColors.panther,
            translate = false
        )
    }
}
