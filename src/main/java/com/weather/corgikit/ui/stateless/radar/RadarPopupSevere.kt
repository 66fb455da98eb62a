/*
 * Draws the radar popup shown after a tap on a severe marker or SPC outlook layer, entirely from
 * one RadarSeverePopupData. The layout is a header with eyebrow, title, optional update line and
 * close button, then one tappable row per active alert, then an optional row of three SPC ring
 * gauges, then a shared data box. The first alert's urgent flag recolours the header, while each
 * alert row picks its own colours from its own flag. Each ring value passes through SevereRing
 * into spcRingColor and RingGauge, which dim values below 1 and hide their placeholder text from
 * accessibility. User actions leave only through onClose and onAlertTap, and card height reporting
 * is left to RadarPopupFrame.
 */
package com.weather.corgikit.ui.stateless.radar

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.ui.stateless.StatelessPreviewScaffold
import com.weather.corgikit.ui.stateless.navigator.navigatorTarget
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.ui.compose.ScreenClasses
import com.weather.util.ui.compose.rememberTouchExplorationEnabled
import com.weather.util.ui.testTagId

/**
 * Opacity of a ring's text column when its value is below 1; the ring's icon sits outside that
 * column and stays fully opaque.
 */
private const val EMPTY_RING_ALPHA = 0.5f
/**
 * Divisor for the arc sweep, so a value of 5 sweeps the full 360 degrees and a value of 2 sweeps
 * 144.
 */
private const val SPC_MAX_LEVEL = 5f
/**
 * The outlook row is drawn only when exactly this many rings are supplied; any other count,
 * including zero, leaves the row out.
 */
private const val SPC_RING_COUNT = 3
/**
 * Serves as the arc stroke width and, halved, as the canvas padding, so the centred stroke stays
 * inside the 50dp gauge box.
 */
private val RING_STROKE = 4.dp

/**
 * The border and the clip share this shape, so the outline follows the clipped background exactly.
 */
private val AlertRowShape = RoundedCornerShape(8.dp)

/**
 * Stateless severe weather / active alert card popup.
 *
 * Body shape:
 *  - optional tappable [RadarSevereAlertRowData]s (active alerts),
 *  - optional 3-ring SPC outlook row,
 *  - shared data box of fields.
 *
 * @param data State captured from a tap on a severe marker or SPC outlook layer.
 * @param onClose Invoked when the user dismisses the popup with the close button.
 * @param onAlertTap Invoked when the user taps an individual alert row.
 * @param onCardHeightMeasured Invoked with the measured height of the card.
 * @param modifier Applied to the popup frame.
 * @param topInset Top inset of the popup frame.
 */
