/*
 * Renders an interactive preview of the onboarding screens, stepping through each OnboardingStep
 * in declaration order inside OnboardingShell. The two preview entry points choose a form factor
 * and hand the step flow to OnboardingPreviewScaffold. rememberPreviewFlow holds the current step
 * index in Compose state and returns next/previous lambdas that wrap around the step list.
 * OnboardingPreviewFlow reads the current step, builds that step's screen from hard-coded sample
 * text and drawables, and wires every button back into those lambdas.
 */
package com.weather.corgikit.ui.stateless.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.corgikit.ui.stateless.FormFactor
import com.weather.corgikit.ui.stateless.components.AppButton
import com.weather.util.ui.compose.ScreenClasses

/**
 * Preview of the onboarding flow; picks the tablet form factor when the window is at least 600dp wide.
 */
@ScreenClasses
@Composable
private fun OnboardingExperiencePreview() {
    // containerSize is in pixels, so it is converted to dp with the current density before the
    // 600dp comparison; for example, 1080px at density 2.625 is about 411dp, which gives Phone.
    val windowSize = LocalWindowInfo.current.containerSize
    val density = LocalDensity.current
    val widthDp = with(density) { windowSize.width.toDp() }
    val activeFormFactor = if (widthDp >= 600.dp) FormFactor.Tablet else FormFactor.Phone
    OnboardingPreviewScaffold(factor = activeFormFactor) {
        OnboardingPreviewFlow()
    }
}

/**
 * Always uses the tablet form factor, whatever the window width is.
 */
@ScreenClasses
@Composable
private fun OnboardingExperienceFoldablePreview() {
    OnboardingPreviewScaffold(factor = FormFactor.Tablet) {
        OnboardingPreviewFlow()
    }
}

/**
 * Because each screen is chosen from flow.step, changing the step index recomposes this function
 * with a different screen. The value proposition's Back button is the only action here that calls
 * previous; the other wired actions call next.
 */
@Composable
internal fun OnboardingPreviewFlow() {
    val flow = rememberPreviewFlow()
    OnboardingShell {
        when (flow.step) {
            OnboardingStep.Welcome -> OnboardingWelcomeScreen(
                OnboardingWelcomeScreenData(
                    "Welcome to Skyline Forecasts",
                    "The World's Most Accurate Forecaster",
                    "Continue with Email",
                    "Skip for now",
                    "Let's go",
                    "By continuing, you agree to our Terms of Use and Privacy Policy",
                    "ForecastWatch data provided by ForecastWatch.com",
                    flow.next,
                    flow.next,
                ),
                googleSignInButton = {
                    AppButton("Continue with Google", flow.next)
                },
            )

            OnboardingStep.ValueProposition -> OnboardingValuePropScreen(
                OnboardingValuePropScreenData(
                    fakeValuePropSlides(),
                    "Create an account",
                    flow.next,
                    "Back",
                    flow.previous,
                    "Not right now",
                    flow.next,
                    true,
                )
            )

            OnboardingStep.EnableLocation -> OnboardingStepScreen(
                OnboardingStepScreenData(
                    "Step 1 of 2",
                    R.drawable.onboarding_enable_location,
                    "Tell us where you are, we'll tell you what's coming.",
                    "Enable your current location to get real-time location updates.",
                    "Enable",
                    flow.next,
                )
            )

            OnboardingStep.EnableNotifications -> OnboardingStepScreen(
                OnboardingStepScreenData(
                    "Step 2 of 2",
                    R.drawable.onboarding_notification_settings_image,
                    "Receive timely weather warnings and updates",
                    "Get alerts for your area and top weather stories.",
                    "Allow notifications",
                    flow.next,
                    "Keep notifications off",
                    flow.next,
                )
            )

            // The sample upsell data is copied with its CTA and dismiss callbacks replaced, so
            // that both of them advance the flow.
            OnboardingStep.PremiumUpsell -> OnboardingPremiumUpsellScreen(
                fakePremiumUpsellData().copy(
                    onTapCta = flow.next,
                    onTapDismiss = flow.next,
                )
            )

            OnboardingStep.AdvertisingConsent -> OnboardingMessageScreen(
                OnboardingMessageScreenData(
                    "Advertising",
                    "We do not show you advertisements personalized to your interests or online behavior. However, for a more relevant experience, we may show you ads intended for people in your current location.\n\nAs our Privacy Policy describes, you have control over the use of your advertising ID. You can change permissions at any time.",
                    "Continue",
                    flow.next,
                    "Change advertising permissions",
                    flow.next,
                )
            )

            OnboardingStep.AppCustomization -> OnboardingLoadingScreen(
                OnboardingLoadingScreenData(
                    "Now, get out there and be a force of nature.",
                    "Customizing your app...",
                )
            )

            OnboardingStep.LocationSearch -> OnboardingMessageScreen(
                OnboardingMessageScreenData(
                    "You have no locations set.",
                    "Looking for your forecast? First, set a location.",
                    "Use current location",
                    flow.next,
                    "Search for a location",
                    flow.next,
                    R.drawable.ic_no_location_set,
                    OnboardingMessageVariant.NoLocation,
                )
            )
        }
    }
}

/**
 * Every call site gets the same PreviewFlow shape, and only the index state decides which step is
 * active.
 */
@Composable
private fun rememberPreviewFlow(): PreviewFlow {
    // The steps start at index 0, which is the first declared OnboardingStep.
    val allStepsState = remember { OnboardingStep.entries }
    val stepIndexState = remember { mutableIntStateOf(0) }
    // Reading intValue during composition is what makes a later index change trigger
    // recomposition.
    val activeStep = allStepsState[stepIndexState.intValue]
    // Both lambdas are remembered with the step list as their key, so the same instances survive
    // recompositions. They capture the state object and read intValue when they are called, not
    // when they are created.
    return PreviewFlow(
        step = activeStep,
        next = remember(allStepsState) {
            { stepIndexState.intValue = (stepIndexState.intValue + 1) % allStepsState.size }
        },
        previous = remember(allStepsState) {
            { stepIndexState.intValue = (stepIndexState.intValue - 1 + allStepsState.size) % allStepsState.size }
        }
    )
}
