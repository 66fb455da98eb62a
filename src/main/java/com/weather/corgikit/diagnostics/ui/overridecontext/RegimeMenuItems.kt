/*
 * Emits one dropdown menu item for each PrivacyRegime constant, labelled with the constant's
 * untranslated name. Clicking an item closes the menu through the shared expanded state and stores
 * that regime as the pending override value. The click itself calls no override callback.
 */
package com.weather.corgikit.diagnostics.ui.overridecontext

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.resources.AppTheme
import com.weather.resources.appColors

private class RegimeMenuItems(
    private val isExpanded: MutableState<Boolean>,
    private val overrideValue: MutableState<Enum<*>?>
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        columnScope.apply {
            // values() returns every constant in declaration order, so the menu lists regimes in
            // the order the enum declares them.
            PrivacyRegime.values().forEach { regime ->
                DropdownMenuItem(
                    text = {
                        LocalizedText(
                            text = regime.name,
                            style = AppTheme.typography.bodyMRegular,
                            color = appColors.panther,
                            translate = false
                        )
                    },
                    onClick = {
                        isExpanded.value = false
                        overrideValue.value = regime
                    }
                )
            }
        }
    }
}
