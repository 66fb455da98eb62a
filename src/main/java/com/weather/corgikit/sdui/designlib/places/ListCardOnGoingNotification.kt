/*
 * Renders a rounded settings card that lets the user switch the ongoing notification on or off
 * and, once it is on, shows which location it follows. The card reads everything from an
 * OnGoingNotificationToggleState and a label for the device's current location, and it reports
 * back only through two callbacks: onToggle for on/off changes and onLocationLabelClick for
 * picking a location. The composable derives three display values (enabled flag, location text,
 * icon) from the state. Those values then drive a title row with a switch, a subtitle, and an
 * optional read-only location field. The preview functions that follow exercise each state branch
 * with fixed sample data.
 */
package com.weather.corgikit.sdui.designlib.places

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp

import com.weather.corgikit.R
import com.weather.corgikit.sdui.designlib.uicontrols.elements.InputField
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.Switch
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.ui.clickableIgnoreRipple
import com.weather.util.ui.testTagId

/**
 * Stateless: the caller owns the state and must feed the result of onToggle or
 * onLocationLabelClick back in as a new state for anything on screen to change.
 */
@Composable
fun ListCardOngoingNotification(
    currentLocationLabel: String,
    state: OnGoingNotificationToggleState,
    onToggle: (isEnabled: Boolean) -> Unit = {},
    onLocationLabelClick: () -> Unit = {}
) {
    // Only EnabledWithLocation counts as on; Disabled and EnabledNoLocation both render the switch
    // unchecked and hide the location field.
    val enabled = when (state) {
        is OnGoingNotificationToggleState.EnabledWithLocation -> {
            true
        }

        else -> false
    }

    // For a current-location entry the stored location string is replaced by currentLocationLabel;
    // otherwise the stored name is shown, and any non-location state yields an empty string that
    // is never displayed because the field is hidden.
    val location = when {
        state is OnGoingNotificationToggleState.EnabledWithLocation &&
                state.isCurrent -> currentLocationLabel

        state is OnGoingNotificationToggleState.EnabledWithLocation ->
            state.location

        else -> ""
    }

    // Order matters: the permission check must come before the bare isCurrent case, or a current
    // location with working GPS would get the lost-location icon. For example, isCurrent = true
    // with hasLocationAndGpsPermission = false falls through to current_location_lost, and a saved
    // non-current city gets ic_location.
    val locationIcon = when {
        state is OnGoingNotificationToggleState.EnabledWithLocation
                && state.isCurrent && state.hasLocationAndGpsPermission ->
            R.drawable.ic_current_location

        state is OnGoingNotificationToggleState.EnabledWithLocation
                && state.isCurrent ->
            R.drawable.current_location_lost

        else -> R.drawable.ic_location
    }

    // Create stable callback for toggling that doesn't change on every recomposition:
    // when enabled it edits the location, otherwise it turns the notification on
    val toggleClickCallback = remember(enabled, onLocationLabelClick, onToggle) {
        {
            // While on, tapping the text opens location selection rather than turning the
            // notification off; only the switch can send false.
            if (enabled) {
                onLocationLabelClick()
            } else {
                onToggle(true)
            }
        }
    }
    // Background is applied before padding, so the colored rounded shape covers the full width and
    // the 16dp inset applies only to the content.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(appColors.elephant30, RoundedCornerShape(16.dp))
            .padding(16.dp)
            .testTag("toggleListItem_ListCardOngoingNotification")
    ) {
        Column {
            // First row with main toggle
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Weight 1f lets the title take all space left by the switch, keeping the switch
                // pinned to the end of the row.
                LocalizedText(
                    text = "Alerts:ongoingNotification",
                    modifier = Modifier
                        .padding(
                            start = 0.dp,
                            end = 12.dp
                        )
                        .weight(1f)
                        .testTagId("toggleItemText")
                        .clickableIgnoreRipple { toggleClickCallback() },
                    style = AppTheme.typography.headingH3,
                    color = appColors.panther
                )
                // The switch forwards its new checked value directly, so unchecking calls
                // onToggle(false) and checking calls onToggle(true).
                Switch(
                    checked = enabled,
                    modifier = Modifier,
                    onCheckedChange = onToggle
                )
            }
            // The 72dp end padding keeps the subtitle from running under the switch column above
            // it.
            LocalizedText(
                text = "Alerts:ongoingNotificationInstruction",
                modifier = Modifier
                    .padding(
                        top = 4.dp,
                        end = 72.dp
                    )
                    .testTagId("toggleItemSubtitle")
                    .clickableIgnoreRipple { toggleClickCallback() },
                style = AppTheme.typography.bodyMRegular,
                color = appColors.koala60
            )

            // Location input if enabled
            if (enabled) {
                Spacer(modifier = Modifier.height(16.dp))
                // Read-only with a no-op onValueChange, so the field serves only as a tap target
                // that opens location selection, the same action as tapping the text while on.
                InputField(
                    modifier = Modifier
                        .fillMaxWidth(),
                    value = location,
                    placeHolderValue = "Locations:location",
                    singleLine = true,
                    readOnly = true,
                    visualTransformation = VisualTransformation.None,
                    keyboardOptions = KeyboardOptions.Default,
                    leadingIcon = {
                        Icon(
                            painter = painterResource(id = locationIcon),
                            contentDescription = null,
                            modifier = Modifier.size(16.dp),
                            tint = appColors.koala50
                        )
                    },
                    trailingIcon = {},
                    onValueChange = {},
                    onClick = onLocationLabelClick
                )
            }
        }
    }
}

@ScreenClasses
@Composable
fun ListCardOngoingNotificationDisabledPreview() {
    // Shows the switch off with no location field.
    ListCardOngoingNotification(
        currentLocationLabel = "Current Location",
        state = OnGoingNotificationToggleState.Disabled,
    )
}

@ScreenClasses
@Composable
fun ListCardOngoingNotificationEnabledNoLocationPreview() {
    // Renders exactly like the disabled preview, since this state is not treated as enabled.
    ListCardOngoingNotification(
        currentLocationLabel = "Current Location",
        state = OnGoingNotificationToggleState.EnabledNoLocation,
    )
}

@ScreenClasses
@Composable
fun ListCardOngoingNotificationEnabledWithLocationPreview() {
    // A non-current location shows its stored name with the ic_location icon.
    ListCardOngoingNotification(
        currentLocationLabel = "Current Location",
        state = OnGoingNotificationToggleState.EnabledWithLocation(
            location = "San Francisco",
            isCurrent = false, // Not current location
            hasLocationAndGpsPermission = true
        ),
    )
}

@ScreenClasses
@Composable
fun ListCardOngoingNotificationEnabledWithCurrentLocationPreview() {
    // With permission granted, the field reads "Current Location" with the ic_current_location
    // icon.
    ListCardOngoingNotification(
        currentLocationLabel = "Current Location",
        state = OnGoingNotificationToggleState.EnabledWithLocation(
            location = "Ohio", // Location name is ignored when isCurrent = true
            isCurrent = true,
            hasLocationAndGpsPermission = true
        )
    )
}

@ScreenClasses
@Composable
fun ListCardOngoingNotificationEnabledWithCurrentLocationButWithNoLocationPermissionPreview() {
    // The same label as the previous preview, but missing permission switches the icon to
    // current_location_lost.
    ListCardOngoingNotification(
        currentLocationLabel = "Current Location",
        state = OnGoingNotificationToggleState.EnabledWithLocation(
            location = "Ohio", // Location name is ignored when isCurrent = true
            isCurrent = true,
            hasLocationAndGpsPermission = false
        )
    )
}
