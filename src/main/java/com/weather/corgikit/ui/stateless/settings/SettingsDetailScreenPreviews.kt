/*
 * Renders three design-time previews of SettingsDetailScreen, each with a header built from
 * SettingsDetailScreenData and the shared previewSettingsNavBar, and its page content passed as
 * the trailing lambda. They vary the content: a list of privacy rows, one row under a long title,
 * and a non-scrollable page filled by a colored box.
 */
package com.weather.corgikit.ui.stateless.settings

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import com.weather.corgikit.ui.stateless.components.Hairline
import com.weather.resources.appColors
import com.weather.util.ui.testTagId

@Preview(showBackground = true, backgroundColor = 0xFFFAF5EE)
@Composable
private fun DataPrivacyPagePreview() {
    SettingsDetailScreen(
        header = SettingsDetailScreenData(title = "Data and Privacy", testTag = "dataPrivacyPage"),
        navBar = previewSettingsNavBar(),
    ) {
        Column(modifier = Modifier.padding(horizontal = RowHorizontalPadding)) {
            previewPrivacyRows().forEach { row ->
                SettingsDetailRow(row, SettingsDetailRowMetrics.DataPrivacy)
                // The divider is drawn after every row, including the last, so the final row also
                // has a hairline below it.
                Hairline(modifier = Modifier.testTagId("divider"))
            }
        }
    }
}

@Suppress("MaxLineLength")
@Preview(showBackground = true, backgroundColor = 0xFFFAF5EE)
@Composable
private fun LongTitlePagePreview() {
    SettingsDetailScreen(
        header = SettingsDetailScreenData(
            title = "Additional Resources and Legal Information",
            testTag = "longTitlePage",
        ),
        navBar = previewSettingsNavBar(),
    ) {
        // Here the horizontal padding goes to the row's own modifier instead of a wrapping Column.
        SettingsDetailRow(
            previewPrivacyPolicyRow(),
            SettingsDetailRowMetrics.DataPrivacy,
            Modifier.padding(horizontal = RowHorizontalPadding),
        )
    }
}

/**
 * Night mode is turned on while the background color stays the same as in the other previews.
 */
@Preview(
    showBackground = true,
    backgroundColor = 0xFFFAF5EE,
    uiMode = Configuration.UI_MODE_NIGHT_YES,
)
@Composable
private fun LicensesPagePreview() {
    SettingsDetailScreen(
        header = SettingsDetailScreenData(title = "Licenses", testTag = "licensesPage"),
        navBar = previewSettingsNavBar(),
        isScrollable = false,
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(RowHorizontalPadding)
                .background(appColors.elephant30),
        )
    }
}
