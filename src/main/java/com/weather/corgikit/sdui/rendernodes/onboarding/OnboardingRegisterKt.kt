/*
 * Renders the onboarding sign-up step: an optional social-login block, first-name, email and
 * password fields, two opt-in checkboxes, optional account text and the legal links, all inside a
 * scrolling card. Form state comes from a Koin-created RegistrationViewModel collected as Compose
 * state. Effects keyed on its loading, error and submit fields show or hide the loading indicator
 * and, on success, advance the OnboardingSequenceViewModel. The step's primary and secondary
 * actions are registered with that sequence view model rather than drawn here: primary submits the
 * form, while secondary runs a skip flow that can open a create-account modal before moving on.
 */
package com.weather.corgikit.sdui.rendernodes.onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.weather.corgikit.analytics.analytics.model.wrappers.SignUpFormVariant
import com.weather.corgikit.analytics.util.AnalyticsOnboardingLogger
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.noRippleClickable
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.sdui.designlib.uicontrols.elements.ErrorDisplayField
import com.weather.corgikit.sdui.designlib.uicontrols.elements.Space
import com.weather.corgikit.sdui.designlib.uicontrols.elements.selectioncontrols.CheckBoxSelectionControl
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CheckBoxVariant
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.profile.RegistrationUiState
import com.weather.corgikit.sdui.rendernodes.profile.RegistrationViewModel
import com.weather.corgikit.sdui.rendernodes.profile.SubmitState
import com.weather.corgikit.sdui.rendernodes.profile.hideLoadingIndicator
import com.weather.corgikit.sdui.rendernodes.profile.showLoadingIndicator
import com.weather.corgikit.sdui.views.SocialLoginError
import com.weather.corgikit.sdui.views.SocialLoginOptions
import com.weather.corgikit.view.LocalModal
import com.weather.corgikit.viewmodel.singleViewModel
import com.weather.resources.AppTheme
import com.weather.resources.getAppColors
import com.weather.util.logging.Logger
import com.weather.util.ui.testTagId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Log tag for the composition debug message.
 */
private const val TAG = "OnboardingRegister"

/**
 * Draws the single localized string that carries the terms, privacy and data-rights links. The
 * height is fixed at 14dp while maxLines is 2 with visible overflow, so a second line does not
 * grow the layout. The test tag lets UI tests find the links.
 */
@Composable
fun AllThreeLinks(allLinks: String, textAlign: TextAlign = TextAlign.Left) {
    LocalizedText(
        text = allLinks,
        modifier = Modifier
            .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
            .height(14.dp)
            .fillMaxWidth()
            .testTagId("tosPrivacyDataRightsLinks"),
        color = getAppColors().koala60,
        style = AppTheme.typography.bodySRegular,
        textAlign = textAlign,
        overflow = TextOverflow.Visible,
        maxLines = 2,
    )
}

/**
 * Opt-in checkbox for marketing email. It is driven by the state flag subscribeToMarketingEmail,
 * and a tap only forwards the new value to the view model, so the box changes once the view model
 * emits the updated state.
 */
@Composable
fun GetEmailFromTWC(
    emailText: String,
    registerViewModel: RegistrationViewModel,
    registerUiState: RegistrationUiState,
) {
    CheckBoxSelectionControl(
        modifier = Modifier.padding(top = 2.dp),
        text = emailText,
        checked = registerUiState.subscribeToMarketingEmail,
        variant = CheckBoxVariant.Small,
        onSelectionChanged = { value ->
            onGetEmailFromTwcChanged(registerViewModel, value)
        },
    )
}

/**
 * Opt-in checkbox for the morning brief, bound to subscribeToMorningBrief in the same state-driven
 * way as the email checkbox.
 */
