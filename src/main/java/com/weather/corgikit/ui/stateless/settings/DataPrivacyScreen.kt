/*
 * Renders the Data & Privacy settings page by placing a vertical list of detail rows inside the
 * shared settings detail screen. That screen receives the page title, the navigation bar and the
 * caller's modifier. Three previews pass different preview data builders through the stateless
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

/**
 * "Data & Privacy" settings screen: lists each detail row of [data], followed by a hairline
 * divider and a fixed gap.
 */
@Composable
fun DataPrivacyScreen(
    data: DataPrivacyScreenData,
    navBar: SettingsNavBarData,
    modifier: Modifier = Modifier,
) {
    // The title comes from data.title, and the fixed tag dataPrivacyPage lets UI tests find the
    // page. The trailing lambda becomes the page body.
    SettingsDetailScreen(
        data = SettingsDetailScreenData(title = data.title, testTag = "dataPrivacyPage"),
        navBar = navBar,
        modifier = modifier,
    ) {
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = RowHorizontalPadding)
                    .testTagId("dataPrivacyList"),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Rows render in list order with the DataPrivacy row metrics, and an empty list leaves
            // the body blank. The divider and gap also follow the last row, so a non-empty list
            // ends with a divider and 24 dp of space.
            data.rows.forEach { row ->
                SettingsDetailRow(row, SettingsDetailRowMetrics.DataPrivacy)
                // Divider below each row, then a gap before the next one.
                Hairline(Modifier.testTagId("divider"))
                Spacer(modifier = Modifier.height(RowGap))
            }
        }
    }
}

/** Space between a row's divider and the next row. */
private val RowGap = 24.dp

@ScreenClasses
@Composable
fun DataPrivacyScreenPreview() = StatelessPreviewScaffold { dataPrivacyPreviewDefault() }

@ScreenClasses
@Composable
fun DataPrivacyScreenUnrestrictedPreview() = StatelessPreviewScaffold { dataPrivacyPreviewSecond() }

@ScreenClasses
@Composable
fun DataPrivacyScreenAdChoicesOnlyPreview() = StatelessPreviewScaffold { dataPrivacyPreviewNeither() }
