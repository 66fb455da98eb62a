/*
 * Builds an onboarding sign-up screen in Jetpack Compose, drawn over a background image with two
 * gradient overlays. OnboardingRegister is the stateful entry point: it holds the latest Google
 * sign-in error and passes a Google button into the stateless OnboardingRegisterContent through
 * its content slot. OnboardingRegisterContent lays out the welcome text, an optional error field,
 * the action buttons, a skip link and legal disclaimers. Any null label is replaced by a key
 * string such as "Onboarding:skipForNow", and the preview resource provider maps those keys to
 * display text. showRegistration switches the screen between the Google, email and skip options
 * and a single "let's go" button, and the two previews render each case.
 */
package com.weather.corgikit.sdui.rendernodes.onboardingv2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.noRippleClickable
import com.weather.corgikit.previewutils.PreviewResourceProvider
import com.weather.corgikit.sdui.designlib.uicontrols.elements.ErrorDisplayField
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButton
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButtonStyle
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.subscription.PromotionalPartnerOfferViewModel
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.sdui.views.GoogleLoginButton
import com.weather.corgikit.sdui.views.GoogleSignVariant
import com.weather.corgikit.staticassets.actions.StaticAssetsActionsRepo
import com.weather.resources.AppTheme
import com.weather.util.ui.testTagId

/**
 * Keeps the sign-in error as local state and forwards every label and click callback unchanged to
 * OnboardingRegisterContent. Only the Google button is built here, so OnboardingRegisterContent
 * itself holds no state and can be previewed without a sign-in flow.
 */
@Suppress("SpreadOperator", "UnusedPrivateMember")
@Composable
fun OnboardingRegister(
    title: String? = null,
    subtitle: String? = null,
    extraText: String? = null,
    emailLabel: String? = null,
    skipLabel: String? = null,
    letsGoLabel: String? = null,
    legalLabel: String? = null,
    showRegistration: Boolean = true,
    googleLabel: String? = null,
    promotionalPartnerOfferViewModel: PromotionalPartnerOfferViewModel,
    staticAssetsActions: StaticAssetsActionsRepo,
    onGoogleSignIn: () -> Unit = {},
    onPrimaryClick: () -> Unit = {},
    onSecondaryClick: () -> Unit = {},
) {
    // The error starts as null, so no error field appears on first display. Assigning it from the
    // button's callback causes a recomposition that passes the new message down as errorMessage.
    // Nothing in this code resets it, so a shown error stays until another one replaces it.
    var error by remember { mutableStateOf<String?>(null) }

    // The Google button reaches the screen only through the content slot, which
    // OnboardingRegisterContent composes only when showRegistration is true. In the button,
    // onDismiss calls onGoogleSignIn first and then the cleanup block it is handed. onSelected
    // stores the error's signUpMessage, and onStart does nothing.
    OnboardingRegisterContent(
        title = title,
        subtitle = subtitle,
        emailLabel = emailLabel,
        skipLabel = skipLabel,
        letsGoLabel = letsGoLabel,
        legalLabel = legalLabel,
        errorMessage = error,
        showRegistration = showRegistration,
        onPrimaryClick = onPrimaryClick,
        onSecondaryClick = onSecondaryClick,
        content = {
            GoogleLoginButton(
                variant = GoogleSignVariant.ContinueWithGoogle,
                text = googleLabel,
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .height(47.dp)
                        .testTagId("googleSignInButton"),
                onStart = {},
                onDismiss = { cleanupBlock ->
                    onGoogleSignIn()
                    cleanupBlock()
                },
                onSelected = { signError ->
                    error = signError.signUpMessage
                },
            )
        },
    )
}

/**
 * Takes no state of its own: each label, the error text and both click handlers come from the
 * caller. A null label is replaced by its key string before it reaches LocalizedText or CtaButton.
 * This lets the previews call it with defaults alone and still get text through the preview
 * resource provider.
 */