@Composable
fun GetMorningBriefTwc(
    morningBrief: String,
    registerViewModel: RegistrationViewModel,
    registerUiState: RegistrationUiState,
) {
    CheckBoxSelectionControl(
        modifier = Modifier.padding(top = 2.dp),
        text = morningBrief,
        checked = registerUiState.subscribeToMorningBrief,
        variant = CheckBoxVariant.Small,
        onSelectionChanged = { value ->
            onMorningBriefChanged(registerViewModel, value)
        },
    )
}

@Suppress("UnusedParameter")
@Composable
fun OnboardingRegister(
    _id: String,
    editGenderContent: SduiNodeDefinition,
    events: OnboardingRegisterEvents,
    fieldsMetaData: FieldsMetaDataSignUp,
    errorMessages: ErrorMessagesSignUp,
    onSkip: String?,
    onClick: String?,
    dtcLink: String?,
    analyticsLogger: AnalyticsOnboardingLogger = get(),
    followLinkTapIdName: String?,
    logger: Logger = get(),
) {
    // The sequence view model owns step navigation through next(), the primary and secondary
    // action handlers, and the social-login flag read below.
    val viewModel: OnboardingSequenceViewModel = singleViewModel()
    val keyboardController = LocalSoftwareKeyboardController.current
    val compositionCoroutineScope = rememberCoroutineScope()
    logger.d(TAG, LoggingMetaTags.module) { "composition of OnboardingRegister with _id=$_id" }
    // Koin builds the registration view model with the Onboarding form variant and the follow-link
    // tap id, and these parameters are passed to submit as well.
    val registerViewModel: RegistrationViewModel = koinViewModel(
        parameters = { parametersOf(SignUpFormVariant.Onboarding, followLinkTapIdName) },
    )
    // collectAsState makes every new registration state recompose this screen, and the effects
    // below are keyed on fields of that state.
    val registerUiState = registerViewModel.state.collectAsState().value
    val localBottomSheet = LocalModal.current
    val uiState = viewModel.uiState.value

    // Show loading indicator when submitting
    LaunchedEffect(registerUiState.isLoading) {
        if (registerUiState.isLoading) {
            showLoadingIndicator(localBottomSheet)
        }
    }

    // Hide loading indicator when form error occurs
    LaunchedEffect(registerUiState.submitError) {
        if (registerUiState.submitError != null) {
            hideLoadingIndicator(localBottomSheet)
        }
    }

    // Submit success: hide loader, advance to next and clear state
    LaunchedEffect(registerUiState.submitState) {
        if (registerUiState.submitState == SubmitState.SUBMITTED_SUCCESS) {
            hideLoadingIndicator(localBottomSheet)
            viewModel.next()
            registerViewModel.clearSubmitState()
        }
    }

    // Register displayed + dismissed
    LaunchedEffect(Unit) {
        registerViewModel.registerDisplayed("signup")
    }
    // onDispose runs when the screen leaves composition, so each display report is paired with a
    // dismissal report.
    DisposableEffect(Unit) {
        onDispose {
            registerViewModel.registerDismissed()
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(getAppColors().dove),
    ) {
        // Taps on empty parts of the form hide the soft keyboard, with no ripple feedback.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .noRippleClickable {
                    hideKeyboard(keyboardController)
                }
                .align(Alignment.TopCenter),
            verticalArrangement = Arrangement.Top,
        ) {
            // Common Top Error message
            if (registerUiState.submitError != null) {
                Column(modifier = Modifier.padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 0.dp)) {
                    // Only the duplicate-account message is copied into the ErrorMessagesSignUp
                    // passed to the top error field.
                    TopErrorField(
                        registerUiState.submitError,
                        errorMessages = ErrorMessagesSignUp(
                            duplicateAccountErrorMessage = errorMessages.duplicateAccountErrorMessage,
                        ),
                    )
                }
            }

            // Shown only when the social-login error is non-null and non-empty; it sits above the
            // card, below any submit error.
            if (!registerUiState.socialLoginError.isNullOrEmpty()) {
                Column(modifier = Modifier.padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 0.dp)) {
                    ErrorDisplayField(registerUiState.socialLoginError)
                    Space(22.dp)
                }
            }

            Card(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 0.dp),
                shape = RoundedCornerShape(16.dp),
                colors = CardDefaults.cardColors(
                    containerColor = getAppColors().elephant30,
                    disabledContainerColor = getAppColors().elephant30,
                ),
                elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
            ) {
                // This scroll state is shared with the field components below, so they work on the
                // same scrolling column.
                val scrollState = rememberScrollState()
                Column(
                    modifier = Modifier
                        .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                        .verticalScroll(scrollState),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The social-login block appears only when the sequence state enables it. A
                    // Google request starts the sign-up-complete call in the composition scope.
                    if (uiState.isSocialLoginEnabled) {
                        Spacer(modifier = Modifier.height(12.dp))
                        SocialLoginOptions(
                            modifier = Modifier
                                .fillMaxWidth(),
                            emailDividerText = null,
                            onGoogleRequest = { onSocialLoginClicked(registerViewModel, compositionCoroutineScope) },
                            onError = { e ->
                                onSocialLoginError(registerViewModel, e)
                            },
                        )
                    }
                    // Each placeholder that is null in the metadata becomes an empty string before
                    // it is passed to its field.
                    FirstNameUi(
                        fieldsMetaData.firstNamePlaceholderText ?: "",
                        registerViewModel,
                        registerUiState,
                        scrollState,
                        true,
                    )
                    EmailUiComponent(
                        fieldsMetaData.emailPlaceholderText ?: "",
                        registerViewModel,
                        registerUiState,
                        errorMessages,
                        true,
                        scrollState,
                    )

                    // The current keyboard inset is passed to the password field as a bottom value
                    // in pixels, obtained through the current density.
                    PasswordWithImageIcon(
                        fieldsMetaData.passwordPlaceholderText ?: "",
                        registerViewModel,
                        registerUiState,
                        errorMessages,
                        scrollState,
                        WindowInsets.ime.getBottom(LocalDensity.current),
                    )

                    Space(10.dp)
                    GetEmailFromTWC(fieldsMetaData.getEmailsText ?: "", registerViewModel, registerUiState)
                    Space(10.dp)
                    GetMorningBriefTwc(fieldsMetaData.getMorningBriefText ?: "", registerViewModel, registerUiState)
                    // Keeps the gap before the links similar either way: 10dp, the text, then 10dp
                    // when account text exists, or a single 21dp space when it does not.
                    if (events.alreadyHaveAccountText != null) {
                        Space(10.dp)
                        LocalizedText(
                            text = events.alreadyHaveAccountText,
                            modifier = Modifier.padding(top = 2.dp, bottom = 8.dp),
                            style = AppTheme.typography.bodySRegular,
                            color = getAppColors().panther,
                        )
                        Space(10.dp)
                    } else {
                        Space(21.dp)
                    }
                    AllThreeLinks(allLinks = events.termsPrivacyDataLinks ?: "")
                    Space(40.dp)
                }
            }

            // Reassigned on every recomposition, so it always holds the current value of
            // isSignUpButtonEnabled.
            var onClickPrimaryEnabled by remember { mutableStateOf(false) }
            onClickPrimaryEnabled = registerUiState.isSignUpButtonEnabled

            // Runs in the composition body, so each recomposition registers the primary handler
            // again under this _id with the latest enabled flag and captured values.
            viewModel.setOnClickPrimary(_id, onClickPrimaryEnabled) {
                onSaveAndContinue(
                    analyticsLogger = analyticsLogger,
                    id = _id,
                    model = registerViewModel,
                    followLinkTapIdName = followLinkTapIdName,
                )
            }

            // The secondary action is registered the same way and starts the maybe-later skip
            // flow.
            viewModel.setOnClickSecondary(_id) {
                onMaybeLaterClicked(
                    analyticsLogger = analyticsLogger,
                    id = _id,
                    model = registerViewModel,
                    onClickParameter = onClick,
                    onSkipParameter = onSkip,
                    dtcLinkParameter = dtcLink,
                    events = events,
                    modal = localBottomSheet,
                    keyboardController = keyboardController,
                    onboardingViewModel = viewModel,
                )
            }
        }
    }
}

