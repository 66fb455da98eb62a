/*
 * Draws a full-width rounded pill that serves as a welcome-screen sign-in button, with a tinted
 * icon followed by a centered label. A single emphasis value picks the fill, border and content
 * colors, so one layout serves both treatments. Taps go to the caller's callback through a
 * ripple-free click modifier, and the node reports button semantics, plus a disabled state when
 * not enabled. An optional tag marks the pill for tests and navigation, and by default a tag
 * derived from it marks the label too. Previews show both emphases and a two-line label on a
 * padded backdrop.
 */
package com.weather.corgikit.ui.stateless.onboarding

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.weather.corgikit.R
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.ui.stateless.components.ComponentPreview
import com.weather.corgikit.ui.stateless.navigator.navigatorTarget
import com.weather.resources.AppTheme
import com.weather.resources.LightColors
import com.weather.util.ui.clickableIgnoreRipple
import com.weather.util.ui.compose.ScreenClasses
import com.weather.util.ui.testTagId

/**
 * Welcome-screen sign-in button.
 *
 * Single primitive for both states: transparent fill with a koala20 border and
 * pure-white label/icon is the **secondary** treatment; the inverse
 * (pure-white fill with a thin translucent white border and panther label/icon) is the **primary**
 * treatment.
 *
 * Multi-line label copy sizes naturally — `TextAlign.Center` keeps continuation lines aligned
 * and the pill grows past `heightIn(min = 48.dp)` to fit.
 */
@Composable
fun WelcomeSignInButton(
    text: String,
    @DrawableRes iconRes: Int,
    emphasis: WelcomeSignInButtonEmphasis,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    tag: String? = null,
    labelTag: String? = welcomeSignInLabelTag(tag),
) {
    val shape = RoundedCornerShape(WELCOME_SIGN_IN_CORNER_RADIUS)
    val isPrimary = emphasis == WelcomeSignInButtonEmphasis.Primary

    val backgroundColor = if (isPrimary) LightColors.pureWhite else Color.Transparent
    // One color drives both the icon tint and the label text, so the two always match: panther on
    // the white primary fill, pure white on the transparent secondary fill.
    val contentColor = if (isPrimary) LightColors.panther else LightColors.pureWhite

    // Modifier order matters here. The clip and background come before the border so all three
    // share one shape. The click handler sits before the padding, so the padded area is also
    // tappable. The tags come last, so they land on the padded node.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = WELCOME_SIGN_IN_MIN_HEIGHT)
            .clip(shape)
            .background(backgroundColor, shape)
            .border(
                width = if (isPrimary) PRIMARY_BORDER_WIDTH else SECONDARY_BORDER_WIDTH,
                color = if (isPrimary) PRIMARY_BORDER_COLOR else LightColors.koala20,
                shape = shape,
            )
            .clickableIgnoreRipple(enabled = enabled, onClick = onClick)
            .semantics {
                role = Role.Button
                // The disabled flag is added only when not enabled, so an enabled button carries
                // the role alone.
                if (!enabled) disabled()
            }
            .padding(WELCOME_SIGN_IN_CONTENT_PADDING)
            .let { if (tag != null) it.testTagId(tag).navigatorTarget(tag) else it },
        contentAlignment = Alignment.Center,
    ) {
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The content description is null because the label beside the icon already supplies
            // the readable text.
            Image(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.size(WELCOME_SIGN_IN_ICON_SIZE),
                colorFilter = ColorFilter.tint(contentColor),
            )
            // The fixed gap stays even when the label wraps, because it sits outside the weighted
            // text.
            Spacer(modifier = Modifier.width(WELCOME_SIGN_IN_ICON_GAP))
            // With weight 1f and fill = false, the label takes at most the width left after the
            // icon and gap, without stretching to fill it. Short copy stays centered as a group,
            // and long copy wraps instead of pushing the icon out.
            LocalizedText(
                text = text,
                modifier = Modifier
                    .weight(1f, fill = false)
                    .let { if (labelTag != null) it.testTagId(labelTag) else it },
                style = AppTheme.typography.bodyMBold,
                color = contentColor,
                textAlign = TextAlign.Center,
            )
        }
    }
}

// ─────────────────────────────────────────────────────────────────────────────
// Previews
// ─────────────────────────────────────────────────────────────────────────────

/** Renders the preview content on a padded whale4 backdrop. */
@Composable
private fun OnPhoto(content: @Composable () -> Unit) {
    ComponentPreview {
        Box(
            modifier = Modifier
                .background(LightColors.whale4)
                .padding(24.dp),
        ) {
            content()
        }
    }
}

@ScreenClasses
@Composable
private fun WelcomeSignInButtonPrimaryPreview() {
    OnPhoto {
        WelcomeSignInButton(
            text = "Continue with Google",
            iconRes = R.drawable.ic_google_g_mono,
            emphasis = WelcomeSignInButtonEmphasis.Primary,
            onClick = {},
        )
    }
}

@ScreenClasses
@Composable
private fun WelcomeSignInButtonSecondaryPreview() {
    OnPhoto {
        WelcomeSignInButton(
            text = "Continue with Apple",
            iconRes = R.drawable.ic_sign_in_with_apple_glyph,
            emphasis = WelcomeSignInButtonEmphasis.Secondary,
            onClick = {},
        )
    }
}

/** Long copy proves the pill grows vertically and stays centered. */
@ScreenClasses
@Composable
private fun WelcomeSignInButtonLongCopyPreview() {
    OnPhoto {
        // The explicit newline forces at least two lines, so the pill must grow past its 48dp
        // minimum height.
        WelcomeSignInButton(
            text = "This Google Account already has a Skyline Account.\nContinue with Google to sign in.",
            iconRes = R.drawable.ic_google_g_mono,
            emphasis = WelcomeSignInButtonEmphasis.Secondary,
            onClick = {},
        )
    }
}

// ─────────────────────────────────────────────────────────────────────────────
// Private tokens
// ─────────────────────────────────────────────────────────────────────────────

private val WELCOME_SIGN_IN_CORNER_RADIUS = 8.dp
/**
 * This is a floor, not a fixed height. An icon alone needs 12 + 16 + 12 = 40dp, so a single-line
 * pill is held at 48dp, and taller wrapped text can exceed it.
 */
private val WELCOME_SIGN_IN_MIN_HEIGHT = 48.dp

private const val PRIMARY_BORDER_ALPHA = 0.3f
/**
 * On the primary white fill, this white border at 0.3 alpha shows only as a faint edge against the
 * backdrop.
 */
private val PRIMARY_BORDER_COLOR = LightColors.pureWhite.copy(alpha = PRIMARY_BORDER_ALPHA)
/**
 * The primary border is half the width of the secondary one, so the filled pill gets a subtler
 * outline.
 */
private val PRIMARY_BORDER_WIDTH = 0.5.dp
private val SECONDARY_BORDER_WIDTH = 1.dp

private val WELCOME_SIGN_IN_ICON_SIZE = 16.dp
private val WELCOME_SIGN_IN_ICON_GAP = 8.dp
private val WELCOME_SIGN_IN_CONTENT_PADDING =
    PaddingValues(horizontal = 16.dp, vertical = 12.dp)

/**
 * The label tag appends "Text" to the button tag, so "signIn" becomes "signInText". A null button
 * tag yields null, which leaves the label untagged unless the caller passes its own labelTag.
 */
internal fun welcomeSignInLabelTag(buttonTag: String?): String? =
    buttonTag?.let { "${it}Text" }
