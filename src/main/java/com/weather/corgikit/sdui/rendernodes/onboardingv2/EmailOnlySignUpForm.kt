/*
 * Renders an email sign-up form inside a modal scaffold: first name, email and password fields,
 * four email-subscription checkboxes, a sign-up button, a link that opens sign-in, and a legal
 * footer. EmailOnlySignUpForm reads everything from RegistrationViewModel's state flow and sends
 * every edit back through the view model's setters. Effects keyed on that state mirror loading
 * into the modal's indicator, run the success callback, and reset the submit state.
 * EmailOnlySignUpFormContent repeats the layout without a view model, taking plain values,
 * callbacks and a slot for the fields; the previews use it. Both versions grow the bottom spacer
 * to the keyboard height while the keyboard is shown.
 */
package com.weather.corgikit.sdui.rendernodes.onboardingv2

import androidx.compose.foundation.background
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.diagnostics.ui.rememberImeState
import com.weather.corgikit.noRippleClickable
import com.weather.corgikit.previewutils.PreviewResourceProvider
import com.weather.corgikit.sdui.actions.ClientAction
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.sdui.designlib.globals.ModalScaffold
import com.weather.corgikit.sdui.designlib.globals.ModalShelfConfig
import com.weather.corgikit.sdui.designlib.globals.ModalVariant
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.ShelfAction
import com.weather.corgikit.sdui.designlib.uicontrols.elements.Space
import com.weather.corgikit.sdui.designlib.uicontrols.elements.selectioncontrols.CheckBoxSelectionControl
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CheckBoxVariant
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButton
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButtonStyle
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.onboarding.EmailUiComponent
import com.weather.corgikit.sdui.rendernodes.onboarding.ErrorMessagesSignUp
import com.weather.corgikit.sdui.rendernodes.onboarding.FirstNameUi
import com.weather.corgikit.sdui.rendernodes.onboarding.PasswordWithImageIcon
import com.weather.corgikit.sdui.rendernodes.onboarding.TopErrorField
import com.weather.corgikit.sdui.rendernodes.onboarding.isEmailError
import com.weather.corgikit.sdui.rendernodes.onboarding.isFirstNameError
import com.weather.corgikit.sdui.rendernodes.onboarding.isPasswordError
import com.weather.corgikit.sdui.rendernodes.profile.LoginViewModel
import com.weather.corgikit.sdui.rendernodes.profile.RegistrationUiState
import com.weather.corgikit.sdui.rendernodes.profile.RegistrationViewModel
import com.weather.corgikit.sdui.rendernodes.profile.SubmitState
import com.weather.corgikit.sdui.rendernodes.profile.hideLoadingIndicator
import com.weather.corgikit.sdui.rendernodes.profile.showLoadingIndicator
import com.weather.corgikit.ui.impl.onboarding.SignInForm
import com.weather.corgikit.sdui.rendernodes.subscription.PromotionalPartnerOfferViewModel
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.staticassets.actions.StaticAssetsActionsRepo
import com.weather.resources.AppTheme
import com.weather.resources.LightColors
import com.weather.resources.appColors
import com.weather.util.ui.testTagId
import com.weather.util.ui.toDp
import org.koin.androidx.compose.koinViewModel

/**
 * Stateful form bound to a RegistrationViewModel. testFlowDestination is passed unchanged to
 * submit, and onSignInSuccess is handed to the sign-in form opened from the footer link.
 * onSignUpSuccess runs once per successful submit, and the submit state is cleared right after it.
 */
