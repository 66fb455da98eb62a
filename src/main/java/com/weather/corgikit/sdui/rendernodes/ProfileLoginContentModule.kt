/*
 * Renders the sign-in content of a modal: optional title, error banners, social sign-in options,
 * email and password fields, notes, a login button, an optional sign-up button and legal text, all
 * inside a scrolling column. A LoginViewModel from Koin owns the form state; this composable
 * collects its state flow and sends every user action back to it. On entry it reports the sign-in
 * screen as displayed and starts the sign-up listener, and on exit it reports dismissal. Once the
 * state reports a successful submit, it shows an optional toast, clears the submit state and
 * dismisses the modal. A bottom spacer that tracks the keyboard height keeps the lower fields
 * reachable by scrolling while the keyboard is open.
 */
package com.weather.corgikit.sdui.rendernodes

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.rememberScrollState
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
import androidx.compose.ui.unit.dp
import com.weather.corgikit.noRippleClickable
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.diagnostics.ui.rememberImeState
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.navigation.PageKey
import com.weather.corgikit.sdui.AppSnackbar
import com.weather.corgikit.sdui.designlib.globals.ModalScaffold
import com.weather.corgikit.sdui.designlib.globals.ModalShelfConfig
import com.weather.corgikit.sdui.designlib.globals.ModalVariant
import com.weather.corgikit.sdui.designlib.messaging.elements.SnackBarStyle
import com.weather.corgikit.sdui.designlib.messaging.elements.ToastProperties
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.ShelfAction
import com.weather.corgikit.sdui.designlib.text.modules.LegalDisclaimers
import com.weather.corgikit.sdui.designlib.uicontrols.elements.ErrorDisplayField
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButton
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButtonStyle
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.onboarding.LoginEmailUI
import com.weather.corgikit.sdui.rendernodes.onboarding.LoginPasswordUI
import com.weather.corgikit.sdui.rendernodes.profile.ErrorMessages
import com.weather.corgikit.sdui.rendernodes.profile.LoginViewModel
import com.weather.corgikit.sdui.rendernodes.profile.SubmitState
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.sdui.views.SocialLoginOptions
import com.weather.corgikit.view.LocalAppSnackBar
import com.weather.corgikit.view.LocalModal
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.logging.Logger
import com.weather.util.ui.testTagId
import com.weather.util.ui.toDp
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel

