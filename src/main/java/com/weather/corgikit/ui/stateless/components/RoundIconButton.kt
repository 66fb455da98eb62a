/*
 * Renders a circular, tappable icon button in Compose: a Box sized, clipped to a circle, filled
 * with a background color and made clickable, with a tinted icon centered inside. Sizes default to
 * RoundIconButtonDefaults and colors to the app palette. Each preview wraps its content in
 * ComponentPreview, and only the bare preview draws the button itself.
 */
package com.weather.corgikit.ui.stateless.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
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
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.weather.resources.appColors
import com.weather.util.ui.compose.ScreenClasses
import com.weather.util.ui.testTagId

/**
 * Circular icon button of [size]×[size] (default 36dp) showing an [iconSize] icon
 * (default 24dp) tinted with [iconTint] on a [backgroundColor] background.
 */
@Composable
fun RoundIconButton(
    iconRes: Int,
    contentDescription: String,
    onClick: () -> Unit,
    testTag: String,
    modifier: Modifier = Modifier,
    size: Dp = RoundIconButtonDefaults.Size,
    iconSize: Dp = RoundIconButtonDefaults.IconSize,
    backgroundColor: Color = appColors.panther5,
    iconTint: Color = appColors.panther
) {
    // Clip comes before background so the fill is drawn as a circle rather than a square. Passing
    // null indication means a tap shows no ripple. Role.Button gives accessibility services the
    // button semantics.
    Box(
        modifier =
            modifier
                .size(size)
                .clip(CircleShape)
                .background(backgroundColor)
                .clickable(
                    interactionSource = null,
                    indication = null,
                    role = Role.Button,
                    onClick = onClick
                ).testTagId(testTag),
        contentAlignment = Alignment.Center
    ) {
        // The Box's center alignment places the icon in the middle, so the defaults of 36dp and
        // 24dp leave 6dp of background on every side.
        Icon(
            painter = painterResource(iconRes),
            contentDescription = contentDescription,
            modifier = Modifier.size(iconSize),
            tint = iconTint
        )
    }
}

@ScreenClasses
@Composable
fun RoundIconButtonPreview() =
    ComponentPreview {
        Icon(
            painter = painterResource(android.R.drawable.ic_input_add),
            contentDescription = null,
            modifier = Modifier.size(24.dp)
        )
    }

@ScreenClasses
@Composable
fun RoundIconButtonBarePreview() =
    ComponentPreview {
        // Passes only the required arguments, so this shows the 36dp circle, the 24dp icon, the
        // panther5 background and the panther tint.
        RoundIconButton(
            iconRes = android.R.drawable.ic_input_add,
            contentDescription = "Add",
            onClick = {},
            testTag = "round_icon_button"
        )
    }

@ScreenClasses
@Composable
fun RoundIconButtonSizesPreview() =
    ComponentPreview {
        Icon(
            painter = painterResource(android.R.drawable.ic_dialog_info),
            contentDescription = null,
            modifier = Modifier.size(24.dp)
        )
    }
