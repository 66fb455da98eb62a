/*
 * Renders the active onboarding overlay: sign-up with or without Google, sign-in, the location
 * picker, or post-purchase registration. Navigation outcomes go to OnboardingViewModel, while form
 * state comes from RegistrationViewModel or a Koin-provided LoginViewModel. The sign-in and
 * sign-up overlays collect view-model state with lifecycle awareness and mirror a loading submit
 * state into a modal loader via rememberSubmitLoader. On SUBMITTED_SUCCESS they clear the submit
 * state and call onSignedIn instead of drawing the form. Google sign-in goes through
 * OnboardingGoogleButton, which shows and hides its own loader on the same LocalModal around each
 * callback.
 */
package com.weather.corgikit.ui.impl.onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.weather.corgikit.R
import com.weather.corgikit.sdui.actions.ClientAction
import com.weather.corgikit.sdui.designlib.globals.LocalModalDecorations
import com.weather.corgikit.sdui.designlib.globals.ModalScaffold
import com.weather.corgikit.sdui.designlib.globals.ModalShelfConfig
import com.weather.corgikit.sdui.designlib.globals.ModalVariant
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.ShelfAction
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.profile.LoginViewModel
import com.weather.corgikit.sdui.rendernodes.profile.RegistrationUiState
import com.weather.corgikit.sdui.rendernodes.profile.RegistrationViewModel
import com.weather.corgikit.sdui.rendernodes.profile.SubmitState
import com.weather.corgikit.sdui.views.GoogleLoginButton
import com.weather.corgikit.sdui.views.GoogleSignVariant
import com.weather.corgikit.sdui.views.SocialLoginError
import com.weather.corgikit.ui.impl.places.PlacesSearchRoute
import com.weather.corgikit.ui.stateless.navigator.navigatorTarget
import com.weather.corgikit.ui.stateless.onboarding.OnboardingAccountScreen
import com.weather.corgikit.ui.stateless.onboarding.OnboardingAccountScreenData
import com.weather.corgikit.ui.stateless.onboarding.OnboardingOptIn
import com.weather.corgikit.ui.stateless.onboarding.WelcomeSignInButton
import com.weather.corgikit.ui.stateless.onboarding.WelcomeSignInButtonEmphasis
import com.weather.corgikit.ui.stateless.onboarding.WelcomeSignInStyle
import com.weather.corgikit.ui.stateless.onboarding.welcomeSignInLabelTag
import com.weather.corgikit.view.LocalModal
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.corgikit.view.rememberTranslation
import com.weather.resources.appColors
import com.weather.resources.AppTheme
import com.weather.resources.LightColors
import com.weather.util.ui.testTagId
import kotlinx.collections.immutable.persistentListOf
import org.koin.androidx.compose.koinViewModel

private const val POST_PREMIUM_PURCHASE_SOURCE_ELEMENT = "post_premium_purchase_onboarding"
/**
 * Fixed height applied to the Google button only in the Standard style; in the GooglePrimary style
 * the height is left to WelcomeSignInButton.
 */
private val GOOGLE_BUTTON_HEIGHT = 47.dp

/**
 * Chooses the composable for the given overlay. SignUp and SignUpWithSocial share SignUpOverlay
 * and differ only in whether the Google button slot is filled.
 */
@Composable
internal fun OnboardingOverlayHost(
    overlay: OnboardingOverlay,
    viewModel: OnboardingViewModel,
    registrationViewModel: RegistrationViewModel,
) {
    when (overlay) {
        OnboardingOverlay.SignUp -> SignUpOverlay(
            viewModel = viewModel,
            registrationViewModel = registrationViewModel,
            showGoogleButton = false,
        )
        OnboardingOverlay.SignUpWithSocial -> SignUpOverlay(
            viewModel = viewModel,
            registrationViewModel = registrationViewModel,
            showGoogleButton = true,
        )
        OnboardingOverlay.SignIn -> SignInOverlay(
            viewModel = viewModel,
            registrationViewModel = registrationViewModel,
        )
        // The location picker runs in onboarding mode. Closing it dismisses the overlay, and a
        // chosen location goes to onLocationResolved.
        OnboardingOverlay.LocationPicker -> {
            ActiveScreenEffect("Places Page")
            PlacesSearchRoute(
                onClose = viewModel::onDismissOverlay,
                onLocationChosen = viewModel::onLocationResolved,
                isOnboardingMode = true,
            )
        }
        OnboardingOverlay.PostPurchaseRegistration -> PostPurchaseRegistrationOverlay(
            viewModel = viewModel,
            registrationViewModel = registrationViewModel,
        )
    }
}

