/*
 * Renders the onboarding flow from the state of an OnboardingViewModel. Onboarding collects that
 * state and draws nothing while it is Loading. Otherwise it wraps the current step in a shell, an
 * optional tablet pane modal and a navigator node keyed by the step. OnboardingStepContent maps
 * each OnboardingStep to a stateless screen, filled with translated strings and view-model
 * callbacks, and PremiumUpsellStep picks a paywall or a custom upsell from the paywall flow. An
 * overlay either replaces the step or opens inside OnboardingSheet above it, the modal view model
 * is told while a sheet is up, and navigatorId gives every step and overlay a string id for its
 * navigator node.
 */
package com.weather.corgikit.ui.impl.onboarding

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalConfiguration
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.weather.corgikit.R
import com.weather.corgikit.sdui.designlib.globals.ApplicationModal
import com.weather.corgikit.sdui.designlib.globals.LocalModalDecorations
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.sdui.designlib.globals.ModalNavBarDecorations
import com.weather.corgikit.sdui.designlib.globals.ModalViewModel
import com.weather.corgikit.sdui.designlib.globals.modalViewModel
import com.weather.corgikit.sdui.designlib.messaging.elements.SnackBarStyle
import com.weather.corgikit.sdui.designlib.messaging.elements.ToastProperties
import com.weather.corgikit.ui.impl.navigator.NavigatorKind
import com.weather.corgikit.ui.impl.navigator.NavigatorNode
import com.weather.corgikit.ui.stateless.FormFactor
import com.weather.corgikit.ui.stateless.LocalFormFactor
import com.weather.corgikit.ui.stateless.ProvideSystemSafeAreas
import com.weather.corgikit.ui.stateless.onboarding.OnboardingLoadingScreen
import com.weather.corgikit.ui.stateless.onboarding.OnboardingLoadingScreenData
import com.weather.corgikit.ui.stateless.onboarding.OnboardingMessageScreen
import com.weather.corgikit.ui.stateless.onboarding.OnboardingMessageScreenData
import com.weather.corgikit.ui.stateless.onboarding.OnboardingMessageVariant
import com.weather.corgikit.ui.stateless.onboarding.OnboardingPremiumUpsellScreen
import com.weather.corgikit.ui.stateless.onboarding.OnboardingPremiumUpsellScreenData
import com.weather.corgikit.ui.stateless.onboarding.OnboardingSheet
import com.weather.corgikit.ui.stateless.onboarding.OnboardingShell
import com.weather.corgikit.ui.stateless.onboarding.OnboardingStep
import com.weather.corgikit.ui.stateless.onboarding.OnboardingStepScreen
import com.weather.corgikit.ui.stateless.onboarding.OnboardingStepScreenData
import com.weather.corgikit.ui.stateless.onboarding.OnboardingValuePropScreen
import com.weather.corgikit.ui.stateless.onboarding.OnboardingValuePropScreenData
import com.weather.corgikit.ui.stateless.onboarding.OnboardingValuePropSlide
import com.weather.corgikit.ui.stateless.onboarding.OnboardingWelcomeScreen
import com.weather.corgikit.ui.stateless.onboarding.OnboardingWelcomeScreenData
import com.weather.corgikit.view.LocalAppSnackBar
import com.weather.corgikit.view.LocalModal
import com.weather.corgikit.view.LocalPageLayoutInfo
import com.weather.corgikit.view.rememberTranslation
import com.weather.util.ui.ResourceProvider
import com.weather.util.ui.compose.rememberTouchExplorationEnabled
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import org.koin.compose.koinInject

/**
 * Fixed name under which PaneModalHost requests its tablet modal view model.
 */
private const val TABLET_MODAL_NAME = "Tablet"

/**
 * Overlays in this set open inside OnboardingSheet above the step; the only other overlay,
 * PostPurchaseRegistration, is drawn in place of the step instead.
 */
