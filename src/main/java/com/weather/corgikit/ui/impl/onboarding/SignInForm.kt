/*
 * Builds the email-and-password sign-in screen shown in a modal and connects it to a
 * LoginViewModel. SignInForm collects the view model state and reports when the form appears and
 * leaves. When submitState becomes SUBMITTED_SUCCESS, it dismisses the modal, runs onLoginComplete
 * and then clears the submit state. SignInFormContent receives only plain values, the submit
 * callback and two slot lambdas, so the same layout also runs in previews with empty or static
 * slots. The Google path finishes through dismissAndRun too, which dismisses first, runs the
 * action second and the cleanup last.
 */
package com.weather.corgikit.ui.impl.onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.diagnostics.ui.rememberImeState
import com.weather.corgikit.noRippleClickable
import com.weather.corgikit.previewutils.PreviewResourceProvider
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.sdui.designlib.globals.ModalScaffold
import com.weather.corgikit.sdui.designlib.globals.ModalShelfConfig
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.ShelfAction
import com.weather.corgikit.sdui.designlib.uicontrols.elements.ErrorDisplayField
import com.weather.corgikit.sdui.designlib.uicontrols.elements.Space
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButton
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButtonStyle
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.profile.LoginViewModel
import com.weather.corgikit.sdui.rendernodes.profile.SubmitState
import com.weather.corgikit.sdui.views.GoogleLoginButton
import com.weather.corgikit.sdui.views.GoogleLoginButtonContent
import com.weather.corgikit.sdui.views.GoogleSignVariant
import com.weather.corgikit.ui.stateless.navigator.navigatorTarget
import com.weather.resources.AppColors
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.ui.compose.ScreenClasses
import com.weather.util.ui.testTagId
import com.weather.util.ui.toDp

/**
 * This is the stateful entry point: every view model call is made here or in the private helpers
 * below, never inside SignInFormContent. googleButtonText is handed unchanged to
 * GoogleLoginButton, and each completion callback runs after the modal has been dismissed.
 */
@Composable
fun SignInForm(
    loginViewModel: LoginViewModel,
    modal: Modal,
    googleButtonText: String? = null,
    onGoogleSignInComplete: () -> Unit = {},
    onLoginComplete: () -> Unit = {},
) {
    // Reading value from collectAsState recomposes this function on each new state, which
    // re-checks the effect key below and refreshes the errors and enabled flag passed down.
    val loginUiState = loginViewModel.state.collectAsState().value

    // When login succeeds: dismiss this modal, call the completion action, then clear submitState
    LaunchedEffect(loginUiState.submitState) {
        // Keyed on submitState, the effect restarts only when that value changes, so changes to
        // the errors or the enabled flag never retrigger the dismissal; any submitState other than
        // SUBMITTED_SUCCESS does nothing.
        if (loginUiState.submitState == SubmitState.SUBMITTED_SUCCESS) {
            dismissAndRun(modal, onLoginComplete) {
                loginViewModel.clearSubmitState()
            }
        }
    }

    // Tell the view model when the form is shown and when it goes away
    LaunchedEffect(Unit) { loginViewModel.signInDisplayed() }
    // Keyed on Unit, the effect is set up once per entry into composition, and its onDispose runs
    // once when SignInForm leaves, so each signInDisplayed call is matched by one signInDismissed.
    DisposableEffect(Unit) {
        onDispose {
            loginViewModel.signInDismissed()
        }
    }

    // The slot lambdas capture loginViewModel, modal and the callbacks, which keeps the view model
    // out of SignInFormContent's signature.
    SignInFormContent(
        submitError = loginUiState.submitError,
        socialLoginError = loginUiState.socialLoginError,
        isLoginSubmitEnabled = loginUiState.isLoginSubmitEnabled,
        googleSignInFormContent = {
            googleSignInContent(googleButtonText, loginViewModel, modal, onGoogleSignInComplete)
        },
        emailPasswordFieldsContent = { loginFieldsContent(loginViewModel) },
        onSubmit = { submitLogin(loginViewModel) },
    )
}

// region --- Previews ---