private fun onMorningBriefChanged(model: RegistrationViewModel, value: Boolean) {
    model.setMorningBrief(value)
}

private fun onGetEmailFromTwcChanged(model: RegistrationViewModel, value: Boolean) {
    model.setGetEmailFromTWC(value)
}

/**
 * Logs the interaction and then starts submission. The outcome comes back through submitState and
 * submitError, which the effects above handle. Always returns false.
 */
private fun onSaveAndContinue(
    analyticsLogger: AnalyticsOnboardingLogger,
    id: String,
    model: RegistrationViewModel,
    followLinkTapIdName: String?,
) : Boolean {
    analyticsLogger.trackInteraction(id, "save and continue")
    model.submit(followLinkTapIdName)
    return false
}

/**
 * Logs the interaction and then passes the create-account modal flow to onInitialSkip as a
 * callback. The registration view model decides whether and when that callback runs.
 */
private fun onMaybeLaterClicked(
    analyticsLogger: AnalyticsOnboardingLogger,
    id: String,
    model: RegistrationViewModel,
    onClickParameter: String?,
    onSkipParameter: String?,
    dtcLinkParameter: String?,
    events: OnboardingRegisterEvents,
    modal: Modal,
    keyboardController: SoftwareKeyboardController?,
    onboardingViewModel: OnboardingSequenceViewModel,
) : Boolean {
    analyticsLogger.trackInteraction(id, "maybe later")
    model.onInitialSkip { onShowCreateAccount(model, onSkipParameter, onClickParameter, dtcLinkParameter, events, modal, keyboardController, onboardingViewModel) }
    return false
}

