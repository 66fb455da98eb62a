/*
 * Lays out a list of composable elements in one full-width row, spacing them evenly with room
 * around each and centering them vertically; each element sits in its own column, top-start
 * aligned, and the sample function feeds it three text labels.
 */
package com.weather.corgikit.sdui.utils

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun NavigationBar(elements: List<@Composable () -> Unit>) {
    // IntrinsicSize.Max sizes the row to its tallest element, so shorter ones are centered within
    // that height.
    Row(
        modifier = Modifier
            .height(IntrinsicSize.Max)
            .fillMaxWidth()
            .padding(vertical = 10.dp),
        horizontalArrangement = Arrangement.SpaceAround,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // An empty list still yields a row with 20dp of vertical padding.
        elements.forEach {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                it()
            }
        }
    }
}

@Composable
fun PreviewNavigationBar() {
    NavigationBar(elements = listOf({ Text(text = "ITEM 1") }, { Text(text = "ITEM 2") }, { Text(text = "ITEM 3") }))
}
