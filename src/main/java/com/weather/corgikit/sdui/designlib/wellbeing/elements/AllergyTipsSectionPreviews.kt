/*
 * Renders AllergyTipsSection in the IDE preview pane with the shared previewTips list. Each
 * preview is wrapped in RewriteTheme, with LocalResourceProvider bound to previewResourceProvider.
 * The four previews differ only in which tip is selected and whether sponsored content is
 * supplied. This lets each visible state of the section be checked side by side without running
 * the app.
 */
package com.weather.corgikit.sdui.designlib.wellbeing.elements

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewLightDark
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.resources.RewriteTheme

@PreviewLightDark
@Preview(widthDp = 360, heightDp = 720)
@Composable
private fun previewThemedTipsList() {
    RewriteTheme {
        // Children reading LocalResourceProvider get previewResourceProvider here instead of its
        // default value.
        CompositionLocalProvider(
            LocalResourceProvider provides previewResourceProvider
        ) {
            // onTipSelected is a no-op, so interacting with the preview never changes the
            // selection, which stays fixed by the selectedIndex literal.
            AllergyTipsSection(
                tips = previewTips,
                selectedIndex = 0,
                onTipSelected = {},
                toggleSponsoredTipContent = { PreviewSponsorship() },
            )
        }
    }
}

@Preview(widthDp = 360, heightDp = 720)
@Composable
private fun previewThemedTipsListWithoutSponsorship() {
    RewriteTheme {
        CompositionLocalProvider(
            LocalResourceProvider provides previewResourceProvider
        ) {
            // No toggleSponsoredTipContent is passed, so the section falls back to its own default
            // for that slot; compare with the first preview to see the sponsorship area.
            AllergyTipsSection(
                tips = previewTips,
                selectedIndex = 0,
                onTipSelected = {},
            )
        }
    }
}

@Preview(widthDp = 360, heightDp = 720)
@Composable
private fun previewThemedTipsListWithoutSelection() {
    RewriteTheme {
        CompositionLocalProvider(
            LocalResourceProvider provides previewResourceProvider
        ) {
            // selectedIndex is omitted here, so the section's declared default decides the
            // selection state shown.
            AllergyTipsSection(
                tips = previewTips,
                onTipSelected = {},
                toggleSponsoredTipContent = { PreviewSponsorship() },
            )
        }
    }
}

@Preview(widthDp = 360, heightDp = 720)
@Composable
private fun previewThemedTipsListIndexOne() {
    RewriteTheme {
        CompositionLocalProvider(
            LocalResourceProvider provides previewResourceProvider
        ) {
            // Index 1 shows the highlight moved off the first tip, confirming it follows
            // selectedIndex.
            AllergyTipsSection(
                tips = previewTips,
                selectedIndex = 1,
                onTipSelected = {},
                toggleSponsoredTipContent = { PreviewSponsorship() },
            )
        }
    }
}
