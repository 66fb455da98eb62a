/*
 * Renders the sign-up form shown after a premium purchase and decides how the flow ends:
 * registered, signed in, or skipped. PremiumOnboardingSignupForm connects RegistrationViewModel
 * state, Google sign-in, an optional sign-in sheet and the UPSX login stream to the modal. It
 * shares a completedSuccessfully flag across all of these paths so that exactly one of
 * onRegistrationComplete or onSkip runs, even when the form is disposed without an explicit
 * action. PremiumOnboardingSignupFormContent is the stateless layout. It takes slots for the
 * Google button and the input fields, which lets previews swap in placeholders. The smaller
 * private composables build the nav row, headline, partner logos, opt-ins, divider and sticky
 * footer.
 */
package com.weather.corgikit.sdui.rendernodes.onboardingv2

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel
import com.weather.corgikit.R
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.previewutils.PreviewResourceProvider
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.sdui.designlib.globals.ModalScaffold
import com.weather.corgikit.sdui.designlib.globals.ModalShelfConfig
import com.weather.corgikit.sdui.designlib.globals.ModalVariant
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
import com.weather.corgikit.sdui.rendernodes.profile.AllThreeLinks
import com.weather.corgikit.sdui.rendernodes.profile.LoginViewModel
import com.weather.corgikit.sdui.rendernodes.profile.RegistrationViewModel
import com.weather.corgikit.sdui.rendernodes.profile.SubmitState
import com.weather.corgikit.sdui.rendernodes.profile.hideLoadingIndicator
import com.weather.corgikit.sdui.rendernodes.profile.showLoadingIndicator
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.sdui.views.GoogleLoginButton
import com.weather.corgikit.sdui.views.GoogleSignVariant
import com.weather.corgikit.ui.impl.onboarding.SignInForm
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.resources.isLight
import com.weather.upsx.UpsxLib
import com.weather.upsx.model.UserChangedEvent
import com.weather.util.ui.testTagId

/**
 * Sample config for the previews. Its strings are localization keys that previewStrings resolves.
 * It lists six partner ids, which fill two rows of the three-per-row partner FlowRow if every id
 * maps to a drawable.
 */
private val PreviewConfig = PostPurchaseRegistrationConfig(
    "Profile:finalStep",
    "Profile:createAccountButtonText",
    "Profile:postPurchaseRegDescriptionAndroid",
    "Profile:signIn",
    persistentListOf(
        "bundle-spotify",
        "bundle-lonelyplanet",
        "bundle-sleepcycle",
        "bundle-outside-plus",
        "bundle-viator-green",
        "bundle-18b"
    ),
    "Onboarding:orWithACapitalO",
    "Profile:postPurchaseGetEmails",
    "Profile:postPurchaseGetMorningBriefs",
    "Profile:postPurchaseWeeklyBrief",
    "Profile:postPurchaseOnYourRadar",
    "Legal:termsOfUsePrivacyPolicyAndDataRights",
    PremiumUpsellCTA(text = "Profile:signUp"),
    PremiumUpsellCTA(text = "Profile:skipForNow"),
    persistentListOf("premium.pro.annual"),
    "Profile:postPurchaseFooterDescriptionAndroid"
)

/**
 * Stateful entry point. The modal is both the container it dismisses and the host for the loading
 * indicator and the sign-in sheet. At most one of onRegistrationComplete or onSkip fires per
 * appearance of the form, and completedSuccessfully is the gate. Passing onBack replaces the
 * built-in sign-in sheet with the caller's own navigation.
 */
