/*
 * Draws an underlined, localized text link that runs a callback when tapped, plus three previews
 * of it. The caller's modifier is extended on a Box that enforces the minimum touch size, handles
 * the tap with button semantics and carries the required test tag. The inner LocalizedText gets
 * its own tag only when one is given. Style defaults to the small body typography and colour to
 * the theme's panther colour.
 */
package com.weather.corgikit.ui.stateless.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration

import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.resources.AppTheme
import com.weather.resources.getAppColors
import com.weather.util.ui.compose.ScreenClasses
import com.weather.util.ui.testTagId

@Composable
fun TextLink(
    text: String,
    onTap: () -> Unit,
    testTag: String,
    modifier: Modifier = Modifier,
    localizedTestTag: String? = null,
    style: TextStyle =
        AppTheme.typography.bodySRegular,
    color: Color = getAppColors().panther,
) {
    // Caller modifiers come first, so their size and padding apply before the touch-target
    // enlargement. Passing null for both interactionSource and indication means a tap shows no
    // ripple or pressed effect, so only the underline marks the text as interactive.
    Box(
        modifier =
            modifier
                .minimumInteractiveComponentSize()
                .clickable(
                    interactionSource = null,
                    indication = null,
                    role = Role.Button,
                    onClick = onTap,
                ).testTagId(testTag),
        contentAlignment = Alignment.Center,
    ) {
        LocalizedText(
            text = text,
            modifier =
                if (localizedTestTag !=
                    null
                ) {
                    Modifier.testTagId(
                        localizedTestTag,
                    )
                } else {
                    Modifier
                },
            color = color,
            style = style,
            decoration = TextDecoration.Underline,
        )
    }
}

@ScreenClasses
@Composable
fun TextLinkPreview() {
    ComponentPreview {
        TextLink(
            text = "Text Link",
            onTap = {},
            testTag = "textLink",
        )
    }
}

@ScreenClasses
@Composable
fun TextLinkOnDarkPreview() {
    ComponentPreview {
        TextLink(
            text = "Text Link",
            onTap = {},
            testTag = "textLink",
            color = Color.White,
        )
    }
}

@ScreenClasses
@Composable
fun TextLinkLargePreview() {
    ComponentPreview {
        TextLink(
            text = "Text Link",
            onTap = {},
            testTag = "textLink",
        )
    }
}
