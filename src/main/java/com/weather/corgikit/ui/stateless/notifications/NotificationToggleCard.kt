/*
 * Renders two notification settings cards from plain data objects, and previews them in several
 * states. NotificationToggleCard stacks three parts: a ToggleHeader whose whole area acts as the
 * switch, an optional summary row, and a delivery-time section that appears only while the toggle
 * is on. The summary and delivery-time rows both pass the same onDetailTap through detailClick, so
 * one callback serves both. RoutinesSummaryCard instead lets its own AppSwitch do the toggling and
 * makes the whole card tappable only while on. Both cards swap the switch for NotificationSpinner
 * while busy, and every size comes from the private dp values declared throughout the file.
 */
package com.weather.corgikit.ui.stateless.notifications

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.unit.dp

import com.weather.corgikit.R
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.ui.stateless.components.AppSwitch
import com.weather.corgikit.ui.stateless.components.Hairline
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.ui.compose.ScreenClasses
import com.weather.util.ui.compose.rememberTouchExplorationEnabled
import com.weather.util.ui.testTagId

/**
 * Inner padding on every side of both cards.
 */
private val CardPadding = 16.dp
private val IconSize = 16.dp
/**
 * Gap between an icon and the title, and between the title and the trailing switch or spinner;
 * RoutinesIconGap is the narrower start gap used only by the Routines title.
 */
private val IconGap = 12.dp
private val RoutinesIconGap = 8.dp
private val SubtitleTopSpacing = 4.dp
/**
 * Leaves room for the subtitle and description text to stop before the trailing
 * switch column.
 */
private val SwitchClearance = 72.dp

/**
 * A reusable notification toggle card backed entirely by plain data models.
 *
 * @param data Pre-resolved card content and state.
 * @param modifier Optional modifier forwarded to the root card.
 */
@Composable
fun NotificationToggleCard(
    data: NotificationToggleCardData,
    modifier: Modifier = Modifier,
) {
    // The background is painted before the padding, so the 16 dp inset sits inside the rounded
    // elephant30 shape. The test tag joins a fixed prefix with data.testTag; for example,
    // "weatherAlertsToggleCard" gives "toggleListItem_weatherAlertsToggleCard".
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = appColors.elephant30,
                shape = AppTheme.shapes.large,
            )
            .padding(CardPadding)
            .testTagId("toggleListItem_${data.testTag}"),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The header always renders; the rows below it depend on the data.
            ToggleHeader(data = data)

            // A null, empty or whitespace-only summary skips the whole row, divider included.
            data.summary
                ?.takeIf(String::isNotBlank)
                ?.let { summary ->
                    SummaryRow(summary = summary, onDetailTap = data.onDetailTap)
                }

            // Delivery time only shows while the toggle is on.
            data
                .deliveryTime
                ?.takeIf { data.isOn }
                ?.let { deliveryTime ->
                    DeliveryTimeSection(
                        row = deliveryTime,
                        onDetailTap = data.onDetailTap,
                    )
                }
        }
    }
}

/**
 * Diameter of NotificationSpinner in both cards.
 */
private val SpinnerSize = 32.dp

/**
 * The whole column, subtitle included, is the toggle target: toggleable passes the inverse of isOn
 * to data.onToggle, so a tap while on sends false. Clicks are disabled while busy, so taps during
 * a pending change do nothing, and no ripple is drawn.
 */
