/*
 * Renders a multi-step onboarding flow in which OnboardingV2ViewModel's currentScreen picks the
 * one step drawn at a time. Each branch records a screen-view event when it enters composition,
 * passes its texts to a step screen, and turns clicks into interaction events plus a view model
 * call that moves the flow. A shared modal host carries the sign-up forms and the post-purchase
 * registration form. Its open flag also turns the system back handler off. The premium step asks
 * the view model to resolve a presentation, then shows either a RevenueCat paywall or a custom
 * upsell. The private paywall helper maps RevenueCat listener callbacks onto plain lambdas.
 */
package com.weather.corgikit.sdui.rendernodes.onboardingv2

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.models.StoreTransaction
import com.revenuecat.purchases.ui.revenuecatui.Paywall
import com.revenuecat.purchases.ui.revenuecatui.PaywallListener
import com.revenuecat.purchases.ui.revenuecatui.PaywallOptions
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.analytics.model.LocationSavedEvent
import com.weather.corgikit.analytics.analytics.model.wrappers.SignUpFormVariant
import com.weather.corgikit.analytics.util.AnalyticsOnboardingLogger
import com.weather.corgikit.context.AppState
import com.weather.corgikit.location.GPSEnabler
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.privacy.jsbridge.actions.OnSettingsAction
import com.weather.corgikit.sdui.designlib.globals.ModalVariant
import com.weather.corgikit.sdui.designlib.messaging.elements.SnackBarStyle
import com.weather.corgikit.sdui.designlib.messaging.elements.ToastProperties
import com.weather.corgikit.sdui.rendernodes.profile.RegistrationViewModel
import com.weather.corgikit.sdui.rendernodes.subscription.PromotionalPartnerOfferViewModel
import com.weather.corgikit.staticassets.actions.StaticAssetsActionsRepo
import com.weather.corgikit.view.LocalAppSnackBar
import com.weather.corgikit.view.LocalModal
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.corgikit.viewmodel.singleViewModel
import com.weather.resources.LightColors
import com.weather.resources.appColors
import com.weather.util.logging.Logger
import com.weather.util.ui.testTagId
import kotlinx.collections.immutable.ImmutableList
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import com.weather.corgikit.analytics.analytics.model.wrappers.OnboardingScreen as AnalyticsOnboardingScreen

/**
 * Source element passed to the post-purchase sign-up form; only the premium upsell step uses it.
 */
private const val POST_PREMIUM_PURCHASE_SOURCE_ELEMENT = "post_premium_purchase_onboarding"
/**
 * Partner value given to the registration view model's parameters and to every register and
 * sign-up form below.
 */
private const val SPOTIFY_PARTNER = "spotify"
/**
 * Tag for every debug log written in this file.
 */
private const val TAG = "OnboardingV2Module"

/**
 * Text parameters are nullable and fall back in different ways: most become an empty string, while
 * the advertising and location search texts fall back to fixed key-style strings. The services
 * default to Koin's get() or singleViewModel(), so callers can pass their own instances instead.
 */
