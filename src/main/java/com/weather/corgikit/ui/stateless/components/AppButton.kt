package com.weather.corgikit.ui.stateless.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.ui.stateless.navigator.navigatorTarget
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.ui.clickableIgnoreRipple
import com.weather.util.ui.testTagId
import com.weather.util.ui.compose.ScreenClasses

private val APP_BUTTON_CORNER_RADIUS = 8.dp

private val APP_BUTTON_TWO_LINE_MIN_HEIGHT = 55.dp

private val APP_BUTTON_BORDER_WIDTH = 1.dp

@Composable
private fun containerColor(
    style: AppButtonStyle,
    enabled: Boolean,
): Color =
    when (style) {
        AppButtonStyle.Filled -> if (enabled) appColors.accent else appColors.koala60
        AppButtonStyle.Text,
        AppButtonStyle.TextOnDark,
        AppButtonStyle.Outlined,
        -> Color.Transparent
    }

@Composable
private fun labelColor(
    style: AppButtonStyle,
    enabled: Boolean,
): Color =
    when (style) {
        AppButtonStyle.Filled -> if (enabled) appColors.white else appColors.koala20
        AppButtonStyle.Text, AppButtonStyle.Outlined ->
            if (enabled) appColors.accent else appColors.koala20
        // TextOnDark keeps a white label even when disabled. Only its click handling changes.
        AppButtonStyle.TextOnDark -> appColors.white
    }

@Composable
private fun labelStyle(size: AppButtonSize): TextStyle =
    when (size) {
        AppButtonSize.Standard -> AppTheme.typography.bodyMBold
        // Large starts from bodyMBold and sets the weight to Bold explicitly.
        AppButtonSize.Large -> AppTheme.typography.bodyMBold.copy(fontWeight = FontWeight.Bold)
    }

/**
 * The app's call-to-action button. One composable carries every visual variant of the button:
 *  - [AppButtonStyle.Filled]     — a solid container; disabled it uses the koala60 container
 *                                  and a koala20 label,
 *  - [AppButtonStyle.Text]       — a text-only action with a transparent container,
 *  - [AppButtonStyle.TextOnDark] — a label for use on a dark surface,
 *  - [AppButtonStyle.Outlined]   — a full-width, transparent button with a 1dp border.
 *
 * [size] defaults to [AppButtonSize.Standard]; [AppButtonSize.Large] uses a bold label.
 * [bottomText], when set, adds a caption line below the label and a taller minimum height.
 *
 * [testTag], when set, is applied as a test tag and registers the button as a navigator target.
 */
@Composable
fun AppButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    style: AppButtonStyle = AppButtonStyle.Filled,
    enabled: Boolean = true,
    testTag: String? = null,
    bottomText: String? = null,
    size: AppButtonSize = AppButtonSize.Standard,
) {
    val shape = RoundedCornerShape(APP_BUTTON_CORNER_RADIUS)
    val keyboardController = LocalSoftwareKeyboardController.current

    val baseModifier = modifier
        .fillMaxWidth() // CTAs fill the column width
        .defaultMinSize(minHeight = if (bottomText == null) size.minHeight else APP_BUTTON_TWO_LINE_MIN_HEIGHT)
        .clip(shape)
        .background(containerColor(style, enabled), shape)

    val withBorder =
        if (style ==
            AppButtonStyle.Outlined
        ) {
            // The border reuses the label colour, so a disabled outlined button dims its outline
            // to koala20 along with its text.
            baseModifier.border(APP_BUTTON_BORDER_WIDTH, labelColor(style, enabled), shape)
        } else {
            baseModifier
        }

    val contentPadding =
        size.contentPadding

    val paddedModifier =
        withBorder
            .clickableIgnoreRipple(enabled = enabled) {
                // The keyboard is hidden before onClick runs, so a text field that still has focus
                // does not leave the keyboard open over whatever the tap leads to. This only runs
                // while the button is enabled.
                keyboardController?.hide()
                onClick()
            }
            .semantics(mergeDescendants = false) {
                role = Role.Button
                // Disabled buttons are marked disabled in semantics so accessibility services can
                // announce them as unavailable, not only as buttons.
                if (!enabled) disabled()
            }
            .padding(contentPadding)

    val buttonModifier =
        (if (testTag != null) paddedModifier.testTagId(testTag).navigatorTarget(testTag) else paddedModifier)
            .testTagId("ctaButton")

    Box(modifier = buttonModifier, contentAlignment = Alignment.Center) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            LocalizedText(
                text = text,
                modifier = Modifier.fillMaxWidth().testTagId("ctaButtonText"),
                style = labelStyle(size),
                color = labelColor(style, enabled),
                textAlign = TextAlign.Center,
            )

            if (bottomText != null) {
                LocalizedText(
                    text = bottomText,
                    modifier = Modifier.fillMaxWidth().testTagId("ctaButtonBottomTag"),
                    style = AppTheme.typography.captionSRegular,
                    color = labelColor(style, enabled),
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}

@ScreenClasses
@Composable
private fun AppButtonFilledPreview() =
    ComponentPreview {
        AppButton(text = "Continue", onClick = {})
    }

@ScreenClasses
@Composable
private fun AppButtonTextPreview() =
    ComponentPreview {
        AppButton(text = "Continue", onClick = {}, style = AppButtonStyle.Text)
    }

@ScreenClasses
@Composable
private fun AppButtonTextOnDarkPreview() =
    ComponentPreview {
        AppButton(text = "Continue", onClick = {}, style = AppButtonStyle.TextOnDark)
    }

@ScreenClasses
@Composable
private fun AppButtonDisabledPreview() =
    ComponentPreview {
        AppButton(text = "Continue", onClick = {}, enabled = false)
    }
