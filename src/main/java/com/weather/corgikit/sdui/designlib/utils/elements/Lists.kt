/*
 * Draws a vertically scrolling column that puts a divider after every item, plus the divider
 * itself and a preview. ColumnWithDivider calls each item lambda in its ColumnScope and then a
 * Divider with the shared style, so the last item gets a trailing divider too. Divider takes its
 * color from the style and falls back to the theme color when the style leaves it unspecified.
 */
package com.weather.corgikit.sdui.designlib.utils.elements

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import com.weather.resources.getAppColors

/**
 * A single shared style instance, so both composables use the same DividerStyle when none is
 * passed.
 */
private val Default = DividerStyle()

@Composable
fun ColumnWithDivider(
    modifier: Modifier = Modifier,
    style: DividerStyle = Default,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    items: List<@Composable ColumnScope.() -> Unit>,
) {
    // IntrinsicSize.Max makes the column as wide as its widest item, so the full-width dividers
    // match that width instead of stretching across the parent.
    Column(
        verticalArrangement = verticalArrangement,
        horizontalAlignment = horizontalAlignment,
        modifier = modifier
            .verticalScroll(
                state = rememberScrollState(),
            )
            .width(IntrinsicSize.Max),
    ) {
        // An empty list draws nothing; otherwise every item, including the last, is followed by
        // one divider.
        items.forEach { item ->
            item()
            Divider(style = style)
        }
    }
}

@Preview
@Composable
fun ColumnWithDividerPreview() {
    Box(
        contentAlignment = Alignment.Center,
        modifier = Modifier.fillMaxWidth(),
    ) {
        // Builds 26 rows, one per letter from 'a' to 'z', each showing the letter and its
        // character code, for example "a" and "97".
        val items: List<@Composable ColumnScope.() -> Unit> = ('a'..'z').map { c ->
            {
                Row(
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.Top,
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    LocalizedText(c.toString())
                    LocalizedText(c.code.toString())
                }
            }
        }
        ColumnWithDivider(items = items)
    }
}

@Composable
fun Divider(
    modifier: Modifier = Modifier,
    style: DividerStyle = Default,
) {
    // An unspecified style color falls back to the theme's divider color
    val color = if (style.color == Color.Unspecified) getAppColors().panther10 else style.color
    // Padding comes before height and background, so the padding stays uncolored around the bar
    // and the colored bar is exactly style.height tall.
    Box(
        modifier = modifier
            .padding(style.paddings)
            .height(style.height)
            .fillMaxWidth()
            .background(color),
    )
}
