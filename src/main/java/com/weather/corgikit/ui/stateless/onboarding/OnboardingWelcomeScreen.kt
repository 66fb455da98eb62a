/*
 * Renders the onboarding welcome page as layers in one Box: a cropped photo over a solid backdrop,
 * a top and a bottom gradient scrim, and a scrolling column holding the logo, the title block, an
 * optional inline error, the sign-in actions, a skip link and legal text. All text and callbacks
 * come from OnboardingWelcomeScreenData, and the caller may inject a sign-in button slot and a
 * replacement legal disclaimer. The data's signInStyle and registrationOffered decide which
 * buttons appear and which WelcomeLayout supplies spacing. That layout in turn decides whether the
 * free space sits above the actions or below them. Screen-reader order is set with traversal
 * indexes rather than by position on screen, and the preview functions cover each combination with
 * fake data.
 */
package com.weather.corgikit.ui.stateless.onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.weather.corgikit.R
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.ui.stateless.LocalSafeAreas
import com.weather.corgikit.ui.stateless.components.AppButton
import com.weather.corgikit.ui.stateless.components.AppButtonStyle
import com.weather.corgikit.ui.stateless.components.InlineError
import com.weather.corgikit.ui.stateless.navigator.navigatorTarget
import com.weather.resources.AppTheme
import com.weather.resources.LightColors
import com.weather.util.ui.compose.ScreenClasses
import com.weather.util.ui.compose.rememberTouchExplorationEnabled
import com.weather.util.ui.testTagId

/**
 * Chooses one of three action sets. With registrationOffered and the GooglePrimary style, it shows
 * the injected googleSignInButton plus a secondary email button. With registrationOffered alone,
 * it shows the injected button plus a filled email AppButton. Otherwise it shows a single filled
 * letsGoText button that calls onSkip. googleSignInButton defaults to an empty composable, so
 * leaving it out shows no sign-in button. A non-null legalLinksDisclaimer replaces the plain
 * legalDisclaimer text.
 */
