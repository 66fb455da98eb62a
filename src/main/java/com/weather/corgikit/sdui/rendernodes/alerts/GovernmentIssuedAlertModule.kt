/*
 * Turns a government weather alert into an AlertDetails value and draws it as a tappable card. Two
 * toConfig mappers do the conversion: one reads GovernmentIssuedAlertViewData, whose alert times
 * already carry local dates, and one reads an NWSAlert, whose times are Instants that must first
 * be placed in the alert's zone. Both pick a start text only for alerts not yet in effect, a
 * severity icon, and colors from the alert's treatment strings. GovernmentIssuedAlertModule then
 * renders the icon and description row, the expiration line and a chevron. A tap sets a navigation
 * override and runs the alert's action in a coroutine.
 */
package com.weather.corgikit.sdui.rendernodes.alerts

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
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.weather.b2c.mobile.flagshipdata.data.client.NWSAlert
import com.weather.corgikit.R
import com.weather.corgikit.context.LocalNavigationParam
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.navigation.NavigationParameters
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.alertdetails.AlertDetails
import com.weather.corgikit.sdui.rendernodes.alertdetails.AlertDetailsViewModel
import com.weather.corgikit.sdui.viewdata.GovernmentIssuedAlertViewData
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.view.LocalModal
import com.weather.resources.AppColors
import com.weather.resources.AppTheme
import com.weather.resources.LightColors
import com.weather.resources.LocalTypography
import com.weather.util.datetime.DateISO8601
import com.weather.util.ui.testTagId
import java.time.ZoneId
import java.time.ZonedDateTime
import kotlin.time.Instant
import kotlinx.coroutines.launch

@Suppress("ktlint:standard:function-naming")
@Composable
fun AlertDescriptionRow(alertDetails: AlertDetails) {
    // The Top alignment and 5dp gap keep the icon at the first line of a description that wraps.
    Row(
        horizontalArrangement = Arrangement.spacedBy(5.dp, Alignment.Start),
        verticalAlignment = Alignment.Top
    ) {
        val painter = painterResource(alertDetails.icon)
        // The 2dp y-offset nudges the 16dp icon down so it sits level with the first line of bold
        // text.
        Image(
            painter,
            contentDescription = "image description",
            modifier = Modifier
                .size(16.dp)
                .offset(y = 2.dp)
                .testTagId("alertDetails_", alertDetails.icon),
            alignment = Alignment.Center,
            contentScale = ContentScale.Fit
        )

        LocalizedText(
            text = alertDetails.description,
            modifier = Modifier.testTagId("alertDetailsDescription"),
            style = LocalTypography.current.bodyMBold,
            color = alertDetails.alertFontColor
        )
    }
}

@Suppress("ktlint:standard:function-naming")
@Composable
fun AlertExpiration(alertDetails: AlertDetails) {
    // The text is the string key chosen by getTimeStringKey, filled with the matching args, so the
    // wording depends on which time texts were present.
    LocalizedText(
        text = alertDetails.key,
        modifier = Modifier.testTagId("alertDetailsExpiration"),
        args = alertDetails.args,
        style = LocalTypography.current.captionSRegular,
        color = alertDetails.alertFontColor
    )
}

@Suppress("ktlint:standard:function-naming")
@Composable
private fun Chevron(alertColor: Color) {
    // The chevron is tinted with the card's font color, so it turns white on a red card like the
    // text does.
    Image(
        painter = painterResource(R.drawable.chevron_right),
        contentDescription = null,
        modifier = Modifier
            .padding(1.dp)
            .width(20.dp)
            .height(20.dp)
            .testTagId("chevronRight"),
        contentScale = ContentScale.None,
        colorFilter = ColorFilter.tint(alertColor)
    )
}

/**
 * If response or its highestCurrentAlert is null, only the tap action is kept and every other
 * field takes the AlertDetails defaults.
 */
