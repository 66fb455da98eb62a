/*
 * Draws a single-select pill chip whose colors, fill and border switch on the caller-supplied
 * selected flag. An outer box takes the tap and carries the radio-button semantics, while an inner
 * row draws the pill with an optional icon and a one-line label. The chip keeps no selection state
 * of its own, so the caller must pass a new selected value after onTap. Three previews render
 * sample rows of chips.
 */
package com.weather.corgikit.ui.stateless.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.ui.stateless.navigator.navigatorTarget
import com.weather.resources.AppTheme
import com.weather.resources.getAppColors
import com.weather.util.ui.compose.ScreenClasses
import com.weather.util.ui.testTagId

/**
 * A single-select pill chip.
 *
 * The whole component (including any [icon]) is ONE semantic element — no inner
 * `Button`/clickable children. Selection is expressed through the `Role.RadioButton`
 * semantics and an optional [stateDescription].
 */
@Composable
fun AppChip(
    label: String,
    selected: Boolean,
    onTap: () -> Unit,
    testTag: String,
    modifier: Modifier = Modifier,
    icon: Int? = null,
    iconTestTag: String = "chipIcon",
    stateDescription: String? = null,
) {
    // Selected chips swap roles: the fill takes the accent color and the content turns to the
    // plain background color, so the icon and label stay readable against the fill.
    val backgroundColor = if (selected) getAppColors().giraffe500 else getAppColors().dove
    val contentColor = if (selected) getAppColors().dove else getAppColors().koala50
    // The border is always drawn at 1 dp and is only made transparent when selected, so switching
    // state changes colors and nothing else.
    val borderColor = if (selected) Color.Transparent else getAppColors().borderDefault

    // The box is sized by TouchHeight while the visible pill uses PillHeight and is centered
    // inside it. Tapping anywhere in the box calls onTap. With indication set to null, no ripple
    // is shown.
    Box(
        modifier =
            modifier
                .height(AppChipDefaults.TouchHeight)
                .selectable(
                    selected = selected,
                    interactionSource = null,
                    indication = null,
                    role = Role.RadioButton,
                    onClick = onTap,
                ).semantics {
                    // Sets the state description only when one is given; otherwise the default
                    // from selectable stays in place.
                    stateDescription?.let { this.stateDescription = it }
                }.testTagId(testTag)
                .navigatorTarget(testTag = testTag),
        contentAlignment = Alignment.Center,
    ) {
        // Clipping before the background keeps the fill inside the pill shape. The horizontal
        // padding comes after the border, so it insets the content rather than the outline.
        Row(
            modifier =
                Modifier
                    .height(AppChipDefaults.PillHeight)
                    .clip(PillShape)
                    .background(backgroundColor)
                    .border(1.dp, borderColor, PillShape)
                    .padding(horizontal = 16.dp)
                    .testTagId( "chipPill"),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            // The icon has no content description, since the label already names the chip.
            if (icon != null) {
                Icon(
                    painter = painterResource(icon),
                    contentDescription = null,
                    tint = contentColor,
                    modifier = Modifier
                        .size(12.dp)
                        .testTagId(iconTestTag)
                        .navigatorTarget(testTag = iconTestTag),
                )
            }
            // Long labels are cut to one line and end in an ellipsis rather than widening the pill
            // without limit.
            LocalizedText(
                text = label,
                style = AppTheme.typography.bodyMRegular,
                color = contentColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                modifier = Modifier
                    .testTagId( "chipLabel")
                    .navigatorTarget(testTag = "chipLabel"),
            )
        }
    }
}

/**
 * CircleShape on a non-square pill rounds each end into a half circle.
 */
private val PillShape = CircleShape

@ScreenClasses
@Composable
fun AppChipPreview() {
    // Each preview wraps its sample chips in ComponentPreview.
    ComponentPreview {
        RadarCloudsRow()
    }
}

@ScreenClasses
@Composable
fun AppChipLongLabelPreview() {
    ComponentPreview {
        LongRadarChip()
    }
}

@ScreenClasses
@Composable
fun AppChipLockedPreview() {
    ComponentPreview {
        LockedChipsRow()
    }
}
