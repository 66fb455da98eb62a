/*
 * Renders RiskBadge in each of its four styles as IDE previews, each shown in light and dark.
 * Every preview is wrapped in RewriteTheme, with LocalResourceProvider bound to
 * previewResourceProvider. The Label, Pill and Inline previews walk every Risk constant in
 * declaration order, so a new risk level appears in them without edits. The Description preview
 * instead lists three chosen levels with explicit label keys.
 */
package com.weather.corgikit.sdui.designlib.wellbeing.elements

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import com.weather.corgikit.sdui.rendernodes.risk.Risk
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.resources.RewriteTheme

@PreviewLightDark
@Composable
private fun previewThemedRiskBadges() {
    RewriteTheme {
        // Badges reading LocalResourceProvider get previewResourceProvider instead of its default
        // value.
        CompositionLocalProvider(LocalResourceProvider provides previewResourceProvider) {
            // Arrangement.Top leaves no gap between the description badges, unlike the 8 dp
            // spacing used by the other three previews.
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Description style is given a labelText string per level, passed through
                // unchanged. Only Low, Moderate and VeryHigh get a row, so any other level is
                // never previewed in this style.
                RiskBadge(Risk.Low, RiskBadgeStyle.Description, labelText = "WellBeing:pollenRiskLowDesc")

                RiskBadge(Risk.Moderate, RiskBadgeStyle.Description, labelText = "WellBeing:pollenRiskModerateDesc")

                RiskBadge(Risk.VeryHigh, RiskBadgeStyle.Description, labelText = "WellBeing:pollenRiskVeryHighDesc")
            }
        }
    }
}

@PreviewLightDark
@Composable
private fun previewRiskLabels() {
    RewriteTheme {
        CompositionLocalProvider(LocalResourceProvider provides previewResourceProvider) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // Label style is called without labelText, so each badge relies on RiskBadge's
                // default for that parameter.
                Risk.entries.forEach { RiskBadge(it, RiskBadgeStyle.Label) }
            }
        }
    }
}

@PreviewLightDark
@Composable
private fun previewRiskPills() {
    RewriteTheme {
        CompositionLocalProvider(LocalResourceProvider provides previewResourceProvider) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // Same iteration as the label preview, differing only in style, so both render the
                // same levels in the same order for comparison.
                Risk.entries.forEach { RiskBadge(it, RiskBadgeStyle.Pill) }
            }
        }
    }
}

@PreviewLightDark
@Composable
private fun previewRiskInline() {
    RewriteTheme {
        CompositionLocalProvider(LocalResourceProvider provides previewResourceProvider) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // Inline style completes the set; all four styles are previewed with the default
                // arguments except Description.
                Risk.entries.forEach { RiskBadge(it, RiskBadgeStyle.Inline) }
            }
        }
    }
}