@Composable
fun PremiumOnboardingSignupForm(
    config: PostPurchaseRegistrationConfig,
    registrationViewModel: RegistrationViewModel,
    modal: Modal,
    sourceElement: String? = null,
    loadingModalId: String? = null,
    onRegistrationComplete: () -> Unit = {},
    onSubmitFailure: () -> Unit = {},
    onBack: (() -> Unit)? = null,
    onSkip: () -> Unit = {},
) {
    // Reading .value during composition subscribes this composable to the state flow, so every
    // emitted RegistrationViewModel state recomposes the form and re-keys the effects below.
    val registerUiState = registrationViewModel.state.collectAsState().value
    val upsxLib: UpsxLib = get()
    // Set to true by every path that has already chosen an outcome: back, skip, success, sign-in
    // or Google dismiss. The dispose handler checks it, so a dismissal that follows one of these
    // paths does not report a second outcome.
    var completedSuccessfully by remember { mutableStateOf(false) }
    // True while the Google flow runs. It and signInFormActive are the only conditions under which
    // a LoggedIn event from UPSX counts as completing this flow.
    var googleSignInInProgress by remember { mutableStateOf(false) }
    var signInFormActive by remember { mutableStateOf(false) }
    val scrollState = rememberScrollState()
    // Default sign-up error messages handed to the email and password fields. It is rebuilt on
    // every recomposition.
    val errors = ErrorMessagesSignUp()

    // System back counts as a skip. The flag is set before dismissing so that the dispose handler
    // does not call onSkip a second time.
    BackHandler {
        completedSuccessfully = true
        modal.dismiss()
        onSkip()
    }

    // Only shows the indicator. It is hidden later by the success, error or external-login
    // effects, not by isLoading turning false.
    LaunchedEffect(registerUiState.isLoading) {
        if (registerUiState.isLoading) {
            showLoadingIndicator(modal, loadingModalId)
        }
    }

    // Keyed on submitState so it runs each time the state changes. On success it hides the loading
    // indicator, closes the modal and reports completion.
    LaunchedEffect(registerUiState.submitState) {
        if (registerUiState.submitState == SubmitState.SUBMITTED_SUCCESS) {
            hideLoadingIndicator(modal, loadingModalId)
            completedSuccessfully = true
            modal.dismiss()
            onRegistrationComplete()
            // Resets the submit state so a later instance of this form that reads the same view
            // model does not immediately see SUBMITTED_SUCCESS and complete again.
            registrationViewModel.clearSubmitState()
        }
    }

    // A sign-in finished outside of this form (Google or the sign-in sheet) completes the flow
    LaunchedEffect(Unit) {
        // Collected for as long as the form is composed. Events are ignored once an outcome is
        // set, and also when neither Google sign-in nor the sign-in sheet is in progress. A login
        // from some other source therefore does not close this form.
        upsxLib.userChangesFlow
            .filter { it is UserChangedEvent.LoggedIn }
            .collect {
                if (!completedSuccessfully && (googleSignInInProgress || signInFormActive)) {
                    hideLoadingIndicator(modal, loadingModalId)
                    completedSuccessfully = true
                    modal.dismiss()
                    onRegistrationComplete()
                }
            }
    }

    // A failed submit must clear the loading indicator shown by the isLoading effect. Otherwise
    // the overlay would stay over the error message.
    LaunchedEffect(registerUiState.submitError) {
        if (registerUiState.submitError != null) {
            hideLoadingIndicator(modal, loadingModalId)
        }
    }

    LaunchedEffect(Unit) {
        // Keyed on Unit, so it reports the display once per entry into composition, passing the
        // optional source element through.
        registrationViewModel.registerDisplayed(sourceElement)
    }

    // Fallback for when the form leaves composition without any path having set
    // completedSuccessfully, for example when the modal is closed from outside.
    DisposableEffect(Unit) {
        onDispose {
            if (!completedSuccessfully) {
                // Reads the view model's current state instead of the captured registerUiState. A
                // success that arrives in the same frame as disposal is then reported as
                // completion rather than as a skip.
                if (registrationViewModel.state.value.submitState == SubmitState.SUBMITTED_SUCCESS) {
                    onRegistrationComplete()
                } else {
                    onSkip()
                }
            }
        }
    }

    // Captured outside the lambda because appColors is read in composition, while the click
    // handler runs outside it.
    val dove = appColors.dove
    // A caller-supplied onBack takes priority. Otherwise the sign-in pill opens a full-stack
    // sign-in sheet on the same modal, with signInFormActive raised so a resulting login closes
    // this flow.
    val onSignInClick = onBack ?: {
        signInFormActive = true
        registrationViewModel.loginClicked()
        modal.show(ModalVariant.FullStack, dove) {
            // Lowers signInFormActive when the sheet leaves composition, so LoggedIn events stop
            // counting once the sheet is gone.
            DisposableEffect(Unit) {
                onDispose { signInFormActive = false }
            }
            val loginViewModel: LoginViewModel = koinViewModel()
            SignInForm(
                loginViewModel,
                modal,
                null,
                {
                    // Reports the failure to the caller and marks an outcome as chosen, so
                    // disposing the form afterwards does not also call onSkip.
                    onSubmitFailure()
                    completedSuccessfully = true
                },
                {
                    // Successful sign-in from the sheet completes the whole flow, exactly like a
                    // successful registration.
                    completedSuccessfully = true
                    modal.dismiss()
                    onRegistrationComplete()
                },
            )
        }
    }

    // Connects view-model state and handlers into the stateless layout. The four checkbox states
    // and their setters are passed as pairs, so the view model holds the only copy of each
    // checkbox value.
    PremiumOnboardingSignupFormContent(
        config = config,
        error = registerUiState.submitError,
        isEnabled = registerUiState.isSignUpButtonEnabled,
        getEmailChecked = registerUiState.subscribeToMarketingEmail,
        newsletterChecked = registerUiState.subscribeToMorningBrief,
        weeklyChecked = registerUiState.subscribeToWeeklyBrief,
        radarChecked = registerUiState.subscribeToOnYourRadar,
        scrollState = scrollState,
        googleSignInContent = {
            GoogleLoginButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(47.dp)
                    .testTagId("premiumOnboardingGoogleSignUp"),
                variant = GoogleSignVariant.GoogleSignUp,
                onFeatureEnabledChange = null,
                onStart = { googleSignInInProgress = true },
                onStop = { googleSignInInProgress = false },
                onSelected = { error ->
                    googleSignInInProgress = false
                    registrationViewModel.showSocialLoginError(error.signInMessage)
                },
                onDismiss = { cleanupBlock ->
                    googleSignInInProgress = false
                    if (!completedSuccessfully) {
                        // A dismiss that arrives before any other outcome is treated as a
                        // completed registration, and completion is reported here.
                        completedSuccessfully = true
                        modal.dismiss()
                        onRegistrationComplete()
                    }
                },
            )
        },
        formContent = { formFieldScrollState ->
            BringIntoViewOnFocus {
                // Each input is wrapped so that focusing it scrolls it into the visible part of
                // the scroll column, which shrinks when the keyboard appears.
                FirstNameUi("Onboarding:firstName", registrationViewModel, registerUiState, formFieldScrollState, true)
            }
            Space(16.dp)
            BringIntoViewOnFocus {
                EmailUiComponent("Onboarding:email", registrationViewModel, registerUiState, errors, true, formFieldScrollState)
            }
            Space(16.dp)
            BringIntoViewOnFocus {
                PasswordWithImageIcon("Onboarding:password", registrationViewModel, registerUiState, errors, formFieldScrollState, 0)
            }
        },
        onBack = onSignInClick,
        onToggleGetEmail = registrationViewModel::setGetEmailFromTWC,
        onToggleNewsletter = registrationViewModel::setMorningBrief,
        onToggleWeeklyBrief = registrationViewModel::setWeeklyBrief,
        onToggleOnYourRadar = registrationViewModel::setOnYourRadar,
        onSubmit = {
            registrationViewModel.submit(null)
        },
        onSkip = {
            completedSuccessfully = true
            modal.dismiss()
            onSkip()
        }
    )
}

