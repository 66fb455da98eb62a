/*
 * Renders the post-purchase account sign-up modal and connects it to a RegistrationViewModel, the
 * UpsxLib user-change flow and the hosting Modal. PremiumOnboardingSignupForm collects the view
 * model state and runs effects that show or hide the loading indicator and finish the flow. It
 * then passes plain values and callbacks to PremiumOnboardingSignupFormContent, which only lays
 * things out: nav row, headline, partner icons, social button, injected form fields, opt-ins,
 * legal text and a pinned footer. Three remembered flags are shared by the effects and callbacks
 * so that a LoggedIn event from the user flow does not finish the form while the Google or sign-in
 * path is handling it. Previews render the content composable with a fixed config and string map.
 */
package com.weather.corgikit.ui.impl.onboarding

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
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
import com.weather.corgikit.sdui.rendernodes.profile.LoginViewModel
import com.weather.corgikit.sdui.rendernodes.profile.RegistrationViewModel
import com.weather.corgikit.sdui.rendernodes.profile.SubmitState
import com.weather.corgikit.sdui.views.GoogleLoginButton
import com.weather.corgikit.sdui.views.GoogleSignVariant
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.resources.AppTheme
import com.weather.resources.LightColors
import com.weather.resources.appColors
import com.weather.resources.isLight
import com.weather.upsx.UpsxLib
import com.weather.upsx.model.UserChangedEvent
import com.weather.util.ui.compose.ScreenClasses
import com.weather.util.ui.testTagId
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel

/**
 * Premium sign-up form shown after a purchase: sign-in pill, headline, partner icons,
 * social and e-mail sign-up, newsletter opt-ins, legal links and a sign-up/skip footer.
 */

private const val SLEEP_CYCLE_MARK_ASPECT_RATIO = 5.2f

/**
 * Its keys are the same six bundle strings listed in PreviewConfig.registrationPartnersIcons, so
 * every preview bundle resolves to its own drawable and none is dropped as the fallback.
 */
private val PreviewPartnerDrawables = mapOf(
    "bundle-spotify" to R.drawable.partner_icon_spotify,
    "bundle-lonelyplanet" to R.drawable.partner_icon_lonelyplanet,
    "bundle-sleepcycle" to R.drawable.partner_icon_sleepcycle,
    "bundle-outside-plus" to R.drawable.partner_icon_outside_plus,
    "bundle-viator-green" to R.drawable.partner_icon_viator,
    "bundle-18b" to R.drawable.partner_icon_18birdies,
)

// ---------------------------------------------------------------------------
// Public entry point
// ---------------------------------------------------------------------------