@Composable
fun RadarSeverePopup(
    data: RadarSeverePopupData,
    onClose: () -> Unit,
    onAlertTap: (alertId: String) -> Unit,
    onCardHeightMeasured: (Int) -> Unit,
    modifier: Modifier = Modifier,
    topInset: Dp = RadarPopupDefaults.phoneTopInset,
) {
    // Header background and text colour change when the first alert is urgent.
    val isUrgent = data.alerts.firstOrNull()?.urgent == true
    // Urgent is checked first. With no alerts the header gets a panther10 tint, and with
    // non-urgent alerts it stays transparent so the alert rows carry the colour.
    val headerBackground = when {
        isUrgent -> appColors.veryLikely
        data.alerts.isEmpty() -> appColors.panther10
        else -> Color.Transparent
    }
    // Koala text on the urgent veryLikely background, panther otherwise; the same colour is passed
    // to the close button.
    val headerText = if (isUrgent) appColors.koala else appColors.panther

    RadarPopupFrame(
        topInset,
        onCardHeightMeasured,
        testTag = "severeCardPopUp",
        modifier = modifier.testTagId("radarSeverePopup").navigatorTarget("radarSeverePopup"),
    ) {
        // Header row and alert rows share this Column, so an urgent header background extends
        // behind the alert rows.
        Column(
            modifier = Modifier
                .background(headerBackground)
                .then(Modifier.testTagId("severeCardPopUpHeader")),
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 12.dp)
                    .then(Modifier.testTagId("severeCardPopUpHeaderRow")),
                verticalAlignment = Alignment.Top,
            ) {
                // weight(1f) gives the text whatever width the close button leaves, and the
                // eyebrow and title are cut to one line with an ellipsis.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(vertical = 16.dp)
                        .then(Modifier.testTagId("severeCardPopUpHeaderText")),
                ) {
                    LocalizedText(
                        text = data.eyebrow,
                        modifier = Modifier.testTagId("severeCardPopUpEyebrow"),
                        style = AppTheme.typography.captionSRegular,
                        color = headerText,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                    // Marked as a heading and a polite live region, so screen readers can announce
                    // a new title when the popup content changes without interrupting other
                    // speech.
                    LocalizedText(
                        text = data.title,
                        modifier = Modifier
                            .semantics {
                                heading()
                                liveRegion = LiveRegionMode.Polite
                            }
                            .testTagId("severeCardPopUpTitle")
                            .navigatorTarget("severeCardPopUpTitle"),
                        style = AppTheme.typography.bodyLRegular,
                        color = headerText,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                    // The update line appears only when present and has no line limit, so it may
                    // wrap.
                    data.updated?.let { updated ->
                        LocalizedText(
                            text = updated,
                            modifier = Modifier
                                .testTagId("severeCardPopUpUpdated")
                                .navigatorTarget("severeCardPopUpUpdated"),
                            style = AppTheme.typography.captionSRegular,
                            color = headerText,
                        )
                    }
                }
                RadarPopupCloseButton(
                    label = data.closeLabel,
                    onClose = onClose,
                    testTag = "severeCardPopUpClose",
                    iconColor = headerText,
                )
            }

            // Alert rows
            data.alerts.forEach { alert ->
                SevereAlertRow(
                    data = alert,
                    onClick = { onAlertTap(alert.id) },
                    modifier = Modifier.padding(
                        start = 12.dp,
                        end = 12.dp,
                        bottom = 12.dp,
                    ),
                )
            }
        }

        // SPC outlook rings
        if (data.rings.size == SPC_RING_COUNT) {
            // Each ring gets weight(1f), splitting the width into three equal cells; the index
            // goes into the test tags so each cell can be targeted.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .then(Modifier.testTagId("severeCardPopUpRings")),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top,
            ) {
                data.rings.forEachIndexed { index, ring ->
                    SevereRing(
                        data = ring,
                        modifier = Modifier
                            .weight(1f)
                            .padding(8.dp)
                            .testTagId("severeCardPopUpRing_$index")
                            .navigatorTarget("severeCardPopUpRing_$index"),
                    )
                }
            }
        }

        // The data box is always drawn, after the rings, with field tags built from the given
        // prefix.
        RadarPopupDataBox(
            data.fields,
            "severeCardPopUpField",
        )
    }
}

/**
 * Each preview feeds one fake data set into the shared host below.
 */
@ScreenClasses
@Composable
fun RadarSeverePopupAlertPreview() {
    SeverePopupPreview(RadarPopupPreviewFakes.severeAlert)
}

@ScreenClasses
@Composable
fun RadarSeverePopupOutlookPreview() {
    SeverePopupPreview(RadarPopupPreviewFakes.severeOutlook)
}

@ScreenClasses
@Composable
fun RadarSeverePopupUrgentAlertPreview() {
    SeverePopupPreview(RadarPopupPreviewFakes.severeUrgentAlert)
}

/**
 * Shared preview host that places the popup at the top start of a koala30 backdrop with no-op
 * callbacks.
 */
@Composable
private fun SeverePopupPreview(data: RadarSeverePopupData) {
    StatelessPreviewScaffold {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(appColors.koala30),
            contentAlignment = Alignment.TopStart,
        ) {
            RadarSeverePopup(
                data = data,
                onClose = {},
                onAlertTap = {},
                onCardHeightMeasured = {},
            )
        }
    }
}