private val SHEET_OVERLAYS: Set<OnboardingOverlay> = setOf(
    OnboardingOverlay.SignUp,
    OnboardingOverlay.SignUpWithSocial,
    OnboardingOverlay.SignIn,
    OnboardingOverlay.LocationPicker,
)

/**
 * When modal is given, it is redirected to a side pane on tablets, and its open state decides back
 * handling; without it LocalModal is used. welcomeContent and welcomeNotice reach only the Welcome
 * step, and overlayContent draws whichever overlay is current.
 */
@Composable
fun Onboarding(
    viewModel: OnboardingViewModel,
    modifier: Modifier = Modifier,
    welcomeContent: @Composable () -> Unit = {},
    welcomeNotice: String? = null,
    overlayContent: @Composable (OnboardingOverlay) -> Unit = {},
    modal: ApplicationModal? = null,
) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    // This return comes before every effect below, so the resume callback, back handler and
    // snackbar effect only join composition once the state has left Loading.
    if (state == OnboardingUiState.Loading) return

    // Calls onResumed each time the lifecycle reaches RESUMED and again if viewModel changes;
    // nothing has to be undone on pause, so the pause block is empty.
    LifecycleResumeEffect(viewModel) {
        viewModel.onResumed()
        onPauseOrDispose {}
    }

    val modalHost = modal ?: LocalModal.current
    val isModalOpen by modalHost.isModalOpen.collectAsStateWithLifecycle()
    // While a modal is open this handler is disabled, so a back press in that case is not routed
    // to viewModel.onBack here.
    BackHandler(!isModalOpen, viewModel::onBack)

    val appSnackBar = LocalAppSnackBar.current
    val restoreFeedback by viewModel.restoreFeedback.collectAsStateWithLifecycle()
    // Keyed on the feedback value, so each new non-null message is shown once and then reported
    // through onRestoreFeedbackShown; null does nothing, and the same string arriving again
    // without an intervening change does not relaunch the effect.
    LaunchedEffect(restoreFeedback) {
        restoreFeedback?.let { feedback ->
            val isSuccess = feedback == "Premium:purchasesRestoredCompleted"
            appSnackBar.show(
                SnackBarStyle.Feedback(
                    ToastProperties(
                        mainText = feedback,
                        leadingIcon = if (isSuccess) "checkmark--outline" else "warning_square",
                    ),
                ),
            )
            viewModel.onRestoreFeedbackShown()
        }
    }

    ProvideSystemSafeAreas {
        OnboardingShell(modifier) {
            PaneModalHost(modal) {
                // Binding state to current lets the smart cast to Showing hold inside the lambdas
                // built below.
                when (val current = state) {
                    is OnboardingUiState.Showing -> {
                        // key(current.step) gives each step its own composition, so remembered
                        // state inside a step is dropped when the step changes, and the navigator
                        // node id follows the step.
                        val stepContent: @Composable () -> Unit = {
                            key(current.step) {
                                NavigatorNode(navigatorId(current.step), NavigatorKind.Screen) {
                                    OnboardingStepContent(current, viewModel, welcomeContent, welcomeNotice)
                                }
                            }
                        }
                        // Sheet overlays open inside the onboarding sheet; the last one stays composed while it closes.
                        val sheetOverlay = current.overlay?.takeIf { it in SHEET_OVERLAYS }
                        // Remembered outside key(step), so it survives step changes while the
                        // state stays Showing.
                        var shownSheetOverlay by remember { mutableStateOf(sheetOverlay) }
                        // Only non-null values are copied in: after SignIn goes to null,
                        // shownSheetOverlay stays SignIn until another sheet overlay replaces it,
                        // and the sheet keeps that overlay as its body.
                        if (sheetOverlay != null) {
                            shownSheetOverlay = sheetOverlay
                        }
                        // The cast yields null when the local modal is not a ModalViewModel, and
                        // then no sheet notifications are sent.
                        val modalViewModel = LocalModal.current as? ModalViewModel
                        val sheetShown = sheetOverlay != null
                        // Keyed on sheetShown, so switching true to false disposes the old effect
                        // and calls externalSheetHidden; each externalSheetShown call is paired
                        // with exactly one externalSheetHidden call, including when this branch
                        // leaves composition.
                        DisposableEffect(modalViewModel, sheetShown) {
                            if (sheetShown && modalViewModel != null) {
                                modalViewModel.externalSheetShown()
                            }
                            onDispose {
                                if (sheetShown && modalViewModel != null) {
                                    modalViewModel.externalSheetHidden()
                                }
                            }
                        }
                        val overlay = current.overlay
                        // A non-sheet overlay takes the place of both the sheet and the step, so
                        // the step content is not composed while it is up.
                        if (overlay != null && sheetOverlay == null) {
                            NavigatorNode(navigatorId(overlay), NavigatorKind.Overlay) {
                                overlayContent(overlay)
                            }
                        } else {
                            // The sheet is open only while a sheet overlay is current, but its
                            // body uses shownSheetOverlay; before any sheet overlay has appeared
                            // that is null and the body is empty.
                            OnboardingSheet(sheetOverlay != null, stepContent) {
                                shownSheetOverlay?.let { shown ->
                                    NavigatorNode(navigatorId(shown), NavigatorKind.Overlay) {
                                        overlayContent(shown)
                                    }
                                }
                            }
                        }
                    }

                    // Finished shows the same loading screen, with the same two keys, as the
                    // AppCustomization step.
                    OnboardingUiState.Finished -> OnboardingLoadingScreen(
                        OnboardingLoadingScreenData(
                            translated("Onboarding:nowGetOutThere"),
                            translated("Onboarding:customizingYourApp"),
                        ),
                    )

                    // Loading has already returned early above; this branch only completes the
                    // exhaustive when.
                    OnboardingUiState.Loading -> Unit
                }
            }
        }
    }
}