@Composable
fun OnboardingV2Module(
    _id: String,
    modifier: Modifier = Modifier,
    welcomeTitle: String? = null,
    welcomeSubtitle: String? = null,
    googleButtonText: String? = null,
    emailButtonText: String? = null,
    createAccountButtonText: String? = null,
    skipButtonText: String? = null,
    welcomeDisclaimer: String? = null,
    carouselItems: ImmutableList<OnboardingV2CarouselItem>? = null,
    valuePropButtonText: String? = null,
    valuePropSkipText: String? = null,
    locationTitle: String? = null,
    locationDescription: String? = null,
    locationDisclaimer: String? = null,
    locationButtonText: String? = null,
    notificationsTitle: String? = null,
    notificationsDescription: String? = null,
    notificationsDisclaimer: String? = null,
    notificationsSkipText: String? = null,
    notificationsButtonText: String? = null,
    customizationTitle: String? = null,
    customizationButtonText: String? = null,
    customizationDescription: String? = null,
    advertisingTitle: String? = null,
    advertisingDescription: String? = null,
    advertisingContinueText: String? = null,
    advertisingChangePermissionsText: String? = null,
    noLocationSetText: String? = null,
    setLocationText: String? = null,
    useCurrentLocationText: String? = null,
    searchLocationText: String? = null,
    config: PremiumUpsellConfig? = null,
    logger: Logger = get(),
    analyticsLogger: AnalyticsLogger = get(),
    enabler: GPSEnabler = get(),
    model: PromotionalPartnerOfferViewModel = singleViewModel(),
    repo: StaticAssetsActionsRepo = get(),
    analyticsOnboardingLogger: AnalyticsOnboardingLogger = get(),
) {
    // The body runs again on every recomposition, so this line logs each recomposition, not just
    // the first composition.
    logger.d(TAG, LoggingMetaTags.module) { "composition of OnboardingV2Module with _id=$_id" }

    // The view model data holds the id, whether there is at least one carousel item, and the
    // upsell config. For example, a null list and an empty list both give false.
    val onboardingV2ViewModel = sduiViewModel<OnboardingV2ViewModel>(
        OnboardingV2ViewModelData(_id, !carouselItems.isNullOrEmpty(), config)
    )
    // One modal host serves all the sign-up forms and the post-purchase form. Its open flag also
    // controls the back handler below.
    val modal = LocalModal.current
    // The collected state drives the when below; each change swaps which branch, and so which step
    // screen, is in composition.
    val currentScreen by onboardingV2ViewModel.currentScreen.collectAsStateWithLifecycle()
    val registrationState by onboardingV2ViewModel.registrationState.collectAsStateWithLifecycle()
    val isModalOpen by modal.isModalOpen.collectAsStateWithLifecycle()
    // Null when the context is not an Activity. Then finishing the app, opening settings, the
    // upsell CTA and the advertising settings action all do nothing.
    val activity = LocalContext.current as? Activity
    // Registration view model built with the onboarding sign-up variant and the partner value; the
    // same instance is shared by every form in this flow.
    val registrationViewModel = koinViewModel<RegistrationViewModel>(
        parameters = { parametersOf(SignUpFormVariant.Onboarding, SPOTIFY_PARTNER) }
    )

    // System back leaves the app from the first screen, otherwise steps back through onboarding.
    BackHandler(enabled = !isModalOpen) {
        logger.d(TAG, LoggingMetaTags.module) { "System back pressed on $currentScreen" }
        // The handler is disabled while a modal is open, so back presses then skip this logic and
        // reach other handlers.
        if (currentScreen == OnboardingScreen.Welcome) {
            activity?.finish()
        } else {
            // Any step other than the first is handed to the view model's generic back, not to the
            // step-specific back used by the value-prop screen.
            onboardingV2ViewModel.onBack()
        }
    }

    val appSnackBar = LocalAppSnackBar.current
    // A null message means there is nothing to show.
    val restoreFeedbackMessage by onboardingV2ViewModel.restoreFeedbackMessage.collectAsStateWithLifecycle()
    // The effect restarts only when the message value changes, so each distinct message is shown
    // once per change.
    LaunchedEffect(restoreFeedbackMessage) {
        restoreFeedbackMessage?.let { message ->
            val restored = message == "Premium:purchasesRestoredCompleted"
            // The icon depends on an exact match. The completed-restore message gets the checkmark
            // icon; any other text, such as a failure message, gets the warning icon.
            appSnackBar.show(
                SnackBarStyle.Feedback(
                    ToastProperties(
                        message,
                        leadingIcon = if (restored) "checkmark--outline" else "warning_square",
                    )
                )
            )
            // Reported after show is called, so the view model knows this message has been handed
            // to the snack bar.
            onboardingV2ViewModel.onRestoreFeedbackShown()
        }
    }

    // Each branch's LaunchedEffect(currentScreen) starts when that branch enters composition.
    // Leaving a step and coming back to it later records its screen view again.
    when (currentScreen) {
        OnboardingScreen.Welcome -> {
            LaunchedEffect(currentScreen) {
                analyticsOnboardingLogger.trackScreenViewed(AnalyticsOnboardingScreen.Welcome)
            }
            // Positional arguments: the welcome texts, whether sign-in buttons are shown (from the
            // registration state), the partner, the partner offer model and the assets repo, then
            // the Google, email and skip click handlers in that order.
            OnboardingRegister(
                welcomeTitle,
                welcomeSubtitle,
                googleButtonText,
                emailButtonText,
                createAccountButtonText,
                skipButtonText,
                welcomeDisclaimer,
                registrationState.showSignInButtons,
                SPOTIFY_PARTNER,
                model,
                repo,
                {
                    logger.d(TAG, LoggingMetaTags.module) { "Google sign-in clicked" }
                    // The Google path does not open a form; it reports completion to the
                    // registration view model with the value "google".
                    registrationViewModel.onSignUpComplete("google")
                },
                {
                    logger.d(TAG, LoggingMetaTags.module) { "Email sign-in clicked, opening email-only sign-up modal" }
                    analyticsOnboardingLogger.trackInteraction(_id, "signup", destination = AnalyticsOnboardingScreen.Signup)
                    // The view model is told about the email choice before the modal opens, so its
                    // state changes first.
                    onboardingV2ViewModel.onEmailSignIn()
                    // Uses the fixed light-palette dove color, unlike the premium step, which
                    // reads appColors.
                    modal.show(ModalVariant.FullStack, LightColors.dove) {
                        EmailOnlySignUpForm(
                            registrationViewModel,
                            modal,
                            SPOTIFY_PARTNER,
                            model,
                            repo,
                            { registrationViewModel.onSignUpComplete("google") },
                            { logger.d(TAG, LoggingMetaTags.module) { "Email registration complete" } },
                        )
                    }
                },
                {
                    logger.d(TAG, LoggingMetaTags.module) { "Skip clicked, navigating to value prop" }
                    analyticsOnboardingLogger.trackInteraction(
                        _id,
                        "continue",
                        destination = AnalyticsOnboardingScreen.RegistrationProposalCarousel,
                    )
                    // The interaction is logged with the carousel as its destination before the
                    // view model moves on.
                    onboardingV2ViewModel.onSkip()
                },
            )
        }

        OnboardingScreen.ValueProposition -> {
            LaunchedEffect(currentScreen) {
                analyticsOnboardingLogger.trackScreenViewed(AnalyticsOnboardingScreen.RegistrationProposalCarousel)
            }
            // Each carousel item keeps only its image, title and description. A null list gives no
            // pages.
            val pages = carouselItems?.map { item ->
                OnboardingPageData(item.image, item.title, item.description)
            } ?: emptyList()
            // A null button text becomes an empty string, while the skip text further down stays
            // nullable.
            OnboardingValueProp(
                pages,
                valuePropButtonText ?: "",
                {
                    logger.d(TAG, LoggingMetaTags.module) { "Create account clicked, opening CreateAccountForm modal" }
                    analyticsOnboardingLogger.trackInteraction(_id, "signup", destination = AnalyticsOnboardingScreen.Signup)
                    // Unlike the welcome path, a successful sign-up here also calls
                    // onCreateAccount so the flow advances; a sign-in success reports "google"
                    // completion.
                    modal.show(ModalVariant.FullStack, LightColors.dove) {
                        EmailOnlySignUpForm(
                            registrationViewModel,
                            modal,
                            SPOTIFY_PARTNER,
                            model,
                            repo,
                            onSignUpSuccess = {
                                logger.d(TAG, LoggingMetaTags.module) { "Registration complete from CreateAccountForm" }
                                onboardingV2ViewModel.onCreateAccount()
                            },
                            onSignInSuccess = { registrationViewModel.onSignUpComplete("google") },
                        )
                    }
                },
                valuePropSkipText,
                {
                    logger.d(TAG, LoggingMetaTags.module) { "Not now clicked, navigating to location screen" }
                    analyticsOnboardingLogger.trackInteraction(_id, "continue", destination = AnalyticsOnboardingScreen.Location)
                    // Logged with the location step as the destination before the view model moves
                    // on.
                    onboardingV2ViewModel.onNotRightNow()
                },
                {
                    logger.d(TAG, LoggingMetaTags.module) { "Back clicked, returning to register" }
                    // This screen's own back button uses a separate view model call from the
                    // system back handler's onBack.
                    onboardingV2ViewModel.onBackFromValueProp()
                },
            )
        }

        OnboardingScreen.EnableLocation -> {
            // Remembered inside this branch, so the GPS check runs again each time the location
            // step is entered.
            var isDeviceLocationOff by remember { mutableStateOf(!enabler.isGPSOn()) }
            val lifecycleOwner = LocalLifecycleOwner.current
            // Re-check the device location setting whenever the user comes back from the settings screen.
            DisposableEffect(lifecycleOwner) {
                // Only ON_RESUME events are handled; every other lifecycle event is ignored.
                val observer = LifecycleEventObserver { _, event ->
                    if (event == Lifecycle.Event.ON_RESUME) {
                        // The earlier value is kept so a change can be seen. For example, off
                        // before and on now logs once; on to off only updates the state.
                        val wasOff = isDeviceLocationOff
                        isDeviceLocationOff = !enabler.isGPSOn()
                        if (wasOff && !isDeviceLocationOff) {
                            logger.d(TAG, LoggingMetaTags.module) {
                                "Device location turned on after returning from settings"
                            }
                        }
                    }
                }
                // Keyed on the lifecycle owner, so a new owner swaps the observer. onDispose
                // removes it when the step leaves composition, so it does not keep firing after
                // that.
                lifecycleOwner.lifecycle.addObserver(observer)
                onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
            }
            LaunchedEffect(currentScreen) {
                analyticsOnboardingLogger.trackScreenViewed(AnalyticsOnboardingScreen.EnableLocation)
            }
            // Positional arguments: step label, an empty string, the title, description and button
            // texts, the enable handler, the device-location-off flag, the settings and skip
            // labels, then the settings and skip handlers.
            OnboardingEnableLocationScreen(
                "Onboarding:step1of2",
                "",
                locationTitle ?: "",
                locationDescription ?: "",
                locationButtonText ?: "",
                {
                    logger.d(TAG, LoggingMetaTags.module) { "Location enabled, navigating to notifications" }
                    // The privacy modal interaction and screen view are both recorded before the
                    // view model is called.
                    val destination = AnalyticsOnboardingScreen.PrivacyModal
                    analyticsOnboardingLogger.trackInteraction(_id, "continue", destination = destination)
                    analyticsOnboardingLogger.trackScreenViewed(destination)
                    // Two callbacks go to the view model: the first records the
                    // location-permission interaction and screen view, the second records
                    // continuing to notifications. When each one runs is up to the view model.
                    onboardingV2ViewModel.onEnableLocation(
                        {
                            val permissionScreen = AnalyticsOnboardingScreen.LocationPermission
                            analyticsOnboardingLogger.trackInteraction(_id, "continue", destination = permissionScreen)
                            analyticsOnboardingLogger.trackScreenViewed(permissionScreen)
                        },
                        {
                            analyticsOnboardingLogger.trackInteraction(
                                _id,
                                "continue",
                                destination = AnalyticsOnboardingScreen.Notifications,
                            )
                        },
                    )
                },
                isDeviceLocationOff,
                "Onboarding:goToDeviceSettings",
                "Onboarding:skipForNow",
                {
                    logger.d(TAG, LoggingMetaTags.module) {
                        "Go to device settings clicked, opening device location settings"
                    }
                    // Opens the system location settings by its intent action. Coming back fires
                    // ON_RESUME, and the observer above then re-reads the GPS state.
                    activity?.startActivity(Intent("android.settings.LOCATION_SOURCE_SETTINGS"))
                },
                {
                    logger.d(TAG, LoggingMetaTags.module) { "Skip for now clicked, skipping location screen" }
                    // Skipping calls the view model without recording any interaction event.
                    onboardingV2ViewModel.onSkipLocation()
                },
            )
        }

        OnboardingScreen.EnableNotifications -> {
            LaunchedEffect(currentScreen) {
                analyticsOnboardingLogger.trackScreenViewed(AnalyticsOnboardingScreen.Notifications)
            }
            // The step label and the texts are positional; null texts become empty strings.
            OnboardingEnableNotificationsScreen(
                "Onboarding:step2of2",
                "",
                notificationsTitle ?: "",
                notificationsDescription ?: "",
                notificationsButtonText ?: "",
                notificationsSkipText ?: "",
                {
                    logger.d(TAG, LoggingMetaTags.module) { "Notifications enabled" }
                    analyticsOnboardingLogger.trackInteraction(
                        _id,
                        "continue",
                        destination = AnalyticsOnboardingScreen.LocationSearch,
                    )
                    // Allow and skip both log LocationSearch as the destination and differ only in
                    // the interaction name and the view model call.
                    onboardingV2ViewModel.onAllowNotifications()
                },
                {
                    logger.d(TAG, LoggingMetaTags.module) { "Notifications skipped" }
                    analyticsOnboardingLogger.trackInteraction(
                        _id,
                        "maybe later",
                        destination = AnalyticsOnboardingScreen.LocationSearch,
                    )
                    onboardingV2ViewModel.onKeepNotificationsOff()
                },
            )
        }

        OnboardingScreen.PremiumUpsell -> {
            // Also sets an analytics context value marking the upsell placement, once per entry
            // into this step.
            LaunchedEffect(currentScreen) {
                analyticsOnboardingLogger.trackScreenViewed(AnalyticsOnboardingScreen.PremiumUpsell)
                analyticsLogger.setContextValue("sourceUpsellPlacement", "onboarding")
            }
            val showPostPurchaseRegistrationModal by
                onboardingV2ViewModel.showPostPurchaseRegistrationModal.collectAsStateWithLifecycle()
            // Read during composition, because the effect's coroutine below uses this captured
            // value rather than reading the theme itself.
            val doveColor = appColors.dove
            // After a purchase, offers registration in a full-screen modal.
            LaunchedEffect(showPostPurchaseRegistrationModal) {
                // The effect restarts only when the flag changes. The modal opens on a
                // false-to-true change, or on entering this screen while the flag is already true.
                // It does not reopen while the flag stays true.
                // The form is the post-purchase sign-up form of the upsell config; with no such
                // config there is nothing to show and the registration counts as done.
                val postPurchaseRegistration = onboardingV2ViewModel.premiumUpsellConfig?.postPurchaseRegistration
                // With no post-purchase form, this step completes straight away without showing a
                // modal.
                if (showPostPurchaseRegistrationModal && postPurchaseRegistration == null) {
                    onboardingV2ViewModel.onPostPurchaseRegistrationDone()
                } else if (showPostPurchaseRegistrationModal && postPurchaseRegistration != null) {
                    logger.d(TAG, LoggingMetaTags.module) { "Showing post-purchase registration modal" }
                    // The form's completion and its skip both call the same view model method, so
                    // either way the registration counts as done.
                    modal.show(ModalVariant.FullStack, doveColor) {
                        PremiumOnboardingSignupForm(
                            postPurchaseRegistration,
                            registrationViewModel,
                            modal,
                            POST_PREMIUM_PURCHASE_SOURCE_ELEMENT,
                            onRegistrationComplete = onboardingV2ViewModel::onPostPurchaseRegistrationDone,
                            onSkip = onboardingV2ViewModel::onPostPurchaseRegistrationDone,
                        )
                    }
                }
            }
            // Read directly from the view model, not collected as state. When it is null, this
            // step draws nothing, and only the post-purchase effect above can act.
            val premiumUpsellConfig = onboardingV2ViewModel.premiumUpsellConfig
            if (premiumUpsellConfig != null) {
                // Keyed on Unit, so resolution is requested once each time this branch enters
                // composition with a config present.
                LaunchedEffect(Unit) {
                    onboardingV2ViewModel.resolvePremiumUpsellPresentation()
                }
                val premiumUpsellPresentation by
                    onboardingV2ViewModel.premiumUpsellPresentation.collectAsStateWithLifecycle()
                // The collected presentation picks the UI: a paywall for a RevenueCat offering,
                // the config-driven custom screen, or nothing while it is still resolving.
                when (val presentation = premiumUpsellPresentation) {
                    is PremiumUpsellPresentation.RevenueCatPaywall -> {
                        OnboardingRevenueCatPaywall(
                            presentation.offering,
                            {
                                logger.d(TAG, LoggingMetaTags.module) { "RevenueCat paywall purchase completed" }
                                onboardingV2ViewModel.onPaywallPurchaseCompleted()
                            },
                            { restoredActiveEntitlement ->
                                logger.d(TAG, LoggingMetaTags.module) {
                                    "RevenueCat paywall restore completed (restoredActiveEntitlement=$restoredActiveEntitlement)"
                                }
                                // The flag comes from the helper below: true only when the
                                // restored customer has at least one active entitlement.
                                onboardingV2ViewModel.onPaywallRestoreCompleted(restoredActiveEntitlement)
                            },
                            { onboardingV2ViewModel.onPaywallPurchaseCancelled() },
                            {
                                logger.d(TAG, LoggingMetaTags.module) { "RevenueCat paywall dismissed" }
                                // Dismissing the paywall logs the same "no thanks" interaction as
                                // dismissing the custom upsell.
                                analyticsOnboardingLogger.trackInteraction(_id, "no thanks")
                                onboardingV2ViewModel.onPaywallDismissed()
                            },
                        )
                    }

                    PremiumUpsellPresentation.CustomUpsell -> {
                        // Every text and feature list comes from the upsell config; the primary
                        // and secondary CTA texts label the start and dismiss buttons.
                        OnboardingPremiumUpsellScreen(
                            headlineRegular = premiumUpsellConfig.headline,
                            headlineBold = premiumUpsellConfig.trialMessage,
                            features = premiumUpsellConfig.entitlements,
                            basicColumnLabel = premiumUpsellConfig.basicLabel,
                            premiumColumnLabel = premiumUpsellConfig.premiumLabel,
                            ctaButtonText = premiumUpsellConfig.primaryCTA.text,
                            dismissText = premiumUpsellConfig.secondaryCTA.text,
                            disclaimerText = premiumUpsellConfig.legalDisclaimer,
                            onCtaClick = {
                                logger.d(TAG, LoggingMetaTags.module) { "Premium upsell CTA clicked" }
                                analyticsOnboardingLogger.trackInteraction(_id, "start free trial")
                                if (activity != null) {
                                    // The CTA needs an activity. Without one the click is still
                                    // logged, but no purchase flow starts.
                                    onboardingV2ViewModel.onPremiumUpsellCta(activity)
                                }
                            },
                            onDismissClick = {
                                logger.d(TAG, LoggingMetaTags.module) { "Premium upsell dismissed" }
                                analyticsOnboardingLogger.trackInteraction(_id, "no thanks")
                                onboardingV2ViewModel.onPremiumUpsellDismiss()
                            },
                        )
                    }

                    // Nothing is drawn until resolution produces a paywall or the custom upsell.
                    PremiumUpsellPresentation.Resolving -> {}
                }
            }
        }

        OnboardingScreen.AdvertisingConsent -> {
            LaunchedEffect(currentScreen) {
                analyticsOnboardingLogger.trackScreenViewed(AnalyticsOnboardingScreen.AdvertisingConsent)
            }
            // Three fallbacks, in order: the view model's advertising purpose, then the parameter,
            // then a fixed string. For example, no purpose and a given parameter "X" gives "X".
            val title = onboardingV2ViewModel.advertisingPurpose?.title
                ?: advertisingTitle
                ?: "Onboarding:advertising"
            val description = onboardingV2ViewModel.advertisingPurpose?.description
                ?: advertisingDescription
                ?: "Onboarding:advertisingDescription"
            // Positional arguments: title, description, continue and change-permissions texts,
            // then the continue, change-permissions and privacy-policy handlers.
            OnboardingAdvertisingConsentScreen(
                title,
                description,
                advertisingContinueText ?: "Onboarding:continue",
                advertisingChangePermissionsText ?: "Onboarding:changeAdvertisingPermissions",
                {
                    logger.d(TAG, LoggingMetaTags.module) { "Advertising consent continued" }
                    analyticsOnboardingLogger.trackInteraction(
                        _id,
                        "continue",
                        destination = AnalyticsOnboardingScreen.LocationSearch,
                    )
                    // Only continue moves the flow; change permissions and privacy policy leave
                    // the current step unchanged.
                    onboardingV2ViewModel.onAdvertisingConsentContinue()
                },
                {
                    logger.d(TAG, LoggingMetaTags.module) { "Change permissions clicked" }
                    analyticsOnboardingLogger.trackInteraction(
                        _id,
                        "change advertising permissions",
                        destination = AnalyticsOnboardingScreen.LocationSearch,
                    )
                    if (activity != null) {
                        // Opens the advertising settings through the privacy settings action, and
                        // only when an activity is available.
                        OnSettingsAction.advertising(activity)
                    }
                },
                {
                    // This handler only logs and records the interaction; it makes no view model
                    // call and starts no navigation.
                    logger.d(TAG, LoggingMetaTags.module) { "Privacy policy clicked" }
                    analyticsOnboardingLogger.trackInteraction(
                        _id,
                        "privacy policy",
                        destination = AnalyticsOnboardingScreen.LocationSearch,
                    )
                },
            )
        }

        OnboardingScreen.AppCustomization -> {
            LaunchedEffect(currentScreen) {
                // No click handler is passed, so this step moves on only through the view model.
                analyticsOnboardingLogger.trackScreenViewed(AnalyticsOnboardingScreen.AppCustomization)
            }
            // The screen takes no button and draws no image (its animation is the static assets'
            // loading animation), so only the title and the message reach it.
            OnboardingAppCustomizationScreen(
                imageResource = "",
                title = customizationTitle ?: "",
                message = customizationDescription ?: "",
            )
        }

        OnboardingScreen.LocationSearch -> {
            LaunchedEffect(currentScreen) {
                analyticsOnboardingLogger.trackScreenViewed(AnalyticsOnboardingScreen.LocationSearch)
            }
            // Positional arguments: four texts with fixed fallbacks, then the current-location and
            // search handlers.
            OnboardingLocationSearchScreen(
                noLocationSetText ?: "Locations:noLocationSet",
                setLocationText ?: "Locations:forecast_Set_Location",
                useCurrentLocationText ?: "Locations:use_Current_Location",
                searchLocationText ?: "Locations:search_Location",
                {
                    logger.d(TAG, LoggingMetaTags.module) { "Current location clicked" }
                    val destination = AnalyticsOnboardingScreen.PrivacyModal
                    analyticsOnboardingLogger.trackInteraction(_id, "use current location", destination = destination)
                    analyticsOnboardingLogger.trackScreenViewed(destination)
                    // The second callback receives the resulting location, which may be null. A
                    // non-null location is recorded as saved from GPS with its own type; a null
                    // one records nothing.
                    onboardingV2ViewModel.onUseCurrentLocation(
                        {
                            val permissionScreen = AnalyticsOnboardingScreen.LocationPermission
                            analyticsOnboardingLogger.trackInteraction(_id, "continue", destination = permissionScreen)
                            analyticsOnboardingLogger.trackScreenViewed(permissionScreen)
                        },
                        { location: AppState.Location? ->
                            if (location != null) {
                                analyticsOnboardingLogger.trackLocationSaved(
                                    location,
                                    LocationSavedEvent.SavedLocationSource.Gps,
                                    location.type,
                                )
                            }
                        },
                    )
                },
                {
                    logger.d(TAG, LoggingMetaTags.module) { "Search location clicked" }
                    analyticsOnboardingLogger.trackInteraction(
                        _id,
                        "search for location",
                        destination = AnalyticsOnboardingScreen.Confirmation,
                    )
                    // Search logs Confirmation as its destination, while current location logs the
                    // privacy modal and the permission screen.
                    onboardingV2ViewModel.onSearchForLocation()
                },
            )
        }
    }
}