/**
 * A value below 1 counts as empty: the text column drops to half opacity, and the level text
 * becomes "--" and is hidden from accessibility.
 */
@Composable
private fun SevereRing(
    data: RadarSevereRingData,
    modifier: Modifier = Modifier,
) {
    val isDim = data.value < 1f
    // While touch exploration is enabled, the cell's descendants merge into one node so label,
    // value and level are read together; otherwise no extra semantics are added.
    val contentSemantics = if (rememberTouchExplorationEnabled()) {
        Modifier.semantics(mergeDescendants = true) {}
    } else {
        Modifier
    }
    Box(
        modifier = modifier.then(contentSemantics),
        contentAlignment = Alignment.Center,
    ) {
        // The content is capped at 102dp wide and centred in its weighted cell.
        Box(
            modifier = Modifier
                .widthIn(max = 102.dp)
                .fillMaxWidth()
                .testTagId("severeRingContent"),
            contentAlignment = Alignment.TopStart,
        ) {
            Column(
                modifier = Modifier
                    .alpha(if (isDim) EMPTY_RING_ALPHA else 1f)
                    .align(Alignment.Center)
                    .testTagId("severeRingText"),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                LocalizedText(
                    text = data.label,
                    modifier = Modifier
                        .padding(bottom = 8.dp)
                        .testTagId("severeRingLabel"),
                    style = AppTheme.typography.captionSRegular,
                    color = appColors.panther,
                )

                RingGauge(
                    value = data.value,
                    color = spcRingColor(data.value),
                )

                LocalizedText(
                    text = if (isDim) "--" else data.levelText,
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .then(if (isDim) Modifier.semantics { hideFromAccessibility() } else Modifier)
                        .testTagId("severeRingLevel"),
                    style = AppTheme.typography.captionSBold.copy(
                        color = appColors.koala50,
                    ),
                    textAlign = TextAlign.Center,
                )
            }

            // The icon overlays the centred column at the start edge, vertically centred, and is
            // decorative, so it has no content description.
            Icon(
                painter = painterResource(data.icon),
                contentDescription = null,
                modifier = Modifier
                    .size(16.dp)
                    .align(Alignment.CenterStart)
                    .testTagId("severeRingIcon"),
                tint = appColors.panther,
            )
        }
    }
}

/**
 * Whole levels 1 to 5 pick palette entry level minus 1, so 3.0 gives likely. Fractional values
 * such as 2.5 fail the takeIf check, and 0 or 6 fall outside the list, so both fall back to
 * panther.
 */
@Composable
private fun spcRingColor(value: Float): Color {
    val palette = listOf(
        appColors.marginal,
        appColors.possible,
        appColors.likely,
        appColors.veryLikely,
        appColors.extreme,
    )
    // toInt truncates toward zero, so -0.5 becomes 0, index -1 finds no colour, and the result is
    // panther.
    val level = value.toInt()
    // Only whole levels map to a palette colour.
    return palette.getOrNull(level - 1)?.takeIf { level.toFloat() == value } ?: appColors.panther
}

/**
 * 50dp SPC level gauge. The arc colour is the caller-supplied [color] and the
 * track is Panther@10%.
 */
