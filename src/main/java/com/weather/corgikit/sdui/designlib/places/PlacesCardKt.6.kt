/*
 * Draws a rounded card for when no places are saved. The card holds a tinted location icon, a
 * centred title and an underlined action text that calls the caller's callback when tapped. The
 * file also has a helper that applies the session-replay mask only when asked, and one that shows
 * a warning snackbar with a given message.
 */
package com.weather.corgikit.sdui.designlib.places

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.corgikit.sdui.AppSnackbar
import com.weather.corgikit.sdui.designlib.messaging.elements.SnackBarStyle
import com.weather.corgikit.sdui.designlib.messaging.elements.ToastProperties
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.ui.sessionReplayMask
import com.weather.util.ui.testTagId

/**
 * Both text parameters go straight to LocalizedText. Only the action text reacts to taps, not the
 * whole card.
 */
@Composable
fun SavedPlacesEmptyStateCard(
    titleKey: String,
    buttonTextKey: String,
    modifier: Modifier = Modifier,
    onAddPlaceClicked: () -> Unit,
) {
    // The background comes before the padding in the chain, so the rounded colour fills the padded
    // area as well. The 8dp spacing separates the icon, the title and the action text.
    Column(
        modifier = modifier.background(
            color = appColors.elephant30,
            shape = RoundedCornerShape(16.dp)
        )
            .padding(
                horizontal = 48.dp,
                vertical = 32.dp
            ),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The description is null, so accessibility services skip this decorative icon. Its tint
        // matches the text colour.
        Image(
            painter = painterResource(R.drawable.ic_location),
            contentDescription = null,
            modifier = Modifier
                .testTagId(
                    "locationIcon"
                ),
            colorFilter = ColorFilter.tint(appColors.koala60)
        )
        LocalizedText(
            titleKey,
            modifier = Modifier
                .testTagId(
                    "savedPlacesEmptyTitle"
                ),
            style = AppTheme.typography.bodySRegular,
            color = appColors.koala60,
            textAlign = TextAlign.Center,
        )
        // The underline and the clickable modifier together make this text act as the card's only
        // button.
        LocalizedText(
            buttonTextKey,
            modifier = Modifier
                .clickable { onAddPlaceClicked() }
                .testTagId(
                    "savedPlaceEmptyBtnText"
                ),
            style = AppTheme.typography.bodySRegular.copy(
                textDecoration = TextDecoration.Underline
            ),
            color = appColors.koala60,
            textAlign = TextAlign.Center,
        )
    }
}

// Identifies a place card by its place id together with its presentation name
fun PlaceCardData.key(): String = placeId + presentationName

/**
 * When mask is false, the receiver comes back unchanged, so the modifier chain is not affected.
 */
internal fun Modifier.maskIf(mask: Boolean): Modifier =
    if (mask) sessionReplayMask() else this

/**
 * Wraps the message in a Feedback style with the "warning_square" icon and shows it on the given
 * snackbar. It returns nothing to the caller.
 */
internal fun showLocationPermissionStateMessage(appSnackBar: AppSnackbar, message: String) {
    appSnackBar.show(
        SnackBarStyle.Feedback(
            ToastProperties(
                message,
                leadingIcon = "warning_square"
            )
        )
    )
}
