/*
 * Renders one routine's notification settings card. It has a header with the routine name and
 * either a spinner or an on/off switch, an optional location line, and a tappable alert section
 * with a label, a timing summary and a chevron above a thin divider. The composable holds no state
 * of its own: the caller supplies checked and loading and gets user actions through onToggle and
 * onAlertTap. Three previews show the card off, on with a long day list, and on with a short
 * multi-alert summary.
 */
package com.weather.corgikit.sdui.rendernodes.notification.routines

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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.weather.corgikit.R
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.Switch
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.SwitchStyle
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.resources.AppTheme
import com.weather.resources.getAppColors
import com.weather.util.ui.sessionReplayMask

/**
 * Checked is shown only when loading is false, because the spinner takes the switch's place while
 * a change is pending.
 */
@Composable
fun RoutineNotificationDetailItem(
    routineName: String,
    locationName: String,
    checked: Boolean,
    alertTimingDisplay: String,
    alertLabel: String,
    onToggle: (Boolean) -> Unit,
    onAlertTap: () -> Unit,
    modifier: Modifier = Modifier,
    loading: Boolean = false
) {
    // Clip comes before background so the fill gets rounded corners, and padding comes after it so
    // the 16dp inset sits inside the coloured area. The test tag includes routineName, so a card
    // for "Gym Visit" is tagged routineNotificationDetailItem_Gym Visit, and two routines with the
    // same name share a tag.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(getAppColors().koala10)
            .padding(16.dp)
            .testTag("routineNotificationDetailItem_$routineName"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Header row — routine name + toggle
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weight 1f gives the name all the width left over, which keeps the spinner or switch
            // pinned to the end of the row.
            LocalizedText(
                text = routineName,
                modifier = Modifier.weight(1f),
                style = AppTheme.typography.headingH3,
                color = getAppColors().panther
            )
            // While loading, the switch is not composed at all, so onToggle cannot fire until the
            // caller clears loading.
            if (loading) {
                CircularProgressIndicator(
                    modifier = Modifier.size(32.dp),
                    color = AppTheme.colors.secondary
                )
            } else {
                Switch(checked = checked, style = SwitchStyle.Default, onCheckedChange = onToggle)
            }
        }

        // Location sub-label
        if (locationName.isNotEmpty()) {
            // The spacer sits inside the emptiness check, so an empty location adds neither text
            // nor a 4dp gap.
            Spacer(Modifier.height(4.dp))
            // The location text is masked from session replay.
            LocalizedText(
                text = locationName,
                modifier = Modifier.sessionReplayMask(),
                style = AppTheme.typography.bodyMRegular.copy(
                    letterSpacing = (-0.32).sp
                ),
                color = getAppColors().koala60
            )
        }

        // This 16dp gap is always added, whether or not a location line was shown.
        Spacer(Modifier.height(16.dp))

        // Divider + alert settings section
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onAlertTap)
                .padding(top = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The enclosing column applies clickable before its top padding, so the 8dp band above
            // this label also triggers onAlertTap, as do the timing row and the divider.
            LocalizedText(
                text = alertLabel,
                style = AppTheme.typography.captionMRegular,
                color = getAppColors().panther
            )

            Spacer(Modifier.height(8.dp))

            // End padding keeps the chevron 8dp off the right edge, and bottom padding leaves 8dp
            // between the row and the divider.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = 8.dp, bottom = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Weight pushes the chevron to the end. An empty alertTimingDisplay, as in the
                // disabled preview, still keeps the row and its chevron.
                LocalizedText(
                    modifier = Modifier
                        .weight(1f)
                        .sessionReplayMask(),
                    text = alertTimingDisplay,
                    style = AppTheme.typography.bodyLRegular,
                    color = getAppColors().koala60
                )
                // The chevron has no content description because the tap target is the whole
                // column, not the icon.
                Icon(
                    painter = painterResource(R.drawable.chevron_down),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = getAppColors().koala60
                )
            }

            // 1dp divider at the bottom of the content region
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(getAppColors().koala40)
            )
        }
    }
}

// region Previews

@Composable
@ScreenClasses
private fun RoutineNotificationDetailItemDisabledPreview() {
    // Off state with empty timing text, showing the alert row with only a chevron.
    PreviewDependencyProvider {
        RoutineNotificationDetailItem(
            routineName = "Morning Commute",
            locationName = "San Francisco, CA",
            checked = false,
            alertTimingDisplay = "",
            alertLabel = "Time",
            onToggle = {},
            onAlertTap = {}
        )
    }
}

@Composable
@ScreenClasses
private fun RoutineNotificationDetailItemEnabledPreview() {
    PreviewDependencyProvider {
        // On state with a long day list, to check how the weighted timing text wraps next to the
        // chevron.
        RoutineNotificationDetailItem(
            routineName = "Morning Commute",
            locationName = "San Francisco, CA",
            checked = true,
            alertTimingDisplay = "Daily at: Sun, Mon, Tue, Wed, Thu, Fri, Sat",
            alertLabel = "Time",
            onToggle = {},
            onAlertTap = {}
        )
    }
}

@Composable
@ScreenClasses
private fun RoutineNotificationDetailItemMultiAlertPreview() {
    PreviewDependencyProvider {
        // On state with a short summary string in place of a day list.
        RoutineNotificationDetailItem(
            routineName = "Gym Visit",
            locationName = "Irvine, CA",
            checked = true,
            alertTimingDisplay = "2 Alerts Set",
            alertLabel = "Time",
            onToggle = {},
            onAlertTap = {}
        )
    }
}

// endregion