@Composable
fun PremiumOnboardingSignupForm(
    config: PostPurchaseRegistrationConfig,
    registrationViewModel: RegistrationViewModel,
    modal: Modal,
    sourceElement: String? = null,
    loadingModalId: String? = null,
    onRegistrationComplete: () -> Unit = {},
    onSignInComplete: () -> Unit = {},
    onSignUpClicked: (() -> Unit)? = null,
    onBack: () -> Unit = {},
) {
    // Reading .value here recomposes the form on every state emission, and the effects below
    // restart only when the particular field they are keyed on changes.
    val registerUiState = registrationViewModel.state.collectAsState().value
    // Koin's get resolves UpsxLib from the dependency container during composition; only its
    // userChangesFlow is used here.
    val upsxLib = get<UpsxLib>()
    // Set to true by every completion path. The LoggedIn collector and the Google onDismiss check
    // it, so once one path has dismissed the modal and called onRegistrationComplete, those two
    // skip doing it again.
    var completedSuccessfully by remember { mutableStateOf(false) }
    // True from the Google button's onStart until onStop, onSelected or onDismiss. While it is
    // true the LoggedIn collector ignores events, so the Google callbacks decide how the form
    // ends.
    var googleSignInInProgress by remember { mutableStateOf(false) }
    // True while the built-in sign-in sheet is showing. A DisposableEffect inside that sheet
    // resets it, which keeps LoggedIn events from a sign-in on that sheet from completing
    // registration here.
    var signInFormActive by remember { mutableStateOf(false) }
    val scrollState = rememberScrollState()
    // A new ErrorMessagesSignUp is built on each recomposition, and the same instance is passed to
    // both the email and the password field.
    val errorMessagesSignUp = ErrorMessagesSignUp()

    // System back behaves like the skip action: close the modal, then leave the flow.
    BackHandler {
        // Same order as the skip button: the modal is dismissed first, then the caller's onBack
        // runs.
        modal.dismiss()
        onBack()
    }

    // Keyed on isLoading, so it runs each time the flag flips; it only shows the indicator on
    // true, and the success and error effects below do the hiding.
    LaunchedEffect(registerUiState.isLoading) {
        if (registerUiState.isLoading) showLoadingIndicator(modal, loadingModalId)
    }

    LaunchedEffect(registerUiState.submitState) {
        // Only SUBMITTED_SUCCESS is acted on. The flag is set before dismissing so the LoggedIn
        // collector, which may fire for the same login, skips its own completion. clearSubmitState
        // runs last so a later success is a fresh key change rather than the same value.
        if (registerUiState.submitState == SubmitState.SUBMITTED_SUCCESS) {
            hideLoadingIndicator(modal, loadingModalId)
            completedSuccessfully = true
            modal.dismiss()
            onRegistrationComplete()
            registrationViewModel.clearSubmitState()
        }
    }

    // Finishes the flow when the user changes outside this form (e.g. another sign-in path).
    LaunchedEffect(Unit) {
        // Launched once for the form's lifetime in composition. The filter drops every event
        // except UserChangedEvent.LoggedIn, and the flag checks inside read the current state
        // values at each event.
        upsxLib.userChangesFlow
            .filter { event -> event is UserChangedEvent.LoggedIn }
            .collect {
                // Worked case: while the Google sign-up is running googleSignInInProgress is true,
                // so a LoggedIn event is ignored here and the Google button's onDismiss ends the
                // form instead.
                if (!completedSuccessfully && !googleSignInInProgress && !signInFormActive) {
                    completedSuccessfully = true
                    hideLoadingIndicator(modal, loadingModalId)
                    modal.dismiss()
                    onRegistrationComplete()
                }
            }
    }

    // Any non-null error hides the loader; the error itself is shown by TopErrorField in the
    // content, and null values do nothing.
    LaunchedEffect(registerUiState.submitError) {
        if (registerUiState.submitError != null) hideLoadingIndicator(modal, loadingModalId)
    }

    // Report the registration screen as displayed once.
    LaunchedEffect(Unit) {
        // Keyed on Unit, so the display is reported once each time the form enters composition,
        // with the optional sourceElement passed through unchanged.
        registrationViewModel.registerDisplayed(sourceElement)
    }

    DisposableEffect(Unit) {
        // Clears the submit state when the form leaves composition, so a leftover
        // SUBMITTED_SUCCESS cannot trigger the success effect the next time the form is composed.
        onDispose { registrationViewModel.clearSubmitState() }
    }

    // Captured during composition because the click handler below calls modal.show outside
    // composition and passes this colour to it.
    val dove = appColors.dove
    // A caller-supplied onSignUpClicked replaces the whole built-in sign-in flow; in that case
    // signInFormActive is never set and no sheet is shown from here.
    val onSignInClick = onSignUpClicked ?: {
        // Raised before the sheet is shown so a login completed on that sheet is not also treated
        // as a finished registration by the LoggedIn collector.
        signInFormActive = true
        registrationViewModel.loginClicked()
        modal.show(ModalVariant.FullStack, dove) {
            // Lives inside the sheet content, so the flag drops back to false whenever the sheet
            // leaves composition, whether it was dismissed or completed.
            DisposableEffect(Unit) {
                onDispose { signInFormActive = false }
            }
            val loginViewModel: LoginViewModel = koinViewModel()
            // The first callback runs onSignInComplete and marks the form complete without
            // dismissing the modal; the second marks it complete, dismisses the modal and calls
            // onRegistrationComplete.
            SignInForm(
                loginViewModel,
                modal,
                null,
                {
                    onSignInComplete()
                    completedSuccessfully = true
                },
                {
                    completedSuccessfully = true
                    modal.dismiss()
                    onRegistrationComplete()
                },
            )
        }
    }

    // The content composable receives only snapshot values and lambdas, so the view model, modal
    // and flags stay in this function.
    PremiumOnboardingSignupFormContent(
        config = config,
        submitError = registerUiState.submitError,
        signUpButtonEnabled = registerUiState.isSignUpButtonEnabled,
        subscribeToMarketingEmail = registerUiState.subscribeToMarketingEmail,
        subscribeToMorningBrief = registerUiState.subscribeToMorningBrief,
        subscribeToWeeklyBrief = registerUiState.subscribeToWeeklyBrief,
        subscribeToOnYourRadar = registerUiState.subscribeToOnYourRadar,
        scrollState = scrollState,
        socialSignInButton = {
            GoogleLoginButton(
                Modifier
                    .fillMaxWidth()
                    .height(47.dp)
                    .testTagId("premiumOnboardingGoogleSignUp"),
                GoogleSignVariant.GoogleSignUp,
                null,
                onStart = { googleSignInInProgress = true },
                onStop = { googleSignInInProgress = false },
                onSelected = { error ->
                    googleSignInInProgress = false
                    registrationViewModel.showSocialLoginError(error.signInMessage)
                },
                onDismiss = {
                    googleSignInInProgress = false
                    if (!completedSuccessfully) {
                        // When the Google flow is dismissed and no other path has completed the
                        // form, this path completes it; setting the flag first keeps the
                        // user-change collector from repeating the dismissal and callback.
                        completedSuccessfully = true
                        modal.dismiss()
                        onRegistrationComplete()
                    }
                },
            )
        },
        formFields = { formFieldScrollState ->
            BringIntoViewOnFocus {
                // Each field is wrapped so that focusing it scrolls it into view;
                // formFieldScrollState is the content's own scroll state handed back through the
                // formFields lambda.
                FirstNameUi("Onboarding:firstName", registrationViewModel, registerUiState, formFieldScrollState, true)
            }
            Space(16.dp)
            BringIntoViewOnFocus {
                EmailUiComponent(
                    "Onboarding:email",
                    registrationViewModel,
                    registerUiState,
                    errorMessagesSignUp,
                    true,
                    formFieldScrollState,
                )
            }
            Space(16.dp)
            BringIntoViewOnFocus {
                // Uses the same ErrorMessagesSignUp instance as the email field above.
                PasswordWithImageIcon(
                    "Onboarding:password",
                    registrationViewModel,
                    registerUiState,
                    errorMessagesSignUp,
                    formFieldScrollState,
                    0,
                )
            }
        },
        onSignInClick = onSignInClick,
        onEmailChanged = registrationViewModel::setGetEmailFromTWC,
        onMorningBriefChanged = registrationViewModel::setMorningBrief,
        onWeeklyBriefChanged = registrationViewModel::setWeeklyBrief,
        onOnYourRadarChanged = registrationViewModel::setOnYourRadar,
        onSignUpClick = { registrationViewModel.submit(null) },
        onSkipClick = {
            modal.dismiss()
            onBack()
        },
    )
}

