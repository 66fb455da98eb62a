/*
 * Shows a page that lists enabled feature names under a heading, one bordered box per name, plus a
 * preview that uses fixed sample names.
 */
package com.weather.corgikit.diagnostics.ui.growthbook

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.weather.corgikit.context.rememberAppStateValue
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenCategoryPreview
import com.weather.resources.AppTheme
import com.weather.resources.panther

/**
 * By default the page reads enabledFeatures from app state through rememberAppStateValue. A caller
 * that passes its own list, as the preview does, skips that read because Kotlin evaluates default
 * arguments only when they are omitted.
 */
@Composable
fun GrowthBookPage(
    features: List<String> = rememberAppStateValue { enabledFeatures }.value,
) {
    Column(
        Modifier
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        LocalizedText("Enabled Features", style = AppTheme.typography.bodyLBold)
        Spacer(Modifier.height(16.dp))
        // Each name gets its own box in list order. An empty list leaves just the heading and
        // spacer, and a duplicate name is shown again.
        for (it in features) {
            // The border comes before the padding in the modifier chain, so the 8dp inset sits
            // inside the 2dp outline.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .border(2.dp, panther)
                    .padding(8.dp),
                contentAlignment = Alignment.TopStart
            ) {
                LocalizedText(text = it, style = AppTheme.typography.bodyMRegular)
            }
        }
    }
}

@ScreenCategoryPreview
@Composable
fun GrowthBookPagePreview() {
    GrowthBookPage(
        features = listOf(
            "Feature A",
            "Feature B",
            "Feature C",
            "Feature D",
            "Feature E"
        )
    )
}