/**
 * Scrolls its content into view whenever the content or a descendant gains focus. The request goes
 * to the nearest scrollable ancestor, which here is the verticalScroll column. bringIntoView is a
 * suspend call, so it is launched in a scope tied to this composable.
 */
@Composable
private fun BringIntoViewOnFocus(content: @Composable () -> Unit) {
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    val coroutineScope = rememberCoroutineScope()
    Box(
        modifier = Modifier
            .bringIntoViewRequester(bringIntoViewRequester)
            .onFocusEvent { state ->
                if (state.hasFocus) {
                    coroutineScope.launch { bringIntoViewRequester.bringIntoView() }
                }
            }
    ) {
        content()
    }
}

/**
 * Stateless layout. It is a nav row, then a weighted scroll column holding the headline, logos,
 * description, error, social slot, divider, fields, opt-ins and legal links, then a footer kept
 * outside the scroll so the CTAs stay visible.
 */
@Composable
private fun PremiumOnboardingSignupFormContent(
    config: PostPurchaseRegistrationConfig,
    error: Throwable?,
    isEnabled: Boolean,
    getEmailChecked: Boolean,
    newsletterChecked: Boolean,
    weeklyChecked: Boolean,
    radarChecked: Boolean,
    scrollState: ScrollState,
    googleSignInContent: @Composable () -> Unit,
    formContent: @Composable ColumnScope.(ScrollState) -> Unit,
    onBack: () -> Unit = {},
    onToggleGetEmail: (Boolean) -> Unit = {},
    onToggleNewsletter: (Boolean) -> Unit = {},
    onToggleWeeklyBrief: (Boolean) -> Unit = {},
    onToggleOnYourRadar: (Boolean) -> Unit = {},
    onSubmit: () -> Unit = {},
    onSkip: () -> Unit = {},
) {
    ModalScaffold(
        shelfConfig = ModalShelfConfig(),
        testTag = "premiumOnboardingSignup",
    ) {
        // Footer height in pixels, updated by onSizeChanged on the footer. It starts at 0, so the
        // first frame subtracts nothing from the keyboard inset.
        var footerHeight by remember { mutableIntStateOf(0) }
        val density = LocalDensity.current
        // Keyboard inset not already covered by the footer
        val imeBottomPadding = with(density) {
            (WindowInsets.ime.getBottom(density) - footerHeight).coerceAtLeast(0).toDp()
        }
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(appColors.dove)
                .testTagId("premiumOnboardingSignupForm"),
        ) {
            NavRow(
                signInText = config.signInButtonText,
                onSignInClick = onBack,
            )

            // weight(1f) gives this column all the height left between the nav row and the footer.
            // The IME padding comes before verticalScroll, so it shrinks the scroll viewport
            // itself and fields can scroll above the keyboard.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .padding(bottom = imeBottomPadding)
                    .verticalScroll(scrollState)
                    .padding(horizontal = 20.dp)
            ) {
                HeadlineSection(
                    prefix = config.headlinePrefix,
                    headline = config.headline,
                )

                Space(16.dp)

                PartnerIconsRow(config.registrationPartnersIcons)

                Space(12.dp)

                LocalizedText(
                    text = config.description,
                    modifier = Modifier.fillMaxWidth(),
                    style = AppTheme.typography.captionMRegular,
                    color = appColors.koala50,
                    textAlign = TextAlign.Center,
                )

                Space(20.dp)

                // The error block appears only while an error exists. It uses a message set that
                // overrides the duplicate-account text with the duplicate-email key.
                if (error != null) {
                    TopErrorField(
                        throwable = error,
                        errorMessages = ErrorMessagesSignUp(
                            duplicateAccountErrorMessage = "Profile:duplicateEmailError",
                        )
                    )
                    // Keyed on the throwable, so each new error scrolls the column back to the top
                    // where the message is. The effect leaves composition when the error clears.
                    LaunchedEffect(error) {
                        scrollState.animateScrollTo(0)
                    }
                    Space(16.dp)
                }

                googleSignInContent()

                Space(16.dp)

                OrDivider(text = config.orDividerText)

                Space(16.dp)

                // renders firstname,email and password
                formContent(scrollState)

                Space(16.dp)

                // Labels and checked states come from config and view-model state, and the toggles
                // go straight back to the view model.
                OptInCheckboxes(
                    emailOptInLabel = config.emailOptInLabel,
                    newsletterOptInLabel = config.newsletterOptInLabel,
                    weeklyBriefLabel = config.weeklyBriefLabel,
                    onYourRadarLabel = config.onYourRadarLabel,
                    getEmailChecked = getEmailChecked,
                    newsletterChecked = newsletterChecked,
                    weeklyChecked = weeklyChecked,
                    radarChecked = radarChecked,
                    onToggleGetEmail = onToggleGetEmail,
                    onToggleNewsletter = onToggleNewsletter,
                    onToggleWeeklyBrief = onToggleWeeklyBrief,
                    onToggleOnYourRadar = onToggleOnYourRadar,
                )

                Space(16.dp)

                AllThreeLinks(config.legalDisclaimer, TextAlign.Left)

                Space(32.dp)
            }

            // onSizeChanged is applied ahead of the footer's own padding, so the measured height
            // includes that padding and the IME calculation above subtracts the full footer.
            CtaFooter(
                primaryText = config.primaryCTA.text,
                secondaryText = config.secondaryCTA.text,
                isPrimaryEnabled = isEnabled,
                footerDescription = config.footerDescription,
                onPrimaryClick = onSubmit,
                onSecondaryClick = onSkip,
                modifier = Modifier.onSizeChanged { footerHeight = it.height },
            )
        }
    }
}

