/*
 * Builds the radar storm-cell popup card. RadarStormCellPopup places its content inside
 * RadarPopupFrame: a tinted header with the eyebrow, the title row and a close button, then a body
 * with time and movement fields, a threat-analysis button and a footnote. The summary data feeds
 * two public helpers. StormCellTitleRow draws the icon, the title and an optional subtitle.
 * StormCellTimeMovementRow places the time and movement fields side by side. The three previews
 * send fake data through one private host, each with callbacks that do nothing.
 */
package com.weather.corgikit.ui.stateless.radar

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.ui.stateless.StatelessPreviewScaffold
import com.weather.corgikit.ui.stateless.components.AppButton
import com.weather.corgikit.ui.stateless.components.AppButtonStyle
import com.weather.corgikit.ui.stateless.navigator.navigatorTarget
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.ui.compose.ScreenClasses
import com.weather.util.ui.testTagId

/**
 * Holds no state. It only lays out data and hands each callback on unchanged. onClose goes to the
 * close button, onViewThreatAnalysis goes to the outlined button, and onCardHeightMeasured goes to
 * the frame.
 */
@Composable
fun RadarStormCellPopup(
    data: RadarStormCellPopupData,
    onClose: () -> Unit,
    onViewThreatAnalysis: () -> Unit,
    onCardHeightMeasured: (Int) -> Unit,
    modifier: Modifier = Modifier,
    topInset: Dp = RadarPopupDefaults.phoneTopInset,
) {
    // The arguments are positional, so their order must match the parameter order of
    // RadarPopupFrame. The test tag and navigator target are added after whatever the caller's
    // modifier already holds.
    RadarPopupFrame(
        topInset,
        onCardHeightMeasured,
        "stormCellCardPopUp",
        modifier.testTagId("radarStormCellPopup").navigatorTarget("radarStormCellPopup"),
    ) {
        // End padding is zero while start is 16dp, so nothing is inset after the close button,
        // which is the row's last child.
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .background(appColors.elephant30)
                    .padding(
                        start = 16.dp,
                        top = 4.dp,
                        end = 0.dp,
                        bottom = 4.dp,
                    )
                    .testTagId("stormCellCardHeader"),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // weight(1f) gives this column whatever width is left after the close button is
            // measured. Together with maxLines = 1 and Ellipsis, a long eyebrow or title is cut
            // short and the button stays in place.
            Column(
                modifier = Modifier.weight(1f).testTagId("stormCellCardHeaderText"),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                LocalizedText(
                    text = data.eyebrow,
                    style = AppTheme.typography.captionSRegular,
                    color = appColors.koala50,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier.testTagId("stormCellCardEyebrow"),
                )
                // showSubtitle is false, so the header shows only the icon and title. The subtitle
                // is never drawn in this card.
                StormCellTitleRow(
                    summary = data.summary,
                    showSubtitle = false,
                )
            }
            RadarPopupCloseButton(
                data.closeLabel,
                onClose,
                "stormCellCardClose",
            )
        }
        // A 16dp gap separates the time/movement row, the button and the footnote, and the column
        // has 12dp of bottom padding.
        Column(
            modifier =
                Modifier
                    .padding(
                        start = 16.dp,
                        top = 16.dp,
                        end = 16.dp,
                        bottom = 12.dp,
                    )
                    .testTagId("stormCellCardBody"),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // The same summary object feeds both the header title row and the time/movement row,
            // so both show the same storm cell.
            val summary = data.summary
            StormCellTimeMovementRow(summary = summary)
            AppButton(
                text = data.viewThreatAnalysisLabel,
                onClick = onViewThreatAnalysis,
                style = AppButtonStyle.Outlined,
                testTag = "stormCellViewThreatAnalysis",
            )
            // The footnote sets no maxLines, so unlike the header text it can wrap onto several
            // lines at full width.
            LocalizedText(
                text = data.footnote,
                style = AppTheme.typography.captionMRegular,
                color = appColors.koala50,
                modifier = Modifier.fillMaxWidth().testTagId("stormCellFootnote").navigatorTarget("stormCellFootnote"),
            )
        }
    }
}

/**
 * The three previews differ only in the fake data they pass, including one case with missing
 * fields.
 */
@Composable
@ScreenClasses
fun RadarStormCellPopupStrongPreview() {
    StormCellPopupPreview(RadarPopupPreviewFakes.stormCellPopup)
}

@Composable
@ScreenClasses
fun RadarStormCellPopupTornadoPreview() {
    StormCellPopupPreview(RadarPopupPreviewFakes.stormCellPopupTornado)
}

@Composable
@ScreenClasses
fun RadarStormCellPopupMissingFieldsPreview() {
    StormCellPopupPreview(RadarPopupPreviewFakes.stormCellPopupMissingFields)
}

/**
 * Shows the card on a koala30 background, pinned to the top start. Every callback does nothing,
 * and topInset keeps its default value.
 */
@Composable
private fun StormCellPopupPreview(data: RadarStormCellPopupData) {
    StatelessPreviewScaffold {
        Box(
            modifier = Modifier.fillMaxSize().background(appColors.koala30),
            contentAlignment = Alignment.TopStart,
        ) {
            RadarStormCellPopup(
                data = data,
                onClose = {},
                onViewThreatAnalysis = {},
                onCardHeightMeasured = {},
            )
        }
    }
}

/**
 * The caller's modifier comes first in the chain, with the test tag added after it. The layout is
 * a 24dp icon, an 8dp spacer and a text column.
 */
@Composable
fun StormCellTitleRow(
    summary: RadarStormCellSummaryData,
    showSubtitle: Boolean,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.testTagId("stormCellTitleRow"),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // typeIcon must be a resource id that painterResource can load. contentDescription is
        // null, so screen readers skip the icon and the title carries the meaning.
        Image(
            painter = painterResource(summary.typeIcon),
            contentDescription = null,
            modifier = Modifier.size(24.dp).testTagId("stormCellTypeIcon"),
        )
        Spacer(modifier = Modifier.size(8.dp))
        Column(
            modifier = Modifier.testTagId("stormCellTitleText"),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            LocalizedText(
                text = summary.title,
                style = AppTheme.typography.bodyLBold,
                color = appColors.panther,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                modifier =
                    Modifier
                        // Title is announced as a heading and re-read politely when it changes.
                        .semantics {
                            heading()
                            liveRegion = LiveRegionMode.Polite
                        }
                        .testTagId("stormCellTitle")
                        .navigatorTarget("stormCellTitle"),
            )
            // The subtitle line is built only when showSubtitle is true. It limits itself to one
            // line but sets no overflow, so extra text is clipped without an ellipsis.
            if (showSubtitle) {
                LocalizedText(
                    text = summary.subtitle,
                    style = AppTheme.typography.captionSRegular,
                    color = appColors.koala50,
                    maxLines = 1,
                    modifier = Modifier.testTagId("stormCellSubtitle"),
                )
            }
        }
    }
}

/**
 * Both fields have weight 1f, so each gets half the row width. For example, a 328dp row gives each
 * 164dp. Top alignment keeps the fields level at their tops when one wraps taller than the other.
 */
@Composable
fun StormCellTimeMovementRow(
    summary: RadarStormCellSummaryData,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.fillMaxWidth().testTagId("stormCellTimeMovementRow"),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        RadarPopupFieldView(
            summary.time,
            Modifier.weight(1f).testTagId("stormCellTime").navigatorTarget("stormCellTime"),
        )
        RadarPopupFieldView(
            summary.movement,
            Modifier.weight(1f).testTagId("stormCellMovement").navigatorTarget("stormCellMovement"),
        )
    }
}