// Scrolls the wrapped field into view whenever it gains focus.
@Composable
private fun BringIntoViewOnFocus(content: @Composable () -> Unit) {
    // Remembered so the same requester stays bound to the Box's modifier across recompositions.
    val requester = remember { BringIntoViewRequester() }
    val scope = rememberCoroutineScope()
    Box(
        modifier = Modifier
            .bringIntoViewRequester(requester)
            .onFocusEvent { state ->
                if (state.hasFocus) {
                    // bringIntoView suspends, so it is launched in the composition-scoped
                    // coroutine scope from the non-suspending focus callback; hasFocus is also
                    // true when a child of the Box holds focus, which covers the text field
                    // inside.
                    scope.launch { requester.bringIntoView() }
                }
            },
    ) {
        content()
    }
}

/**
 * Stateless layout for the sign-up modal: all state comes in as parameters and all actions go out
 * as callbacks, which lets the previews below call it with fixed values.
 */
@Composable
internal fun PremiumOnboardingSignupFormContent(
    config: PostPurchaseRegistrationConfig,
    submitError: Throwable?,
    signUpButtonEnabled: Boolean,
    subscribeToMarketingEmail: Boolean,
    subscribeToMorningBrief: Boolean,
    subscribeToWeeklyBrief: Boolean,
    subscribeToOnYourRadar: Boolean,
    scrollState: ScrollState,
    socialSignInButton: @Composable () -> Unit,
    formFields: @Composable ColumnScope.(ScrollState) -> Unit,
    onSignInClick: () -> Unit = {},
    onEmailChanged: (Boolean) -> Unit = {},
    onMorningBriefChanged: (Boolean) -> Unit = {},
    onWeeklyBriefChanged: (Boolean) -> Unit = {},
    onOnYourRadarChanged: (Boolean) -> Unit = {},
    onSignUpClick: () -> Unit = {},
    onSkipClick: () -> Unit = {},
) {
    // The scaffold gets a default ModalShelfConfig and a string tag, and the whole form is built
    // inside it.
    ModalScaffold(ModalShelfConfig(), "premiumOnboardingSignup") {
        // Height of the CTA footer; the keyboard only needs to push the scroll area by what
        // it covers beyond the footer.
        var bottomInset by remember { mutableIntStateOf(0) }
        val density = LocalDensity.current
        // Keyboard height minus footer height, never below zero. With a 900px keyboard and a 300px
        // footer the scroll area gets 600px of bottom padding; with the keyboard hidden, 0 - 300
        // is clamped to 0. bottomInset is updated by the footer's onSizeChanged.
        val imeBottomPadding = with(density) {
            (WindowInsets.ime.getBottom(density) - bottomInset).coerceAtLeast(0).toDp()
        }

        // Vertical stack of nav row, weighted scroll area and footer; the footer is outside the
        // scroll area, so it stays in view.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(appColors.dove)
                .testTagId("premiumOnboardingSignupForm"),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Top nav row: [Premium chip][Sign In pill]
            NavRow(
                signInText = config.signInButtonText,
                onSignInClick = onSignInClick,
            )

            // weight(1f) gives the scroll area whatever height the nav row and footer leave. The
            // IME padding comes before verticalScroll, so it shrinks the viewport; the horizontal
            // padding comes after, so it pads the scrolled content.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .padding(bottom = imeBottomPadding)
                    .verticalScroll(scrollState)
                    .padding(horizontal = 20.dp),
            ) {
                // Title row: prefix + headline
                HeadlineSection(
                    headlinePrefix = config.headlinePrefix,
                    headline = config.headline,
                )

                Space(16.dp)

                // Partner icon strip, wrapping to a second row when needed.
                PartnerIconsRow(partnerBundles = config.registrationPartnersIcons)

                Space(12.dp)

                // Description copy
                LocalizedText(
                    text = config.description,
                    modifier = Modifier.fillMaxWidth(),
                    style = AppTheme.typography.captionMRegular,
                    color = appColors.koala50,
                    textAlign = TextAlign.Center,
                )

                Space(20.dp)

                // Optional top error (e.g. duplicate email).
                if (submitError != null) {
                    // This error field gets its own ErrorMessagesSignUp carrying only the
                    // duplicate-email key, not the instance shared with the input fields.
                    TopErrorField(
                        throwable = submitError,
                        upErrors = ErrorMessagesSignUp(
                            duplicateAccountErrorMessage = "Profile:duplicateEmailError",
                        ),
                    )
                    // Scroll back up so the error is visible.
                    LaunchedEffect(submitError) {
                        // Keyed on the error instance, so each new error scrolls back to the top,
                        // where the message sits above the sign-up controls.
                        scrollState.animateScrollTo(0)
                    }
                    Space(16.dp)
                }

                socialSignInButton()

                Space(16.dp)

                OrDivider(config.orDividerText)

                Space(16.dp)

                // The fields are given the same scrollState that drives this Column, which
                // BringIntoViewOnFocus and the field components then scroll.
                formFields(scrollState)

                Space(16.dp)

                // Opt-in checkboxes
                OptInCheckboxes(
                    emailOptInLabel = config.emailOptInLabel,
                    newsletterOptInLabel = config.newsletterOptInLabel,
                    weeklyBriefLabel = config.weeklyBriefLabel,
                    onYourRadarLabel = config.onYourRadarLabel,
                    emailChecked = subscribeToMarketingEmail,
                    newsletterChecked = subscribeToMorningBrief,
                    weeklyChecked = subscribeToWeeklyBrief,
                    onYourRadarChecked = subscribeToOnYourRadar,
                    onEmailChanged = onEmailChanged,
                    onNewsletterChanged = onMorningBriefChanged,
                    onWeeklyChanged = onWeeklyBriefChanged,
                    onOnYourRadarChanged = onOnYourRadarChanged,
                )

                Space(16.dp)

                // Terms of use disclaimer
                AllThreeLinks(config.legalDisclaimer, TextAlign.Left)

                // Trailing space inside the scrolled content keeps the legal text clear of the
                // footer at the end of the scroll.
                Space(32.dp)
            }

            // CTA footer, kept below the scrolling area.
            CtaFooter(
                primaryText = config.primaryCTA.text,
                secondaryText = config.secondaryCTA.text,
                enabled = signUpButtonEnabled,
                warningText = config.footerDescription,
                onPrimary = onSignUpClick,
                onSecondary = onSkipClick,
                modifier = Modifier.onSizeChanged { bottomInset = it.height },
            )
        }
    }
}