@Composable
private fun NavRow(
    signInText: String,
    onSignInClick: () -> Unit,
) {
    // SpaceBetween with three children puts the 52 dp spacer at the start, the brand row in the
    // middle and the sign-in pill at the end.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 12.dp, top = 20.dp, end = 12.dp, bottom = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Spacer(modifier = Modifier.width(52.dp))
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // In light theme the drawable keeps its own colors. In dark theme it is tinted white.
            Icon(
                painter = painterResource(R.drawable.twc_premium_square),
                contentDescription = null,
                modifier = Modifier.size(28.dp),
                tint = if (isLight.value) Color.Unspecified else Color.White,
            )
            Text(
                text = "PREMIUM",
                color = appColors.panther,
                style = AppTheme.typography.bodySBold,
            )
        }
        Surface(
            onClick = onSignInClick,
            modifier = Modifier.testTagId("premiumOnboardingSignInPill"),
            shape = RoundedCornerShape(8.dp),
            color = appColors.koala10,
        ) {
            LocalizedText(
                text = signInText,
                modifier = Modifier.padding(horizontal = 10.dp, vertical = 6.dp),
                style = AppTheme.typography.captionMBold,
                color = appColors.panther,
            )
        }
    }
}

@Composable
private fun HeadlineSection(
    prefix: String,
    headline: String,
) {
    // The prefix and headline sit side by side with an 8 dp gap, and the pair is centered
    // horizontally as a group.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .testTagId("premiumOnboardingHeadline"),
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        LocalizedText(
            text = prefix,
            style = AppTheme.typography.bodyLBold,
            color = appColors.whale3,
        )
        LocalizedText(
            text = headline,
            style = AppTheme.typography.bodyLBold,
            color = appColors.panther,
        )
    }
}