@Composable
fun OnboardingWelcomeScreen(
    data: OnboardingWelcomeScreenData,
    modifier: Modifier = Modifier,
    googleSignInButton: @Composable () -> Unit = {},
    legalLinksDisclaimer: (@Composable () -> Unit)? = null,
) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(PHOTO_BACKDROP)
            .testTagId("onboarding-welcome-page"),
    ) {
        // Cropped to fill the whole screen; the null contentDescription lets accessibility
        // services skip it as decoration.
        Image(
            painter = painterResource(id = R.drawable.onboarding_background),
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .fillMaxSize()
                .align(Alignment.BottomCenter),
        )
        // The top scrim spans 75% of the screen height and fades from SCRIM_COLOR, through the
        // same color at 60% alpha, to transparent, so the white text over the upper photo stays
        // readable.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(TOP_SCRIM_FRACTION)
                .align(Alignment.TopCenter)
                .background(
                    Brush.verticalGradient(
                        listOf(SCRIM_COLOR, SCRIM_COLOR.copy(alpha = 0.6f), Color.Transparent),
                    ),
                ),
        )
        // The bottom scrim covers the lowest 25% and darkens toward the bottom edge, behind the
        // skip link and legal text.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(BOTTOM_SCRIM_FRACTION)
                .align(Alignment.BottomCenter)
                .background(
                    Brush.verticalGradient(
                        listOf(Color.Transparent, LightColors.black60),
                    ),
                ),
        )
        // Content scrolls over the fixed layers. The traversal group on contentModifier is the
        // scope in which the traversalIndex values below are compared.
        OnboardingScrollColumn(
            modifier = Modifier.fillMaxSize(),
            contentModifier = Modifier
                .padding(horizontal = SCREEN_HORIZONTAL_PADDING)
                .semantics { isTraversalGroup = true },
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(modifier = Modifier.height(HEADER_TOP_SPACING))
            Image(
                painter = painterResource(id = R.drawable.twc_logo),
                contentDescription = null,
                modifier = Modifier
                    .size(LOGO_SIZE)
                    .testTagId("welcomeLogo"),
            )
            Spacer(modifier = Modifier.height(20.dp))
            // Merging applies only while this reports true; otherwise the title and subtitle stay
            // separate nodes.
            val touchExplorationEnabled = rememberTouchExplorationEnabled()
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .testTagId("welcomeHeader")
                    .then(
                        if (touchExplorationEnabled) {
                            // Under TalkBack the title and subtitle are read as one merged element.
                            Modifier.semantics(mergeDescendants = true) {}
                        } else {
                            Modifier
                        },
                    ),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                LocalizedText(
                    text = data.title,
                    style = AppTheme.typography.headingH2,
                    color = OnboardingOnPhotoTextColor,
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .fillMaxWidth()
                        .semantics { heading() }
                        .testTagId("welcomeTitle"),
                )
                Spacer(modifier = Modifier.height(8.dp))
                LocalizedText(
                    text = data.subtitle,
                    style = AppTheme.typography.bodyMRegular,
                    color = OnboardingOnPhotoTextColor,
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTagId("welcomeSubtitle"),
                )
            }
            Spacer(modifier = Modifier.height(40.dp))

            // Example: GooglePrimary with registrationOffered false gives the Standard layout, yet
            // the 8dp spacing and the GooglePrimary test tag below still apply, because they
            // depend on the style alone.
            val showsGooglePrimaryButton =
                data.signInStyle == WelcomeSignInStyle.GooglePrimary
            val welcomeLayout = if (showsGooglePrimaryButton && data.registrationOffered) {
                WelcomeLayout.BottomAnchored
            } else {
                WelcomeLayout.Standard
            }
            val isBottomAnchored = welcomeLayout == WelcomeLayout.BottomAnchored

            // The bottom-anchored layout pushes the action block down to the viewport bottom.
            if (isBottomAnchored) {
                Spacer(modifier = Modifier.weight(1f))
            }

            // Shown only for a non-null, non-empty message, so an empty string hides the error
            // just as null does.
            if (!data.errorMessage.isNullOrEmpty()) {
                InlineError(
                    message = data.errorMessage,
                    modifier = Modifier
                        .padding(horizontal = SCREEN_HORIZONTAL_PADDING)
                        .padding(bottom = 16.dp),
                )
            }

            // This 16dp gap stays even without an error, so an error only adds its own height
            // above it.
            Spacer(modifier = Modifier.height(ACTIONS_TOP_SPACING))

            Column(
                modifier = Modifier
                    .padding(horizontal = welcomeLayout.buttonsInset)
                    .semantics {
                        isTraversalGroup = true
                        // The actions are read second, after the consent block at index 1, even
                        // though they are drawn above it.
                        traversalIndex = TRAVERSAL_ACTIONS
                    }
                    .testTagId(
                        if (showsGooglePrimaryButton) {
                            "welcomeSignInButtonsGooglePrimary"
                        } else {
                            "welcomeSignInButtons"
                        },
                    ),
                verticalArrangement = Arrangement.spacedBy(if (showsGooglePrimaryButton) GOOGLE_PRIMARY_BUTTON_SPACING else 16.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // Branch order matters: the combined condition must be tested before
                // registrationOffered alone, or the GooglePrimary style would fall into the
                // filled-email branch.
                if (data.registrationOffered && showsGooglePrimaryButton) {
                    googleSignInButton()
                    WelcomeSignInButton(
                        text = data.continueWithEmailText,
                        iconRes = R.drawable.ic_email_16,
                        emphasis = WelcomeSignInButtonEmphasis.Secondary,
                        onClick = data.onContinueWithEmail,
                        tag = "emailSignInButton",
                    )
                } else if (data.registrationOffered) {
                    googleSignInButton()
                    AppButton(
                        text = data.continueWithEmailText,
                        onClick = data.onContinueWithEmail,
                        modifier = Modifier.height(WELCOME_BUTTON_HEIGHT),
                        style = AppButtonStyle.Filled,
                        testTag = "emailSignInButton",
                    )
                } else {
                    // Without registration the skip link below is hidden, so this button is the
                    // only path to onSkip.
                    AppButton(
                        text = data.letsGoText,
                        onClick = data.onSkip,
                        modifier = Modifier.height(WELCOME_BUTTON_HEIGHT),
                        style = AppButtonStyle.Filled,
                        testTag = "letsGoButton",
                    )
                }
            }

            // Each layout has exactly one flexible spacer. Standard puts it here, pushing the skip
            // link and legal text to the bottom. BottomAnchored already used it above the error
            // block, so it takes a fixed gap here instead. Modifier.weight works only inside the
            // ColumnScope that OnboardingScrollColumn's content lambda provides.
            Spacer(
                modifier = if (isBottomAnchored) {
                    Modifier.height(GOOGLE_PRIMARY_BUTTONS_TO_SKIP)
                } else {
                    Modifier.weight(1f)
                },
            )

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = LocalSafeAreas.current.bottom + 24.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The skip link and its 24dp gap appear only with registration; otherwise the
                // letsGo button already calls onSkip.
                if (data.registrationOffered) {
                    SkipLink(
                        skipText = data.skipForNowText,
                        onSkip = data.onSkip,
                        modifier = Modifier.semantics { traversalIndex = TRAVERSAL_SKIP },
                    )
                    Spacer(modifier = Modifier.height(24.dp))
                }

                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = SCREEN_HORIZONTAL_PADDING)
                        .semantics {
                            isTraversalGroup = true
                            traversalIndex = TRAVERSAL_CONSENT
                        }
                        .testTagId("legalDisclaimer"),
                    contentAlignment = Alignment.Center,
                ) {
                    // A caller-supplied composable takes the place of the plain text, for example
                    // to render tappable links.
                    if (legalLinksDisclaimer != null) {
                        legalLinksDisclaimer()
                    } else {
                        LocalizedText(
                            text = data.legalDisclaimer,
                            style = AppTheme.typography.captionMRegular,
                            color = OnboardingOnPhotoTextColor,
                            textAlign = TextAlign.Center,
                        )
                    }
                }
                Spacer(modifier = Modifier.height(welcomeLayout.consentToFootnote))
                LocalizedText(
                    text = data.forecastWatchDisclaimer,
                    style = AppTheme.typography.captionSRegular,
                    color = OnboardingOnPhotoTextColor,
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = SCREEN_HORIZONTAL_PADDING)
                        .semantics { traversalIndex = TRAVERSAL_FOOTNOTE }
                        .testTagId("forecastWatchDisclaimer"),
                )
            }
        }
    }
}