/**
 * Draws no UI itself; the whole flow runs in runPostPurchaseRegistration, started once by a
 * LaunchedEffect keyed on Unit, so recomposition does not restart it. Leaving composition cancels
 * that coroutine. It also dismisses the modal and resets tappedNo, so no sheet outlives the
 * overlay.
 */
@Composable
private fun PostPurchaseRegistrationOverlay(
    viewModel: OnboardingViewModel,
    registrationViewModel: RegistrationViewModel,
) {
    val modal = LocalModal.current
    // The colour is read here, during composition, so the coroutine receives a plain value.
    val modalBackgroundColor = appColors.dove
    // Remembered flag handed to the flow so it can record the user's choice across recompositions;
    // it is reset to false on dispose.
    val tappedNo = remember { mutableStateOf(false) }
    DisposableEffect(Unit) {
        onDispose {
            modal.dismiss()
            tappedNo.value = false
        }
    }
    LaunchedEffect(Unit) {
        runPostPurchaseRegistration(viewModel, modal, modalBackgroundColor, tappedNo, registrationViewModel)
    }
}

/**
 * Sign-in form backed by a Koin-provided LoginViewModel. The registration view model passed in is
 * used only to report a completed Google sign-up.
 */
@Composable
private fun SignInOverlay(
    viewModel: OnboardingViewModel,
    registrationViewModel: RegistrationViewModel,
) {
    val loginViewModel = koinViewModel<LoginViewModel>()
    val loginUiState by loginViewModel.state.collectAsStateWithLifecycle()
    // Keyed on Unit, so signInDisplayed fires once each time the overlay enters composition, not
    // on every recomposition.
    LaunchedEffect(Unit) { loginViewModel.signInDisplayed() }
    DisposableEffect(Unit) {
        // If SUBMITTED_SUCCESS survived in the view model, the next visit would hit the success
        // branch below at once and leave the overlay again.
        onDispose { loginViewModel.clearSubmitState() }
    }

    val isSubmitting = loginUiState.submitState == SubmitState.SUBMITTED_LOADING
    // The modal loader tracks isSubmitting; see rememberSubmitLoader for the show and hide rules.
    val socialLoader = rememberSubmitLoader(isSubmitting)

    // A finished sign-in leaves the overlay without drawing the form again.
    if (loginUiState.submitState == SubmitState.SUBMITTED_SUCCESS) {
        // These calls run directly in the composition body. Clearing the submit state stops this
        // branch from running again on the next recomposition, and hiding the loader here does not
        // wait for the loader's effect to react.
        socialLoader.hide()
        loginViewModel.clearSubmitState()
        viewModel.onSignedIn()
        return
    }

    val headline = translated("Onboarding:welcomeBackWithFullStop")
    val emailPlaceholder = translated("Onboarding:email")
    val emailInput = loginUiState.email
    val passwordPlaceholder = translated("Onboarding:password")
    val passwordInput = loginUiState.password
    val primaryActionText = translated("Profile:signin")
    val primaryActionEnabled = loginUiState.isLoginSubmitEnabled
    val dismissText = translated("Common:back")
    // A submit error takes precedence over a social-login error. The message is split on ";" and
    // only its first part is compared. For example, "ACCOUNT_LOCKED;x" picks the too-many-failed
    // text, while any other message, or a null localizedMessage, picks the email-or-password text.
    // An empty social error falls through to null, so no error is shown.
    val errorText = when {
        loginUiState.submitError != null -> {
            val errorString = loginUiState.submitError?.localizedMessage?.split(";")
            translated(
                if (errorString?.get(0) == "ACCOUNT_LOCKED")
                    "Profile:tooManyFailedErrorText"
                else
                    "Profile:emailOrPasswordNoLookRight",
            )
        }
        // The comparison with true also covers a null socialLoginError.
        loginUiState.socialLoginError?.isNotEmpty() == true -> loginUiState.socialLoginError
        else -> null
    }

    // Email and password edits go straight to the LoginViewModel setters. Submit calls
    // loginClicked before submit. Google completion records a "google" sign-up on the registration
    // view model before onSignedIn, while a Google failure becomes a social-login error shown
    // through errorText. The subscription link shows a wrap modal whose close dismisses both the
    // modal and the overlay.
    OnboardingAccountScreen(
        data = OnboardingAccountScreenData(
            title = headline,
            subtitle = "",
            emailLabel = emailPlaceholder,
            email = emailInput,
            onEmailChange = loginViewModel::setEmail,
            passwordLabel = passwordPlaceholder,
            password = passwordInput,
            onPasswordChange = loginViewModel::setPassword,
            submitButtonText = primaryActionText,
            onSubmit = {
                loginViewModel.loginClicked()
                loginViewModel.submit()
            },
            backContentDescription = dismissText,
            onBack = viewModel::onDismissOverlay,
            signUp = false,
            isSubmitting = isSubmitting,
            submitEnabled = primaryActionEnabled,
            submitError = errorText,
            socialLoginDividerText = translated("Onboarding:or"),
        ),
        legalContent = { AccountLegalLinks() },
        googleButtonContent = {
            OnboardingGoogleButton(
                onCompleted = {
                    registrationViewModel.onSignUpComplete("google")
                    viewModel.onSignedIn()
                },
                onFailed = { loginViewModel.showSocialLoginError(it.signInMessage) },
                testTag = "googleSignInButton",
            )
        },
        formContent = {
            LoginEmailUI(Modifier.fillMaxWidth(), "Onboarding:email", loginViewModel, ErrorMessages())
            LoginPasswordUI(Modifier.fillMaxWidth(), "Onboarding:password", loginViewModel, ErrorMessages())
            LocalizedText(
                text = "Profile:forgotPasswordLink",
                modifier = Modifier.testTagId("forgotPasswordLink"),
                color = appColors.panther,
                style = AppTheme.typography.captionSRegular.copy(
                    textDecoration = TextDecoration.Underline,
                ),
            )
        },
        linkAction = {
            val modal = LocalModal.current
            LocalizedText(
                text = "Profile:haveSubscriptionPlanProfileAction",
                color = appColors.panther,
                style = AppTheme.typography.captionMRegular.copy(
                    textDecoration = TextDecoration.Underline,
                ),
                actionFor = {
                    ClientAction(
                        action = {
                            viewModel.onSubscriptionHelpShown()
                            modal.show(
                                variant = ModalVariant.Wrap,
                                backgroundColor = LightColors.dove,
                                sheetContent = {
                                    HaveSubscriptionPlanModal(
                                        onClose = {
                                            modal.dismiss()
                                            viewModel.onDismissOverlay()
                                        },
                                    )
                                },
                            )
                        },
                    )
                },
                textAlign = TextAlign.Center,
            )
        },
        errorTopContent = {},
    )
}

