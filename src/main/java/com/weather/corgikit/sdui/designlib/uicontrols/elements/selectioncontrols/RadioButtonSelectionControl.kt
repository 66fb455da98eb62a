/*
 * Renders a single-choice list of strings as radio-button rows and reports the tapped string
 * through onSelected. The caller owns the selection: selectedItem decides which row appears
 * selected, and nothing changes until the caller passes a new value.
 */
package com.weather.corgikit.sdui.designlib.uicontrols.elements.selectioncontrols

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.google.common.collect.ImmutableList
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.ui.testTagId
import com.weather.util.ui.toTestTag

@Composable
internal fun RadioButtonSelectionControl(
    modifier: Modifier = Modifier,
    values: ImmutableList<String>,
    selectedItem: String,
    testTagPrefix: String? = null,
    onSelected: (String) -> Unit,
) {

    // One row is built per entry, in list order. The given modifier is applied to every row, so
    // any size or padding the caller sets repeats on each one.
    for (item: String in values) {

        // With a prefix, each row gets the test tag "prefix.<item as test tag>". With a null
        // prefix, the caller's modifier is used unchanged and the rows have no tag.
        val optionModifier = testTagPrefix?.let {
            modifier.testTagId("$testTagPrefix.${item.toTestTag()}")
        } ?: run {
            modifier
        }
        // This is plain string equality. If values holds the same string twice, both rows show as
        // selected and both report that same string.
        val isSelected = selectedItem == item

        // The whole row is the click target and carries radio-button semantics, so a tap anywhere
        // on it calls onSelected with this row's item.
        val selectButtonModifier = optionModifier.selectable(
            selected = isSelected,
            onClick = { onSelected(item) },
            role = Role.RadioButton,
        )
        Row(
            modifier = selectButtonModifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            RadioButton(
                selected = isSelected,
                onClick = null, // selection is handled by the selectable modifier on the parent row
                modifier = Modifier.padding(end = 16.dp),
                colors = RadioButtonDefaults.colors(
                    selectedColor = appColors.panther,
                    unselectedColor = appColors.panther,
                    disabledSelectedColor = Color.LightGray,
                    disabledUnselectedColor = Color.LightGray,
                ),
            )

            LocalizedText(
                text = item,
                modifier = Modifier.clickable { onSelected(item) },
                style = AppTheme.typography.bodyLRegular,
                color = appColors.panther,
                overflow = TextOverflow.Clip,
            )

        }
    }
}

@ScreenClasses
@Composable
fun RadioButtonSelectionControlPreview() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(appColors.dove),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        val list = ImmutableList.of("Enter text", "Enter text 2", "Enter text 3", "Enter text 4")
        // No test tag prefix is passed, so the rows get no tags. The 36dp height and 12dp bottom
        // padding apply to each of the four rows, and the no-op callback keeps the first label
        // selected.
        RadioButtonSelectionControl(
            modifier = Modifier
                .fillMaxWidth()
                .height(36.dp)
                .padding(bottom = 12.dp),
            values = list,
            selectedItem = "Enter text",
            onSelected = {},
        )
    }
}