/**
 * Picks the screen for showing.step; registrationOffered and welcomeSignInStyle are collected on
 * every step although only Welcome reads them.
 */
@Composable
private fun OnboardingStepContent(
    showing: OnboardingUiState.Showing,
    viewModel: OnboardingViewModel,
    welcomeContent: @Composable () -> Unit,
    welcomeNotice: String?,
) {
    val registrationOffered by viewModel.registrationOffered.collectAsStateWithLifecycle()
    val welcomeSignInStyle by viewModel.welcomeSignInStyle.collectAsStateWithLifecycle()
    when (showing.step) {
        // Arguments are positional, so their order must match OnboardingWelcomeScreenData's
        // constructor.
        OnboardingStep.Welcome -> OnboardingWelcomeScreen(
            OnboardingWelcomeScreenData(
                translated("Onboarding:welcomeToTWC"),
                translated("Onboarding:worldsMostAccurateForecaster"),
                translated("Profile:continueWithEmail"),
                translated("Onboarding:skipForNow"),
                translated("Onboarding:letsgo"),
                translated("Legal:byContinuingYouAgreeToTermsAcknowledgePrivacy"),
                translated("Legal:forecastWatchStudy20212024"),
                viewModel::onCreateAccountRequested,
                viewModel::onSkipWelcome,
                registrationOffered,
                welcomeNotice,
                welcomeSignInStyle,
            ),
            Modifier,
            welcomeContent,
            {},
        )

        OnboardingStep.ValueProposition -> {
            // slidePosition is a plain lambda, not a composable, so it formats through the
            // injected ResourceProvider: current 2 and total 3 fill the two placeholders of the
            // swipePagination string.
            val resourceProvider = koinInject<ResourceProvider>()
            OnboardingValuePropScreen(
                OnboardingValuePropScreenData(
                    valuePropSlides(),
                    translated("Onboarding:createAnAccount"),
                    viewModel::onValuePropCreateAccount,
                    translated("Common:back"),
                    viewModel::onBack,
                    translated("Onboarding:notRightNow"),
                    viewModel::onValuePropDeclined,
                    slidePosition = { current: Int, total: Int ->
                        resourceProvider.string(
                            "LandingExperience:swipePagination",
                            mapOf("current" to current, "total" to total),
                        )
                    },
                ),
            )
        }

        // With device location off, the primary button reads go-to-settings, opens location
        // settings and a skip option appears; with it on, the primary button calls
        // onEnableLocation and both secondary slots are null.
        OnboardingStep.EnableLocation -> OnboardingStepScreen(
            OnboardingStepScreenData(
                translated("Onboarding:step1of2"),
                R.drawable.onboarding_enable_location,
                translated("Onboarding:whereYouAre"),
                translated("Onboarding:enableCurrentLocation"),
                if (showing.deviceLocationOff) {
                    translated("Onboarding:goToDeviceSettings")
                } else {
                    translated("Onboarding:continue")
                },
                if (showing.deviceLocationOff) viewModel::onOpenLocationSettings else viewModel::onEnableLocation,
                if (showing.deviceLocationOff) translated("Onboarding:skipForNow") else null,
                if (showing.deviceLocationOff) viewModel::onSkipLocation else null,
            ),
            Modifier,
            "onboarding-enable-location-page",
        )

        OnboardingStep.EnableNotifications -> {
            // The arm supplies the image, primary button key and layout; when showsOptOut is
            // false, takeIf turns both the decline label and its callback into null.
            val notificationPrimerArm by viewModel.notificationPrimerArm.collectAsStateWithLifecycle()
            OnboardingStepScreen(
                OnboardingStepScreenData(
                    translated("Onboarding:step2of2"),
                    notificationPrimerArm.image,
                    translated("Onboarding:timelyWeatherWarnings"),
                    translated("Onboarding:topWeatherStories"),
                    translated(notificationPrimerArm.primaryButtonKey),
                    viewModel::onEnableNotifications,
                    translated("Onboarding:keepNotificationsOffNew").takeIf { notificationPrimerArm.showsOptOut },
                    viewModel::onDeclineNotifications.takeIf { notificationPrimerArm.showsOptOut },
                    notificationPrimerArm.layout,
                ),
                Modifier,
                "onboarding-enable-notifications-page",
            )
        }

        // If premiumUpsell is null, nothing is drawn for this step.
        OnboardingStep.PremiumUpsell -> viewModel.premiumUpsell?.let { premiumUpsell ->
            PremiumUpsellStep(premiumUpsell, viewModel)
        }

        OnboardingStep.AdvertisingConsent -> {
            // A blank title or description from the view model falls back to a default key; the
            // chosen description key is translated for the screen and also passed untranslated to
            // OnboardingAdvertisingDescription.
            val advertisingDescription = viewModel.advertisingDescription.ifBlank { "Onboarding:advertisingDescription" }
            val advertisingTitle = viewModel.advertisingTitle.ifBlank { "Onboarding:advertising" }
            OnboardingMessageScreen(
                OnboardingMessageScreenData(
                    translated(advertisingTitle),
                    translated(advertisingDescription),
                    translated("Onboarding:continue"),
                    viewModel::onAdvertisingConsentAccepted,
                    translated("Onboarding:changeAdvertisingPermissions"),
                    viewModel::onOpenAdvertisingSettings,
                ),
                Modifier,
                { OnboardingAdvertisingDescription(advertisingDescription) },
            )
        }

        OnboardingStep.AppCustomization -> OnboardingLoadingScreen(
            OnboardingLoadingScreenData(
                translated("Onboarding:nowGetOutThere"),
                translated("Onboarding:customizingYourApp"),
            ),
        )

        // firstFocusRequester is non-null only with touch exploration on, and receives focus once
        // the LocationPicker overlay closes.
        OnboardingStep.LocationSearch -> OnboardingMessageScreen(
            OnboardingMessageScreenData(
                translated("Locations:noLocationSet"),
                translated("Locations:forecast_Set_Location"),
                translated("Locations:use_Current_Location"),
                viewModel::onUseCurrentLocation,
                translated("Locations:search_Location"),
                viewModel::onSearchForLocation,
                R.drawable.ic_no_location_set,
                OnboardingMessageVariant.NoLocation,
            ),
            firstFocusRequester = rememberFocusOnClose(showing.overlay == OnboardingOverlay.LocationPicker),
        )
    }
}

