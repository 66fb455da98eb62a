/*
 * Preview helpers that lay out the wellbeing card pieces with fixed sample content. They cover a
 * caret icon, a column of titles with text of two lengths, and a row of the four example cards.
 */
package com.weather.corgikit.sdui.rendernodes.wellbeing

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.weather.corgikit.view.LocalResourceProvider

/**
 * Small right-pointing caret icon; the text argument is not used.
 */
@Composable
fun renderCaretIcon(lbdText: String) {
    // The name is turned into a resource id through the current LocalResourceProvider during
    // composition.
    val icon = "controls_caretright"
    Icon(
        painter = painterResource(
            id = LocalResourceProvider.current.drawable(icon),
        ),
        contentDescription = null,
        modifier = Modifier
            .size(20.dp)
            .padding(start = 2.dp, top = 4.dp),
    )
}

/**
 * Two sample card titles stacked on a light gray background.
 */
@Composable
fun renderTitleColumn() {
    Column(
        modifier = Modifier
            .background(Color.LightGray),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // A short title and a long one show how WellBeingCardTitle handles text of different
        // lengths.
        WellBeingCardTitle("cold and")
        WellBeingCardTitle("cold and not warm and a lot of things")
    }
}

/**
 * All four example cards side by side.
 */
@Composable
fun renderExampleRow() {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The cards appear left to right in the order written, with no spacing between them.
        WellBeingCardPreview(allergiesExample)
        WellBeingCardPreview(coldFluExample)
        WellBeingCardPreview(skinHealthExample)
        WellBeingCardPreview(breathingExample)
    }
}
