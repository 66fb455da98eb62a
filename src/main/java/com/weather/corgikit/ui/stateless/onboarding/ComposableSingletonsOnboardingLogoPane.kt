/*
 * Composable functions that render OnboardingLogoPane at its default size, at a fixed 200 dp
 * width, and inside a Row next to a blank spacer.
 */
package com.weather.corgikit.ui.stateless.onboarding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun renderSmallLogoPane(){
    OnboardingLogoPane(modifier = Modifier.width(200.dp))
}

@Composable
internal fun renderLogoRow(){
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The pane is the only weighted child, so weight(1f) gives it all the row width left after
        // the fixed 420 dp Box.
        OnboardingLogoPane(modifier = Modifier.weight(1f))
        // The Box draws nothing. It takes the row's maximum height and holds 420 dp of width.
        Box(modifier = Modifier.fillMaxHeight().width(420.dp))
    }
}

@Composable
internal fun renderDefaultLogoPane(){
    OnboardingLogoPane()
}