// On tablets, overlays are hosted in a separate modal beside the onboarding content.
@Composable
private fun PaneModalHost(
    modal: ApplicationModal?,
    content: @Composable () -> Unit,
) {
    // Without a modal, or on any form factor other than Tablet, content is drawn directly and no
    // tablet modal is created.
    if (modal == null || LocalFormFactor.current != FormFactor.Tablet) {
        content()
        return
    }
    // Read before LocalModal is overridden below, so disposal can hand the ApplicationModal back
    // to the outer modal.
    val hostModal = LocalModal.current
    val tabletModal = modalViewModel(TABLET_MODAL_NAME)
    // SideEffect points the handler at the tablet modal after every successful recomposition, the
    // LaunchedEffect repeats it when modal, tablet modal or configuration changes, and the
    // DisposableEffect restores hostModal when this host leaves composition or modal changes.
    SideEffect {
        modal.setModalHandler(tabletModal)
    }
    val configuration = LocalConfiguration.current
    LaunchedEffect(modal, tabletModal, configuration) {
        modal.setModalHandler(tabletModal)
    }
    DisposableEffect(modal) {
        onDispose {
            modal.setModalHandler(hostModal)
        }
    }
    // The outer decorations are saved so content inside the tablet modal gets them back, while the
    // modal itself is given ModalNavBarDecorations.
    val decorations = LocalModalDecorations.current
    BoxWithConstraints {
        // This pane's maxWidth replaces widthProvider in LocalPageLayoutInfo, so layout code
        // reading it inside sees the pane width.
        val paneWidth = maxWidth
        CompositionLocalProvider(
            LocalModal provides tabletModal,
            LocalPageLayoutInfo provides LocalPageLayoutInfo.current.copy(widthProvider = { paneWidth }),
            LocalModalDecorations provides ModalNavBarDecorations(),
        ) {
            tabletModal.Modal {
                CompositionLocalProvider(LocalModalDecorations provides decorations) {
                    content()
                }
            }
        }
    }
}

