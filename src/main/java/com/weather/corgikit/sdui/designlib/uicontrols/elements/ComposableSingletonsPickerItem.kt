/*
 * Previews a selected and an unselected PickerItem stacked in a column, once bare and once inside
 * a Material 3 Surface that also gets light and dark variants.
 */
package com.weather.corgikit.sdui.designlib.uicontrols.elements

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp

@Preview
@PreviewLightDark
@Composable
private fun renderPickerItemSurfacePreview() {
    // Surface supplies a themed background and content color, which the bare preview below lacks.
    Surface {
        renderPickerItemsPreview()
    }
}

@Preview
@Composable
private fun renderPickerItemsPreview() {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        PickerItem(
            text = "Selected",
            onClick = { },
            isSelected = true
        )
        // The 24 dp gap separates the two items, whose click handlers do nothing.
        Spacer(Modifier.height(24.dp))
        PickerItem(
            text = "Unselected",
            onClick = { },
            isSelected = false
        )
    }
}