@Composable
private fun ToggleHeader(
    data: NotificationToggleCardData,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .toggleable(
                value = data.isOn,
                interactionSource = null,
                indication = null,
                enabled = !data.isBusy,
                role = Role.Switch,
                onValueChange = data.onToggle,
            )
            .semantics(mergeDescendants = false) {
                // While busy, the header announces busyStateDescription in place of its usual
                // on/off state; when not busy, this block sets nothing.
                if (data.isBusy) stateDescription = data.busyStateDescription
            }
            .testTagId("toggleItemHeader"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon is optional; without it, the title below drops its start padding to 0 dp
            // and starts flush left.
            data.icon?.let { iconRes ->
                Image(
                    painter = painterResource(iconRes),
                    contentDescription = null,
                    modifier = Modifier
                        .size(IconSize)
                        .testTagId("toggleItemIcon"),
                    colorFilter = ColorFilter.tint(appColors.panther),
                )
            }
            // weight(1f) gives the title all width left over, which keeps the switch or spinner at
            // the row's end with IconGap before it.
            LocalizedText(
                text = data.title,
                style = AppTheme.typography.headingH3,
                color = appColors.panther,
                modifier = Modifier
                    .padding(
                        start = if (data.icon != null) IconGap else 0.dp,
                        end = IconGap,
                    )
                    .weight(1f)
                    .testTagId("toggleItemText"),
            )
            // Busy and idle states show different trailing controls in the same slot.
            if (data.isBusy) {
                // With touch exploration on, the spinner's semantics are cleared, so a screen
                // reader hears only the header's busy state description and not a separate
                // progress node.
                NotificationSpinner(
                    modifier = (
                        if (rememberTouchExplorationEnabled()) Modifier.clearAndSetSemantics {}
                        else Modifier
                    ).testTagId("toggleItemProgressIndicator"),
                )
            } else {
                // The switch gets no handler and only mirrors isOn; toggling is left to the
                // header's toggleable.
                AppSwitch(
                    checked = data.isOn,
                    onCheckedChange = null,
                )
            }
        }

        // The subtitle stops SwitchClearance short of the right edge so it doesn't run under the
        // switch column. Unlike the summary, a blank subtitle still renders.
        data.subtitle?.let { subtitle ->
            LocalizedText(
                text = subtitle,
                style = AppTheme.typography.bodyMRegular,
                color = appColors.koala60,
                modifier = Modifier
                    .padding(top = SubtitleTopSpacing, end = SwitchClearance)
                    .testTagId("toggleItemSubtitle"),
            )
        }
    }
}

// region: Delivery time
private fun Modifier.detailClick(onTap: (() -> Unit)?): Modifier =
    if (onTap != null) {
        // A non-null callback makes the row clickable with no ripple and announces it as a button.
        clickable(
            interactionSource = null,
            indication = null,
            role = Role.Button,
            onClick = onTap,
        )
    } else {
        // A null callback returns the receiver unchanged, so the row is neither clickable nor
        // announced as a button.
        this
    }

/**
 * The whole column is one detail tap target. It holds a 16 dp gap, a caption label with 8 dp above
 * and below, the value with a down chevron, an 8 dp gap and a koala40 divider at the bottom.
 */
@Composable
private fun DeliveryTimeSection(
    row: DeliveryTimeRow,
    onDetailTap: (() -> Unit)?,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .detailClick(onDetailTap)
            .testTagId("deliveryTimeRow"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // RowSpacing is the 16 dp value declared in the summary region and shared with SummaryRow.
        Spacer(modifier = Modifier.height(RowSpacing))
        LocalizedText(
            text = row.label,
            style = AppTheme.typography.captionSRegular,
            color = appColors.panther,
            modifier = Modifier
                .padding(vertical = DeliveryTimeLabelSpacing)
                .testTagId("deliveryTimeLabel"),
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) lets a long value wrap while the chevron keeps its place at the end.
            LocalizedText(
                text = row.value,
                style = AppTheme.typography.bodyLRegular,
                color = appColors.panther,
                modifier = Modifier
                    .weight(1f)
                    .testTagId("deliveryTimeValue"),
            )
            // 8 dp on each side of the chevron keeps it off the value text and the card edge.
            Icon(
                painter = painterResource(R.drawable.chevron_down),
                contentDescription = null,
                modifier = Modifier
                    .padding(horizontal = DeliveryTimeLabelSpacing)
                    .size(IconSize)
                    .testTagId("deliveryTimeChevron"),
                tint = appColors.panther,
            )
        }
        // The divider closes the section, while SummaryRow puts its divider above the text.
        Spacer(modifier = Modifier.height(DeliveryTimeLabelSpacing))
        Hairline(
            color = appColors.koala40,
            modifier = Modifier.testTagId("deliveryTimeDivider"),
        )
    }
}
// endregion

// region: Summary row
/** Vertical spacing between the divider and the text row. */
private val RowSpacing = 16.dp

/**
 * Lays out a divider with 16 dp on each side, then the summary text and a right chevron, all under
 * one detail tap target.
 */
@Composable
private fun SummaryRow(
    summary: String,
    onDetailTap: (() -> Unit)?,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .detailClick(onDetailTap)
            .testTagId("toggleListItemSummary"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(modifier = Modifier.height(RowSpacing))
        Hairline(modifier = Modifier.testTagId("toggleListItemSummaryDivider"))
        Spacer(modifier = Modifier.height(RowSpacing))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // End padding of 16 dp keeps wrapped summary text clear of the chevron.
            LocalizedText(
                text = summary,
                style = AppTheme.typography.bodyMRegular,
                color = appColors.koala60,
                modifier = Modifier
                    .padding(end = RowSpacing)
                    .weight(1f)
                    .testTagId("toggleListItemMetadata"),
            )
            Icon(
                painter = painterResource(R.drawable.chevron_right),
                contentDescription = null,
                modifier = Modifier
                    .size(IconSize)
                    .testTagId("chevronIcon"),
                tint = appColors.panther,
            )
        }
    }
}
// endregion