// ---------------------------------------------------------------------------
// Nav row: [Premium chip]    [Sign In pill]
// ---------------------------------------------------------------------------

@Composable
private fun NavRow(
    signInText: String,
    onSignInClick: () -> Unit,
) {
    // The row has three children under SpaceBetween: a fixed 52dp spacer, the Premium chip and the
    // sign-in pill. The spacer makes the chip sit between the two ends rather than against the
    // start edge.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 12.dp, end = 12.dp, top = 20.dp, bottom = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Spacer(modifier = Modifier.width(52.dp))

        // Premium chip [icon][PREMIUM]
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // An Unspecified tint keeps the drawable's own colours in light theme; in dark theme
            // the icon is tinted pure white.
            Icon(
                painter = painterResource(R.drawable.twc_premium_square),
                contentDescription = null,
                modifier = Modifier.size(28.dp),
                tint = if (isLight.value) Color.Unspecified else LightColors.pureWhite
            )
            // Passed with translate = false, unlike the other texts here, which receive keys such
            // as Profile:signIn.
            LocalizedText(
                text = "PREMIUM",
                style = AppTheme.typography.bodySBold,
                color = appColors.panther,
                translate = false,
            )
        }

        // Sign In pill
        Surface(
            onClick = onSignInClick,
            modifier = Modifier.testTagId("premiumOnboardingSignInPill"),
            shape = RoundedCornerShape(8.dp),
            color = appColors.koala10,
        ) {
            // signInText comes from config as a string key, resolved by LocalizedText.
            LocalizedText(
                text = signInText,
                modifier = Modifier.padding(horizontal = 10.dp, vertical = 6.dp),
                style = AppTheme.typography.captionMBold,
                color = appColors.panther,
            )
        }
    }
}

