/*
 * Shows a modal telling the user they have reached a routine limit. A scaffold puts a close action
 * on its shelf and holds a centered column with a title, a body and a primary button. All wording
 * comes in through one RoutineLimitReachedModalTexts value. Both actions are plain callbacks, so
 * the caller decides what dismissing and managing routines do. Three previews render the same
 * content with default text, overflowing text and a forced dark theme.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.sdui.designlib.globals.ModalScaffold
import com.weather.corgikit.sdui.designlib.globals.ModalShelfConfig
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.ShelfAction
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButton
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButtonStyle
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.resources.ForceDarkTheme

/**
 * Holds no state of its own, so each recomposition just redraws the given texts and callbacks.
 */
@Composable
fun RoutineLimitReachedModalContent(
    texts: RoutineLimitReachedModalTexts,
    onManageRoutinesClick: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The close action in the leading shelf slot is the only route to onDismiss, because the
    // button never calls it.
    ModalScaffold(
        shelfConfig = ModalShelfConfig(leading = ShelfAction.CloseShelfAction(onClick = onDismiss))
    ) {
        // The caller's modifier is chained first and then gets full width and 16 dp of horizontal
        // padding, so any padding the caller adds comes on top of the 16 dp.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Fixed gaps of 24, 12, 32 and 20 dp frame the three elements, which adds 88 dp of
            // vertical spacing whatever the text length.
            Spacer(modifier = Modifier.height(24.dp))
            // Only the line height of the heading style is replaced, so every other typography
            // setting still comes from the theme.
            LocalizedText(
                modifier = Modifier.fillMaxWidth(),
                text = texts.title,
                style = AppTheme.typography.headingH2.copy(
                    lineHeight = 36.8.sp
                ),
                color = appColors.panther,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(12.dp))
            // Line breaks in the body string are rendered as given, so the previews' double
            // newline shows as a blank line between paragraphs.
            LocalizedText(
                modifier = Modifier.fillMaxWidth(),
                text = texts.body,
                style = AppTheme.typography.bodyMRegular,
                color = appColors.panther,
                textAlign = TextAlign.Center,
            )
            Spacer(modifier = Modifier.height(32.dp))
            // The button only forwards to onManageRoutinesClick and does not close the modal
            // itself.
            CtaButton(
                modifier = Modifier.fillMaxWidth(),
                style = CtaButtonStyle.Primary,
                text = texts.buttonLabel,
                onClick = onManageRoutinesClick
            )
            Spacer(modifier = Modifier.height(20.dp))
        }
    }
}

@ScreenClasses
@Composable
private fun RoutineLimitReachedModalContentPreview() {
    PreviewDependencyProvider {
        RoutineLimitReachedModalContent(
            texts = RoutineLimitReachedModalTexts(
                title = "You’ve reached your routine limit",
                body = "Upgrade your SRC membership to create up to 20 routines tailored to what matters to you.\n" +
                        "\n" +
                        "Free users can create up to 3 routines.",
                buttonLabel = "Manage routines",
            ),
            onManageRoutinesClick = {},
            onDismiss = {},
        )
    }
}

@ScreenClasses
@Composable
private fun RoutineLimitReachedModalContentLongTextPreview() {
    PreviewDependencyProvider {
        // The longer title and body check how the text wraps inside the fixed-width, padded
        // column.
        RoutineLimitReachedModalContent(
            texts = RoutineLimitReachedModalTexts(
                title = "You’ve reached your routine limit that is long enough to overflow",
                body = "Upgrade your SRC membership to create up to 20 routines tailored to what matters to you.\n" +
                        "\n" +
                        "Free users can create up to 3 routines. But maybe more, who knows.",
                buttonLabel = "Manage routines",
            ),
            onManageRoutinesClick = {},
            onDismiss = {},
        )
    }
}

@ScreenClasses
@Composable
private fun RoutineLimitReachedModalContentDarkPreview() {
    // ForceDarkTheme wraps the content here in place of PreviewDependencyProvider, so
    // appColors.panther and the theme typography are read under that wrapper.
    ForceDarkTheme {
        RoutineLimitReachedModalContent(
            texts = RoutineLimitReachedModalTexts(
                title = "You’ve reached your routine limit",
                body = "Upgrade your SRC membership to create up to 20 routines tailored to what matters to you.\n" +
                        "\n" +
                        "Free users can create up to 3 routines.",
                buttonLabel = "Manage routines",
            ),
            onManageRoutinesClick = {},
            onDismiss = {},
        )
    }
}