@Composable
fun EmailOnlySignUpForm(
    registrationViewModel: RegistrationViewModel,
    modal: Modal,
    testFlowDestination: String? = null,
    promotionalPartnerOfferViewModel: PromotionalPartnerOfferViewModel,
    staticAssetsActions: StaticAssetsActionsRepo,
    onSignInSuccess: () -> Unit = {},
    onSignUpSuccess: () -> Unit = {},
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    // Default message set shared by the email and password fields. The top error banner builds its
    // own set with a duplicate-email key instead.
    val errorMessages = ErrorMessagesSignUp()

    ModalScaffold(
        ModalShelfConfig(ShelfAction.CloseShelfAction(R.drawable.chevron_left)),
        "emailSignUp",
    ) {
        // Read inside the scaffold content, so each emission from the view model recomposes the
        // form and re-evaluates the effect keys below.
        val registerUiState by registrationViewModel.state.collectAsState()

        // Restarts only when isLoading changes. Any value other than true hides the indicator, so
        // a cleared or reset flag also removes it.
        LaunchedEffect(registerUiState.isLoading) {
            if (registerUiState.isLoading == true) showLoadingIndicator(modal) else hideLoadingIndicator(modal)
        }

        // On success the indicator is hidden first, then the caller's callback runs, then the
        // submit state is cleared. Clearing it changes the key and restarts this effect, but the
        // new value is not SUBMITTED_SUCCESS, so nothing runs twice.
        LaunchedEffect(registerUiState.submitState) {
            if (registerUiState.submitState == SubmitState.SUBMITTED_SUCCESS) {
                hideLoadingIndicator(modal)
                onSignUpSuccess()
                registrationViewModel.clearSubmitState()
            }
        }

        // A failed submit may not reset isLoading, so the indicator is hidden here as well
        // whenever a non-null error appears.
        LaunchedEffect(registerUiState.submitError) {
            if (registerUiState.submitError != null) {
                hideLoadingIndicator(modal)
            }
        }

        // Clears submit state left over from earlier use of the same view model when the form
        // first enters composition. The DisposableEffect below does the same when the form leaves.
        LaunchedEffect(Unit) {
            registrationViewModel.clearSubmitState()
        }

        DisposableEffect(Unit) {
            onDispose {
                registrationViewModel.clearSubmitState()
            }
        }

        val scrollState = rememberScrollState()
        // imeBottom is in pixels, while bottomSpace starts as the navigation bar inset in dp.
        // keyboardHeight keeps the last pixel height seen while the keyboard was visible.
        val isImeVisible by rememberImeState()
        val imeBottom = WindowInsets.ime.getBottom(LocalDensity.current)
        var bottomSpace = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
        var keyboardHeight by remember { mutableIntStateOf(0) }

        // Track the keyboard height so the bottom spacer keeps the form above it
        LaunchedEffect(imeBottom) {
            // Reads isImeVisible at the moment imeBottom changes. When the keyboard closes,
            // imeBottom drops to 0, so the height becomes 0 through either branch.
            keyboardHeight = if (isImeVisible) imeBottom else 0
        }

        // Tapping empty parts of the column hides the keyboard. Vertical scrolling lets the fields
        // and footer be reached while the keyboard covers the lower screen.
        Column(
            Modifier
                .background(appColors.dove)
                .noRippleClickable { keyboardController?.hide() }
                .verticalScroll(scrollState)
        ) {
            LocalizedText(
                "Onboarding:createFreeAccount",
                modifier = Modifier.testTagId("emailSignInTitle").fillMaxWidth(),
                style = AppTheme.typography.headingH2,
                color = appColors.panther,
                overflow = TextOverflow.Clip,
            )

            Space(24.dp)

            // Copied to a local so the null check smart-casts. The delegated state property cannot
            // be smart-cast directly.
            val submitError = registerUiState.submitError
            if (submitError != null) {
                TopErrorField(
                    submitError,
                    errorMessages = ErrorMessagesSignUp(duplicateAccountErrorMessage = "Profile:duplicateEmailError"),
                )
                // Keyed on the error value, so each new error scrolls back to the top where the
                // banner is drawn. The same error repeated does not scroll again.
                LaunchedEffect(submitError) {
                    scrollState.animateScrollTo(0)
                }
            }

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(appColors.elephant30, RoundedCornerShape(16.dp))
                    .padding(horizontal = 16.dp, vertical = 24.dp),
            ) {
                // Each field gets the view model, the current state and the shared scroll state,
                // and reports edits through the view model rather than local state.
                FirstNameUi("Onboarding:firstName", registrationViewModel, registerUiState, scrollState, true)

                Space(16.dp)

                EmailUiComponent("Onboarding:email", registrationViewModel, registerUiState, errorMessages, true, scrollState)

                Space(16.dp)

                // The password field also gets the keyboard's pixel height, which no other field
                // receives.
                PasswordWithImageIcon("Onboarding:password", registrationViewModel, registerUiState, errorMessages, scrollState, imeBottom)

                Space(16.dp)

                // Each checkbox shows a flag from the state and writes changes through a matching
                // view model setter. The tick only changes once the view model emits the new flag.
                CheckBoxSelectionControl(
                    modifier = Modifier.padding(top = 2.dp),
                    text = "Profile:morningBriefFullDescription",
                    checked = registerUiState.subscribeToMorningBrief,
                    variant = CheckBoxVariant.Small,
                    onSelectionChanged = { registrationViewModel.setMorningBrief(it) }
                )

                Space(16.dp)

                CheckBoxSelectionControl(
                    modifier = Modifier.padding(top = 2.dp),
                    text = "Profile:weeklyBriefFullDescription",
                    checked = registerUiState.subscribeToWeeklyBrief,
                    variant = CheckBoxVariant.Small,
                    onSelectionChanged = { registrationViewModel.setWeeklyBrief(it) }
                )

                Space(16.dp)

                CheckBoxSelectionControl(
                    modifier = Modifier.padding(top = 2.dp),
                    text = "Profile:onYourRadarFullDescription",
                    checked = registerUiState.subscribeToOnYourRadar,
                    variant = CheckBoxVariant.Small,
                    onSelectionChanged = { registrationViewModel.setOnYourRadar(it) }
                )

                Space(16.dp)

                // The marketing checkbox reads subscribeToMarketingEmail but writes through
                // setGetEmailFromTWC; the names differ, and both must be kept in step when
                // changing either one.
                CheckBoxSelectionControl(
                    modifier = Modifier.padding(top = 2.dp),
                    text = "Profile:offersPromotionsFullDescription",
                    checked = registerUiState.subscribeToMarketingEmail,
                    variant = CheckBoxVariant.Small,
                    onSelectionChanged = { registrationViewModel.setGetEmailFromTWC(it) }
                )
            }

            Space(40.dp)

            // Being enabled comes from the view model, but onClick checks all three fields again
            // locally. A tap while any field is flagged invalid does nothing, with no submit and
            // no loading indicator.
            CtaButton(
                Modifier.testTagId("createAccountButton"),
                Modifier.fillMaxWidth(),
                CtaButtonStyle.PrimaryAlt,
                text = "Profile:signUp",
                enabled = registerUiState.isSignUpButtonEnabled,
                onClick = {
                    if (shouldMoveToNextEmailForm(registerUiState)) {
                        // Submitting drives isLoading, submitError and submitState, which the
                        // effects above turn into the indicator, the error banner and the success
                        // callback.
                        registrationViewModel.submit(testFlowDestination)
                    }
                },
            )

            Space(16.dp)

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
            ) {
                LocalizedText(
                    "Onboarding:alreadyHaveAccountLogin",
                    style = AppTheme.typography.captionMRegular,
                    color = appColors.panther,
                    actionFor = { _ ->
                        ClientAction {
                            // Opens sign-in as a new full-stack modal on top of this one. Its
                            // LoginViewModel is resolved from Koin inside that modal's content,
                            // and its dismiss callback closes the modal again.
                            modal.show(ModalVariant.FullStack, LightColors.dove) {
                                val loginViewModel: LoginViewModel = koinViewModel()
                                SignInForm(loginViewModel, modal, null, onSignInSuccess, { modal.dismiss() })
                            }
                        }
                    },
                )
            }

            Space(32.dp)

            LocalizedText(
                "Legal:termsOfUsePrivacyPolicyAndDataRights",
                modifier = Modifier.fillMaxWidth().testTagId("legalFooter"),
                style = AppTheme.typography.bodySRegular,
                color = appColors.koala60,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Visible,
                maxLines = 2,
            )

            // A fixed 96 dp gap below the footer, added before the inset-based spacer.
            Space(96.dp)

            // The keyboard height replaces the navigation bar inset rather than adding to it. For
            // example, 840 px at density 2.625 becomes 320 dp. When keyboardHeight is 0 the spacer
            // keeps the navigation bar inset.
            if (keyboardHeight > 0) {
                bottomSpace = with(LocalDensity.current) { keyboardHeight.toDp() }
            }
            Spacer(Modifier.height(bottomSpace))
        }
    }
}

