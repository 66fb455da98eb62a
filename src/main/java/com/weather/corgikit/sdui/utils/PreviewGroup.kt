/*
 * Stacks preview items in a column with 16 dp gaps, held at the top-start corner of a box.
 */
package com.weather.corgikit.sdui.utils

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp

@Composable
fun PreviewGroup(
    additionalContent: @Composable () -> Unit = {},
    content: @Composable () -> Unit,
) {
    Box(
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy( 16.dp ),
            horizontalAlignment = Alignment.Start,
        ) {
            // additionalContent defaults to empty and is placed above content. Each child that
            // either lambda emits gets its own 16 dp gap.
            additionalContent()
            content()
        }
    }
}
