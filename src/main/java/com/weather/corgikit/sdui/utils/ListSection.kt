/*
 * Renders a vertical list from a caller-held list of items, optionally headed by a title read from
 * a string state. Each item is passed with its index to the caller's template composable, and a
 * spacer follows it. Test tags for the title and the list column come from an optional prefix.
 */
package com.weather.corgikit.sdui.utils

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.weather.corgikit.sdui.designlib.utils.elements.Divider
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.resources.AppTheme
import com.weather.util.ui.testTagId

@Composable
fun ListSection(
    state: MutableState<String> = remember { mutableStateOf("") },
    color: Color = AppTheme.colors.onBackground,
    style: TextStyle = AppTheme.typography.bodyMBold,
    dataSource: MutableState<List<Any>>,
    tagPrefix: String = "",
    template: @Composable (Int, Any) -> Unit
) {

    // Without a prefix the plain tags are used, otherwise the prefix gets a sub-list suffix
    val listTitleTag = if (tagPrefix.isEmpty()) "listTitle" else tagPrefix + "SubListTitle"
    // For example, tagPrefix "hourly" gives the tags "hourlySubListTitle" and "hourlyList".
    val listTag = if (tagPrefix.isEmpty()) "list" else tagPrefix + "List"

    Box {
        Column {
            // The title and its divider appear only when the state text is non-empty, so with the
            // default empty state neither is drawn.
            if (state.value.isNotEmpty()) {
                // Long titles are cut after three lines with an ellipsis.
                LocalizedText(
                    text = state.value,
                    modifier = Modifier
                        .padding(top = 8.dp, bottom = 20.dp)
                        .testTagId(listTitleTag),
                    style = style,
                    color = color,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                )
                Divider(modifier = Modifier.padding(bottom = 8.dp))
            }
            Column(
                modifier =  Modifier.testTagId(listTag)
            ) {
                // Reading dataSource.value here means assigning a new list to the state recomposes
                // the column; an empty list leaves the column empty but still tagged.
                dataSource.value.forEachIndexed { index, item ->
                    template(index, item)
                    // The spacer follows every item, including the last, so a non-empty list ends
                    // with an 8 dp gap.
                    Spacer(modifier = Modifier.size(8.dp))
                }
            }
        }
    }
}
