/*
 * Draws a sign-up form inside a modal once PromotionalPartnerOfferViewModel reports Success. A
 * RegistrationViewModel is created with the analytics form variant and the landing page title. Its
 * state drives a set of effects: they show or hide a full-screen loading modal, queue the onDone
 * actions after a new registration, and hand submit results back to the view model. The layout
 * stacks social login, the name, email and password fields, four newsletter checkboxes, the
 * create-account and login buttons, and a legal footer. Submitting is gated by shouldMoveToNext.
 * The loading helpers and the login button all act on the same LocalModal instance.
 */
package com.weather.corgikit.sdui.rendernodes.profile

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.weather.corgikit.analytics.analytics.model.wrappers.SignUpFormVariant
import com.weather.corgikit.diagnostics.ui.rememberImeState
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.navigation.PageKey
import com.weather.corgikit.noRippleClickable
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.sdui.designlib.globals.ModalScaffold
import com.weather.corgikit.sdui.designlib.globals.ModalShelfConfig
import com.weather.corgikit.sdui.designlib.globals.ModalVariant
import com.weather.corgikit.sdui.designlib.globals.noAnimation
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.ShelfAction
import com.weather.corgikit.sdui.designlib.uicontrols.elements.ErrorDisplayField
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
import com.weather.corgikit.sdui.rendernodes.subscription.PromotionalPartnerOfferViewModel
import com.weather.corgikit.sdui.rendernodes.youtabs.YouTabsModuleViewModel
import com.weather.corgikit.sdui.views.SocialLoginOptions
import com.weather.corgikit.view.LocalAppSnackBar
import com.weather.corgikit.view.LocalModal
import com.weather.corgikit.view.ModalStatus
import com.weather.corgikit.viewmodel.DisposableViewModelTree
import com.weather.corgikit.viewmodel.singleViewModel
import com.weather.resources.AppTheme
import com.weather.resources.getAppColors
import com.weather.util.logging.Logger
import com.weather.util.ui.testTagId
import com.weather.util.ui.toDp
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.launch
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Log tag shared by every log line in ProfileRegister.
 */
private const val TAG = "ProfileRegister"

