/*
 * Draws a rounded summary card for routine notifications. A header row holds an icon, a title and
 * either a progress spinner or a switch, with a description under it. Only when the card is
 * enabled and the names string is non-empty does it add a divider and a row of routine names
 * ending in a chevron. The card keeps no state of its own: the caller passes in enabled, loading
 * and the texts, and receives input through onToggle and onCardTap. Three previews show the
 * enabled, disabled and loading states.
 */
package com.weather.corgikit.sdui.rendernodes.notification.routines

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.resources.AppTheme
import com.weather.resources.appColors

/**
 * The enabled flag drives three things at once: the switch's checked state, whether the card body
 * reacts to taps, and whether the names section appears.
 */
@Composable
fun RoutinesNotificationSummaryCard(
    enabled: Boolean,
    loading: Boolean,
    routineNames: String,
    routinesText: String,
    routinesDescriptionText: String,
    onToggle: (Boolean) -> Unit,
    onCardTap: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The header icon is looked up by the name "event" through this provider, while the chevron
    // further down uses a generated R id directly.
    val resourceProvider = LocalResourceProvider.current
    // Outer card background with radius 16
    val cardBackground = appColors.elephant30
    // Modifier order matters here. Clip comes before background, so the fill gets the 16dp rounded
    // corners. Clickable comes before padding, so the whole card, including its 16dp inset, is the
    // tap target.
    Column(
        modifier =
            modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(16.dp))
                .background(cardBackground)
                .then(
                    if (enabled) {
                        // When disabled, the card ignores taps, but the switch can still be used
                        // unless loading is true.
                        Modifier.clickable(onClick = onCardTap)
                    } else {
                        Modifier
                    },
                ).padding(16.dp)
                .testTag("routinesNotificationSummaryCard"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            Icon(
                painter = painterResource(resourceProvider.drawable("event")),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = appColors.panther,
            )
            // weight(1f) gives the title all the leftover width, which pushes the spinner or
            // switch to the row's end.
            LocalizedText(
                text = routinesText,
                modifier = Modifier.weight(1f).padding(start = 8.dp),
                style = AppTheme.typography.headingH3,
                color = appColors.panther,
            )
            // While loading, the spinner takes the switch's place, so no toggle can be sent. The
            // spinner takes 64dp of width: 32dp of start padding plus its 32dp size.
            if (loading) {
                CircularProgressIndicator(
                    modifier = Modifier.padding(start = 32.dp).size(32.dp),
                    color = AppTheme.colors.secondary,
                )
            } else {
                // Toggling only reports the requested value. The switch moves when the caller
                // recomposes with a new enabled value.
                Switch(
                    checked = enabled,
                    style = SwitchStyle.Default,
                    onCheckedChange = onToggle,
                )
            }
        }
        Spacer(modifier = Modifier.height(4.dp))
        // The 72dp end padding narrows the description so it stops short of the card's right edge.
        LocalizedText(
            text = routinesDescriptionText,
            modifier = Modifier.padding(end = 72.dp),
            style = AppTheme.typography.bodySRegular,
            color = appColors.koala60,
        )
        // For example, enabled with names "" shows no divider, and disabled with any names also
        // hides the section.
        if (enabled && routineNames.isNotEmpty()) {
            Spacer(modifier = Modifier.height(12.dp))
            // Divider
            Spacer(
                modifier = Modifier.fillMaxWidth().height(1.dp).background(appColors.panther10),
            )
            Spacer(modifier = Modifier.height(12.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // Unlike the title and description, this text is passed with translate = false.
                // Its letter spacing is tightened by 0.28sp, and weight(1f) keeps the chevron
                // pinned at the end.
                LocalizedText(
                    text = routineNames,
                    modifier = Modifier.weight(1f),
                    style = AppTheme.typography.bodySRegular.copy(letterSpacing = (-.28).sp),
                    color = appColors.koala60,
                    translate = false,
                )
                Icon(
                    painter = painterResource(R.drawable.chevron_right),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = appColors.koala60,
                )
            }
        }
    }
}

@ScreenClasses
@Composable
private fun RoutinesNotificationSummaryCardEnabledPreview() {
    PreviewDependencyProvider {
        RoutinesNotificationSummaryCard(
            enabled = true,
            loading = false,
            routineNames = "Clear the morning chill",
            routinesText = "Routines",
            routinesDescriptionText = "Get alerts when real-time weather impacts your routine.",
            onToggle = {},
            onCardTap = {},
        )
    }
}

@ScreenClasses
@Composable
private fun RoutinesNotificationSummaryCardDisabledPreview() {
    PreviewDependencyProvider {
        // With enabled false the card isn't clickable and the switch shows unchecked.
        RoutinesNotificationSummaryCard(
            enabled = false,
            loading = false,
            routineNames = "",
            routinesText = "Routines",
            routinesDescriptionText = "Get alerts when real-time weather impacts your routine.",
            onToggle = {},
            onCardTap = {},
        )
    }
}

@ScreenClasses
@Composable
private fun RoutinesNotificationSummaryCardLoadingPreview() {
    PreviewDependencyProvider {
        // Loading is combined with enabled false, so this preview shows the spinner and no names
        // section.
        RoutinesNotificationSummaryCard(
            enabled = false,
            loading = true,
            routineNames = "",
            routinesText = "Routines",
            routinesDescriptionText = "Get alerts when real-time weather impacts your routine.",
            onToggle = {},
            onCardTap = {},
        )
    }
}