@ScreenClasses
@Composable
private fun SignInFormPreview() {
    PreviewDependencyProvider(
        PreviewResourceProvider(
            strings = mapOf(
                "Onboarding:welcomeBackWithFullStop" to "Welcome back.",
                "Onboarding:email" to "Email",
                "Onboarding:password" to "Password",
                "Onboarding:login" to "By continuing, you agree to our Terms of Use and Privacy Policy.",
                "Onboarding:sameSignInLegalText" to "The same email address and password sign you in to your account on skyreport.example, stormdesk.example, and our iOS and Android apps.",
                "Profile:signin" to "Sign In",
                "Profile:continueWithGoogle" to "Continue with Google",
                "Profile:forgotPasswordLink" to "Forgot password?",
                "Profile:haveSubscriptionPlanProfileAction" to "Have a subscription and can't sign in?",
                "Legal:termsOfUsePrivacyPolicyAndDataRights" to "Terms of Use | Privacy Policy | Your Privacy Rights",
            )
        )
    ) {
        // With empty slots and the default arguments there is no submit or social error and the
        // sign-in button is disabled, so this preview shows only the static layout and strings.
        SignInFormContent(
            googleSignInFormContent = {},
            emailPasswordFieldsContent = {},
            onSubmit = {},
        )
    }
}

// endregion

// region --- SignInFormContent ---