@Composable
fun ProfileRegister(
    _id: String,
    editGenderContent: SduiNodeDefinition,
    title: String,
    subtitle: String?,
    loginText: String,
    signupText: String,
    getMorningBriefText: String,
    getEmailsText: String,
    emailPlaceholderText: String,
    passwordPlaceholderText: String,
    firstNamePlaceholderText: String,
    primaryLabel: String?,
    secondaryLabel: String?,
    onDone: ImmutableList<Action>? = null,
    viewModel: PromotionalPartnerOfferViewModel = singleViewModel(),
    viewModelQueue: PostSignUpActionQueue = get(),
    logger: Logger = get(),
) {
    val keyboardController = LocalSoftwareKeyboardController.current

    // primaryLabel wins when both labels are set, and the result is null only when both are null.
    // The same value is the view model parameter, the social login source and the submit argument.
    val landingPageTitle = primaryLabel ?: secondaryLabel

    // This sits outside any effect, so it logs on every recomposition, not just the first one.
    logger.d(TAG, LoggingMetaTags.module) { "composition of TAG with _id=$_id" }

    val coroutineScope = rememberCoroutineScope()

    val viewModelResult by viewModel.uiState.collectAsStateWithLifecycle()
    val modal = LocalModal.current

    val backgroundColor = getAppColors().dove
    // Only Loading and Success are handled here; while Loading nothing is drawn and only a log
    // line is written.
    when (val state = viewModelResult) {
        PromotionalPartnerOfferViewModel.State.Loading -> {
            logger.d(TAG, LoggingMetaTags.viewModel) { "loading Profile Sign Up Content Module" }
        }
        is PromotionalPartnerOfferViewModel.State.Success -> {
            ModalScaffold(
                ModalShelfConfig(ShelfAction.CloseShelfAction()),
                "signUp",
            ) {
                // The whole form is built inside DisposableViewModelTree keyed by _id; the
                // lambda's parameter is ignored.
                DisposableViewModelTree(_id) { _ ->
                    val appSnackbar = LocalAppSnackBar.current
                    // Where the user came from decides the analytics variant of the form
                    val signUpFormVariant = remember {
                        // Both flags are read before the check and only once, because remember
                        // keeps the result. Travel wins when both are true, then YouHub, and
                        // Profile when neither is set.
                        val cameFromTravel = YouTabsModuleViewModel.consumeCameFromTravel()
                        val cameFromYouHub = YouTabsModuleViewModel.consumeCameFromYouHub()
                        if (cameFromTravel) {
                            SignUpFormVariant.Travel
                        } else if (cameFromYouHub) {
                            SignUpFormVariant.YouHub
                        } else {
                            SignUpFormVariant.Profile
                        }
                    }
                    // The parameters only matter when Koin first creates this view model, so later
                    // changes to landingPageTitle do not reach an existing instance.
                    val registrationModel = koinViewModel<RegistrationViewModel>(
                        parameters = { parametersOf(signUpFormVariant, landingPageTitle) },
                    )
                    // Unlike uiState above, this collection is not lifecycle-aware.
                    val registerUiState = registrationModel.state.collectAsState().value
                    // These default messages go to the email and password fields; the top error
                    // field builds its own set with a duplicate-email override.
                    val errorMessages = ErrorMessagesSignUp()

                    // This only shows the indicator; the success and error effects hide it (a hide
                    // on the first report, not loading, closed the sheet this form is shown on).
                    LaunchedEffect(registerUiState.isLoading) {
                        if (registerUiState.isLoading == true) {
                            showLoadingIndicator(modal)
                        }
                    }
                    // The onDone actions are queued rather than run here. This happens each time
                    // isNewRegistration turns true while onDone is non-null.
                    LaunchedEffect(registerUiState.isNewRegistration) {
                        if (registerUiState.isNewRegistration == true && onDone != null) {
                            viewModelQueue.offer(onDone)
                        }
                    }
                    // Every new submitState is followed up with the modal, the snackbar and the dove
                    // background: a success shows the sign-up toast and closes the form.
                    LaunchedEffect(registerUiState.submitState) {
                        profileRegisterShowSignUpSuccess(
                            registerUiState,
                            modal,
                            appSnackbar,
                            backgroundColor,
                            registrationModel,
                        )
                    }
                    // A submit error dismisses the loading modal even if isLoading has not yet
                    // changed.
                    LaunchedEffect(registerUiState.submitError) {
                        if (registerUiState.submitError != null) {
                            hideLoadingIndicator(modal)
                        }
                    }
                    // The Unit key makes registerDisplayed run once when this point enters
                    // composition; registerDismissed below runs when it leaves.
                    LaunchedEffect(Unit) {
                        registrationModel.registerDisplayed()
                    }
                    DisposableEffect(Unit) {
                        onDispose {
                            registrationModel.registerDismissed()
                        }
                    }

                    val scrollState = rememberScrollState()
                    val isImeVisible by rememberImeState()
                    // This is a pixel value from the current density; it is converted to dp only
                    // when the spacer at the bottom is sized.
                    val imeBottom = WindowInsets.ime.getBottom(LocalDensity.current)
                    // This is a var because the keyboard height may replace it just before the
                    // bottom spacer.
                    var bottomPadding = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
                    var keyboardPadding by remember { mutableIntStateOf(0) }
                    // Keeps room below the form while the keyboard is shown
                    LaunchedEffect(imeBottom) {
                        // isImeVisible is read when the effect runs. An inset of 0 or a hidden
                        // keyboard therefore resets the padding to 0, and a visible keyboard with
                        // a 600px inset stores 600.
                        keyboardPadding = if (isImeVisible) imeBottom else 0
                    }

                    // Tapping anywhere in the form hides the soft keyboard without a ripple, and
                    // the whole column scrolls vertically.
                    Column(
                        modifier = Modifier
                            .noRippleClickable { keyboardController?.hide() }
                            .verticalScroll(scrollState)
                    ) {
                        // The fixed create-account key takes priority. Otherwise a deeplink
                        // trigger shows subtitle when it is non-null, and every other case shows
                        // title. For example, a deeplink with a null subtitle still shows title.
                        LocalizedText(
                            text = if (state.hasTriggeredSignup) {
                                "Profile:createAccountToGetStarted"
                            } else if (state.registrationTriggerSource == PromotionalPartnerOfferViewModel.RegistrationTriggerSource.DEEPLINK && subtitle != null) {
                                subtitle
                            } else {
                                title
                            },
                            modifier = Modifier
                                .testTagId("profileSignUpTitle")
                                .padding(bottom = 24.dp),
                            style = AppTheme.typography.bodyLBold,
                            color = getAppColors().panther,
                            overflow = TextOverflow.Clip,
                        )
                        if (registerUiState.submitError != null) {
                            TopErrorField(
                                registerUiState.submitError,
                                errorMessages = ErrorMessagesSignUp(duplicateAccountErrorMessage = "Profile:duplicateEmailError"),
                            )
                            // A new submit error scrolls back to the top, so the error banner
                            // above the fields is in view.
                            LaunchedEffect(registerUiState.submitError) {
                                scrollState.animateScrollTo(0)
                            }
                        }
                        // Both null and empty strings skip the social error field.
                        if (!registerUiState.socialLoginError.isNullOrEmpty()) {
                            ErrorDisplayField(registerUiState.socialLoginError)
                        }
                        // Landing page reset is turned off while a social login runs and turned
                        // back on when it succeeds or fails, so no path leaves it disabled after a
                        // callback.
                        SocialLoginOptions(
                            modifier = Modifier.fillMaxWidth(),
                            onGoogleClick = {
                                registrationModel.disableLandingPageReset()
                            },
                            onGoogleRequest = {
                                registrationModel.enableLandingPageReset()
                                coroutineScope.launch {
                                    // This runs in the scope remembered by ProfileRegister, so it
                                    // is cancelled if ProfileRegister leaves composition.
                                    registrationModel.onSignUpComplete("google")
                                }
                            },
                            onError = { error ->
                                registrationModel.enableLandingPageReset()
                                registrationModel.showSocialLoginError(error.signUpMessage)
                            },
                        )
                        FirstNameUi(firstNamePlaceholderText, registrationModel, registerUiState, scrollState, true)
                        EmailUiComponent(emailPlaceholderText, registrationModel, registerUiState, errorMessages, true, scrollState)
                        // The password field also receives the raw keyboard inset in pixels.
                        PasswordWithImageIcon(passwordPlaceholderText, registrationModel, registerUiState, errorMessages, scrollState, imeBottom)
                        Space(10.dp)
                        GetMorningBriefTwc(getMorningBriefText, registrationModel, registerUiState)
                        Space(10.dp)
                        GetWeeklyBriefTwc(registrationModel, registerUiState)
                        Space(10.dp)
                        GetOnYourRadarTwc(registrationModel, registerUiState)
                        Space(10.dp)
                        GetEmailFromTWC(registrationModel, registerUiState)
                        Space(40.dp)
                        // The enabled flag comes from the state, and the click handler checks
                        // again with shouldMoveToNext, so invalid input never reaches submit.
                        CtaButton(
                            Modifier.testTagId("createAccountButton"),
                            Modifier.fillMaxWidth(),
                            CtaButtonStyle.PrimaryAlt,
                            text = signupText,
                            enabled = registerUiState.isSignUpButtonEnabled,
                            onClick = {
                                if (shouldMoveToNext(registerUiState)) {
                                    // The same landingPageTitle used to build the view model is
                                    // passed here as well.
                                    registrationModel.submit(landingPageTitle)
                                }
                            },
                        )
                        Space(7.dp)

                        // Login link is hidden when sign-up was triggered by a deeplink
                        if (state.registrationTriggerSource != PromotionalPartnerOfferViewModel.RegistrationTriggerSource.DEEPLINK) {
                            // The login button swaps the current modal to the login page, using
                            // the same dove background as this form.
                            CtaButton(
                                Modifier.testTagId("alreadyHaveAnAccountLogInProfile"),
                                Modifier.fillMaxWidth(),
                                CtaButtonStyle.SecondaryAlt,
                                text = loginText,
                                onClick = {
                                    registrationModel.loginClicked()
                                    modal.show(
                                        ModalVariant.Swap,
                                        backgroundColor,
                                        pageKey = PageKey("Profile Login Page"),
                                    )
                                },
                            )
                        }
                        Space(48.dp)
                        AllThreeLinks("Legal:termsOfUsePrivacyPolicyAndDataRights", TextAlign.Center)
                        Space(96.dp)
                        // Keyboard padding is stored in pixels and converted here, replacing the
                        // navigation bar inset. With 600px at density 2.0 the spacer becomes
                        // 300dp; at 0 it stays at the navigation bar height.
                        if (keyboardPadding > 0) {
                            bottomPadding = keyboardPadding.toDp().dp
                        }
                        Spacer(Modifier.height(bottomPadding))
                    }
                }
            }
        }
    }
}