@Composable
private fun RingGauge(value: Float, color: Color) {
    val trackColor = appColors.panther10
    Box(
        modifier = Modifier
            .size(50.dp)
            .testTagId("severeRingGauge"),
        contentAlignment = Alignment.Center,
    ) {
        Canvas(
            modifier = Modifier
                .fillMaxSize()
                .padding(RING_STROKE / 2)
                .testTagId("severeRingArc"),
        ) {
            // Full grey track circle. Angles run clockwise from three o'clock, so 90 starts both
            // arcs at the bottom.
            drawArc(
                color = trackColor,
                startAngle = 90f,
                sweepAngle = 360f,
                useCenter = false,
                style = Stroke(width = RING_STROKE.toPx()),
            )
            // The coloured arc is proportional to value: 3 gives 216 degrees and 0 draws nothing
            // visible.
            val arcSweep = (value / SPC_MAX_LEVEL) * 360f
            drawArc(
                color = color,
                startAngle = 90f,
                sweepAngle = arcSweep,
                useCenter = false,
                style = Stroke(width = RING_STROKE.toPx(), cap = StrokeCap.Round),
            )
        }

        // The centre shows "-" for values below 1, hidden from accessibility; otherwise it shows
        // the truncated integer, so 2.7 shows "2".
        LocalizedText(
            text = if (value < 1f) "-" else value.toInt().toString(),
            modifier = Modifier
                .then(if (value < 1f) Modifier.semantics { hideFromAccessibility() } else Modifier)
                .testTagId("severeRingValue"),
            style = AppTheme.typography.titleLarge,
            color = appColors.panther,
        )
    }
}

/**
 * Tappable severe-alert row. Background, border and content colours change
 * for urgent alerts.
 */
@Composable
private fun SevereAlertRow(
    data: RadarSevereAlertRowData,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // An urgent row uses koala content and a koala border on veryLikely; otherwise panther content
    // on elephant30 with a transparent border.
    val isUrgent = data.urgent
    val contentColor = if (isUrgent) appColors.koala else appColors.panther
    val borderColor = if (isUrgent) appColors.koala else Color.Transparent
    val backgroundColor = if (isUrgent) appColors.veryLikely else appColors.elephant30

    // Order matters here. The border is drawn before the clip, and the background and click ripple
    // come after it, so they stay inside the rounded shape. Padding comes after clickable, so the
    // padded area is also tappable.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .border(width = 1.dp, color = borderColor, shape = AlertRowShape)
            .clip(AlertRowShape)
            .background(backgroundColor)
            .clickable(role = Role.Button, onClick = onClick)
            .padding(start = 10.dp, top = 7.dp, end = 4.dp, bottom = 7.dp)
            .testTagId("severeAlertRow_${data.id}")
            .navigatorTarget("severeAlertRow_${data.id}"),
        contentAlignment = Alignment.TopStart,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .testTagId("activeAlert")
                .navigatorTarget("activeAlert"),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(
                modifier = Modifier
                    .weight(1f)
                    .then(Modifier.testTagId("alertDetailsText")),
                verticalArrangement = Arrangement.spacedBy(5.dp),
            ) {
                Row(
                    modifier = Modifier.testTagId("alertDetailsTitleRow"),
                    horizontalArrangement = Arrangement.spacedBy(5.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    // Decorative icon shifted down 2dp to line up with the first line of the
                    // description.
                    Image(
                        painter = painterResource(data.icon),
                        contentDescription = null,
                        modifier = Modifier
                            .size(16.dp)
                            .offset(y = 2.dp)
                            .testTagId("alertDetailsIcon"),
                    )
                    LocalizedText(
                        text = data.description,
                        modifier = Modifier
                            .testTagId("alertDetailsDescription")
                            .navigatorTarget("alertDetailsDescription"),
                        style = AppTheme.typography.bodyMBold,
                        color = contentColor,
                    )
                }
                LocalizedText(
                    text = data.expiration,
                    modifier = Modifier
                        .testTagId("alertDetailsExpiration")
                        .navigatorTarget("alertDetailsExpiration"),
                    style = AppTheme.typography.captionSRegular,
                    color = contentColor,
                )
            }
            // Decorative chevron tinted with the row's content colour, so it follows urgent
            // styling.
            Image(
                painter = painterResource(R.drawable.chevron_right),
                contentDescription = null,
                modifier = Modifier
                    .padding(1.dp)
                    .size(20.dp)
                    .testTagId("chevronRight")
                    .navigatorTarget("chevronRight"),
                colorFilter = ColorFilter.tint(contentColor),
            )
        }
    }
}