@Composable
private fun PartnerIconsRow(
    iconIds: List<String>,
) {
    // Recomputed only when the id list changes. Ids with no drawable are dropped. Each kept entry
    // keeps its id alongside the drawable, because the id is needed for test tags and the
    // sleepcycle case.
    val icons = remember(iconIds) {
        iconIds.mapNotNull { id -> RegistrationPartnerIcons.drawableIdFor(id)?.let { id to it } }
    }
    // With no known icons nothing is emitted, so no empty FlowRow takes space. The surrounding
    // Space calls still apply.
    if (icons.isEmpty()) return

    // null keeps the logos' own colors in light theme. In dark theme every single-image logo is
    // tinted white.
    val iconTint = if (isLight.value) null else ColorFilter.tint(Color.White)
    FlowRow(
        modifier = Modifier
            .fillMaxWidth()
            .testTagId("premiumOnboardingPartnerIcons"),
        horizontalArrangement = Arrangement.spacedBy(28.dp, Alignment.CenterHorizontally),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        maxItemsInEachRow = 3,
    ) {
        icons.forEach { (id, drawableId) ->
            // The dark sleepcycle logo is drawn from two layered images
            if (id == "bundle-sleepcycle" && !isLight.value) {
                // Height 18 dp at a 5.2 aspect ratio gives a 93.6 dp wide box. Both images fill it
                // and are fitted, so the mark and the text layer overlap exactly. The white tint
                // is not applied, so they keep their own colors.
                Box(
                    modifier = Modifier
                        .height(18.dp)
                        .aspectRatio(5.2f)
                        .align(Alignment.CenterVertically)
                        .testTagId("partnerIcon:$id")
                ) {
                    Image(
                        painter = painterResource(R.drawable.partner_icon_sleepcycle_mark_dark),
                        contentDescription = null,
                        modifier = Modifier.matchParentSize(),
                        contentScale = ContentScale.Fit,
                    )
                    Image(
                        painter = painterResource(R.drawable.partner_icon_sleepcycle_text_dark),
                        contentDescription = null,
                        modifier = Modifier.matchParentSize(),
                        contentScale = ContentScale.Fit,
                    )
                }
            } else {
                // Only the height is fixed, so each logo's width follows its own aspect ratio
                // under ContentScale.Fit.
                Image(
                    painter = painterResource(drawableId),
                    contentDescription = null,
                    modifier = Modifier
                        .height(18.dp)
                        .align(Alignment.CenterVertically)
                        .testTagId("partnerIcon:$id"),
                    colorFilter = iconTint,
                    contentScale = ContentScale.Fit,
                )
            }
        }
    }
}