@Composable
internal fun SignInFormContent(
    submitError: Throwable? = null,
    socialLoginError: String? = null,
    isLoginSubmitEnabled: Boolean = false,
    googleSignInFormContent: @Composable () -> Unit,
    emailPasswordFieldsContent: @Composable () -> Unit,
    onSubmit: () -> Unit = {},
) {
    // Read outside ModalScaffold for the tap handler on the column. It can be null when no
    // keyboard controller is available, hence the safe call when hiding the keyboard.
    val keyboardController = LocalSoftwareKeyboardController.current

    // The shelf gets a close action drawn with the left chevron, the string signIn is the
    // scaffold's second argument, and the whole form is the scaffold's content.
    ModalScaffold(
        ModalShelfConfig(ShelfAction.CloseShelfAction(R.drawable.chevron_left)),
        "signIn",
    ) {
        val scrollState = rememberScrollState()
        val imeState by rememberImeState()
        // Bottom IME inset in pixels for the current density; reading it during composition makes
        // this scope recompose as the keyboard opens, closes or animates.
        val keyboardHeight = WindowInsets.ime.getBottom(LocalDensity.current)
        // A plain var that is recomputed from the navigation bar's bottom padding on every
        // recomposition, so the keyboard override further down lasts only for the pass that sets
        // it.
        var bottomSpaceHeight = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
        // Keyboard space in pixels, or 0 when imeState reports the keyboard closed; it is held in
        // state so that a change recomposes the bottom spacer.
        var keyboardSpaceHeight by remember {
            mutableIntStateOf(0)
        }

        // Reruns only when keyboardHeight changes and reads imeState at that moment. Example: with
        // imeState true and an inset of 840 px, keyboardSpaceHeight becomes 840; when the inset
        // drops back to 0, it becomes 0 whatever imeState says.
        LaunchedEffect(keyboardHeight) {
            keyboardSpaceHeight = if (imeState) {
                keyboardHeight
            } else {
                0
            }
        }

        // The background, test tag and tap handler come before verticalScroll, so they cover the
        // whole visible viewport; tapping any spot that does not consume the tap hides the
        // keyboard without a ripple.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .background(appColors.dove)
                .testTagId("onboarding-sign-in-form")
                .noRippleClickable {
                    keyboardController?.hide()
                }
                .verticalScroll(state = scrollState)
        ) {
            LocalizedText(
                text = "Onboarding:welcomeBackWithFullStop",
                modifier = Modifier
                    .testTagId("signInTitle")
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                style = AppTheme.typography.headingH2,
                color = appColors.panther,
                overflow = TextOverflow.Clip,
            )

            Space(24.dp)

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
            ) {
                googleSignInFormContent()
            }

            Space(20.dp)

            // Both 1 dp lines take weight 1f and split the width left after the label equally, so
            // the label stays centered whatever its translated length.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Spacer(
                    modifier = Modifier
                        .weight(1f)
                        .height(1.dp)
                        .background(appColors.panther)
                )
                LocalizedText(
                    text = "Onboarding:or",
                    modifier = Modifier
                        .padding(horizontal = 8.dp)
                        .testTagId("orSeparator"),
                    style = AppTheme.typography.bodyMRegular,
                    color = appColors.panther,
                )
                Spacer(
                    modifier = Modifier
                        .weight(1f)
                        .height(1.dp)
                        .background(appColors.panther)
                )
            }

            Space(20.dp)

            if (submitError != null) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                ) {
                    // Takes the part of the localized message before the first semicolon as an
                    // error code; for example, ACCOUNT_LOCKED;details gives ACCOUNT_LOCKED. A
                    // message with no semicolon yields the whole message, and a null message
                    // yields null.
                    val errorCode = submitError.localizedMessage?.split(";")?.get(0)
                    // Only ACCOUNT_LOCKED selects the too-many-failures key; every other code,
                    // including null, falls through to the generic email-or-password key.
                    val text = if (errorCode == "ACCOUNT_LOCKED") {
                        "Profile:tooManyFailedErrorText"
                    } else {
                        "Profile:emailOrPasswordNoLookRight"
                    }

                    ErrorDisplayField(errorMessage = text)
                }
                Space(16.dp)
            }

            // isNullOrEmpty treats an empty message like null, so in neither case is the box or
            // its 16 dp spacer drawn. Unlike the submit error, this string is passed through as
            // given rather than mapped to a key.
            if (!socialLoginError.isNullOrEmpty()) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                ) {
                    ErrorDisplayField(errorMessage = socialLoginError)
                }
                Space(16.dp)
            }

            // Padding is applied outside and then inside the border: the first 16 dp insets the
            // outline from the screen edges, and the 16 by 24 dp after it pads the fields within
            // the 16 dp rounded outline.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .border(1.dp, appColors.elephant30, RoundedCornerShape(16.dp))
                    .padding(horizontal = 16.dp, vertical = 24.dp)
            ) {
                emailPasswordFieldsContent()

                Space(16.dp)

                LocalizedText(
                    text = "Profile:forgotPasswordLink",
                    modifier = Modifier.testTagId("forgotPasswordLink"),
                    style = AppTheme.typography.captionSRegular.copy(textDecoration = TextDecoration.Underline),
                    color = appColors.panther,
                )
            }

            Space(16.dp)

            // Same key, style, color, alignment and test tag as
            // optInOverlayHostSignInLegalTextContent, with 16 dp side padding added.
            LocalizedText(
                text = "Onboarding:sameSignInLegalText",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .testTagId("signInLegalText"),
                style = AppTheme.typography.captionSRegular,
                color = appColors.panther,
                textAlign = TextAlign.Left,
            )

            Space(40.dp)

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
            ) {
                // Disabled until isLoginSubmitEnabled is true. onSubmit is the callback from
                // SignInForm, which calls loginClicked and then submit; the navigator target uses
                // the same signInButton name as the test tag.
                CtaButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(45.dp)
                        .testTagId("signInButton")
                        .navigatorTarget("signInButton"),
                    style = CtaButtonStyle.PrimaryAlt,
                    text = "Profile:signin",
                    enabled = isLoginSubmitEnabled,
                    onClick = onSubmit,
                )

                Space(16.dp)

                LocalizedText(
                    text = "Profile:haveSubscriptionPlanProfileAction",
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTagId("subscriptionHelpLink"),
                    style = AppTheme.typography.captionMRegular.copy(textDecoration = TextDecoration.Underline),
                    color = appColors.panther,
                    textAlign = TextAlign.Center,
                )
            }

            Space(32.dp)

            LocalizedText(
                text = "Legal:termsOfUsePrivacyPolicyAndDataRights",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .testTagId("legalFooter"),
                style = AppTheme.typography.captionSRegular,
                color = appColors.koala60,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Visible,
                maxLines = 2,
            )

            Space(96.dp)

            // leaves room for the keyboard while it is open, otherwise for the bottom inset
            if (keyboardSpaceHeight > 0) {
                // Replaces the navigation-bar padding with the keyboard height, converted from
                // pixels through toDp, so the spacer grows while the keyboard is open.
                bottomSpaceHeight = keyboardSpaceHeight.toDp().dp
            }
            // As the last child of the scrolling column, this spacer lets the bottom content
            // scroll above the keyboard or the navigation bar instead of staying hidden under it.
            Spacer(modifier = Modifier.height(bottomSpaceHeight))
        }
    }
}