@Composable
private fun SkipLink(
    skipText: String,
    onSkip: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Modifier order matters here. The size floor and the click handling wrap the padding, so the
    // 12dp vertical padding lies inside the tap target. The null indication removes the press
    // ripple, while Role.Button still announces the link as a button.
    LocalizedText(
        text = skipText,
        style = AppTheme.typography.bodyMBold,
        color = OnboardingOnPhotoTextColor,
        textAlign = TextAlign.Center,
        modifier = modifier
            .testTagId("skipForNowButton")
            .navigatorTarget("skipForNowButton")
            .minimumInteractiveComponentSize()
            .clickable(
                interactionSource = null,
                indication = null,
                role = Role.Button,
                onClick = onSkip,
            )
            .padding(vertical = SKIP_LINK_VERTICAL_PADDING),
    )
}

/**
 * Stand-in for the Google sign-in button, used by the previews.
 */
@Composable
internal fun FakeGoogleSignInButton() {
    AppButton(
        text = "Continue with Google",
        onClick = {},
        style = AppButtonStyle.Filled,
    )
}

/**
 * Held as a lambda so previews can pass it straight to the googleSignInButton parameter.
 */
internal val fakeGooglePrimaryButton: @Composable () -> Unit = { FakeGoogleSignInButton() }

/**
 * Arguments are positional: seven strings in the data class's parameter order, then two no-op
 * callbacks. Swapping two strings would still compile and would only mislabel the screen.
 * Parameters not passed keep the data class defaults, which the previews change with copy.
 */
internal fun fakeWelcomeData(): OnboardingWelcomeScreenData =
    OnboardingWelcomeScreenData(
        "Welcome to Nimbus Forecasts",
        "The World's Most Accurate Forecaster",
        "Continue with Email",
        "Skip for now",
        "Let's go",
        "By continuing, you agree to our Terms of Use and Privacy Policy",
        "ForecastWatch data provided by ForecastWatch.com",
        {},
        {},
    )

@ScreenClasses
@Composable
private fun OnboardingWelcomeScreenPreview() {
    OnboardingPreviewScaffold {
        OnboardingWelcomeScreen(data = fakeWelcomeData())
    }
}