@Composable
private fun OptInCheckboxes(
    emailOptInLabel: String,
    newsletterOptInLabel: String,
    weeklyBriefLabel: String,
    onYourRadarLabel: String,
    getEmailChecked: Boolean,
    newsletterChecked: Boolean,
    weeklyChecked: Boolean,
    radarChecked: Boolean,
    onToggleGetEmail: (Boolean) -> Unit,
    onToggleNewsletter: (Boolean) -> Unit,
    onToggleWeeklyBrief: (Boolean) -> Unit,
    onToggleOnYourRadar: (Boolean) -> Unit,
) {
    // The boxes appear in the order newsletter, weekly brief, radar, then email opt-in, which
    // differs from the parameter order. Each box is fully controlled: it shows the passed checked
    // value and only reports changes.
    Column(modifier = Modifier.fillMaxWidth()) {
        CheckBoxSelectionControl(text = newsletterOptInLabel, checked = newsletterChecked, variant = CheckBoxVariant.Small, onSelectionChanged = onToggleNewsletter)
        Space(8.dp)
        CheckBoxSelectionControl(text = weeklyBriefLabel, checked = weeklyChecked, variant = CheckBoxVariant.Small, onSelectionChanged = onToggleWeeklyBrief)
        Space(8.dp)
        CheckBoxSelectionControl(text = onYourRadarLabel, checked = radarChecked, variant = CheckBoxVariant.Small, onSelectionChanged = onToggleOnYourRadar)
        Space(8.dp)
        CheckBoxSelectionControl(text = emailOptInLabel, checked = getEmailChecked, variant = CheckBoxVariant.Small, onSelectionChanged = onToggleGetEmail)
    }
}

@Composable
private fun OrDivider(
    text: String,
) {
    // The 80 dp side padding narrows the divider. The two weighted 1 dp lines then share the width
    // left beside the text equally.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 80.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Spacer(
            modifier = Modifier
                .weight(1f)
                .height(1.dp)
                .background(appColors.koala50)
        )
        LocalizedText(
            text = text,
            modifier = Modifier.padding(horizontal = 10.dp),
            style = AppTheme.typography.bodySRegular,
            color = appColors.koala50,
        )
        Spacer(
            modifier = Modifier
                .weight(1f)
                .height(1.dp)
                .background(appColors.koala50)
        )
    }
}