@Composable
private fun PremiumUpsellStep(
    config: PremiumUpsellConfig,
    viewModel: OnboardingViewModel,
) {
    // Resolving draws nothing; config is read only by the custom upsell, and the RevenueCat
    // paywall gets an empty lambda in its fourth callback slot.
    val paywall by viewModel.paywall.collectAsStateWithLifecycle()
    when (val presentation = paywall) {
        is PremiumUpsellPresentation.RevenueCatPaywall -> OnboardingRevenueCatPaywall(
            presentation.offering,
            viewModel::onPaywallPurchaseCompleted,
            viewModel::onPaywallRestoreCompleted,
            {},
            viewModel::onPaywallDismissed,
        )

        is PremiumUpsellPresentation.CustomUpsell -> OnboardingPremiumUpsellScreen(
            OnboardingPremiumUpsellScreenData(
                translatedOrEmpty(config.headline),
                if (presentation.hasSevenDayTrial) translated("Premium:tryFreeFor7Days") else "",
                config.entitlements.map { entitlement -> translated(entitlement.onboardingTitle()) }.toImmutableList(),
                translated(config.basicLabel),
                translated(config.premiumLabel),
                translated(
                    if (presentation.hasSevenDayTrial) {
                        "Premium:start7DaysFreeTrial"
                    } else {
                        "Premium:upgrade"
                    },
                ),
                translated(config.secondaryCTA.text),
                translatedOrEmpty(config.legalDisclaimer),
                viewModel::onPremiumCta,
                viewModel::onPremiumDismissed,
            ),
        )

        PremiumUpsellPresentation.Resolving -> Unit
    }
}

