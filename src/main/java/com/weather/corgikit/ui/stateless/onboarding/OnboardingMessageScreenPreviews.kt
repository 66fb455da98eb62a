/*
 * Renders OnboardingMessageScreen in the IDE preview pane for three content setups. Each setup is
 * an OnboardingMessageScreenData with fixed text and empty action lambdas, so tapping a button in
 * a preview does nothing. The setups differ mainly in which optional fields they pass: the first
 * adds an icon and a variant, the second leaves those out, and the third also leaves out the
 * secondary action.
 */
package com.weather.corgikit.ui.stateless.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.weather.corgikit.R

/*
 * PREVIEWS
 */

@Preview(
    name = "Onboarding Message - No Location",
    showBackground = true,
    backgroundColor = 0xFFFFFFFF,
)
@Composable
private fun previewNoLocationScreen() {
    // Only this preview sets iconRes and variant, pairing the no-location drawable with
    // OnboardingMessageVariant.NoLocation.
    OnboardingMessageScreen(
        screenData = OnboardingMessageScreenData(
            headline = "You have no locations set.",
            subtitle = "Looking for your forecast? First, set a location.",
            primaryActionLabel = "Use current location",
            onPrimaryAction = {},
            secondaryActionLabel = "Search for a location",
            onSecondaryAction = {},
            iconRes = R.drawable.ic_no_location_set,
            variant = OnboardingMessageVariant.NoLocation,
        ),
    )
}

@Preview(
    name = "Onboarding Message - Advertising",
    showBackground = true,
    backgroundColor = 0xFFFFFFFF,
)
@Composable
private fun previewAdvertisingScreen() {
    // The subtitle joins two literals with a blank line between them, so the screen shows two
    // paragraphs of text. iconRes and variant are left at their data class defaults.
    OnboardingMessageScreen(
        screenData = OnboardingMessageScreenData(
            headline = "Advertising",
            subtitle = "We do not show you advertisements personalized to your interests or online behavior. However, for a more relevant experience, we may show you ads intended for people in your current location." +
                "\n\nAs our Privacy Policy describes, you have control over the use of your advertising ID. You can change permissions at any time.",
            primaryActionLabel = "Continue",
            onPrimaryAction = {},
            secondaryActionLabel = "Change advertising permissions",
            onSecondaryAction = {},
        ),
    )
}

@Preview(
    name = "Onboarding Message - Advertising Note",
    showBackground = true,
    backgroundColor = 0xFFFFFFFF,
)
@Composable
private fun previewAdvertisingNote() {
    // No secondary label or action is passed, so this previews the single-button form with those
    // fields at their defaults.
    OnboardingMessageScreen(
        screenData = OnboardingMessageScreenData(
            headline = "Advertising",
            subtitle = "You can change permissions at any time.",
            primaryActionLabel = "Continue",
            onPrimaryAction = {},
        ),
    )
}