/**
 * Sticky action area. The caller's modifier comes first so size reporting covers the whole footer.
 */
@Composable
private fun CtaFooter(
    primaryText: String,
    secondaryText: String,
    isPrimaryEnabled: Boolean,
    footerDescription: String,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 14.dp),
    ) {
        Row(
            modifier = Modifier.padding(top = 6.dp, bottom = 20.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // The primary button takes all the width the secondary button leaves, and is disabled
            // while isPrimaryEnabled is false.
            CtaButton(
                modifier = Modifier
                    .weight(1f)
                    .testTagId("premiumOnboardingSignUpCta"),
                style = CtaButtonStyle.PrimaryAlt,
                text = primaryText,
                enabled = isPrimaryEnabled,
                onClick = onPrimaryClick,
            )

            // fillWidth = false sizes the skip button to its text, which lets the weighted primary
            // button expand.
            CtaButton(
                modifier = Modifier.testTagId("premiumOnboardingSkipCta"),
                style = CtaButtonStyle.Secondary,
                text = secondaryText,
                fillWidth = false,
                onClick = onSecondaryClick,
            )
        }

        // The warning row appears only for a non-empty description key. When it is absent the
        // footer gets shorter, and the IME padding changes to match.
        if (footerDescription.isNotEmpty()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 2.dp, bottom = 12.dp)
                    .testTagId("premiumOnboardingSkipWarning"),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // Color.Unspecified draws the icon in its own colors rather than tinting it.
                Icon(
                    painter = painterResource(R.drawable.severe),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = Color.Unspecified,
                )
                LocalizedText(
                    text = footerDescription,
                    modifier = Modifier.fillMaxWidth(),
                    style = AppTheme.typography.bodyMRegular,
                    color = appColors.panther,
                )
            }
        }
    }
}

/**
 * Static look-alike of an input field for previews: icon, hint text and a 1 dp underline. It is
 * not interactive.
 */
@Composable
private fun PlaceholderInputRow(
    iconRes: Int,
    text: String,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = appColors.koala60,
            )
            LocalizedText(
                text = text,
                modifier = Modifier.fillMaxWidth(),
                style = AppTheme.typography.bodyMRegular,
                color = appColors.koala50,
            )
        }
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(appColors.koala50)
        )
    }
}

private fun previewPlaceholderFormFields(): @Composable ColumnScope.(ScrollState) -> Unit = { _ ->
    PlaceholderInputRow(R.drawable.ic_person, "Onboarding:firstName")
    Space(16.dp)
    PlaceholderInputRow(R.drawable.ic_email, "Onboarding:email")
    Space(16.dp)
    PlaceholderInputRow(R.drawable.ic_lock, "Onboarding:password")
}

/**
 * Gray 47 dp block matching the Google button's height, so previews keep the real spacing.
 */
private fun previewPlaceholderSocialButton(): @Composable () -> Unit = {
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(47.dp)
            .background(appColors.koala10, RoundedCornerShape(8.dp))
    )
}

/**
 * Resolves the preview config's keys to display text. longCopy swaps in a longer description and a
 * longer primary CTA label to check wrapping in the description and in the footer row.
 */