@Composable
fun OnboardingRegisterContent(
    title: String? = null,
    subtitle: String? = null,
    emailLabel: String? = null,
    skipLabel: String? = null,
    letsGoLabel: String? = null,
    legalLabel: String? = null,
    errorMessage: String? = null,
    showRegistration: Boolean = true,
    onPrimaryClick: () -> Unit = {},
    onSecondaryClick: () -> Unit = {},
    content: @Composable () -> Unit = {},
) {
    // Reads the navigation bar inset so the footer can sit above the system bar instead of under
    // it.
    val navigationBarsPadding = WindowInsets.navigationBars.asPaddingValues()
    // Holds the inset as a plain dp number so it can be added to the fixed footer margin below.
    // For example, a 48 dp bar gives a footer bottom padding of 24 + 48 = 72 dp.
    val bottomInset: Float = navigationBarsPadding.calculateBottomPadding().value

    // Dark shade used by the top gradient
    val twcDark = Color(0xFF0A1929)

    // Box children are drawn in declaration order, each on top of the one before. The solid blue
    // shows only where the image does not paint, then the cropped image, then the top and bottom
    // gradients, and the content column last so the text stays readable over the overlays.
    Box(
        modifier =
            Modifier
                .fillMaxSize()
                .background(Color(0xFF3884B6))
                .testTagId("onboarding-welcome-page"),
        contentAlignment = Alignment.TopStart,
    ) {
        // Background image with proper anchoring
        Image(
            painter = painterResource(R.drawable.onboarding_background),
            contentDescription = null,
            modifier =
                Modifier
                    .fillMaxSize()
                    .align(Alignment.BottomCenter),
            contentScale = ContentScale.Crop,
        )

        // Gradient overlay - top darker shade (0A1929 fading out)
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(0.75f) // Gradient only covers top 75%
                    .align(Alignment.TopCenter)
                    .background(
                        brush =
                            Brush.verticalGradient(
                                colors =
                                    listOf(
                                        twcDark, // Full dark at top (#0A1929)
                                        twcDark.copy(alpha = 0.6f), // Medium dark
                                        Color.Transparent, // Transparent at 75%
                                    ),
                            ),
                    ),
        )

        // Gradient overlay near bottom (black fading as it goes up)
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(0.25f) // Bottom 25% of screen
                    .align(Alignment.BottomCenter)
                    .background(
                        brush =
                            Brush.verticalGradient(
                                colors =
                                    listOf(
                                        Color.Transparent, // Starts fading from here
                                        Color.Black.copy(alpha = 0.6f), // Darker at the bottom
                                    ),
                            ),
                    ),
        )

        // Main content
        Column(
            modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A fixed gap from the top edge. The content column adds no status bar inset, so this
            // spacer alone keeps the logo away from the top of the screen.
            Spacer(modifier = Modifier.height(73.dp))

            // Welcome Section
            Column(
                modifier = Modifier.fillMaxWidth().padding(bottom = 40.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The content description is a fixed literal and is not passed through
                // LocalizedText, unlike the visible text on this screen.
                Image(
                    painter = painterResource(R.drawable.twc_logo),
                    contentDescription = "Example Brand Logo",
                    modifier =
                        Modifier
                            .size(56.dp)
                            .testTagId("welcomeLogo"),
                )

                Spacer(modifier = Modifier.height(20.dp))

                // A null title falls back to the "Onboarding:welcomeToTWC" key, which the preview
                // provider maps to "Welcome to Example Brand".
                LocalizedText(
                    title ?: "Onboarding:welcomeToTWC",
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .testTagId("welcomeTitle"),
                    style = AppTheme.typography.headingH2,
                    color = Color.White,
                    textAlign = TextAlign.Center,
                )
                Spacer(modifier = Modifier.height(8.dp))

                // The same fallback rule applies to the subtitle: null gives the
                // "Onboarding:worldsMostAccurateForecaster" key.
                LocalizedText(
                    subtitle ?: "Onboarding:worldsMostAccurateForecaster",
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .testTagId("welcomeSubtitle"),
                    style = AppTheme.typography.bodyMRegular,
                    color = Color.White,
                    textAlign = TextAlign.Center,
                )
            }

            // Google Sign-In Section
            if (!errorMessage.isNullOrEmpty()) {
                // An empty string is treated the same as null, so the error field appears only for
                // a message with at least one character. It sits between the welcome section and
                // the buttons, which pushes the buttons down while it is shown.
                Column(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp, vertical = 8.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    ErrorDisplayField(errorMessage)
                }
            }

            // The button block is padded 16 dp on each side on top of the outer column's 16 dp, so
            // the buttons are inset 32 dp from the screen edges.
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .background(Color.Transparent)
                        .padding(horizontal = 16.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                Spacer(modifier = Modifier.height(16.dp))

                // When true, the slot content (the Google button from OnboardingRegister) is
                // followed by the email button, which calls onPrimaryClick. When false, the slot
                // is skipped and only the let's go button appears.
                if (showRegistration) {
                    content()

                    Spacer(modifier = Modifier.height(16.dp))

                    // Email Login Button
                    CtaButton(
                        text = emailLabel ?: "Profile:continueWithEmail",
                        style = CtaButtonStyle.PrimaryAlt,
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .height(47.dp)
                                .testTagId("emailSignInButton"),
                        onClick = onPrimaryClick,
                    )
                } else {
                    // The let's go button calls onSecondaryClick, the same handler as the skip
                    // link, so both routes run the same caller action.
                    CtaButton(
                        text = letsGoLabel ?: "Onboarding:letsgo",
                        style = CtaButtonStyle.PrimaryAlt,
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .height(47.dp)
                                .testTagId("letsGoButton"),
                        onClick = onSecondaryClick,
                    )
                }
            }

            // Pushes the content below up from the bottom of the screen
            Spacer(modifier = Modifier.weight(1f))

            // The weighted spacer above takes whatever height is left, which holds this footer at
            // the bottom of the screen. When no height is left it shrinks to nothing and the
            // footer follows the buttons directly. The bottom padding adds the fixed 24 dp margin
            // to the navigation bar inset.
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(bottom = (24f + bottomInset).dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Skip for Now Button
                if (showRegistration) {
                    // The skip link appears only in the registration layout, where the let's go
                    // button is absent. Because noRippleClickable is applied before the padding,
                    // the tap area includes the 12 dp above and below the text.
                    LocalizedText(
                        skipLabel ?: "Onboarding:skipForNow",
                        modifier =
                            Modifier
                                .noRippleClickable(onClick = { onSecondaryClick() })
                                .padding(vertical = 12.dp)
                                .testTagId("skipForNowButton"),
                        style = AppTheme.typography.bodyMBold,
                        color = Color.White,
                        textAlign = TextAlign.Center,
                    )

                    // This gap is added only together with the skip link, so without registration
                    // the legal text follows the weighted spacer directly.
                    Spacer(modifier = Modifier.height(24.dp))
                }

                // Legal Disclaimer
                LocalizedText(
                    legalLabel ?: "Legal:byContinuingYouAgreeToTermsAndPrivacy",
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp)
                            .testTagId("legalDisclaimer"),
                    style = AppTheme.typography.captionMRegular,
                    color = Color.White,
                    textAlign = TextAlign.Center,
                )

                // The ForecastWatch disclaimer below always uses a fixed key and has no label
                // parameter, so callers cannot replace its text.
                Spacer(modifier = Modifier.height(16.dp))

                // ForecastWatch Disclaimer
                LocalizedText(
                    "Legal:forecastWatchDisclaimer",
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp)
                            .testTagId("forecastWatchDisclaimer"),
                    style = AppTheme.typography.captionSRegular,
                    color = Color.White,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}

// Preview Resource Provider for mock data
private val onboardingRegisterPreviewResourceProvider =
    PreviewResourceProvider(
        strings =
            mapOf(
                "Onboarding:welcomeToTWC" to "Welcome to Example Brand",
                "Onboarding:worldsMostAccurateForecaster" to "The World's Most Accurate Forecaster",
                "Onboarding:skipForNow" to "Skip for now",
                "Onboarding:letsgo" to "Let's go",
                "Profile:continueWithEmail" to "Continue with Email",
                "Profile:continueWithGoogle" to "Continue with Google",
                "Legal:byContinuingYouAgreeToTermsAndPrivacy" to "By continuing, you agree to our Terms of Use and Privacy Policy",
                "Legal:forecastWatchDisclaimer" to "ForecastWatch data provided by ForecastWatch.com",
            ),
    )

/**
 * Calls OnboardingRegisterContent with defaults only, so every text comes from a fallback key and
 * no error field is shown. The content slot is empty, so this preview shows the email button and
 * skip link but no Google button.
 */
@ScreenClasses
@Composable
fun OnboardingRegisterPreview() {
    // Supplies the key-to-text map, so the LocalizedText and CtaButton key strings render as
    // readable text in the preview.
    PreviewDependencyProvider(
        resourceProvider = onboardingRegisterPreviewResourceProvider,
    ) {
        OnboardingRegisterContent()
    }
}

/**
 * Shows the other layout: a single let's go button in place of the Google, email and skip options,
 * with the legal disclaimers still at the bottom.
 */
@ScreenClasses
@Composable
fun OnboardingRegisterNoRegistrationPreview() {
    PreviewDependencyProvider(
        resourceProvider = onboardingRegisterPreviewResourceProvider,
    ) {
        // Passing false drops the content slot, the email button, the skip link and its spacer in
        // one step.
        OnboardingRegisterContent(showRegistration = false)
    }
}