/**
 * Renders one localized legal string as the footer in a full-width row of fixed 14dp height. align
 * defaults to Left, and ProfileRegister passes Center.
 */
@Composable
fun AllThreeLinks(allLinks: String, align: TextAlign = TextAlign.Left) {
    LocalizedText(
        text = allLinks,
        modifier = Modifier
            .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
            .height(14.dp)
            .fillMaxWidth()
            .testTagId("legalFooter"),
        color = getAppColors().koala60,
        style = AppTheme.typography.bodySRegular,
        textAlign = align,
        overflow = TextOverflow.Visible,
        maxLines = 2
    )
}

/**
 * Checkbox bound to subscribeToMarketingEmail; each toggle is written back through
 * setGetEmailFromTWC and then returns through the state.
 */
@Composable
private fun GetEmailFromTWC(
    model: RegistrationViewModel,
    registerUiState: RegistrationUiState,
) {
    CheckBoxSelectionControl(
        text = "Profile:offersPromotionsFullDescription",
        checked = registerUiState.subscribeToMarketingEmail,
        variant = CheckBoxVariant.Small,
        onSelectionChanged = remember(model) {
            {
                    // remember(model) keeps one lambda instance across recompositions until the
                    // view model changes, so the checkbox does not see a new callback every time.
                    checked ->
                model.setGetEmailFromTWC(checked)
            }
        },
        modifier = Modifier
            .padding(top = 2.dp),
    )
}