// ---------------------------------------------------------------------------
// Headline: prefix + headline on one row
// ---------------------------------------------------------------------------

@Composable
private fun HeadlineSection(
    headlinePrefix: String,
    headline: String,
) {
    // spacedBy with CenterHorizontally keeps an 8dp gap and centres the prefix and headline
    // together as a group across the full width.
    Row(
        modifier = Modifier.fillMaxWidth().testTagId("premiumOnboardingHeadline"),
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        LocalizedText(
            text = headlinePrefix,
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

// ---------------------------------------------------------------------------
// Partner icons strip
// ---------------------------------------------------------------------------

@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun PartnerIconsRow(partnerBundles: List<String>) {
    // The provider supplies both the drawable lookups and their fallback, so previews can swap in
    // their own map.
    val resourceProvider = LocalResourceProvider.current

    // Bundles without their own drawable resolve to the fallback and are left out.
    val partnerItems = remember(partnerBundles, resourceProvider) {
        // drawable(null) gives the fallback resource, and any bundle whose lookup equals it is
        // dropped. For bundles [a, b] where only a has a drawable, partnerItems is [(a, resA)].
        // The result is remembered until the bundle list or the provider changes.
        val fallback = resourceProvider.drawable(null)
        partnerBundles.mapNotNull { bundle ->
            val res = resourceProvider.drawable(bundle)
            if (res != fallback) bundle to res else null
        }
    }

    // With no known bundles nothing is emitted, not even an empty row; the Space calls around it
    // in the content still apply.
    if (partnerItems.isEmpty()) return

    // One shared filter for all ordinary icons: none in light theme, a pure white tint in dark
    // theme.
    val tintFilter = if (isLight.value) null else ColorFilter.tint(LightColors.pureWhite)

    // maxItemsInEachRow caps rows at three, so six icons lay out as 3 + 3 and four as 3 + 1;
    // FlowRow can also wrap sooner when the width runs out. Rows are centred with 28dp between
    // icons and 4dp between rows.
    FlowRow(
        modifier = Modifier
            .fillMaxWidth()
            .testTagId("premiumOnboardingPartnerIcons"),
        horizontalArrangement = Arrangement.spacedBy(28.dp, Alignment.CenterHorizontally),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        maxItemsInEachRow = 3,
    ) {
        // In dark theme one bundle key is drawn as two stacked images in a Box with a fixed aspect
        // ratio instead of its tinted icon; resId goes unused in that branch.
        partnerItems.forEach { (bundle, resId) ->
            if (bundle == "bundle-sleepcycle" && !isLight.value) {
                // Dark theme uses a dedicated mark + text pair instead of a tinted icon.
                Box(
                    modifier = Modifier
                        .height(18.dp)
                        .aspectRatio(SLEEP_CYCLE_MARK_ASPECT_RATIO)
                        .align(Alignment.CenterVertically)
                        .testTagId("partnerIcon:$bundle"),
                ) {
                    // Both images use matchParentSize, so they overlap within the same 18dp-high
                    // box, and the second one is drawn on top of the first.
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
                // Height is fixed at 18dp and width follows the drawable's own proportions under
                // ContentScale.Fit, so icons of different shapes line up at one height.
                Image(
                    painter = painterResource(resId),
                    contentDescription = null,
                    modifier = Modifier
                        .height(18.dp)
                        .align(Alignment.CenterVertically)
                        .testTagId("partnerIcon:$bundle"),
                    contentScale = ContentScale.Fit,
                    colorFilter = tintFilter,
                )
            }
        }
    }
}

// ---------------------------------------------------------------------------
// OR divider
// ---------------------------------------------------------------------------

@Composable
private fun OrDivider(text: String) {
    // After 80dp of side padding, the two weighted 1dp lines split the remaining width equally on
    // either side of the text.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 80.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Spacer(modifier = Modifier.weight(1f).height(1.dp).background(appColors.koala50))
        LocalizedText(
            text = text,
            modifier = Modifier.padding(horizontal = 10.dp),
            style = AppTheme.typography.bodySRegular,
            color = appColors.koala50,
        )
        Spacer(modifier = Modifier.weight(1f).height(1.dp).background(appColors.koala50))
    }
}

// ---------------------------------------------------------------------------
// Opt-in checkboxes
// ---------------------------------------------------------------------------

@Composable
private fun OptInCheckboxes(
    emailOptInLabel: String,
    newsletterOptInLabel: String,
    weeklyBriefLabel: String,
    onYourRadarLabel: String,
    emailChecked: Boolean,
    newsletterChecked: Boolean,
    weeklyChecked: Boolean,
    onYourRadarChecked: Boolean,
    onEmailChanged: (Boolean) -> Unit,
    onNewsletterChanged: (Boolean) -> Unit,
    onWeeklyChanged: (Boolean) -> Unit,
    onOnYourRadarChanged: (Boolean) -> Unit,
) {
    // Labels and flags are passed in crossed pairs: the newsletter label and check state drive the
    // morning-brief callback, and the email opt-in comes last.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Order: Morning brief → Weekly brief → On Your Radar → Marketing email.
        CheckBoxSelectionControl(
            text = newsletterOptInLabel,
            checked = newsletterChecked,
            variant = CheckBoxVariant.Small,
            onSelectionChanged = onNewsletterChanged,
        )
        // 8f.dp gives the same 8dp gap as an integer literal would.
        Space(8f.dp)
        CheckBoxSelectionControl(
            text = weeklyBriefLabel,
            checked = weeklyChecked,
            variant = CheckBoxVariant.Small,
            onSelectionChanged = onWeeklyChanged,
        )
        Space(8f.dp)
        CheckBoxSelectionControl(
            text = onYourRadarLabel,
            checked = onYourRadarChecked,
            variant = CheckBoxVariant.Small,
            onSelectionChanged = onOnYourRadarChanged,
        )
        Space(8f.dp)
        CheckBoxSelectionControl(
            text = emailOptInLabel,
            checked = emailChecked,
            variant = CheckBoxVariant.Small,
            onSelectionChanged = onEmailChanged,
        )
    }
}

// ---------------------------------------------------------------------------
// CTA footer: sign-up and skip buttons, plus an optional skip warning.
// ---------------------------------------------------------------------------

@Composable
private fun CtaFooter(
    primaryText: String,
    secondaryText: String,
    enabled: Boolean,
    warningText: String,
    onPrimary: () -> Unit,
    onSecondary: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first in the chain, so its onSizeChanged measures the footer's
    // full height including the padding and warning row, which is what the IME padding subtracts.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 14.dp, end = 14.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.padding(top = 6.dp, bottom = 20.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Only the primary button gets the enabled flag; the skip button receives no enabled
            // argument. Weight 1f lets the primary button fill the width that the content-sized
            // skip button leaves.
            CtaButton(
                text = primaryText,
                onClick = onPrimary,
                modifier = Modifier.weight(1f).testTagId("premiumOnboardingSignUpCta"),
                style = CtaButtonStyle.PrimaryAlt,
                enabled = enabled,
            )
            CtaButton(
                text = secondaryText,
                onClick = onSecondary,
                modifier = Modifier.testTagId("premiumOnboardingSkipCta"),
                style = CtaButtonStyle.Secondary,
                fillWidth = false,
            )
        }

        // An empty warning removes the whole row, which shrinks the footer; the new height reaches
        // bottomInset through onSizeChanged.
        if (warningText.isNotEmpty()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 2.dp, bottom = 12.dp)
                    .testTagId("premiumOnboardingSkipWarning"),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // An Unspecified tint keeps the icon's own colours in both themes.
                Icon(
                    painter = painterResource(R.drawable.severe_2),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = Color.Unspecified,
                )
                LocalizedText(
                    text = warningText,
                    modifier = Modifier.fillMaxWidth(),
                    style = AppTheme.typography.bodyMRegular,
                    color = appColors.panther,
                )
            }
        }
    }
}