/** Gap between the labels and the value in the delivery-time section. */
private val DeliveryTimeLabelSpacing = 8.dp

/**
 * Shared by both cards. Callers pass semantics and test tags through the modifier, which is
 * applied before the fixed size.
 */
@Composable
private fun NotificationSpinner(modifier: Modifier = Modifier) {
    CircularProgressIndicator(
        modifier = modifier.size(SpinnerSize),
        color = appColors.panther,
    )
}

/**
 * A single Routines notification card with an integrated switch.
 *
 * Typography:
 * - headline uses `headingH3`
 * - supporting body copy uses `bodySRegular`
 */
@Composable
fun RoutinesSummaryCard(
    data: RoutinesSummaryCardData,
    modifier: Modifier = Modifier,
) {
    // clip comes before background so the fill takes the rounded shape. onTap is attached only
    // while isOn, so an off card ignores taps. Because padding follows detailClick, the padded
    // edge is part of the tap area.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(AppTheme.shapes.large)
            .background(appColors.elephant30)
            .detailClick(data.onTap.takeIf { data.isOn })
            .padding(CardPadding)
            .testTagId("routinesNotificationSummaryCard"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Unlike the toggle card's icon, this one is required: painterResource(data.icon) runs
            // on every composition.
            Icon(
                painter = painterResource(data.icon),
                contentDescription = null,
                modifier = Modifier
                    .size(IconSize)
                    .testTagId("routinesIcon"),
                tint = appColors.panther,
            )

            // The title starts RoutinesIconGap (8 dp) after the icon and keeps IconGap before the
            // trailing control.
            LocalizedText(
                text = data.title,
                modifier = Modifier
                    .weight(1f)
                    .padding(start = RoutinesIconGap, end = IconGap)
                    .testTagId("routinesTitle"),
                style = AppTheme.typography.headingH3,
                color = appColors.panther,
            )

            if (data.isBusy) {
                // There is no toggleable state here to carry a busy announcement, so the spinner
                // keeps its own content description, busyStateDescription, even with touch
                // exploration on.
                NotificationSpinner(
                    modifier = Modifier
                        .semantics(mergeDescendants = false) {
                            contentDescription = data.busyStateDescription
                        }
                        .testTagId("routinesProgressIndicator"),
                )
            } else {
                // Here the switch itself calls data.onToggle and is labelled with the title,
                // because the card body is only a detail tap target.
                AppSwitch(
                    checked = data.isOn,
                    onCheckedChange = data.onToggle,
                    contentDescription = data.title,
                )
            }
        }

        // 4 dp between the header row and the description, the same gap the toggle card uses above
        // its subtitle.
        Spacer(modifier = Modifier.height(SubtitleTopSpacing))

        // The description always renders and stops SwitchClearance short of the right edge.
        LocalizedText(
            text = data.description,
            modifier = Modifier
                .padding(end = SwitchClearance)
                .testTagId("routinesDescription"),
            style = AppTheme.typography.bodySRegular,
            color = appColors.koala60,
        )

        // Routine names appear only when the card is on and the text is not blank; the off preview
        // passes none, and the busy preview still shows them because isOn is true.
        data.routineNames
            ?.takeIf { data.isOn && it.isNotBlank() }
            ?.let { routineNames ->
                Spacer(modifier = Modifier.height(RoutinesDetailSpacing))
                // 12 dp on each side of this divider, tighter than the 16 dp RowSpacing of the
                // toggle card.
                Hairline(modifier = Modifier.testTagId("routinesDivider"))
                Spacer(modifier = Modifier.height(RoutinesDetailSpacing))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    LocalizedText(
                        text = routineNames,
                        style = AppTheme.typography.bodySRegular,
                        color = appColors.koala60,
                        modifier = Modifier
                            .weight(1f)
                            .testTagId("routinesNames"),
                    )
                    Icon(
                        painter = painterResource(R.drawable.chevron_right),
                        contentDescription = null,
                        modifier = Modifier
                            .size(IconSize)
                            .testTagId("routinesChevron"),
                        tint = appColors.koala60,
                    )
                }
            }
    }
}

/**
 * Used only by the routine-names block above.
 */
