/*
 * Renders one static preview card that shows CheckBoxButton in every combination of checked and
 * enabled state, for both the Large and Small variants. A Column inside a rounded Card stacks two
 * Rows, one per variant. Each Row puts its four buttons in the same state order, so buttons in the
 * same column differ only by size. The checked and enabled values are fixed literals and the
 * callbacks do nothing, so a tap never changes what the preview shows.
 */
package com.weather.corgikit.sdui.designlib.uicontrols.subelements

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.weather.resources.getAppColors

@Preview
@Composable
private fun CheckBoxCardPreview() {
    // The container color and the disabled container color are both elephant30, so the card
    // backdrop is the same whichever of the two the Card uses.
    Card(
        shape = RoundedCornerShape(16.dp),
        modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 0.dp),
        colors = CardDefaults.cardColors(
            containerColor = getAppColors().elephant30,
            disabledContainerColor = getAppColors().elephant30
        )
    ) {
        // The 16dp inner padding keeps the buttons off the rounded corners, and spacedBy puts 10dp
        // between the two variant rows.
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // The Large row runs in this order: unchecked and enabled, unchecked and disabled,
            // checked and enabled, checked and disabled.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.Top
            ) {
                // onCheckedChange is a no-op and isChecked is a constant, so this button always
                // renders in its initial state.
                CheckBoxButton(
                    isChecked = false,
                    isEnabled = true,
                    variant = CheckBoxVariant.Large,
                    onCheckedChange = {}
                )
                CheckBoxButton(
                    isChecked = false,
                    isEnabled = false,
                    variant = CheckBoxVariant.Large,
                    onCheckedChange = {}
                )
                CheckBoxButton(
                    isChecked = true,
                    isEnabled = true,
                    variant = CheckBoxVariant.Large,
                    onCheckedChange = {}
                )
                CheckBoxButton(
                    isChecked = true,
                    isEnabled = false,
                    variant = CheckBoxVariant.Large,
                    onCheckedChange = {}
                )
            }
            // The Small row repeats the Large row's state order, so each column compares one state
            // at both sizes.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.Top
            ) {
                CheckBoxButton(
                    isChecked = false,
                    isEnabled = true,
                    variant = CheckBoxVariant.Small,
                    onCheckedChange = {}
                )
                CheckBoxButton(
                    isChecked = false,
                    isEnabled = false,
                    variant = CheckBoxVariant.Small,
                    onCheckedChange = {}
                )
                CheckBoxButton(
                    isChecked = true,
                    isEnabled = true,
                    variant = CheckBoxVariant.Small,
                    onCheckedChange = {}
                )
                CheckBoxButton(
                    isChecked = true,
                    isEnabled = false,
                    variant = CheckBoxVariant.Small,
                    onCheckedChange = {}
                )
            }
        }
    }
}
