/*
 * Shows a fixed set of sample checkboxes inside a card. checkBoxCardContent draws a rounded,
 * padded card and fills it with checkBoxColumnContent, which stacks three CheckBoxSelectionControl
 * instances 20dp apart: one disabled, one enabled, and one enabled with checked passed as false.
 * Every change callback is empty, so nothing here holds or updates state.
 */
package com.weather.corgikit.sdui.designlib.uicontrols.elements.selectioncontrols

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.weather.resources.appColors

@Composable
internal fun checkBoxCardContent() {
    Card(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp, bottom = 0.dp),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(
            containerColor = appColors.elephant30,
            disabledContainerColor = appColors.elephant30,
        ),
    ) {
        checkBoxColumnContent()
    }
}

@Composable
internal fun ColumnScope.checkBoxColumnContent() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        CheckBoxSelectionControl(
            text = "Enter text",
            disabled = true,
            handleCheckChange = {},
        )

        CheckBoxSelectionControl(
            text = "Enter text",
            disabled = false,
            handleCheckChange = {},
        )

        CheckBoxSelectionControl(
            text = "Enter text",
            disabled = false,
            checked = false,
            handleCheckChange = {},
        )
    }
}
