/*
 * Draws a horizontal row of circular nav-bar buttons from a list of NavBarButton values. The
 * public composable lays out the row and passes each button, with one shared pair of colors, to a
 * private disc composable. The disc clips to a circle, attaches a tap handler only when the button
 * has one, and shows either initials or an icon. A notification badge is drawn as a sibling over
 * the disc. Previews wrap sample lists in a scaffold that provides preview dependencies and a
 * contrasting backdrop.
 */
package com.weather.corgikit.ui.stateless.navbar

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.weather.corgikit.R
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.resources.AppTheme
import com.weather.resources.LightColors
import com.weather.resources.appColors
import com.weather.util.ui.compose.ScreenClasses
import com.weather.util.ui.testTagId

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Row of circular [NavBarButton] discs, one per button, spaced by [NavBarButtonDefaults.Spacing].
 */
@Composable
fun NavBarButtonCombo(
    buttons: ImmutableList<NavBarButton>,
    modifier: Modifier = Modifier,
    backgroundColor: Color = appColors.panther80,
    contentColor: Color = LightColors.pureWhite,
) {
    // spacedBy inserts gaps only between children, so a single button gets no extra space and an
    // empty list yields an empty tagged row.
    Row(
        modifier = modifier.testTagId("navButtonCombo"),
        horizontalArrangement = Arrangement.spacedBy(NavBarButtonDefaults.Spacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // List order is display order, and every disc receives the same background and content
        // colors.
        buttons.forEach { button ->
            NavBarButtonDisc(button, backgroundColor, contentColor)
        }
    }
}

/**
 * Padding is applied after size, so the 1dp top padding is taken out of the 9dp box, leaving the
 * badge image a 9dp by 8dp area to draw in.
 */
private val BadgeSize = 9.dp
private val BadgeTopPadding = 1.dp

/**
 * The outer Box is tagged with the button's tag plus "Container" (for example "account" becomes
 * "accountContainer"), while the inner disc carries the bare tag.
 */
@Composable
private fun NavBarButtonDisc(
    button: NavBarButton,
    backgroundColor: Color,
    contentColor: Color,
) {
    // The disc shows initials or an icon; an optional notification badge sits over its top-end corner.
    Box(
        modifier = Modifier.testTagId(button.testTag + "Container"),
        contentAlignment = Alignment.TopStart,
    ) {
        // Clickable is attached only when onTap is non-null, so a button without a handler has no
        // click action and no Button role. Null interactionSource and indication mean a press
        // shows no visual feedback.
        Box(
            modifier = Modifier
                .size(NavBarButtonDefaults.Size)
                .clip(CircleShape)
                .background(backgroundColor, CircleShape)
                .then(
                    button.onTap?.let { tap ->
                        Modifier.clickable(
                            interactionSource = null,
                            indication = null,
                            role = Role.Button,
                            onClick = tap,
                        )
                    } ?: Modifier,
                )
                .semantics { contentDescription = button.contentDescription }
                .testTagId(button.testTag),
            contentAlignment = Alignment.Center,
        ) {
            // Initials win when both initials and icon are set; when neither is set the disc is an
            // empty circle. The initials' semantics are cleared and the icon has no description,
            // so accessibility services read only the disc's contentDescription.
            when {
                button.initials != null -> LocalizedText(
                    text = button.initials,
                    style = AppTheme.typography.displaySmall,
                    color = contentColor,
                    modifier = Modifier.clearAndSetSemantics { },
                )
                // The icon is drawn at IconSize inside the larger disc and tinted with
                // contentColor, so the disc's background color shows around it.
                button.icon != null -> Icon(
                    painter = painterResource(button.icon),
                    contentDescription = null,
                    tint = contentColor,
                    modifier = Modifier.size(NavBarButtonDefaults.IconSize),
                )
            }
        }

        // Alignment.TopEnd overrides the container's TopStart for the badge only. The badge has no
        // description of its own, so any notification state must go in the button's
        // contentDescription, as the badged preview does with "Account, 1 notification".
        if (button.showBadge) {
            Image(
                painter = painterResource(R.drawable.red_notification_round_badge),
                contentDescription = null,
                modifier = Modifier
                    .size(BadgeSize)
                    .padding(top = BadgeTopPadding)
                    .align(Alignment.TopEnd)
                    .testTagId("notificationBadge"),
            )
        }
    }
}

/**
 * Shows a location icon button next to an account disc rendered from initials.
 */
@ScreenClasses
@Composable
fun NavBarButtonComboSignedInPreview() {
    NavBarButtonComboPreviewScaffold {
        NavBarButtonCombo(
            buttons = persistentListOf(
                NavBarButton(
                    icon = R.drawable.ic_location,
                    contentDescription = "Location",
                    testTag = "utility",
                    onTap = {},
                ),
                NavBarButton(
                    initials = "WC",
                    contentDescription = "Account",
                    testTag = "account",
                    onTap = {},
                ),
            ),
        )
    }
}

/**
 * Shows the account slot replaced by a profile icon labelled for signing in.
 */
@ScreenClasses
@Composable
fun NavBarButtonComboSignedOutPreview() {
    NavBarButtonComboPreviewScaffold {
        NavBarButtonCombo(
            buttons = persistentListOf(
                NavBarButton(
                    icon = R.drawable.ic_location,
                    contentDescription = "Location",
                    testTag = "utility",
                    onTap = {},
                ),
                NavBarButton(
                    icon = R.drawable.ic_profile_person,
                    contentDescription = "Sign In",
                    testTag = "signIn",
                    onTap = {},
                ),
            ),
        )
    }
}

/**
 * Shows a single button, where the row has no spacing to apply.
 */
@ScreenClasses
@Composable
fun NavBarButtonComboSinglePreview() {
    NavBarButtonComboPreviewScaffold {
        NavBarButtonCombo(
            buttons = persistentListOf(
                NavBarButton(
                    icon = R.drawable.ic_location,
                    contentDescription = "Location",
                    testTag = "utility",
                    onTap = {},
                ),
            ),
        )
    }
}

/**
 * Shows the account disc with the red badge over its top-end corner.
 */
@ScreenClasses
@Composable
fun NavBarButtonComboBadgedPreview() {
    NavBarButtonComboPreviewScaffold {
        NavBarButtonCombo(
            buttons = persistentListOf(
                NavBarButton(
                    icon = R.drawable.ic_location,
                    contentDescription = "Location",
                    testTag = "utility",
                    onTap = {},
                ),
                NavBarButton(
                    initials = "WC",
                    contentDescription = "Account, 1 notification",
                    testTag = "account",
                    showBadge = true,
                    onTap = {},
                ),
            ),
        )
    }
}

/**
 * Wraps previews in PreviewDependencyProvider so theme lookups such as appColors resolve, then
 * centres the content on a whale4 background with 16dp padding.
 */
@Composable
private fun NavBarButtonComboPreviewScaffold(content: @Composable () -> Unit) {
    PreviewDependencyProvider {
        Box(
            modifier = Modifier
                .background(appColors.whale4)
                .padding(16.dp),
            contentAlignment = Alignment.Center,
        ) {
            content()
        }
    }
}