/**
 * Checkbox bound to subscribeToMorningBrief; the label comes from a fixed localization key.
 */
@Composable
private fun GetMorningBriefTwc(
    getMorningBriefText: String,
    model: RegistrationViewModel,
    registerUiState: RegistrationUiState,
) {
    CheckBoxSelectionControl(
        text = "Profile:morningBriefFullDescription",
        checked = registerUiState.subscribeToMorningBrief,
        variant = CheckBoxVariant.Small,
        onSelectionChanged = remember(model) {
            {
                    // The checked value goes straight to setMorningBrief, and the box shows
                    // whatever the next state reports.
                    checked ->
                model.setMorningBrief(checked)
            }
        },
        modifier = Modifier
            .padding(top = 2.dp),
    )
}

/**
 * Checkbox bound to subscribeToOnYourRadar, following the same one-way pattern: state in, setter
 * out.
 */
@Composable
private fun GetOnYourRadarTwc(
    model: RegistrationViewModel,
    registerUiState: RegistrationUiState,
) {
    CheckBoxSelectionControl(
        text = "Profile:onYourRadarFullDescription",
        checked = registerUiState.subscribeToOnYourRadar,
        variant = CheckBoxVariant.Small,
        onSelectionChanged = remember(model) {
            {
                    // The callback is cached per model, just like in the other checkbox helpers.
                    checked ->
                model.setOnYourRadar(checked)
            }
        },
        modifier = Modifier
            .padding(top = 2.dp),
    )
}

/**
 * Checkbox bound to subscribeToWeeklyBrief; toggling it calls setWeeklyBrief.
 */
@Composable
private fun GetWeeklyBriefTwc(
    model: RegistrationViewModel,
    registerUiState: RegistrationUiState,
) {
    CheckBoxSelectionControl(
        text = "Profile:weeklyBriefFullDescription",
        checked = registerUiState.subscribeToWeeklyBrief,
        variant = CheckBoxVariant.Small,
        onSelectionChanged = remember(model) {
            {
                    // The new checked value is passed unchanged to the view model setter.
                    checked ->
                model.setWeeklyBrief(checked)
            }
        },
        modifier = Modifier
            .padding(top = 2.dp),
    )
}

/**
 * Each is*Error check returns a pair whose first element is the error flag. The result is true
 * only when all three are false, so one bad field, such as the password, blocks submission.
 */
fun shouldMoveToNext(registerUiState: RegistrationUiState): Boolean =
    !isEmailError(registerUiState.emailAddress).first &&
        !isPasswordError(registerUiState.password).first &&
        !isFirstNameError(registerUiState.firstName).first

/**
 * Shows a transparent full-screen modal without animation that holds only a spinner. A non-null id
 * becomes a ModalStatus tied to that id; otherwise the status only sets isLoading.
 */
fun showLoadingIndicator(model: Modal, id: String? = null) {
    val status = if (id != null) ModalStatus(id, true) else ModalStatus(isRunningOnModal = true)
    model.show(
        ModalVariant.FullScreen(noAnimation),
        Color.Transparent,
        modalStatus = status,
    ) {
        // The spinner is the modal's only content.
        CircularProgressIndicator()
    }
}

/**
 * Dismisses by id; ProfileRegister passes no id, so it relies on the default null.
 */
fun hideLoadingIndicator(model: Modal, id: String? = null) {
    model.dismiss(id = id)
}