/**
 * True only when none of the three validators flags an error, judged by the first component of
 * each result. An empty or invalid field makes it false, and the form is not submitted.
 */
private fun shouldMoveToNextEmailForm(registerUiState: RegistrationUiState): Boolean =
    !isEmailError(registerUiState.emailAddress).first &&
        !isPasswordError(registerUiState.password).first &&
        !isFirstNameError(registerUiState.firstName).first

/**
 * A layout-only copy of the form. The caller supplies the field area as content, plus the four
 * checkbox values, their callbacks, the button's enabled state, and the submit and sign-in
 * actions. By default only the weekly-brief and on-your-radar boxes start ticked. Nothing here
 * validates input, shows an error banner or loading indicator, or opens sign-in by itself.
 */
@Composable
private fun EmailOnlySignUpFormContent(
    isSubmitEnabled: Boolean = true,
    getEmailOffersPromotions: Boolean = false,
    sendMeMorningBrief: Boolean = false,
    sendMeWeeklyBrief: Boolean = true,
    getOnYourRadar: Boolean = true,
    onGetEmailOffersPromotionsClick: (Boolean) -> Unit = {},
    onSendMeMorningBriefClick: (Boolean) -> Unit = {},
    onSendMeWeeklyBriefClick: (Boolean) -> Unit = {},
    onGetOnYourRadarClick: (Boolean) -> Unit = {},
    onClickSubmit: () -> Unit = {},
    onAlreadyHaveAnAccountClick: () -> Unit = {},
    content: @Composable () -> Unit,
) {
    // Same keyboard-hiding tap as the stateful form, taken from the composition local and null
    // when no software keyboard controller is present.
    val keyboardController: SoftwareKeyboardController? = LocalSoftwareKeyboardController.current
    ModalScaffold(
        ModalShelfConfig(ShelfAction.CloseShelfAction(R.drawable.chevron_left)),
        "emailSignUp",
    ) {
        // The keyboard tracking below works the same way as in EmailOnlySignUpForm, so any change
        // to that logic has to be made in both places.
        val scrollState = rememberScrollState()
        val isImeVisible by rememberImeState()
        val imeBottom = WindowInsets.ime.getBottom(LocalDensity.current)
        var bottomSpace = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
        var keyboardHeight by remember { mutableIntStateOf(0) }

        // Track the keyboard height so the bottom spacer keeps the form above it
        LaunchedEffect(imeBottom) {
            keyboardHeight = if (isImeVisible) imeBottom else 0
        }

        Column(
            Modifier
                .background(appColors.dove)
                .noRippleClickable { keyboardController?.hide() }
                .verticalScroll(scrollState)
        ) {
            LocalizedText(
                "Onboarding:createFreeAccount",
                modifier = Modifier.testTagId("emailSignInTitle").fillMaxWidth(),
                style = AppTheme.typography.headingH2,
                color = appColors.panther,
                overflow = TextOverflow.Clip,
            )

            Space(24.dp)

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(appColors.elephant30, RoundedCornerShape(16.dp))
                    .padding(horizontal = 16.dp, vertical = 24.dp),
            ) {
                // The caller's slot takes the place of the first name, email and password fields;
                // the previews pass an empty lambda, so that area holds only padding.
                content()

                Space(16.dp)

                // Checkbox states come straight from parameters. Clicking only calls the callback,
                // so the tick changes only if the caller passes a new value back in.
                CheckBoxSelectionControl(
                    modifier = Modifier.padding(top = 2.dp),
                    text = "Profile:morningBriefFullDescription",
                    checked = sendMeMorningBrief,
                    variant = CheckBoxVariant.Small,
                    onSelectionChanged = { onSendMeMorningBriefClick(it) }
                )

                Space(16.dp)

                CheckBoxSelectionControl(
                    modifier = Modifier.padding(top = 2.dp),
                    text = "Profile:weeklyBriefFullDescription",
                    checked = sendMeWeeklyBrief,
                    variant = CheckBoxVariant.Small,
                    onSelectionChanged = { onSendMeWeeklyBriefClick(it) }
                )

                Space(16.dp)

                CheckBoxSelectionControl(
                    modifier = Modifier.padding(top = 2.dp),
                    text = "Profile:onYourRadarFullDescription",
                    checked = getOnYourRadar,
                    variant = CheckBoxVariant.Small,
                    onSelectionChanged = { onGetOnYourRadarClick(it) }
                )

                Space(16.dp)

                CheckBoxSelectionControl(
                    modifier = Modifier.padding(top = 2.dp),
                    text = "Profile:offersPromotionsFullDescription",
                    checked = getEmailOffersPromotions,
                    variant = CheckBoxVariant.Small,
                    onSelectionChanged = { onGetEmailOffersPromotionsClick(it) }
                )
            }

            Space(40.dp)

            // onClickSubmit is called on every enabled tap with no validation; isSubmitEnabled is
            // the only guard.
            CtaButton(
                Modifier.testTagId("createAccountButton"),
                Modifier.fillMaxWidth(),
                CtaButtonStyle.PrimaryAlt,
                text = "Profile:signUp",
                enabled = isSubmitEnabled,
                onClick = { onClickSubmit() },
            )

            Space(16.dp)

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
            ) {
                // The link's action just forwards to onAlreadyHaveAnAccountClick, and showing a
                // sign-in screen is up to the caller.
                LocalizedText(
                    "Onboarding:alreadyHaveAccountLogin",
                    style = AppTheme.typography.captionMRegular,
                    color = appColors.panther,
                    actionFor = { _ ->
                        ClientAction { onAlreadyHaveAnAccountClick() }
                    },
                )
            }

            Space(32.dp)

            LocalizedText(
                "Legal:termsOfUsePrivacyPolicyAndDataRights",
                modifier = Modifier.fillMaxWidth().testTagId("legalFooter"),
                style = AppTheme.typography.bodySRegular,
                color = appColors.koala60,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Visible,
                maxLines = 2,
            )

            Space(96.dp)

            // Same replacement rule as the stateful form: keyboard height in dp when positive,
            // otherwise the navigation bar inset.
            if (keyboardHeight > 0) {
                bottomSpace = with(LocalDensity.current) { keyboardHeight.toDp() }
            }
            Spacer(Modifier.height(bottomSpace))
        }
    }
}