private fun previewStrings(longCopy: Boolean = false): Map<String, String> = mapOf(
    "Profile:finalStep" to "Final Step \u203a ",
    "Profile:createAccountButtonText" to "Create Account",
    "Profile:postPurchaseRegDescriptionAndroid" to if (longCopy) {
        "An account unlocks every Premium perk: ad-free weather, exclusive partner discounts delivered to your inbox, and priority support when severe weather hits. All of it is included in the subscription you just purchased \u2014 it only takes a few seconds to claim it."
    } else {
        "An account includes exclusive discounts delivered via email with Premium Perks \u2014 all included in your subscription."
    },
    "Profile:postPurchaseFooterDescriptionAndroid" to "Skipping means you'll miss out on Premium Perks exclusive discounts sent via email.",
    "Profile:signIn" to "Sign In",
    "Onboarding:orWithACapitalO" to "Or",
    "Profile:postPurchaseGetEmails" to "Get emails from Acme Forecasts with our latest offers and updates.",
    "Profile:postPurchaseGetMorningBriefs" to "Sign up for Morning Brief \u2014 a weekday newsletter with your local forecast and more.",
    "Profile:postPurchaseWeeklyBrief" to "Prefer a weekly summary? Get personalized weather insights and analysis from our experts.",
    "Profile:postPurchaseOnYourRadar" to "On Your Radar reveals the features that keep you one step ahead of Mother Nature.",
    "Legal:termsOfUsePrivacyPolicyAndDataRights" to "By continuing, you confirm you have read and agree to our Terms of Use, Privacy Policy, and Your Privacy Rights.",
    "Profile:signUp" to if (longCopy) "Create my Premium account" else "Sign up",
    "Profile:skipForNow" to "Skip for Now",
    "Onboarding:firstName" to "First Name",
    "Onboarding:email" to "Email",
    "Onboarding:password" to "Password"
)

@ScreenClasses
@Composable
private fun PremiumOnboardingSignupFormContentPreview() {
    // Default preview: no error, all opt-ins unchecked, primary CTA enabled.
    PreviewDependencyProvider(PreviewResourceProvider(strings = previewStrings())) {
        PremiumOnboardingSignupFormContent(
            config = PreviewConfig,
            error = null,
            isEnabled = true,
            getEmailChecked = false,
            newsletterChecked = false,
            weeklyChecked = false,
            radarChecked = false,
            scrollState = rememberScrollState(),
            googleSignInContent = previewPlaceholderSocialButton(),
            formContent = previewPlaceholderFormFields(),
            onBack = {},
            onToggleGetEmail = { },
            onToggleNewsletter = { },
            onToggleWeeklyBrief = { },
            onToggleOnYourRadar = { },
            onSubmit = {},
            onSkip = {},
        )
    }
}

@ScreenClasses
@Composable
private fun PremiumOnboardingSignupFormContentLongCopyPreview() {
    // Same as the default preview, but with the long-copy strings.
    PreviewDependencyProvider(PreviewResourceProvider(strings = previewStrings(true))) {
        PremiumOnboardingSignupFormContent(
            config = PreviewConfig,
            error = null,
            isEnabled = true,
            getEmailChecked = false,
            newsletterChecked = false,
            weeklyChecked = false,
            radarChecked = false,
            scrollState = rememberScrollState(),
            googleSignInContent = previewPlaceholderSocialButton(),
            formContent = previewPlaceholderFormFields(),
            onBack = {},
            onToggleGetEmail = { },
            onToggleNewsletter = { },
            onToggleWeeklyBrief = { },
            onToggleOnYourRadar = { },
            onSubmit = {},
            onSkip = {},
        )
    }
}

@ScreenClasses
@Composable
private fun PremiumOnboardingSignupFormContentErrorPreview() {
    // A bare RuntimeException makes the top error field render, showing where the error sits in
    // the layout.
    PreviewDependencyProvider(PreviewResourceProvider(strings = previewStrings())) {
        PremiumOnboardingSignupFormContent(
            config = PreviewConfig,
            error = RuntimeException(),
            isEnabled = true,
            getEmailChecked = false,
            newsletterChecked = false,
            weeklyChecked = false,
            radarChecked = false,
            scrollState = rememberScrollState(),
            googleSignInContent = previewPlaceholderSocialButton(),
            formContent = previewPlaceholderFormFields(),
            onBack = {},
            onToggleGetEmail = { },
            onToggleNewsletter = { },
            onToggleWeeklyBrief = { },
            onToggleOnYourRadar = { },
            onSubmit = {},
            onSkip = {},
        )
    }
}
