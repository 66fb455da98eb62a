/*
 * Renders the Additional Resources settings page by placing a padded vertical list inside the
 * shared settings detail screen, which supplies the title, nav bar and page test tag. Each row is
 * drawn with the AdditionalResources row metrics and followed by a spacer and a hairline divider,
 * with a second spacer only between rows. Three previews show different sample data inside the
 * preview scaffold.
 */
package com.weather.corgikit.ui.stateless.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.weather.corgikit.ui.stateless.StatelessPreviewScaffold
import com.weather.corgikit.ui.stateless.components.Hairline
import com.weather.util.ui.compose.ScreenClasses
import com.weather.util.ui.testTagId

@Composable
fun AdditionalResourcesScreen(
    data: AdditionalResourcesScreenData,
    navBar: SettingsNavBarData,
    modifier: Modifier = Modifier,
) {
    // The page test tag is fixed here, so it stays the same whatever title is passed in.
    SettingsDetailScreen(
        data = SettingsDetailScreenData(
            title = data.title,
            testTag = "additionalResourcesPage",
        ),
        navBar = navBar,
        modifier = modifier,
    ) {
        // 32 dp gap around each row's hairline divider; no gap after the last divider.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = RowHorizontalPadding)
                .testTagId("additionalResourcesList"),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // An empty row list leaves the column with no children, so no rows or dividers are
            // drawn.
            data.rows.forEachIndexed { index, row ->
                SettingsDetailRow(row, SettingsDetailRowMetrics.AdditionalResources)
                Spacer(modifier = Modifier.height(RowDividerGap))
                Hairline(modifier = Modifier.testTagId("divider"))
                // With three rows lastIndex is 2, so rows 0 and 1 get a spacer below their divider
                // and row 2 ends at its divider.
                if (index < data.rows.lastIndex) {
                    Spacer(modifier = Modifier.height(RowDividerGap))
                }
            }
        }
    }
}

/**
 * The three previews differ only in which sample builder they call inside the scaffold.
 */
@ScreenClasses
@Composable
fun AdditionalResourcesScreenPreview() {
    StatelessPreviewScaffold { additionalResourcesPreviewOne() }
}

@ScreenClasses
@Composable
fun AdditionalResourcesScreenWithoutAdChoicesPreview() {
    StatelessPreviewScaffold { additionalResourcesPreviewTwo() }
}

@ScreenClasses
@Composable
fun AdditionalResourcesScreenLongTitlePreview() {
    StatelessPreviewScaffold { additionalResourcesPreviewThree() }
}

/** 32 dp gap between rows on the Additional Resources screen. */
private val RowDividerGap = 32.dp
