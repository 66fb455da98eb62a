/*
 * Draws the fixed highlight band of a wheel-style time picker. A full-size column splits its
 * height into a top spacer, a band framed by two hairline dividers, and a bottom spacer. Both
 * spacers take the same weight, so the band stays vertically centred and its height follows from
 * the weight argument.
 */
package com.weather.corgikit.sdui.rendernodes.datetimepicker.timepicker

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.weather.resources.getAppColors

@Composable
fun SelectorView(
    modifier: Modifier = Modifier,
    weight: Int
) {
    // Height is shared by weight: each spacer gets weight and the band gets 1. With weight 2, the
    // band takes 1/5 of the height and starts 2/5 of the way down.
    Column(
        modifier = modifier.fillMaxSize().padding(start = 4.dp, end = 4.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // weight must be positive, because Compose's weight modifier rejects zero or negative
        // values.
        Box(
            modifier = Modifier
                .weight(weight.toFloat())
                .fillMaxWidth()
        )
        // Selection band framed by two thin divider lines
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            Box(
                modifier = Modifier
                    .height(0.5.dp)
                    .background(getAppColors().panther10)
                    .fillMaxWidth()
            )
            Box(
                modifier = Modifier
                    .height(0.5.dp)
                    .background(getAppColors().panther10)
                    .fillMaxWidth()
            )
        }
        Box(
            modifier = Modifier
                .weight(weight.toFloat())
                .fillMaxWidth()
        )
    }
}