private val RoutinesDetailSpacing = 12.dp

/**
 * isOn and isBusy are both true, so the header shows the spinner with its toggle disabled; no
 * subtitle, summary or delivery time is passed, so only the header renders.
 */
@ScreenClasses
@Composable
fun NotificationToggleCardBusyPreview() {
    NotificationsSurface {
        NotificationToggleCard(
            data = NotificationToggleCardData(
                title = "Severe Weather Alerts",
                description = "Get notifications for storms and extreme weather events.",
                isOn = true,
                isBusy = true,
                testTag = "weatherAlertsToggleCard",
            ),
        )
    }
}

/**
 * Passes every optional section with isOn true, so the subtitle, summary row and delivery-time row
 * all appear; no onDetailTap is passed here.
 */
@ScreenClasses
@Composable
fun NotificationToggleCardGlobalOptInPreview() {
    NotificationsSurface {
        NotificationToggleCard(
            data = NotificationToggleCardData(
                title = "Daily Forecast Alerts",
                description = "Get a morning notification with today's forecast.",
                isOn = true,
                subtitle = "All alerts on",
                summary = "Receive alerts for days",
                deliveryTime = DeliveryTimeRow(label = "Deliver at", value = "6:00 am"),
                testTag = "dailyForecastAlertsToggleCard",
            ),
        )
    }
}

/**
 * With isOn false the switch is unchecked, and any delivery time would stay hidden.
 */
@ScreenClasses
@Composable
fun NotificationToggleCardOffPreview() {
    NotificationsSurface {
        NotificationToggleCard(
            data = NotificationToggleCardData(
                title = "Severe Weather Alerts",
                description = "Get notifications for storms and extreme weather events.",
                isOn = false,
                testTag = "weatherAlertsToggleCard",
            ),
        )
    }
}

/**
 * Same section set as the global opt-in preview, with rain-alert text.
 */
@ScreenClasses
@Composable
fun NotificationToggleCardWithDeliveryTimePreview() {
    NotificationsSurface {
        NotificationToggleCard(
            data = NotificationToggleCardData(
                title = "Rain Alerts",
                description = "Get rain alerts for wet weather and timing details.",
                isOn = true,
                subtitle = "All alerts on",
                summary = "Receive rain alerts for days",
                deliveryTime = DeliveryTimeRow(label = "Deliver at", value = "6:00 am"),
                testTag = "rainAlertsToggleCard",
            ),
        )
    }
}

/**
 * onDetailTap is an empty lambda, so detailClick makes the summary row tappable; no delivery time
 * is passed.
 */
@ScreenClasses
@Composable
fun NotificationToggleCardWithSummaryPreview() {
    NotificationsSurface {
        NotificationToggleCard(
            data = NotificationToggleCardData(
                title = "Severe Weather Alerts",
                description = "Get notifications for storms and extreme weather events.",
                isOn = true,
                isBusy = false,
                subtitle = "Saved until you turn it back on",
                summary = "Receive severe weather alerts",
                onDetailTap = {},
                testTag = "weatherAlertsToggleCard",
            ),
        )
    }
}

/**
 * isOn is true and onTap is set, so the whole card is tappable and the routine-names row shows.
 */
@ScreenClasses
@Composable
fun RoutinesSummaryCardOnPreview() {
    NotificationsSurface {
        RoutinesSummaryCard(
            data = RoutinesSummaryCardData(
                title = "Routines",
                description = "Learn more about when you use the app",
                isOn = true,
                routineNames = "Breakfast, Morning Commute, Night Commute",
                onTap = {},
            ),
        )
    }
}

/**
 * isOn is false, so no names row shows, the switch is unchecked and detailClick receives null.
 */
@ScreenClasses
@Composable
fun RoutinesSummaryCardOffPreview() {
    NotificationsSurface {
        RoutinesSummaryCard(
            data = RoutinesSummaryCardData(
                title = "Routines",
                description = "Learn more about when you use the app",
                isOn = false,
            ),
        )
    }
}

/**
 * The spinner replaces the switch, and the names row still shows because isOn is true; no onTap is
 * passed.
 */
@ScreenClasses
@Composable
fun RoutinesSummaryCardBusyPreview() {
    NotificationsSurface {
        RoutinesSummaryCard(
            data = RoutinesSummaryCardData(
                title = "Routines",
                description = "Learn more about when you use the app",
                isOn = true,
                isBusy = true,
                routineNames = "Breakfast, Morning Commute, Night Commute",
            ),
        )
    }
}