/**
 * Registration form for the onboarding flow; showGoogleButton decides whether the Google slot is
 * passed or left null.
 */
@Composable
private fun SignUpOverlay(
    viewModel: OnboardingViewModel,
    registrationViewModel: RegistrationViewModel,
    showGoogleButton: Boolean,
) {
    // Kept as a State rather than delegated, so the submit lambda can pass the State itself and
    // read the latest values at click time.
    val uiState = registrationViewModel.state.collectAsStateWithLifecycle()
    // One scroll state is shared by the screen and the three form fields.
    val formScrollState = rememberScrollState()

    LaunchedEffect(Unit) { registrationViewModel.registerDisplayed() }
    DisposableEffect(Unit) { onDispose { registrationViewModel.clearSubmitState() } }

    // The loader also shows while the registration view model reports isLoading, not only during a
    // submit.
    val isFormLoading = uiState.value.submitState == SubmitState.SUBMITTED_LOADING || uiState.value.isLoading
    val socialLoader = rememberSubmitLoader(isFormLoading)

    // A finished registration leaves the overlay without drawing the form again.
    if (uiState.value.submitState == SubmitState.SUBMITTED_SUCCESS) {
        // As in sign-in, clearing the submit state during composition keeps this branch from
        // repeating on recomposition before onSignedIn moves the flow on.
        socialLoader.hide()
        registrationViewModel.clearSubmitState()
        viewModel.onSignedIn()
        return
    }

    // There are four opt-ins, each bound to its own RegistrationViewModel setter and checkbox test
    // tag. The error shown is the translated submit error if present, otherwise a non-empty
    // social-login error, otherwise none. The link action records loginClicked and then asks the
    // onboarding view model to switch to sign-in.
    OnboardingAccountScreen(
        data = OnboardingAccountScreenData(
            title = translated("Onboarding:createFreeAccount"),
            subtitle = "",
            emailLabel = translated("Onboarding:email"),
            email = uiState.value.emailAddress,
            onEmailChange = registrationViewModel::setEmail,
            passwordLabel = translated("Onboarding:password"),
            password = uiState.value.password,
            onPasswordChange = registrationViewModel::setPassword,
            submitButtonText = translated("Profile:signUp"),
            onSubmit = { submitSignUpIfValid(registrationViewModel, uiState) },
            backContentDescription = translated("Common:back"),
            onBack = viewModel::onDismissOverlay,
            signUp = true,
            firstNameLabel = translated("Onboarding:firstName"),
            firstName = uiState.value.firstName,
            onFirstNameChange = registrationViewModel::setFirstName,
            optIns = persistentListOf(
                OnboardingOptIn(
                    label = translated("Profile:morningBriefFullDescription"),
                    checked = uiState.value.subscribeToMorningBrief,
                    onCheckedChange = registrationViewModel::setMorningBrief,
                    testTag = "morningBriefCheckbox",
                    labelContent = { MorningBriefDescriptionButton() },
                ),
                OnboardingOptIn(
                    label = translated("Profile:weeklyBriefFullDescription"),
                    checked = uiState.value.subscribeToWeeklyBrief,
                    onCheckedChange = registrationViewModel::setWeeklyBrief,
                    testTag = "weeklyBriefCheckbox",
                    labelContent = { WeeklyBriefDescriptionButton() },
                ),
                OnboardingOptIn(
                    label = translated("Profile:onYourRadarFullDescription"),
                    checked = uiState.value.subscribeToOnYourRadar,
                    onCheckedChange = registrationViewModel::setOnYourRadar,
                    testTag = "onYourRadarCheckbox",
                    labelContent = { OnYourRadarDescriptionButton() },
                ),
                OnboardingOptIn(
                    label = translated("Profile:offersPromotionsFullDescription"),
                    checked = uiState.value.subscribeToMarketingEmail,
                    onCheckedChange = registrationViewModel::setGetEmailFromTWC,
                    testTag = "marketingEmailCheckbox",
                    labelContent = { OffersPromotionsDescriptionButton() },
                ),
            ),
            isSubmitting = isFormLoading,
            submitEnabled = uiState.value.isSignUpButtonEnabled,
            submitError = uiState.value.submitError?.let {
                // The translation key comes from getErrorStringForUPSX, given the submit error and
                // the sign-up message set.
                translated(getErrorStringForUPSX(it, ErrorMessagesSignUp()))
            } ?: uiState.value.socialLoginError?.takeIf { it.isNotEmpty() },
            socialLoginDividerText = translated("Onboarding:or"),
        ),
        googleButtonContent = if (showGoogleButton) {
            {
                // Completion is reported the same way as in sign-in; failures go to the
                // registration view model so they appear through socialLoginError.
                OnboardingGoogleButton(
                    onCompleted = {
                        registrationViewModel.onSignUpComplete("google")
                        viewModel.onSignedIn()
                    },
                    onFailed = { registrationViewModel.showSocialLoginError(it.signInMessage) },
                    testTag = "googleSignUpButton",
                )
            }
        } else {
            // A null slot leaves the Google button out of the screen entirely.
            null
        },
        legalContent = { AccountLegalLinks() },
        formContent = {
            FirstNameUi("Onboarding:firstName", registrationViewModel, uiState.value, formScrollState, true)
            EmailUiComponent(
                "Onboarding:email",
                registrationViewModel,
                uiState.value,
                ErrorMessagesSignUp(),
                true,
                formScrollState,
            )
            PasswordWithImageIcon(
                "Onboarding:password",
                registrationViewModel,
                uiState.value,
                ErrorMessagesSignUp(),
                formScrollState,
                0,
            )
        },
        linkAction = {
            LocalizedText(
                text = "Onboarding:alreadyHaveAccountLogin",
                style = AppTheme.typography.captionMRegular,
                color = appColors.panther,
                actionFor = {
                    ClientAction(
                        action = {
                            registrationViewModel.loginClicked()
                            viewModel.onSignInRequested()
                        },
                    )
                },
            )
        },
        scrollState = formScrollState,
    )
}

