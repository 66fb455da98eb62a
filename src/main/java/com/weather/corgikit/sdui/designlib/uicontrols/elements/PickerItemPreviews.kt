/*
 * Previews the picker item in both states by stacking a selected item and an unselected item in a
 * column on a surface, so the two can be compared side by side.
 */
package com.weather.corgikit.sdui.designlib.uicontrols.elements

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Composable
@Preview
fun surfacePickerPreview() {
    // The Surface supplies the theme background and content color that the items draw against.
    Surface() {
        Column() {
            // Both selection callbacks are no-ops, so tapping an item in an interactive preview
            // does not change its state.
            PickerItem(
                "Selected",
                selected = true,
                onSelection = {}
            )

            // spacing between items
            Spacer(modifier = Modifier.height(24.dp))

            PickerItem(
                "Unselected",
                selected = false,
                onSelection = {},
            )
        }
    }
}
