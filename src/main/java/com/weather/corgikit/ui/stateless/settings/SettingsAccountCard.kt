/*
 * Draws the settings account card, choosing between a signed-out layout with two tap targets and a
 * registered layout with one, based on the state subtype. The public composable draws the rounded,
 * bordered frame and hands the inside to a private composable for each state. Each of those reads
 * its labels and click callbacks directly from the state object. Both layouts use the same avatar
 * size, padding and content color, so the card keeps its leading edge and look when the state
 * changes. The preview functions pass fixed states, including long copy, to show how the layouts
 * wrap.
 */
package com.weather.corgikit.ui.stateless.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.weather.corgikit.R
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.ui.stateless.components.Hairline
import com.weather.resources.AppTheme
import com.weather.resources.LightColors
import com.weather.util.ui.sessionReplayMask
import com.weather.util.ui.testTagId
import com.weather.util.ui.compose.ScreenClasses

/**
 * Measurements shared by both layouts; the 56dp avatar tile and 16dp spacing appear in each so the
 * leading content lines up whichever state is shown.
 */
private val CardBorderWidth = 1.dp
private val CardPadding = 16.dp
private val AvatarTitleSpacing = 16.dp
private val AvatarSize = 56.dp
private val AvatarInitialLineHeight = 24.sp
private val FooterVerticalPadding = 8.dp
private val NameChevronClearance = 20.dp

/**
 * Account section card. Shows the signed-out or the registered layout depending on [state].
 */
@Composable
fun SettingsAccountCard(
    state: SettingsAccountState,
    modifier: Modifier = Modifier,
) {
    // The same shape feeds both clip and border, so child backgrounds and ripples stop at the
    // outline that is drawn.
    val shape = AppTheme.shapes.large

    Box(
        modifier = modifier
            .fillMaxWidth()
            .clip(shape)
            .border(width = CardBorderWidth, color = LightColors.koala10, shape = shape)
            .testTagId("accountCard"),
        contentAlignment = Alignment.TopStart,
    ) {
        // Each state subtype renders its own layout; the outer Box adds no padding, so each layout
        // sets its own.
        when (state) {
            is SettingsAccountState.SignedOut -> SignedOutCard(state)
            is SettingsAccountState.Registered -> RegisteredCard(state)
        }
    }
}

@Composable
private fun SignedOutCard(out: SettingsAccountState.SignedOut) {
    // One color is used for labels, the prompt and the chevrons so all content in the card shares
    // a single tint.
    val text = SettingsDetailDefaults.HeaderContentColor
    // The footer panel keeps only the card's rounded bottom corners
    val footerShape = AppTheme.shapes.large.copy(
        topStart = androidx.compose.foundation.shape.CornerSize(0.dp),
        topEnd = androidx.compose.foundation.shape.CornerSize(0.dp),
    )
    // Two tap targets are stacked: the sign-up row on top, a divider, then the sign-in footer;
    // each has its own clickable, so a tap on one calls only its own callback.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Create account Row
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    role = Role.Button,
                    onClick = out.onSignUpTap,
                )
                .padding(CardPadding)
                .testTagId("createAccountRow"),
            horizontalArrangement = Arrangement.spacedBy(AvatarTitleSpacing),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Decorative avatar drawn from the state's resource id in a 56dp rounded tile; it has
            // no content description, so only the label carries text.
            Icon(
                painter = painterResource(out.avatar),
                contentDescription = null,
                modifier = Modifier
                    .size(AvatarSize)
                    .clip(AppTheme.shapes.medium)
                    .background(LightColors.koala10)
                    .testTagId("createUserIcon"),
                tint = LightColors.panther,
            )
            // weight(1f) gives the label all the width left after the avatar and chevron, so long
            // copy wraps instead of pushing the chevron off the card.
            LocalizedText(
                text = out.signUpLabel,
                modifier = Modifier
                    .weight(1f)
                    .testTagId("createAccountLabel"),
                style = AppTheme.typography.headingH3,
                color = text,
            )
            Icon(
                painter = painterResource(R.drawable.chevron_right),
                contentDescription = null,
                modifier = Modifier
                    .size(chevronSize)
                    .testTagId("chevronIcon"),
                tint = text,
            )
        }

        // Separates the sign-up row from the footer, using the same color as the card border.
        Hairline(
            modifier = Modifier.testTagId("accountCardDivider"),
            color = LightColors.koala10,
        )

        // Modifier order matters here: clip then background tints only inside the bottom-rounded
        // shape, and clickable before padding makes the whole padded footer tappable.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(footerShape)
                .background(LightColors.panther8)
                .clickable(role = Role.Button, onClick = out.onSignInTap)
                .padding(horizontal = CardPadding, vertical = FooterVerticalPadding)
                .testTagId("alreadyHaveAnAccountLabel"),
            contentAlignment = Alignment.Center,
        ) {
            // Prompt and link text come from the state; no icon is passed for this use.
            SettingsLinkPrompt(
                prompt = out.signInPrompt,
                linkLabel = out.signInLinkLabel,
                icon = null,
                tagPrefix = "signInPrompt",
                modifier = Modifier.fillMaxWidth(),
                contentColor = text,
            )
        }
    }
}