// ---------------------------------------------------------------------------
// Previews
//
// Each preview composes the actual PremiumOnboardingSignupFormContent with placeholder
// social button and form fields.
// ---------------------------------------------------------------------------

// Static stand-in for an input field in previews.
@Composable
internal fun PlaceholderInputRow(iconRes: Int, text: String) {
    // Draws an icon and label row over a 1dp rule, a fixed field look used by
    // previewPlaceholderFormFields.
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
        Spacer(modifier = Modifier.fillMaxWidth().height(1.dp).background(appColors.koala50))
    }
}

/**
 * Returns a lambda of the exact formFields type; it ignores the ScrollState argument because these
 * rows take no focus.
 */
internal fun previewPlaceholderFormFields(): @Composable ColumnScope.(ScrollState) -> Unit = {
    PlaceholderInputRow(android.R.drawable.ic_menu_myplaces, "Onboarding:firstName")
    Space(16.dp)
    PlaceholderInputRow(android.R.drawable.ic_dialog_email, "Onboarding:email")
    Space(16.dp)
    PlaceholderInputRow(android.R.drawable.ic_lock_lock, "Onboarding:password")
}

/**
 * Returns a rounded box matching the real Google button's 47dp height, so the preview layout
 * spacing is unchanged.
 */
internal fun previewPlaceholderSocialButton(): @Composable () -> Unit = {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(47.dp)
            .background(appColors.koala10, RoundedCornerShape(8.dp)),
        contentAlignment = Alignment.Center,
    ) {
        LocalizedText(
            text = "Sign up with Google",
            style = AppTheme.typography.bodyMRegular,
            color = appColors.panther,
        )
    }
}

