/*
 * Previews OrDivider in three ways: bare, with a tinted and padded modifier, and as two dividers
 * with short and long labels stacked in a column.
 */
package com.weather.corgikit.ui.stateless.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.weather.resources.appColors

@Preview
@Composable
private fun previewOrDividerOnly() {
    OrDivider(text = "or")
}

@Preview
@Composable
private fun previewOrDividerWithPadding() {
    OrDivider(
        text = "or",
        modifier = Modifier
            .background(appColors.elephant30)
            .padding(16.dp),
    )
}

@Preview
@Composable
private fun previewOrDividerColumn() {
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // The long label next to the short one shows how the divider lays out text of different
        // widths.
        OrDivider(text = "or sign up with your email address")
        OrDivider(text = "or")
    }
}