/**
 * Preview of the stateless layout with an empty field slot and default checkbox values, resolving
 * text from the given key map. Keys such as first name, email and password are supplied but not
 * shown, since the slot is empty.
 */
@ScreenClasses
@Composable
private fun EmailOnlySignUpFormPreview() {
    PreviewDependencyProvider(
        PreviewResourceProvider(
            strings = mapOf(
                "Onboarding:createFreeAccount" to "Create a free account.",
                "Onboarding:firstName" to "First Name",
                "Onboarding:email" to "Email",
                "Onboarding:password" to "Password",
                "Onboarding:signUpForMorningBrief" to "Send me a morning weather brief",
                "Onboarding:alreadyHaveAccountLogin" to "Already have an account? Sign in",
                "Profile:signUp" to "Sign Up",
                "Legal:termsOfUsePrivacyPolicyAndDataRights" to "Terms of Use | Privacy Policy | Your Privacy Rights",
                "Profile:getEmailOffersPromotions" to "Get weather tips and offers from Skyline Forecasts",
            ),
        ),
    ) {
        // Only content is passed, so the defaults apply: the button is enabled, weekly brief and
        // on-your-radar are ticked, and every callback does nothing.
        EmailOnlySignUpFormContent(
            content = {},
        )
    }
}

/**
 * Same preview with much longer strings, to check wrapping. The title clips its overflow, and the
 * legal footer is capped at two lines with overflow left visible.
 */