fun GovernmentIssuedAlertViewData.toConfig(
    onGovernmentAlertTap: Action?,
    appColors: AppColors
): AlertDetails {
    response?.highestCurrentAlert?.let { alert ->
        val eventDescription: String = alert.eventDescription.orEmpty()
        val pct: String = alert.phenomena.orEmpty()
        val sig: String = alert.significance.orEmpty()

        val now = DateISO8601()
        // The effective date is kept only while it is still in the future. For example, an alert
        // effective at 14:00 seen at 12:00 gets a start text, and the same alert seen at 15:00
        // gets "", leaving only the end time.
        val config: ZonedDateTime? =
            alert.effectiveTimeLocal?.date?.let { if (now.date < it) it else null }

        val timeText = if (config != null) {
            AlertDetailsViewModel.getTime(
                alert.effectiveTimeLocal,
                alert.effectiveTimeLocalTimeZone,
                alert.ianaTimeZone
            )
        } else {
            ""
        }

        val endTimeText = AlertDetailsViewModel.getTime(
            alert.endTimeLocal,
            alert.endTimeLocalTimeZone,
            alert.ianaTimeZone
        )
        val key = AlertDetailsViewModel.getTimeStringKey(timeText, endTimeText)
        val args = AlertDetailsViewModel.getTimeStringArgs(timeText, endTimeText)
        // Matching is exact and case-sensitive. Any other or null treatment gets the same icon as
        // "Yellow".
        val icon = when (response.alertIconTreatment) {
            "Red" -> R.drawable.severe_2
            "Orange" -> R.drawable.severe_3
            "Yellow" -> R.drawable.severe_4
            "White" -> R.drawable.severe_1
            else -> R.drawable.severe_4
        }
        val navBarTreatment = response.navbarAlertTreatment
        val ctaTreatment = response.ctaAlertTreatment
        // Only a navbar treatment of exactly "Red" gives a colored bar and a 15.dp value.
        // Everything else is transparent with 0.dp.
        val navBarColor =
            if (navBarTreatment == "Red") LightColors.veryLikely else Color.Transparent
        val navBarTextColor = if (navBarTreatment == "Red") 15.dp else 0.dp
        // A "Red" CTA treatment gives a red card with white text. Otherwise the card uses the
        // theme's neutral pair.
        val backgroundColor =
            if (ctaTreatment == "Red") LightColors.veryLikely else appColors.elephant30
        val fontColor = if (ctaTreatment == "Red") LightColors.pureWhite else appColors.panther
        // The arguments are positional, so their order must follow the AlertDetails constructor.
        // The blank strings stay empty here, and the last two colors are transparent.
        return AlertDetails(
            onGovernmentAlertTap,
            eventDescription,
            key,
            args,
            "",
            "",
            "",
            "",
            "",
            "",
            pct,
            sig,
            icon,
            navBarColor,
            navBarTextColor,
            backgroundColor,
            fontColor,
            Color.Transparent,
            Color.Transparent
        )
    }
    return AlertDetails(onGovernmentAlertTap)
}

// Falls back to the system zone when the IANA zone is missing or invalid.
private fun Instant.toDateISO8601(ianaTimeZone: String?): DateISO8601 {
    // A null zone skips ZoneId.of entirely. A malformed one makes ZoneId.of throw, and runCatching
    // turns that into null.
    val zoneId: ZoneId = if (ianaTimeZone != null) {
        runCatching { ZoneId.of(ianaTimeZone) }.getOrNull() ?: ZoneId.systemDefault()
    } else {
        ZoneId.systemDefault()
    }
    // The kotlin.time Instant is bridged to java.time through epoch milliseconds, so any precision
    // finer than a millisecond is dropped.
    val time: ZonedDateTime =
        ZonedDateTime.ofInstant(java.time.Instant.ofEpochMilli(toEpochMilliseconds()), zoneId)
    return DateISO8601(time)
}

/**
 * The receiver is nullable, so calling this on a null NWSAlert returns the fallback AlertDetails.
 */
@Suppress("MagicNumber")
fun NWSAlert?.toConfig(
    onGovernmentAlertTap: Action?,
    appColors: AppColors
): AlertDetails {
    this?.highestCurrentAlert?.let { alert ->
        val eventDescription = alert.eventDescription
        val pct = alert.phenomena
        val sig = alert.significance

        val now = DateISO8601()
        // The chain stops at the first null, so a missing effectiveTime means no start text. The
        // future-only check then works as in the view-data mapper, but on the Instant converted
        // into the alert's zone.
        val config: ZonedDateTime? = alert.effectiveTime?.toDateISO8601(
            ianaTimeZone = alert.ianaTimeZone
        )
            ?.date?.let { if (now.date < it) it else null }

        val timeText = if (config != null) {
            // The kept date is wrapped back into DateISO8601 because getTime takes that type
            // rather than a ZonedDateTime.
            AlertDetailsViewModel.getTime(
                DateISO8601(config),
                alert.effectiveTimeLocalTimeZone,
                alert.ianaTimeZone
            )
        } else {
            ""
        }

        // The end time goes through the same zone conversion. Unlike the start time, it is
        // formatted whether or not it is past.
        val endTimeText = AlertDetailsViewModel.getTime(
            alert.endTime?.toDateISO8601(
                ianaTimeZone = alert.ianaTimeZone
            ),
            alert.endTimeLocalTimeZone,
            alert.ianaTimeZone
        )
        val key = AlertDetailsViewModel.getTimeStringKey(timeText, endTimeText)
        val args = AlertDetailsViewModel.getTimeStringArgs(timeText, endTimeText)
        // The treatments are read from the NWSAlert receiver, not from the alert, and map exactly
        // as in the view-data mapper.
        val icon = when (alertIconTreatment) {
            "Red" -> R.drawable.severe_2
            "Orange" -> R.drawable.severe_3
            "Yellow" -> R.drawable.severe_4
            "White" -> R.drawable.severe_1
            else -> R.drawable.severe_4
        }
        val navBarTreatment = navbarAlertTreatment
        val ctaTreatment = ctaAlertTreatment
        val navBarColor =
            if (navBarTreatment == "Red") LightColors.veryLikely else Color.Transparent
        val navBarTextColor = if (navBarTreatment == "Red") 15.dp else 0.dp
        val backgroundColor =
            if (ctaTreatment == "Red") LightColors.veryLikely else appColors.elephant30
        val fontColor = if (ctaTreatment == "Red") LightColors.pureWhite else appColors.panther
        return AlertDetails(
            onGovernmentAlertTap,
            eventDescription,
            key,
            args,
            "",
            "",
            "",
            "",
            "",
            "",
            pct,
            sig,
            icon,
            navBarColor,
            navBarTextColor,
            backgroundColor,
            fontColor,
            Color.Transparent,
            Color.Transparent
        )
    }
    return AlertDetails(onGovernmentAlertTap)
}