@Composable
private fun RegisteredCard(state: SettingsAccountState.Registered) {
    val text = SettingsDetailDefaults.HeaderContentColor
    // The whole row is one tap target that calls state.onTap; clickable before padding puts the
    // 16dp padding inside the touch area.
    Row(
        modifier = Modifier
            // Clickable card
            .fillMaxWidth()
            .clickable(role = Role.Button, onClick = state.onTap)
            .padding(CardPadding)
            .testTagId("accountDetailsRow"),
        horizontalArrangement = Arrangement.spacedBy(AvatarTitleSpacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The initial is drawn as text rather than an icon: size fixes a 56dp tile, and
        // wrapContentHeight after it lets the text keep its own height, centered vertically in the
        // tile. The 24sp line height keeps the large display glyph compact.
        LocalizedText(
            text = state.initial,
            modifier = Modifier
                .size(AvatarSize)
                .clip(AppTheme.shapes.medium)
                .background(LightColors.koala10)
                .wrapContentHeight()
                .testTagId("firstNameInitial"),
            style = AppTheme.typography.displaySmall.copy(
                fontWeight = FontWeight.Black,
                lineHeight = AvatarInitialLineHeight,
            ),
            color = LightColors.panther,
            textAlign = TextAlign.Center,
        )

        // Takes the width left after the avatar and spacing, so the name and email stay clear of
        // the initial tile.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f) places the chevron at the row end, while the 20dp end padding stops a
                // long name from running up against it; the name and the email both carry the
                // session replay mask modifier.
                LocalizedText(
                    text = state.firstName,
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = NameChevronClearance)
                        .testTagId("accountFirstName")
                        .sessionReplayMask(),
                    style = AppTheme.typography.headingH3,
                    color = text,
                )
                Icon(
                    painter = painterResource(R.drawable.chevron_right),
                    contentDescription = null,
                    modifier = Modifier
                        .size(chevronSize)
                        .testTagId("chevronRight"),
                    tint = text,
                )
            }
            // No width limit beyond the column is set here, so a long address is laid out within
            // the column's width.
            LocalizedText(
                text = state.email,
                modifier = Modifier
                    .testTagId("accountEmailAddress")
                    .sessionReplayMask(),
                style = AppTheme.typography.bodySRegular,
                color = text,
            )
        }
    }
}

/**
 * Registered state with an address long enough to check how the email line handles width.
 */
@ScreenClasses
@Composable
fun SettingsAccountCardLongEmailPreview() {
    SettingsHeaderSurface {
        SettingsAccountCard(
            state = SettingsAccountState.Registered(
                firstName = "Alex",
                initial = "A",
                email = "alex.longnameeeeeeeeeeee+test1234@mail.example",
                onTap = {},
            ),
        )
    }
}

/**
 * Registered state with short values, showing the usual single-line layout.
 */
@ScreenClasses
@Composable
fun SettingsAccountCardRegisteredPreview() {
    SettingsHeaderSurface {
        SettingsAccountCard(
            state = SettingsAccountState.Registered(
                firstName = "Corgi",
                initial = "C",
                email = "corgi@example.com",
                onTap = {},
            ),
        )
    }
}

/**
 * Signed-out state with a sign-up label long enough to wrap between the avatar and the chevron;
 * the tap callbacks keep their constructor defaults.
 */
@ScreenClasses
@Composable
fun SettingsAccountCardSignedOutLongCopyPreview() {
    SettingsHeaderSurface {
        SettingsAccountCard(
            state = SettingsAccountState.SignedOut(
                signUpLabel = "Create account so we can better personalize your weather experience",
                signInPrompt = "Already have an account?",
                signInLinkLabel = "Sign in or register",
            ),
        )
    }
}

/**
 * Signed-out state with short copy, showing the baseline two-part layout.
 */
@ScreenClasses
@Composable
fun SettingsAccountCardSignedOutPreview() {
    SettingsHeaderSurface {
        SettingsAccountCard(
            state = SettingsAccountState.SignedOut(
                signUpLabel = "Create account",
                signInPrompt = "Already have an account?",
                signInLinkLabel = "Sign in",
            ),
        )
    }
}
