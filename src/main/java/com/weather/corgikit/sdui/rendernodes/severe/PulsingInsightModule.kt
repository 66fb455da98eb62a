/*
 * Renders SevereInsightHeader in the IDE preview with sample severe-storm copy. It wraps the
 * header in a provider that swaps the resource provider for a preview one backed by a one-entry
 * string map, so resource lookups inside go to that map.
 */
package com.weather.corgikit.sdui.rendernodes.severe

import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.tooling.preview.Preview
import com.weather.corgikit.previewutils.PreviewResourceProvider
import com.weather.corgikit.view.LocalResourceProvider

@Preview(name = "LastUpdated")
@Preview(name = "LastUpdated - Dark Mode", uiMode = UI_MODE_NIGHT_YES)
@Composable
internal fun RenderLastUpdatedPreview() =
    CompositionLocalProvider(
        value = LocalResourceProvider provides
            PreviewResourceProvider(
                strings = mapOf(
                    "LandingExperience:lastUpdated" to "Last updated {{time}}",
                ),
            ),
    ) {
        // The asOfDate value is passed as a literal, already formatted string.
        SevereInsightHeader(
            headline = "Severe Storm Threat",
            text = "This evening there’s a risk of severe storms and large hail. Prepare to take shelter. ",
            asOfDate = "As of June 2, 11:00 AM EST",
        )
    }