@Suppress("ktlint:standard:function-naming")
@Composable
fun GovernmentIssuedAlertModule(
    alertDetails: AlertDetails,
    modifier: Modifier = Modifier,
    onTap: (() -> Unit)? = null,
    viewedGeocode: String? = null,
    spacerHeight: Dp = 12.dp
) {
    val modal = LocalModal.current
    val coroutineScope = rememberCoroutineScope()
    // Inside with, description and alertFontColor are read from alertDetails.
    with(alertDetails) {
        // An empty description means nothing is drawn, including the trailing spacer.
        if (description.isNotEmpty()) {
            // The lambda is keyed on everything it captures, so a new action, geocode or scope
            // rebuilds it instead of leaving a stale closure.
            val onClick: () -> Unit =
                remember(onTap, viewedGeocode, alertDetails, coroutineScope, modal) {
                    {
                        onTap?.invoke()
                        // The geocode override is set synchronously, before the action's coroutine
                        // is launched, so it is already in place when the action starts.
                        viewedGeocode?.let { geocode ->
                            NavigationParameters.set(
                                mapOf(LocalNavigationParam.ViewedGeocodeOverride to geocode)
                            )
                        }
                        alertDetails.onGovernmentAlertTap?.let { action ->
                            coroutineScope.launch {
                                runGovernmentAlertTapAction(
                                    modal,
                                    action
                                )
                            }
                        }
                    }
                }
            // Background comes before padding, so the color fills the whole card. Clickable comes
            // after padding, so the tap area covers only the inset content.
            Box(
                modifier
                    .background(alertDetails.alertBackground, AppTheme.shapes.medium)
                    .padding(start = 10.dp, top = 7.dp, end = 4.dp, bottom = 7.dp)
                    .clickable(onClick = onClick)
            ) {
                Row(
                    Modifier
                        .fillMaxWidth()
                        .testTagId("activeAlert"),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    // With weight(1f), the text column takes all width the chevron doesn't need,
                    // which keeps the chevron at the right edge.
                    Column(
                        Modifier.weight(1f),
                        verticalArrangement = Arrangement.spacedBy(5.dp, Alignment.Top),
                        horizontalAlignment = Alignment.Start
                    ) {
                        AlertDescriptionRow(alertDetails)
                        AlertExpiration(alertDetails)
                    }
                    Chevron(alertFontColor)
                }
            }
            // The spacer separates this card from whatever follows and is only added when the card
            // is drawn.
            Spacer(modifier = Modifier.height(spacerHeight))
        }
    }
}

@Suppress("ktlint:standard:function-naming")
@Preview(showBackground = false)
@Composable
fun PreviewGovernmentIssuedAlertWarning() {
    PreviewDependencyProvider {
        // The preview passes a null tap action and otherwise relies on the AlertDetails defaults.
        GovernmentIssuedAlertModule(AlertDetails(null))
    }
}

/**
 * Runs the alert's tap action (it opens the alert's page); when the card was tapped inside an open
 * modal, that modal is dismissed afterwards, as the alert details page does for its radar button.
 */
private suspend fun runGovernmentAlertTapAction(modal: Modal, action: Action) {
    val wasInModal = modal.hasModals()
    action.invoke()
    if (wasInModal) {
        modal.dismiss()
    }
}
