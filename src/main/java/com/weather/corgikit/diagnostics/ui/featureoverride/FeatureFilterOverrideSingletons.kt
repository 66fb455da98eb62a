/*
 * Two fixed composables for the feature override screen: a dimmed header and a description of the
 * three override states, both drawn through LocalizedText.
 */
package com.weather.corgikit.diagnostics.ui.featureoverride

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.resources.AppTheme
import com.weather.resources.appColors

@Composable
fun filterOptionsHeader() {
    // The theme's panther color at 80% alpha dims the header.
    LocalizedText(
        "Filter Options",
        style = AppTheme.typography.bodyMRegular,
        color = appColors.panther.copy(alpha = 0.8f)
    )
}

@Composable
fun LazyItemScope.featureDescriptionItem() {
    LocalizedText(
        """Force toggle on/off a given feature.
            |- OFF - Forces feature or config to be off.
            |- Unset - uses remote value
            |- ON - Overrides feature or config to be on.""".trimMargin()
    )
}
