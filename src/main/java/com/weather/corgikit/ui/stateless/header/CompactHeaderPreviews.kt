/*
 * Renders CompactHeader variants as large-font previews, each wrapped in PreviewOnBackground and
 * drawn on appColors.whale4 so every case shares one backdrop. The cases build up from a title
 * alone, to a title with FakeNavBarRow in the content slot, to tag and adSlot lambdas, and also
 * show CompactHeaderCollapsedTitle by itself.
 */
package com.weather.corgikit.ui.stateless.header

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.weather.resources.appColors

@LargeFontPreview
@Composable
private fun previewHeaderHourly() =
    PreviewOnBackground {
        // Only title is set, so every other CompactHeaderData field keeps its default and no
        // content is passed.
        CompactHeader(
            data = CompactHeaderData(title = "Hourly"),
            modifier = Modifier.background(appColors.whale4)
        )
    }

@LargeFontPreview
@Composable
private fun previewHeaderHourlyBackground() =
    PreviewOnBackground {
        // The data matches the hourly preview, so FakeNavBarRow in content is the one change.
        CompactHeader(
            data = CompactHeaderData(
                title = "Hourly"
            ),
            modifier = Modifier.background(appColors.whale4),
            content = {
                FakeNavBarRow()
            }
        )
    }

@LargeFontPreview
@Composable
private fun previewHeaderDaily() =
    PreviewOnBackground {
        CompactHeader(
            data = CompactHeaderData(
                title = "Daily",
                tag = { FakeTag("Beta") },
                adSlot = { FakeAdSlot() }
            ),
            modifier = Modifier.background(appColors.whale4),
            content = {
                FakeNavBarRow()
            }
        )
    }

@LargeFontPreview
@Composable
private fun previewCollapsedTitles() =
    PreviewOnBackground {
        // spacedBy(8.dp) plus 16.dp padding keeps the two collapsed titles apart for side-by-side
        // comparison.
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .background(appColors.whale4)
                .padding(16.dp)
        ) {
            CompactHeaderCollapsedTitle(title = "Hourly")
            // betaTag = true is the only difference from the title above.
            CompactHeaderCollapsedTitle(title = "Pollen", betaTag = true)
        }
    }

@LargeFontPreview
@Composable
private fun previewHeaderPollen() =
    PreviewOnBackground {
        // The bare {} fills the third parameter by position, which Kotlin permits after named
        // arguments only when title and location are the first two parameters in declaration
        // order.
        CompactHeader(
            data = CompactHeaderData(
                title = "Pollen Data & Insights",
                location = "Portland, OR",
                {}
            ),
            modifier = Modifier.background(appColors.whale4),
            content = {
                FakeNavBarRow()
            }
        )
    }