/**
 * Opens the create-account modal with the skip, click and link parameters, the sign-up and
 * maybe-later texts, and two callbacks. The first is a no-op. The second skips registration and
 * advances the onboarding sequence. The modal and keyboard controller come from the composition
 * that registered the secondary action.
 */
private fun onShowCreateAccount(
    model: RegistrationViewModel,
    onSkipParameter: String?,
    onClickParameter: String?,
    dtcLinkParameter: String?,
    events: OnboardingRegisterEvents,
    modal: Modal,
    keyboardController: SoftwareKeyboardController?,
    onboardingViewModel: OnboardingSequenceViewModel,
) {
    model.showCreateAccountModal(
        onSkipParameter,
        onClickParameter,
        dtcLinkParameter,
        events.signUpText,
        events.mayBeLaterText,
        { doNothing() },
        { onSkipToNext(model, onboardingViewModel) },
        modal,
        keyboardController,
    )
}

/**
 * Named no-op used as the first modal callback.
 */
private fun doNothing() {
    // does nothing
}

/**
 * Lets the registration model handle the skip first, then moves the onboarding sequence to its
 * next step.
 */
private fun onSkipToNext(model: RegistrationViewModel, onboardingViewModel: OnboardingSequenceViewModel) {
    model.skipToNext()
    onboardingViewModel.next()
}

/**
 * A null controller makes this a no-op.
 */
private fun hideKeyboard(keyboardController: SoftwareKeyboardController?) {
    keyboardController?.hide()
}

/**
 * Only the error's sign-up message is passed on. The view model shows it as socialLoginError above
 * the card.
 */
private fun onSocialLoginError(model: RegistrationViewModel, e: SocialLoginError) {
    model.showSocialLoginError(e.signUpMessage)
}

/**
 * The coroutine runs in the composition's scope, so it is cancelled if the screen leaves
 * composition. The provider is reported as "google".
 */
private fun onSocialLoginClicked(model: RegistrationViewModel, compositionCoroutineScope: CoroutineScope) {
    compositionCoroutineScope.launch {
        model.onSignUpComplete("google")
    }
}
