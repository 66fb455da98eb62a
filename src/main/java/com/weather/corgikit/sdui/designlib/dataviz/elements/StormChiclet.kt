/*
 * Previews one storm chiclet that shows a title and a value string.
 */
package com.weather.corgikit.sdui.designlib.dataviz.elements

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview

/**
 * Preview for [StormChiclet].
 */
@Preview(showBackground = true)
@Composable
fun stormChicletPreview() {
    Box(
        modifier = Modifier.wrapContentSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // The white background is passed in through the chiclet's own modifier, so the chiclet
        // applies it rather than the wrapping box, which only sizes itself to its content.
        StormChiclet(
            modifier = Modifier.background(Color.White),
            title = "Avg. High",
            value = "60°"
        )
    }
}