// endregion

// region --- Private File-Level Helpers ---

private fun dismissAndRun(
    modal: Modal,
    action: () -> Unit,
    cleanupBlock: () -> Unit,
) {
    // The order is fixed: the modal is dismissed before action runs, and cleanupBlock runs only
    // after action returns. If action throws, cleanupBlock is skipped.
    modal.dismiss()
    action()
    cleanupBlock()
}

// endregion

// region --- Lambda→Named Helpers ---

private fun submitLogin(loginViewModel: LoginViewModel) {
    // loginClicked always comes before submit, so the view model learns of the tap before the
    // submission starts.
    loginViewModel.loginClicked()
    loginViewModel.submit()
}

@Composable
private fun loginFieldsContent(loginViewModel: LoginViewModel) {
    // Both fields get zero horizontal padding because the bordered column around this slot already
    // pads 16 dp, and each field receives its own default ErrorMessages.
    LoginEmailUI(
        Modifier.fillMaxWidth(),
        "Onboarding:email",
        loginViewModel,
        ErrorMessages(),
        horizontalPadding = 0.dp,
    )
    Space(16.dp)
    LoginPasswordUI(
        Modifier.fillMaxWidth(),
        "Onboarding:password",
        loginViewModel,
        ErrorMessages(),
        0.dp,
    )
}

@Composable
private fun googleSignInContent(
    googleButtonText: String?,
    loginViewModel: LoginViewModel,
    modal: Modal,
    onGoogleSignInComplete: () -> Unit
) {
    // onSelected passes the signInMessage of the error it receives to showSocialLoginError.
    // onDismiss receives a cleanup block from the button, so a Google finish runs dismiss,
    // onGoogleSignInComplete and that cleanup in the same order as an email login.
    GoogleLoginButton(
        modifier = Modifier
            .fillMaxWidth()
            .height(47.dp)
            .testTagId("googleSignInButton"),
        variant = GoogleSignVariant.ContinueWithGoogle,
        text = googleButtonText,
        onStart = {},
        onSelected = { error -> loginViewModel.showSocialLoginError(error.signInMessage) },
        onDismiss = { cleanupBlock -> dismissAndRun(modal, onGoogleSignInComplete, cleanupBlock) },
    )
}

// endregion

// region --- Preview Content ---

/**
 * Preview pairs the real Google button with a text-only email and
 * password block.
 */
internal val signInViewPreviewContent: @Composable () -> Unit = {
    SignInFormContent(
        googleSignInFormContent = googleLoginButtonContent,
        emailPasswordFieldsContent = emailPasswordFieldsContent,
    )
}

/**
 * Draws the visual Google button with enabled fixed to true and no sign-in callbacks, so previews
 * need no login flow.
 */
internal val googleLoginButtonContent: @Composable () -> Unit = {
    GoogleLoginButtonContent(
        modifier = Modifier
            .fillMaxWidth()
            .height(47.dp),
        variant = GoogleSignVariant.ContinueWithGoogle,
        enabled = true,
    )
}

/**
 * Shows the email and password keys as plain body text 16 dp apart; these are the same keys that
 * loginFieldsContent gives LoginEmailUI and LoginPasswordUI.
 */
internal val emailPasswordFieldsContent: @Composable () -> Unit = {
    LocalizedText(
        text = "Onboarding:email",
        modifier = Modifier.fillMaxWidth(),
        style = AppTheme.typography.bodyMRegular,
        color = AppColors.panther,
    )
    Space(16.dp)
    LocalizedText(
        text = "Onboarding:password",
        modifier = Modifier.fillMaxWidth(),
        style = AppTheme.typography.bodyMRegular,
        color = AppColors.panther,
    )
}

// endregion