/**
 * The default preview has no error, sign-up enabled and every opt-in unchecked.
 */
@ScreenClasses
@Composable
private fun PremiumOnboardingSignupFormContentPreview() {
    // The preview dependency provider installs a resource provider built from the drawable and
    // string maps, so partner lookups and LocalizedText keys resolve without the app's resources.
    PreviewDependencyProvider(
        resourceProvider = PreviewResourceProvider(
            drawables = PreviewPartnerDrawables,
            strings = previewStrings(),
        ),
    ) {
        PremiumOnboardingSignupFormContent(
            config = PreviewConfig,
            submitError = null,
            signUpButtonEnabled = true,
            subscribeToMarketingEmail = false,
            subscribeToMorningBrief = false,
            subscribeToWeeklyBrief = false,
            subscribeToOnYourRadar = false,
            scrollState = rememberScrollState(),
            socialSignInButton = previewPlaceholderSocialButton(),
            formFields = previewPlaceholderFormFields(),
        )
    }
}

/**
 * Same as the default preview, but the description and primary button strings come from the
 * longCopy variants of previewStrings.
 */
@ScreenClasses
@Composable
private fun PremiumOnboardingSignupFormContentLongCopyPreview() {
    PreviewDependencyProvider(
        resourceProvider = PreviewResourceProvider(
            drawables = PreviewPartnerDrawables,
            // Longer strings stress the layout.
            strings = previewStrings(longCopy = true),
        ),
    ) {
        PremiumOnboardingSignupFormContent(
            config = PreviewConfig,
            submitError = null,
            signUpButtonEnabled = true,
            subscribeToMarketingEmail = false,
            subscribeToMorningBrief = false,
            subscribeToWeeklyBrief = false,
            subscribeToOnYourRadar = false,
            scrollState = rememberScrollState(),
            socialSignInButton = previewPlaceholderSocialButton(),
            formFields = previewPlaceholderFormFields(),
        )
    }
}

