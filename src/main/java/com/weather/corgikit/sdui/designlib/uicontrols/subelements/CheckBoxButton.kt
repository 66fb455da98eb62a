/*
 * Draws a rounded square checkbox whose size, corner radius, border width and border colors come
 * from a CheckBoxVariant, while the fill, border color and checkmark tint are picked from the
 * checked and enabled flags. The box keeps no state of its own. A tap calls onCheckedChange with
 * the opposite of the current value, and the display changes only when the caller passes that
 * value back in as checked. A test tag marks the box as "selected" or "unselected".
 */
package com.weather.corgikit.sdui.designlib.uicontrols.subelements

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import com.weather.corgikit.R
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.resources.getAppColors
import com.weather.util.ui.testTagId

@Composable
fun CheckBoxButton(
    modifier: Modifier = Modifier,
    checked: Boolean,
    enabled: Boolean,
    variant: CheckBoxVariant,
    onCheckedChange: (Boolean) -> Unit,
) {
    // Disabled boxes get the panther10 fill whether checked or not; an enabled unchecked box is transparent.
    val bgColor =
        if (checked) {
            if (enabled) {
                getAppColors().panther100
            } else {
                getAppColors().panther10
            }
        } else if (enabled) {
            Color.Transparent
        } else {
            getAppColors().panther10
        }
    val shape = RoundedCornerShape(variant.cornerRadius)
    // Only an enabled, unchecked box uses the enabled border color; every checked box, enabled or
    // not, gets the disabled border color.
    val defaultBorderColor =
        if (!checked && enabled) {
            variant.borderColorEnabled()
        } else {
            variant.borderColorDisabled()
        }

    // Background and border get the same shape as clip, so both the fill and the outline follow
    // the rounded corners.
    Box(
        modifier =
            modifier
                .clickable(enabled = enabled) {
                    onCheckedChange(!checked)
                }.size(variant.boxSize)
                .clip(shape)
                .background(bgColor, shape)
                .border(variant.borderWidth, defaultBorderColor, shape)
                .testTagId(
                    if (checked) {
                        "selected"
                    } else {
                        "unselected"
                    },
                ),
        contentAlignment = Alignment.Center,
    ) {
        // The checkmark is drawn only when checked, with no content description, tinted white when
        // enabled and koala30 when disabled.
        if (checked) {
            val tint =
                if (enabled) {
                    getAppColors().white
                } else {
                    getAppColors().koala30
                }
            Icon(
                modifier = Modifier.size(variant.iconSize),
                painter = painterResource(R.drawable.ic_checkmark_checkbox),
                contentDescription = null,
                tint = tint,
            )
        }
    }
}

@Composable
@Preview(showBackground = true)
public fun CheckBoxButtonPreview() {
    // The provider wraps an empty body, so this preview shows no checkbox.
    PreviewDependencyProvider {
    }
}