/**
 * Returns the current value of rememberTranslation for a key, so it can only be called from
 * composable code.
 */
@Composable
private fun translated(key: String): String =
    rememberTranslation(key).value

/**
 * An empty key returns an empty string without a lookup, which lets optional fields such as
 * headline and legalDisclaimer stay blank.
 */
@Composable
private fun translatedOrEmpty(key: String): String =
    if (key.isEmpty()) "" else translated(key)

/**
 * Three slides, each with its own image and title, all sharing the same body key.
 */
@Composable
private fun valuePropSlides(): PersistentList<OnboardingValuePropSlide> =
    persistentListOf(
        OnboardingValuePropSlide(
            R.drawable.onboarding_customize_conditions,
            translated("Onboarding:customizeYourConditions"),
            translated("Onboarding:setAndSaveTheApp"),
        ),
        OnboardingValuePropSlide(
            R.drawable.onboarding_content_tailored,
            translated("Onboarding:tailoredContent"),
            translated("Onboarding:setAndSaveTheApp"),
        ),
        OnboardingValuePropSlide(
            R.drawable.onboarding_personalize_places,
            translated("Onboarding:personalizeYourPlaces"),
            translated("Onboarding:setAndSaveTheApp"),
        ),
    )

/**
 * Moves focus back to the returned requester once the overlay closes, when touch exploration is on.
 */
@Composable
private fun rememberFocusOnClose(overlayUp: Boolean): FocusRequester? {
    // Both the requester and wasUp are remembered, so focus is tied to one requester across
    // recompositions.
    val touchExploration = rememberTouchExplorationEnabled()
    val requester = remember { FocusRequester() }
    var wasUp by remember { mutableStateOf(false) }
    // Trace: overlayUp true sets wasUp; a later false clears it and requests focus if touch
    // exploration is on. A false without a prior true, or a touch exploration change while wasUp
    // is false, does nothing.
    LaunchedEffect(overlayUp, touchExploration) {
        if (overlayUp) {
            wasUp = true
        } else if (wasUp) {
            wasUp = false
            if (touchExploration) {
                requester.requestFocus()
            }
        }
    }
    // With touch exploration off the screen gets null, so it attaches no requester.
    return requester.takeIf { touchExploration }
}

/**
 * Stable string id for each step's navigator node; the when is exhaustive, so a new step needs an
 * id here.
 */
private fun navigatorId(step: OnboardingStep): String =
    when (step) {
        OnboardingStep.Welcome -> "welcome"
        OnboardingStep.ValueProposition -> "value_proposition"
        OnboardingStep.EnableLocation -> "enable_location"
        OnboardingStep.EnableNotifications -> "enable_notifications"
        OnboardingStep.PremiumUpsell -> "premium_upsell"
        OnboardingStep.AdvertisingConsent -> "advertising_consent"
        OnboardingStep.AppCustomization -> "app_customization"
        OnboardingStep.LocationSearch -> "location_search"
    }

/**
 * SignUp and SignUpWithSocial share the sign_up id, so both map to the same navigator node id.
 */
private fun navigatorId(overlay: OnboardingOverlay): String =
    when (overlay) {
        OnboardingOverlay.SignUp,
        OnboardingOverlay.SignUpWithSocial,
        -> "sign_up"

        OnboardingOverlay.SignIn -> "sign_in"
        OnboardingOverlay.LocationPicker -> "places_picker"
        OnboardingOverlay.PostPurchaseRegistration -> "post_purchase_registration"
    }
