/*
 * Three parameterless composables call OrDivider with fixed arguments: the label alone, the label
 * inside a background and padding modifier, and two dividers of different label length stacked in
 * a column.
 */
package com.weather.corgikit.ui.stateless.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.weather.resources.appColors

object ComposableSingletonsOrDividerKt {

    @Composable
    fun OrDividerPlain() =
        OrDivider(
            text = "or",
        )

    /**
     * Background comes before padding in the chain, so the elephant30 color also fills the 16 dp
     * padding around the divider.
     */
    @Composable
    fun OrDividerPadded() =
        OrDivider(
            text = "or",
            modifier = Modifier
                .background(appColors.elephant30)
                .padding(16.dp),
        )

    @Composable
    fun OrDividerColumn() =
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // The long and short labels sit 16 dp apart, aligned to the start.
            OrDivider("or sign up with your email address")
            OrDivider("or")
        }

}
