/*
 * Each of the two composables dims the whole screen with a 60% black scrim and shows one
 * SwipeOnboardingCard with AnchorEdge.Top. They pass identical arguments except for the third
 * SwipeOnboardingPage string.
 */
package com.weather.corgikit.sdui.designlib.tooltip

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

// Full-screen overlay with a SwipeOnboardingCard near the top, using a long button text
@Composable
public fun LongTextOverlayContent() {
    // TopStart alignment plus the card's 100dp top padding places the card 100dp down from the top
    // start corner.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.6f)),
        contentAlignment = Alignment.TopStart
    ) {
        // The third page string is a plain literal with no namespace prefix, unlike the two
        // strings before it.
        SwipeOnboardingCard(
            Modifier.padding(top = 100.dp),
            SwipeOnboardingPage(
                "LandingExperience:swipeTitle",
                "LandingExperience:swipeDescription",
                "This is a long text"
            ),
            0,
            1,
            AnchorEdge.Top,
            onDismiss = {}
        )
    }
}

// Full-screen overlay with a SwipeOnboardingCard near the top
@Composable
public fun DefaultOverlayContent() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.6f)),
        contentAlignment = Alignment.TopStart
    ) {
        // All three page strings here use the same namespace:key form.
        SwipeOnboardingCard(
            Modifier.padding(top = 100.dp),
            SwipeOnboardingPage(
                "LandingExperience:swipeTitle",
                "LandingExperience:swipeDescription",
                "LandingExperience:swipeGotIt"
            ),
            0,
            1,
            AnchorEdge.Top,
            onDismiss = {}
        )
    }
}