/**
 * A non-null submitError shows TopErrorField and runs the scroll-to-top effect; the sign-up button
 * is shown disabled.
 */
@ScreenClasses
@Composable
private fun PremiumOnboardingSignupFormContentErrorPreview() {
    PreviewDependencyProvider(
        resourceProvider = PreviewResourceProvider(
            drawables = PreviewPartnerDrawables,
            strings = previewStrings(),
        ),
    ) {
        PremiumOnboardingSignupFormContent(
            config = PreviewConfig,
            submitError = java.lang.IllegalStateException("Account already exists"),
            signUpButtonEnabled = false,
            subscribeToMarketingEmail = false,
            subscribeToMorningBrief = false,
            subscribeToWeeklyBrief = false,
            subscribeToOnYourRadar = false,
            scrollState = rememberScrollState(),
            socialSignInButton = previewPlaceholderSocialButton(),
            formFields = previewPlaceholderFormFields(),
        )
    }
}

/**
 * Every text field holds a key that previewStrings maps to display text, and the partner list
 * matches the keys of PreviewPartnerDrawables.
 */
internal val PreviewConfig = PostPurchaseRegistrationConfig(
    headlinePrefix = "Profile:finalStep",
    headline = "Profile:createAccountButtonText",
    description = "Profile:postPurchaseRegDescriptionAndroid",
    signInButtonText = "Profile:signIn",
    registrationPartnersIcons = persistentListOf(
        "bundle-spotify", "bundle-lonelyplanet", "bundle-sleepcycle",
        "bundle-outside-plus", "bundle-viator-green", "bundle-18b",
    ),
    orDividerText = "Onboarding:orWithACapitalO",
    emailOptInLabel = "Profile:postPurchaseGetEmails",
    newsletterOptInLabel = "Profile:postPurchaseGetMorningBriefs",
    weeklyBriefLabel = "Profile:postPurchaseWeeklyBrief",
    onYourRadarLabel = "Profile:postPurchaseOnYourRadar",
    legalDisclaimer = "Legal:termsOfUsePrivacyPolicyAndDataRights",
    primaryCTA = PremiumUpsellCTA(text = "Profile:signUp"),
    secondaryCTA = PremiumUpsellCTA(text = "Profile:skipForNow"),
    footerDescription = "Profile:postPurchaseFooterDescriptionAndroid",
)

/** Provides stub string values so the preview shows real labels. */
private fun previewStrings(longCopy: Boolean = false): Map<String, String> = mapOf(
    "Profile:finalStep" to "Final Step › ",
    "Profile:createAccountButtonText" to "Create Account",
    "Profile:postPurchaseRegDescriptionAndroid" to (if (longCopy) {
        "An account unlocks every Premium perk: ad-free weather, exclusive partner " +
            "discounts delivered to your inbox, and priority support when severe " +
            "weather hits. All of it is included in the subscription you just " +
            "purchased — it only takes a few seconds to claim it."
    } else {
        "An account includes exclusive discounts delivered via email with Premium " +
            "Perks — all included in your subscription."
    }),
    "Profile:postPurchaseFooterDescriptionAndroid" to "Skipping means you'll miss out on Premium Perks exclusive discounts sent via email.",
    "Profile:signIn" to "Sign In",
    "Onboarding:orWithACapitalO" to "Or",
    "Profile:postPurchaseGetEmails" to "Get emails from Skyline Forecasts with our latest offers and updates.",
    "Profile:postPurchaseGetMorningBriefs" to "Sign up for Morning Brief — a weekday newsletter with your local forecast and more.",
    "Profile:postPurchaseWeeklyBrief" to "Prefer a weekly summary? Get personalized weather insights and analysis from our experts.",
    "Profile:postPurchaseOnYourRadar" to "On Your Radar reveals the features that keep you one step ahead of Mother Nature.",
    "Legal:termsOfUsePrivacyPolicyAndDataRights" to "By continuing, you confirm you have read and agree to our Terms of Use, Privacy Policy, and Your Privacy Rights.",
    "Profile:signUp" to (if (longCopy) "Create my Premium account" else "Sign up"),
    "Profile:skipForNow" to "Skip for Now",
    "Onboarding:firstName" to "First Name",
    "Onboarding:email" to "Email",
    "Onboarding:password" to "Password",
)