@ScreenClasses
@Composable
private fun OnboardingWelcomeScreenNoRegistrationPreview() {
    // Turning registration off exercises the letsGo-only branch, with no skip link.
    OnboardingPreviewScaffold {
        OnboardingWelcomeScreen(data = fakeWelcomeData().copy(registrationOffered = false))
    }
}

@ScreenClasses
@Composable
private fun OnboardingWelcomeScreenErrorPreview() {
    OnboardingPreviewScaffold {
        // Sets a non-empty errorMessage so the InlineError block renders above the actions.
        OnboardingWelcomeScreen(
            data = fakeWelcomeData().copy(errorMessage = "Something went wrong. Please try again."),
        )
    }
}

@ScreenClasses
@Composable
private fun OnboardingWelcomeScreenGooglePrimaryPreview() {
    OnboardingPreviewScaffold {
        OnboardingWelcomeScreen(
            data = fakeWelcomeData().copy(signInStyle = WelcomeSignInStyle.GooglePrimary),
            googleSignInButton = fakeGooglePrimaryButton,
        )
    }
}

@ScreenClasses
@Composable
private fun OnboardingWelcomeScreenGooglePrimaryErrorPreview() {
    OnboardingPreviewScaffold {
        OnboardingWelcomeScreen(
            data = fakeWelcomeData().copy(
                signInStyle = WelcomeSignInStyle.GooglePrimary,
                errorMessage = "Something went wrong. Please try again.",
            ),
            googleSignInButton = fakeGooglePrimaryButton,
        )
    }
}

@ScreenClasses
@Composable
private fun OnboardingWelcomeScreenGooglePrimaryNoGooglePreview() {
    // No googleSignInButton is passed, so the empty default slot renders nothing. Only the
    // secondary email button appears, and only when registration is offered.
    OnboardingPreviewScaffold {
        OnboardingWelcomeScreen(
            data = fakeWelcomeData().copy(signInStyle = WelcomeSignInStyle.GooglePrimary),
        )
    }
}

/**
 * Used for every text element on this screen, all of which sit on the darkened photo.
 */
val OnboardingOnPhotoTextColor = LightColors.pureWhite

private const val PHOTO_BACKDROP_ARGB = 0xFF3884B6
private const val SCRIM_ARGB = 0xFF0A1929
/**
 * Color(Long) reads these literals as ARGB values.
 */
private val SCRIM_COLOR = Color(SCRIM_ARGB)
private val PHOTO_BACKDROP = Color(PHOTO_BACKDROP_ARGB)
/**
 * Both are fractions of the full screen height passed to fillMaxHeight. Since 0.75 + 0.25 = 1, the
 * top and bottom scrims meet without overlapping.
 */
private const val TOP_SCRIM_FRACTION = 0.75f
private const val BOTTOM_SCRIM_FRACTION = 0.25f

// TalkBack traversal order: consent, actions, skip link, footnote.
private const val TRAVERSAL_CONSENT = 1f
private const val TRAVERSAL_ACTIONS = 2f
private const val TRAVERSAL_SKIP = 3f
private const val TRAVERSAL_FOOTNOTE = 4f

private val HEADER_TOP_SPACING = 73.dp
private val LOGO_SIZE = 56.dp
/**
 * Applied to both AppButton variants so the email and letsGo buttons match; the GooglePrimary
 * email button is a WelcomeSignInButton and does not use it.
 */
private val WELCOME_BUTTON_HEIGHT = 47.dp
private val GOOGLE_PRIMARY_BUTTON_SPACING = 8.dp
private val ACTIONS_TOP_SPACING = 16.dp
/**
 * Also subtracted in GOOGLE_PRIMARY_BUTTONS_TO_SKIP: 32dp - 12dp leaves a 20dp spacer above the
 * skip link.
 */
private val SKIP_LINK_VERTICAL_PADDING = 12.dp

// The skip link's own vertical padding counts toward the 32dp gap above it.
private val GOOGLE_PRIMARY_BUTTONS_TO_SKIP = 32.dp - SKIP_LINK_VERTICAL_PADDING
internal val GOOGLE_PRIMARY_BUTTONS_INSET = 8.dp