private const val TAG = "ProfileLoginContentModule"
@Composable
fun ProfileLoginContentModule(
    _id: String,
    title: String?,
    emailPlaceholderText: String,
    passwordPlaceholderText: String,
    loginText: String,
    signupText: String?,
    emailPasswordError:String,
    emailEmptyError:String,
    passwordEmptyError:String,
    tooManyFailedErrorText:String,
    generalErrorText: String,
    loginNote: String,
    toast: ProfileLoginToast?,
    signupPageKey: String?,
    haveSubscriptionPlanAction: String,
    logger: Logger = get()
) {
    // The lambda form builds the message only if the logger uses it, and it runs on every
    // composition of this module.
    logger.d(
        TAG,
        LoggingMetaTags.module,
    ) { "composition of ProfileLoginContentModule with _id=$_id" }
    val viewModel = koinViewModel<LoginViewModel>()
    // Reading .value here takes a snapshot of the view-model state on each recomposition, so every
    // branch below reacts to the latest submit and error fields.
    val loginViewState = viewModel.state.collectAsState().value
    val appSnackBar = LocalAppSnackBar.current
    val paddingBetweenItems = 16.dp
    val keyboardController = LocalSoftwareKeyboardController.current
    // The screen's error strings are bundled once and passed to both the email and the password
    // fields, so both show the same server-configured wording.
    val errorMessages = ErrorMessages(
        blankEmailErrorText = emailEmptyError,
        blankPasswordErrorText = passwordEmptyError,
        emailPasswordNotCorrectErrorText = emailPasswordError,
        generalErrorText = generalErrorText,
        tooManyFailedErrorText = tooManyFailedErrorText
    )
    val scrollState = rememberScrollState()
    val imeState = rememberImeState()
    // This is the keyboard's bottom inset in pixels for the current density, and it is zero when
    // the keyboard is hidden.
    val keyboardHeight = WindowInsets.ime.getBottom(LocalDensity.current)
    var currentKeyboardHeight by remember { mutableIntStateOf(0) }
    // Keyed on Unit, this runs once each time the module enters composition, not on recomposition.
    LaunchedEffect(Unit) {
        viewModel.signInDisplayed("login")
        viewModel.onSignUpCompleteListener()
    }
    // The matching teardown reports the sign-in screen as dismissed when the module leaves
    // composition, for example when the modal closes.
    DisposableEffect(Unit) {
        onDispose {
            viewModel.signInDismissed()
        }
    }
    // The effect restarts whenever the inset changes and stores it only while the IME state
    // reports the keyboard as open, otherwise 0. For example, an inset of 840 with the keyboard
    // open stores 840, and a closed keyboard stores 0 even if the inset is still animating.
    LaunchedEffect(keyboardHeight) {
        currentKeyboardHeight = if (imeState.value) keyboardHeight else 0
    }

    val modalApi = LocalModal.current
    val modalBackgroundColor = appColors.dove
    // A tap anywhere on the background hides the software keyboard without a ripple. The
    // controller can be null, and then the tap does nothing.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier.noRippleClickable { keyboardController?.hide() }.fillMaxSize()
    ) {

        // The close action on the shelf resets the form values and errors in the view model. The
        // text action is given an empty label.
        ModalScaffold(
            ModalShelfConfig(
                ShelfAction.CloseShelfAction { viewModel.resetUIValuesAndErrors() },
                ShelfAction.TextAction("")
            ),
            "signIn"
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.verticalScroll(scrollState),
            ) {
                if (title != null) {
                    LocalizedText(
                        text = title,
                        style = AppTheme.typography.bodyLBold,
                        modifier = Modifier.testTagId("profileLoginTitle"),
                        color = appColors.panther,
                    )
                }
                Spacer(modifier = Modifier.height(16.dp))
                if (loginViewState.submitError != null) {
                    // Only the first segment of the error message, before any ";", is examined. A
                    // null message or error yields a null list and falls through to the email and
                    // password text.
                    val msg = loginViewState.submitError?.localizedMessage?.split(";")
                    // For example, the message "Account locked, try after some time;x" gives the
                    // first part "Account locked, try after some time" and shows
                    // tooManyFailedErrorText. Any other first part shows emailPasswordError, so
                    // generalErrorText is never chosen here.
                    val message = if(msg?.get(0)=="Account locked, try after some time") tooManyFailedErrorText else emailPasswordError
                    ErrorDisplayField(errorMessage = message)
                    Spacer(modifier = Modifier.height(16.dp))
                }
                // A social sign-in error is shown only when it is non-null and non-empty.
                loginViewState.socialLoginError
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { socialError ->
                        ErrorDisplayField(errorMessage = socialError)
                        Spacer(modifier = Modifier.height(16.dp))
                    }
                // Google sign-in first switches off the landing-page reset when tapped. On a
                // request callback it shows the toast, clears the submit state, switches the reset
                // back on and then runs the cleanup block it was given. On error it switches the
                // reset back on and shows the error's sign-in message in the banner above.
                SocialLoginOptions(
                    false,
                    Modifier.fillMaxWidth(),
                    onGoogleClick = {
                        viewModel.disableLandingPageReset()
                    },
                    onGoogleRequest = { cleanupBlock ->
                        showToast(toast, appSnackBar)
                        viewModel.clearSubmitState()
                        viewModel.enableLandingPageReset()
                        cleanupBlock.invoke()
                    },
                    onError = {
                        viewModel.enableLandingPageReset()
                        viewModel.showSocialLoginError(it.signInMessage)
                    }
                )

                LoginEmailUI(
                    emailPlaceholderText = emailPlaceholderText,
                    loginViewModel = viewModel,
                    errorMessages = errorMessages
                )
                Spacer(Modifier.Companion.height(24.dp))
                LoginPasswordUI(
                    passwordPlaceholderText = passwordPlaceholderText,
                    loginViewModel = viewModel,
                    errorMessages = errorMessages
                )
                Spacer(Modifier.Companion.height(24.dp))

                LocalizedText(
                    text = "Profile:forgotPasswordLink",
                    style = AppTheme.typography.bodySRegular,
                    modifier = Modifier.fillMaxWidth().testTagId("forgotPasswordRequestResetLink"),
                    color = appColors.panther,
                )


                Spacer(modifier = Modifier.Companion.height(paddingBetweenItems))
                LocalizedText(
                    text = loginNote,
                    style = AppTheme.typography.captionSRegular,
                    modifier = Modifier.fillMaxWidth().align(Alignment.CenterHorizontally).testTagId("loginNote"),
                    color = appColors.koala60,
                )
                Spacer(Modifier.Companion.height(40.dp))
                // The button's enabled flag comes straight from the view-model state. A click
                // records the login tap before starting the submit.
                CtaButton(
                    Modifier.testTagId("loginButton"),
                    Modifier.Companion.fillMaxWidth(),
                    style = CtaButtonStyle.PrimaryAlt,
                    text = loginText,
                    enabled = loginViewState.isLoginSubmitEnabled
                ) {
                    viewModel.loginClicked()
                    viewModel.submit()
                }
                Spacer(Modifier.Companion.height(12.dp))

                // This check runs during composition. Whenever the collected state reports
                // success, it shows the toast, clears the submit state and closes the modal
                // through the modal API.
                if (loginViewState.submitState == SubmitState.SUBMITTED_SUCCESS) {
                    showToast(toast, appSnackBar)
                    viewModel.clearSubmitState()
                    modalApi.dismiss()

                }


                // The sign-up button appears only when there is a page key and the sign-up text is
                // non-null and non-empty. A null text counts as empty.
                if (signupPageKey != null && (signupText ?: "").length > 0) {
                    CtaButton(
                        Modifier.testTagId("dontHaveAnAccountCreateOneModal"),
                        Modifier.Companion.fillMaxWidth(),
                        style = CtaButtonStyle.SecondaryAlt,
                        text = signupText ?: "",
                    ) {
                        // The sign-up page replaces the current modal content using the Swap
                        // variant, with the dove color read at composition as its background.
                        modalApi.show(
                            variant = ModalVariant.Swap,
                            backgroundColor = modalBackgroundColor,
                            pageKey = PageKey(signupPageKey)
                        )
                    }
                }
                Spacer(Modifier.Companion.height(16.dp))

                LocalizedText(
                    text = haveSubscriptionPlanAction,
                    style = AppTheme.typography.bodySRegular,
                    modifier = Modifier.fillMaxWidth().testTagId("haveSubscriptionText"),
                    color = appColors.koala60,
                    textAlign = TextAlign.Center,
                    decoration = TextDecoration.Underline,
                )
                LegalDisclaimers()
                // Leaves room below the content for the on-screen keyboard
                Spacer(Modifier.Companion.height(currentKeyboardHeight.toDp().dp))
            }
        }
    }


}


