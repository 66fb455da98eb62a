/*
 * Shows a bordered, centered card for when there are no saved places. It holds a tinted location
 * icon, a title, and an underlined action text that runs onAction. Touch exploration state decides
 * whether the whole card or only the action text takes the click. The three previews render the
 * card with normal, long and short copy.
 */
package com.weather.corgikit.ui.stateless.places

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.ui.stateless.components.ComponentPreview
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.ui.compose.ScreenClasses
import com.weather.util.ui.compose.rememberTouchExplorationEnabled
import com.weather.util.ui.testTagId

@Composable
fun SavedPlacesEmptyCard(title: String, actionText: String, onAction: () -> Unit, modifier: Modifier = Modifier) {
    // With touch exploration on, the whole card is the click target; otherwise only the action text is.
    val touchExplorationEnabled = rememberTouchExplorationEnabled()
    // fillMaxWidth comes first so the card spans its parent. The optional clickable sits before
    // border and padding, so its touch area and ripple cover the full bordered card, padding
    // included.
    Column(
        modifier =
            modifier
                    .fillMaxWidth()
                    .then(
                        if (touchExplorationEnabled) {
                            // Role.Button makes accessibility services announce the card as a
                            // button. onAction is passed through unchanged.
                            Modifier.clickable(
                                role = Role.Button,
                                onClick = onAction,
                            )
                        } else {
                            // The empty Modifier leaves the chain unchanged when touch exploration
                            // is off.
                            Modifier
                        },
                    )
                    .border(1.dp, appColors.elephant30, RoundedCornerShape(16.dp))
                    .padding(horizontal = 48.dp, vertical = 32.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The null contentDescription marks the icon as decorative, so screen readers skip it and
        // the texts carry the meaning.
        Image(
            painter = painterResource(id = R.drawable.ic_location),
            contentDescription = null,
            modifier = Modifier.testTagId("locationIcon"),
            colorFilter = ColorFilter.tint(appColors.koala60),
        )

        // The title is never clickable, in either mode.
        LocalizedText(
            text = title,
            modifier = Modifier.testTagId("savedPlacesEmptyTitle"),
            style = AppTheme.typography.bodySRegular,
            color = appColors.koala60,
            textAlign = TextAlign.Center,
        )

        // This condition is the inverse of the card's, so exactly one element registers onAction
        // at a time. That avoids a nested second button for screen readers and stops a sighted tap
        // from firing on empty card space.
        LocalizedText(
            text = actionText,
            modifier =
                Modifier
                    .then(if (touchExplorationEnabled) Modifier else Modifier.clickable(role = Role.Button, onClick = onAction))
                    .testTagId("savedPlaceEmptyBtnText"),
            style =
                AppTheme.typography.bodySRegular.copy(
                    textDecoration = TextDecoration.Underline,
                ),
            color = appColors.koala60,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Preview with typical short sentences.
 */
@Composable
@ScreenClasses
private fun SavedPlacesEmptyCardPreview() {
    ComponentPreview {
        SavedPlacesEmptyCard(
            title = "You have no saved places yet.",
            actionText = "Add a place",
            onAction = {},
        )
    }
}

@Composable
@ScreenClasses
private fun SavedPlacesEmptyCardLongCopyPreview() {
    ComponentPreview {
        // Long copy checks centered wrapping inside the 48dp horizontal padding for both texts.
        SavedPlacesEmptyCard(
            title = "You have no saved places yet. Save the places you care about to quickly check their weather at any time.",
            actionText = "Search for a place and add it to your saved places",
            onAction = {},
        )
    }
}

@Composable
@ScreenClasses
private fun SavedPlacesEmptyCardShortCopyPreview() {
    ComponentPreview {
        // Very short copy checks that the card still fills the width and keeps its text centered.
        SavedPlacesEmptyCard(
            title = "No places",
            actionText = "Add",
            onAction = {},
        )
    }
}
