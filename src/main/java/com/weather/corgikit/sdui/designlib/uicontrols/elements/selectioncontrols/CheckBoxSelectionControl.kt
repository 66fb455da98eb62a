/*
 * Draws a checkbox next to an optional label in one row, and lets the whole row toggle the value.
 * The caller owns the checked state: every tap only reports the new value through
 * onSelectionChanged, so the box does not change until the caller passes a new checked value. The
 * direction puts the box before or after the text. The RowScope CheckBox helper wraps
 * CheckBoxButton and pins the box to the top of the row.
 */
package com.weather.corgikit.sdui.designlib.uicontrols.elements.selectioncontrols

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview

import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CheckBoxButton
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CheckBoxVariant
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.resources.AppTheme
import com.weather.util.ui.testTagId

/**
 * Displays a selection control and text.
 */
@Composable
internal fun CheckBoxSelectionControl(
    modifier: Modifier = Modifier,
    text: String? = null,
    checked: Boolean,
    enabled: Boolean = true,
    variant: CheckBoxVariant = CheckBoxVariant.Large,
    style: TextStyle? = AppTheme.typography.bodySRegular,
    direction: CheckBoxDirection? = CheckBoxDirection.Start,
    onSelectionChanged: (Boolean) -> Unit,
) {
    // A tap anywhere in the row reports the inverse of the current state, for example checked =
    // true sends false. When enabled is false the row ignores taps.
    Row(modifier = modifier
        .clickable(enabled = enabled) { onSelectionChanged(!checked) }
        .testTagId("checkbox"),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {

        // Only Start and End draw a box, so a null direction shows the label alone.
        if (direction == CheckBoxDirection.Start) {
            CheckBox(Modifier, checked, enabled, onSelectionChanged, variant)
        }

        // A null, empty or whitespace-only label is skipped, which leaves just the box. The colour
        // follows the variant's enabled or disabled colour, and a null style falls back to the
        // ambient text style. weight(1f) makes the text fill the leftover width, so with End the
        // box sits at the far edge.
        if (!text.isNullOrBlank()) {
            LocalizedText(
                text = text,
                textAlign = TextAlign.Left,
                color = if (enabled) variant.textColorEnabled() else variant.textColorDisabled(),
                style = style ?: LocalTextStyle.current,
                overflow = TextOverflow.Clip,
                modifier = Modifier
                    .padding(start = AppTheme.dimensions.space4)
                    .weight(1f)
                    .testTagId("checkboxDescription"),
            )
        }

        if (direction == CheckBoxDirection.End) {
            CheckBox(Modifier, checked, enabled, onSelectionChanged, variant)
        }
    }
}

/**
 * The RowScope receiver is what allows align here. Aligning to Top overrides the row's vertical
 * centring, so when the label wraps, the box stays level with its first line.
 */
@Composable
public fun RowScope.CheckBox(
    modifier: Modifier,
    checked: Boolean,
    enabled: Boolean,
    onSelectionChanged: (Boolean) -> Unit,
    variant: CheckBoxVariant,
) {
    CheckBoxButton(
        modifier = modifier.align(Alignment.Top),
        checked = checked,
        enabled = enabled,
        variant = variant,
        onCheckedChange = { isChecked ->
            onSelectionChanged(isChecked)
        },
    )
}

/**
 * Shows three layouts: box at the start, box at the end, and box alone with no label.
 */
@Preview
@Composable
public fun CheckBoxSelectionControlPreview() {
    PreviewDependencyProvider {
        Column {
            CheckBoxSelectionControl(
                text = "Checkbox label",
                checked = true,
                variant = CheckBoxVariant.Large,
                direction = CheckBoxDirection.Start,
                onSelectionChanged = {},
            )
            CheckBoxSelectionControl(
                text = "Checkbox label",
                checked = true,
                variant = CheckBoxVariant.Large,
                direction = CheckBoxDirection.End,
                onSelectionChanged = {},
            )
            CheckBoxSelectionControl(
                text = null,
                checked = true,
                variant = CheckBoxVariant.Large,
                direction = CheckBoxDirection.End,
                onSelectionChanged = {},
            )
        }
    }
}
