package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.weather.corgikit.R
import com.weather.corgikit.sdui.designlib.globals.ModalScaffold
import com.weather.corgikit.sdui.designlib.globals.ModalShelfConfig
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.ShelfAction
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.ui.testTagId

/** Vertical spacing between the sheet's stacked content. */
private val SheetSpacing = 12.dp

/** Horizontal spacing between the footnote icon and its text. */
private val FootnoteSpacing = 8.dp

/** Informational icon size for the FlightAware footnote row. */
private val FootnoteIconSize = 16.dp

/** Letter spacing for the shelf title. */
private val TitleLetterSpacing = (-0.4).sp

/**
 * Shared bottom-sheet wrapper for chiclet detail sheets: a [ModalScaffold] whose header [ModalShelfConfig]
 * carries the sheet title and a close button.
 *
 * [titleKey] is a string key resolved with the active locale. Below the header it renders an optional bold
 * [heading] and an optional [narrative] paragraph (both keys resolved with [headingArgs]/[narrativeArgs]),
 * then the per-sheet [body], then an informational footnote row. A single [testTag] plus child-tag suffixes
 * anchors the sheet, the title, and the heading/narrative/footnote in tests.
 */
@Composable
fun ChicletDetailSheet(
    testTag: String,
    titleKey: String,
    modifier: Modifier = Modifier,
    heading: String? = null,
    headingArgs: Map<String, Any>? = null,
    narrative: String? = null,
    narrativeArgs: Map<String, Any>? = null,
    onDismissRequest: () -> Unit = { },
    body: @Composable ColumnScope.() -> Unit,
) {
    ModalScaffold(
        shelfConfig = ModalShelfConfig(
            leading = ShelfAction.CloseShelfAction(onClick = onDismissRequest),
            center = ShelfAction.TextAction(
                text = titleKey,
                textStyle = AppTheme.typography.titleSmall.copy(letterSpacing = TitleLetterSpacing),
                tag = "${testTag}Title",
            ),
        ),
        testTag = testTag,
    ) {
        // The caller's modifier styles the content column, not the sheet itself, and the
        // fill-width and test tag are chained after it.
        Column(
            modifier = modifier.fillMaxWidth().testTagId(testTag),
            verticalArrangement = Arrangement.spacedBy(SheetSpacing),
            horizontalAlignment = Alignment.Start,
        ) {
            // A null heading emits nothing, so spacedBy leaves no empty 12dp gap above the
            // narrative or body.
            if (heading != null) {
                LocalizedText(
                    text = heading,
                    modifier = Modifier.testTagId("${testTag}Heading"),
                    args = headingArgs,
                    style = AppTheme.typography.bodyLBold,
                    color = appColors.panther,
                )
            }
            // A null narrative is skipped too; if both are null, the body sits directly under the
            // header.
            if (narrative != null) {
                LocalizedText(
                    text = narrative,
                    modifier = Modifier.testTagId("${testTag}Narrative"),
                    args = narrativeArgs,
                    style = AppTheme.typography.bodyMRegular,
                    color = appColors.panther,
                )
            }
            // The body runs in this column's scope, so its direct children are also spaced 12dp
            // apart and sit between the narrative and the footnote.
            body()
            // Informational footnote anchored below the per-sheet body.
            Row(
                modifier = Modifier.fillMaxWidth().testTagId("${testTag}Footnote"),
                horizontalArrangement = Arrangement.spacedBy(FootnoteSpacing),
                verticalAlignment = Alignment.Top,
            ) {
                // The icon has no content description because it is decorative and the footnote
                // text beside it carries the meaning.
                Icon(
                    painter = painterResource(R.drawable.information),
                    contentDescription = null,
                    modifier = Modifier.size(FootnoteIconSize),
                    tint = appColors.koala50,
                )
                // This key is fixed, so every detail sheet shows the same FlightAware footnote
                // whatever its body renders.
                LocalizedText(
                    text = "TravelHub:flightAwareFootnote",
                    style = AppTheme.typography.captionSRegular,
                    color = appColors.koala50,
                )
            }
        }
    }
}