/**
 * Each validator returns a pair whose first value flags an error. Submit is called only when all
 * three flags are false. Otherwise the click does nothing here, and any field errors are left to
 * the field composables.
 */
private fun submitSignUpIfValid(
    registrationViewModel: RegistrationViewModel,
    uiState: State<RegistrationUiState>,
) {
    val hasInvalidEmail = isEmailError(uiState.value.emailAddress).first
    val hasInvalidPassword = isPasswordError(uiState.value.password).first
    val hasInvalidFirstName = isFirstNameError(uiState.value.firstName).first
    if (!hasInvalidEmail && !hasInvalidPassword && !hasInvalidFirstName) {
        registrationViewModel.submit(null)
    }
}

/**
 * Google sign-in button with a modal loader. The tap callback runs before the loader shows, and
 * the cancel and failure callbacks run after it hides. On success, onCompleted runs before the
 * cleanUp lambda handed over by GoogleLoginButton.
 */
@Composable
fun OnboardingGoogleButton(
    onCompleted: () -> Unit,
    onFailed: (SocialLoginError) -> Unit,
    testTag: String,
    modifier: Modifier = Modifier,
    style: WelcomeSignInStyle = WelcomeSignInStyle.Standard,
    onGoogleSignInTapped: () -> Unit = {},
    onGoogleSignInCancelled: () -> Unit = {},
) {
    val modal = LocalModal.current
    // The loader is remembered per modal instance, so a different LocalModal gets a fresh loader,
    // and the old one is hidden when its DisposableEffect is disposed.
    val socialLoader = remember(modal) { SocialLoginLoader(modal) }
    DisposableEffect(socialLoader) {
        onDispose { socialLoader.hide() }
    }
    val googlePrimary = style == WelcomeSignInStyle.GooglePrimary
    val googleVariant = GoogleSignVariant.ContinueWithGoogle
    val googleLabel = translated(googleVariant.text)
    // The caller's modifier comes first. The testTag string is used both as the test tag and as
    // the navigator target.
    val googleButtonModifier = modifier
        .fillMaxWidth()
        .then(if (googlePrimary) Modifier else Modifier.height(GOOGLE_BUTTON_HEIGHT))
        .testTagId(testTag)
        .navigatorTarget(testTag)
    // Null for the Standard style, so GoogleLoginButton draws its default content. For
    // GooglePrimary, it draws a primary WelcomeSignInButton with the mono G icon, using the
    // modifier, enabled flag and click handler supplied by GoogleLoginButton.
    val primaryButtonContent: (@Composable (Modifier, Boolean, () -> Unit) -> Unit)? =
        if (googlePrimary) {
            { buttonModifier, enabled, onClick ->
                WelcomeSignInButton(
                    text = googleLabel,
                    iconRes = R.drawable.ic_google_g_mono,
                    emphasis = WelcomeSignInButtonEmphasis.Primary,
                    onClick = onClick,
                    modifier = buttonModifier,
                    enabled = enabled,
                    labelTag = welcomeSignInLabelTag(testTag),
                )
            }
        } else {
            null
        }
    // The loader is shown through SocialLoginLoader on the modal.
    // Every exit path (cancel, failure, completion) hides it before running its callback.
    GoogleLoginButton(
        modifier = googleButtonModifier,
        variant = googleVariant,
        onStart = {
            onGoogleSignInTapped()
            socialLoader.show()
        },
        onStop = {
            socialLoader.hide()
            onGoogleSignInCancelled()
        },
        onSelected = { error ->
            socialLoader.hide()
            onFailed(error)
        },
        onDismiss = { cleanUp ->
            socialLoader.hide()
            onCompleted()
            cleanUp()
        },
        content = primaryButtonContent,
    )
}