/**
 * Shows RevenueCat's Paywall for one offering with a dismiss button. Paywall options are built
 * once per offering, and the listener forwards purchase, restore and cancel events to the latest
 * callbacks passed in.
 */
@Composable
private fun OnboardingRevenueCatPaywall(
    offering: Offering,
    onPurchaseCompleted: () -> Unit,
    onRestoreCompleted: (Boolean) -> Unit,
    onPurchaseCancelled: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The options below are remembered, so these wrappers let the remembered listener call the
    // newest lambdas instead of the ones captured when the options were built.
    val currentOnPurchaseCompleted by rememberUpdatedState(onPurchaseCompleted)
    val currentOnRestoreCompleted by rememberUpdatedState(onRestoreCompleted)
    val currentOnPurchaseCancelled by rememberUpdatedState(onPurchaseCancelled)
    val currentOnDismiss by rememberUpdatedState(onDismiss)
    // Keyed on the offering: a new offering builds new options, while recomposition with the same
    // offering reuses them.
    val paywallOptions = remember(offering) {
        // The builder's lambda handles the dismiss request from the paywall's dismiss button,
        // which is turned on below.
        PaywallOptions.Builder { currentOnDismiss() }
            .setOffering(offering)
            .setShouldDisplayDismissButton(true)
            .setListener(object : PaywallListener {
                // The customer info and the store transaction are ignored; only the fact that the
                // purchase completed is passed on.
                override fun onPurchaseCompleted(customerInfo: CustomerInfo, storeTransaction: StoreTransaction) {
                    currentOnPurchaseCompleted()
                }

                override fun onRestoreCompleted(customerInfo: CustomerInfo) {
                    // Reports whether the restore brought back an active entitlement.
                    currentOnRestoreCompleted(customerInfo.entitlements.active.isNotEmpty())
                }

                // Cancellation is forwarded without logging here; any logging happens in the
                // caller's callback.
                override fun onPurchaseCancelled() {
                    currentOnPurchaseCancelled()
                }
            })
            .build()
    }
    // Fills the space it is given and carries a test tag so UI tests can find the paywall.
    Box(modifier = modifier.fillMaxSize().testTagId("onboarding-revenuecat-paywall")) {
        Paywall(paywallOptions)
    }
}