/**
 * A toast appears only when a toast config with a non-null title is given. The shown text is the
 * fixed localization key, not the config's title, and the image and colors in the config are not
 * used here.
 */
private fun showToast(toast: ProfileLoginToast?, appSnackBar: AppSnackbar) {
    if(toast?.title != null) {
        appSnackBar.show(
            SnackBarStyle.Feedback(data = ToastProperties(
                mainText = "Profile:loginToastText",
                leadingIcon = "checkmark--outline",
                actionText = ""))
        )
    }
}

/**
 * The preview passes a null signupPageKey, so the sign-up button stays hidden, and it uses
 * Logger.Null so composition logging has no effect.
 */
@ScreenClasses
@Composable
fun ProfileLoginContentModulePreview() {
    PreviewDependencyProvider()   {
        ProfileLoginContentModule(
            _id = "login",
            title = "Hey. Ready to check in?",
            emailPlaceholderText = "Email",
            passwordPlaceholderText = "Password",
            loginText = "Log in",
            loginNote = "Log in to unlock…",
            toast = ProfileLoginToast(image = "", title = "Login successful", textColor = "", backgroundColor = ""),
            signupPageKey = null,
            emailPasswordError = "Incorrect email or password. Try again.",
            emailEmptyError = "Email required",
            passwordEmptyError = "Password required",
            tooManyFailedErrorText = "Too many failed attempts. Please wait and try again later.",
            generalErrorText = "Something.",
            signupText = "Don’t have an account? create one...",
            haveSubscriptionPlanAction = "Already have a subscription plan?",
            logger = Logger.Null
        )
    }
}