/**
 * Returns a per-modal loader whose visibility follows isSubmitting. The effect restarts whenever
 * the flag changes: false then true shows the loader, and true then false hides it. Leaving
 * composition also hides it, so a loader is not left on screen after the form goes away.
 */
@Composable
private fun rememberSubmitLoader(isSubmitting: Boolean): SocialLoginLoader {
    val modal = LocalModal.current
    val loader = remember(modal) { SocialLoginLoader(modal) }
    DisposableEffect(loader) {
        onDispose { loader.hide() }
    }
    LaunchedEffect(loader, isSubmitting) {
        if (isSubmitting) {
            loader.show()
        } else {
            loader.hide()
        }
    }
    return loader
}

/**
 * Centred legal text in a box of fixed height, 14dp by default. With maxLines 2 and visible
 * overflow, a second line can draw past that height instead of being clipped.
 */
@Composable
internal fun AccountLegalLinks(
    textStyle: TextStyle = AppTheme.typography.bodySRegular,
    lineHeight: Dp = 14.dp,
) {
    LocalizedText(
        text = "Legal:termsOfUsePrivacyPolicyAndDataRights",
        modifier = Modifier
            .height(lineHeight)
            .fillMaxWidth(),
        color = appColors.koala60,
        style = textStyle,
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Visible,
        maxLines = 2,
    )
}

