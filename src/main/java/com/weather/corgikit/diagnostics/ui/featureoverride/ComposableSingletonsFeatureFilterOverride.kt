/*
 * Holds two fixed composable snippets: a dimmed filter-options title and a help text that lists
 * the three toggle states.
 */
package com.weather.corgikit.diagnostics.ui.featureoverride

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.resources.AppTheme
import com.weather.resources.getAppColors

internal object ComposableSingletonsFeatureFilterOverride {

    @Composable
    public fun renderFilterOptionsTitle() {
        // The panther color is drawn at 0.8f alpha, lighter than the full color.
        LocalizedText(
            text = "Filter Options",
            style = AppTheme.typography.bodyMRegular,
            color = getAppColors().panther.copy(alpha = 0.8f)
        )
    }

    /**
     * The LazyItemScope receiver means this can only be called inside a lazy list item.
     */
    @Composable
    public fun LazyItemScope.renderToggleHelpItem() {
        LocalizedText(
            "Force toggle on/off a given feature.\n- OFF - Forces feature or config to be off.\n- Unset - uses remote value\n- ON - Overrides feature or config to be on."
        )
    }
}