@ScreenClasses
@Composable
private fun EmailOnlySignUpFormLongTextPreview() {
    PreviewDependencyProvider(
        PreviewResourceProvider(
            strings = mapOf(
                "Onboarding:createFreeAccount" to "Create a free account to access personalized weather forecasts and alerts.",
                "Onboarding:firstName" to "First Name (Required for personalization)",
                "Onboarding:email" to "Email Address (We'll send weather updates here)",
                "Onboarding:password" to "Password (At least 8 characters)",
                "Onboarding:signUpForMorningBrief" to "Send me a personalized morning weather brief with hourly forecasts and severe weather alerts for my saved locations",
                "Onboarding:alreadyHaveAccountLogin" to "Already have an account? Sign in to continue where you left off",
                "Profile:signUp" to "Create Free Account",
                "Legal:termsOfUsePrivacyPolicyAndDataRights" to "By signing up, you agree to our Terms of Use, Privacy Policy, and Your Privacy Rights",
                "Profile:getEmailOffersPromotions" to "Get personalized weather tips, exclusive offers, and updates from Skyline Forecasts delivered to your inbox",
            ),
        ),
    ) {
        // Uses the same defaults and empty slot as the short preview, so any difference comes only
        // from string length.
        EmailOnlySignUpFormContent(
            content = {},
        )
    }
}