/**
 * Sheet body for the subscription-help modal. It is inset from the top by the modal's corner
 * roundness and drawn with the modal's background colour and shelf shape. Tapping the text runs
 * onClose, which in SignInOverlay dismisses the modal and the overlay.
 */
@Composable
private fun HaveSubscriptionPlanModal(onClose: () -> Unit) {
    val decorations = LocalModalDecorations.current
    Box(
        modifier = Modifier
            .padding(top = decorations.cornerRoundness)
            .background(
                color = decorations.backgroundColor,
                shape = decorations.shelfShape,
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        // The bottom padding is the navigation-bar inset plus 24dp, so the text stays above the
        // system bar.
        ModalScaffold(
            shelfConfig = ModalShelfConfig(
                ShelfAction.CloseShelfAction(LocalResourceProvider.current.drawable("close")),
            ),
            contentPadding = PaddingValues(
                start = 16.dp,
                end = 16.dp,
                bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding() + 24.dp,
            ),
        ) {
            LocalizedText(
                text = "Profile:haveASubscriptionPlanProfile",
                modifier = Modifier.padding(bottom = 32.dp),
                color = appColors.panther,
                style = AppTheme.typography.bodyLRegular,
                actionFor = { ClientAction(action = { onClose() }) },
            )
        }
    }
}

/**
 * Unwraps rememberTranslation to a plain string, so callers recompose when the translated value
 * changes.
 */
@Composable
private fun translated(key: String): String = rememberTranslation(key).value

/** The opt-in descriptions: each shows its full description text. */
@Composable
private fun MorningBriefDescriptionButton() {
    // Uses the same key as the matching opt-in label in SignUpOverlay, so the checkbox label text
    // and this description match.
    OnboardingOptInLabel(key = "Profile:morningBriefFullDescription")
}

@Composable
private fun WeeklyBriefDescriptionButton() {
    OnboardingOptInLabel(key = "Profile:weeklyBriefFullDescription")
}

@Composable
private fun OnYourRadarDescriptionButton() {
    OnboardingOptInLabel(key = "Profile:onYourRadarFullDescription")
}

@Composable
private fun OffersPromotionsDescriptionButton() {
    OnboardingOptInLabel(key = "Profile:offersPromotionsFullDescription")
}
