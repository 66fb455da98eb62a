/*
 * Compose previews render CustomizeActivitiesSheet from preview sample data, both alone and with a
 * legal footer. A separate preview stacks two ActivityReorderCard entries in a column spaced by
 * RowSpacing.
 */
package com.weather.corgikit.ui.stateless.activities

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview(showBackground = true)
@Composable
internal fun previewSheetSecondVariant() {
    // Passes activityCount by name, so the sample sheet is built with two activities.
    CustomizeActivitiesSheet(previewCustomizeActivitiesSheet(activityCount = 2))
}

@Preview(showBackground = true)
@Composable
private fun previewSheetWithFooter() {
    CustomizeActivitiesSheet(
        data = previewCustomizeActivitiesSheet(true),
        footer = { PreviewLegalFooter() },
    )
}

@Preview(showBackground = true)
@Composable
internal fun previewSheetDefault() {
    CustomizeActivitiesSheet(previewCustomizeActivitiesSheet())
}

@Preview(showBackground = true)
@Composable
private fun previewReorderCards() {
    Column(verticalArrangement = Arrangement.spacedBy(RowSpacing)) {
        // Takes the only entry of a one-item list and passes false as the third positional
        // argument.
        ActivityReorderCard(
            entry = previewReorderableActivities(1).first(),
            moveDownLabel = "Reorder",
            false,
        )
        // Takes the last of two entries and passes true, so the preview shows both values of that
        // flag together.
        ActivityReorderCard(
            entry = previewReorderableActivities(2).last(),
            moveDownLabel = "Reorder",
            true,
        )
    }
}
