/*
 * Shows a server-driven premium onboarding module whose content follows the state of
 * PromotionalPartnerOfferViewModel. On entry an effect asks the view model to load walkthrough and
 * post-purchase registration eligibility. Once a Success state carries a resolved registration
 * config, a full-stack signup modal is shown once. Closing or completing that modal either opens
 * the premium perks card in a modal or calls dismissModalsAndReset. The main branch then picks one
 * of three outputs: the SDUI definition, an inline perks card, or the default logo, heading, body
 * and button content. Every user exit from these paths ends in dismissModalsAndReset.
 */
package com.weather.corgikit.sdui.rendernodes.subscription

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.weather.corgikit.R
import com.weather.corgikit.analytics.analytics.model.wrappers.SignUpFormVariant
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.previewutils.PreviewResourceProvider
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import com.weather.corgikit.sdui.codegen.Render
import com.weather.corgikit.sdui.designlib.globals.ModalScaffold
import com.weather.corgikit.sdui.designlib.globals.ModalShelfConfig
import com.weather.corgikit.sdui.designlib.globals.ModalVariant
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.ShelfAction
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButton
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButtonStyle
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.onboardingv2.PostPurchaseRegistrationConfig
import com.weather.corgikit.sdui.rendernodes.onboardingv2.PremiumOnboardingSignupForm
import com.weather.corgikit.sdui.rendernodes.profile.RegistrationViewModel
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.view.LocalModal
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.corgikit.viewmodel.singleViewModel
import com.weather.resources.LightColors
import com.weather.resources.LocalTypography
import com.weather.resources.appColors
import com.weather.util.logging.Logger
import com.weather.util.ui.testTagId
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Used as the logger tag for every debug message in this file.
 */
private const val TAG = "PremiumOnboardingModule"

/**
 * Passed to the signup form as the source element of the post-purchase registration.
 */
private const val POST_PROFILE_PURCHASE_SOURCE_ELEMENT = "post_profile_purchase_registration"

@Composable
fun PremiumOnboardingModule(
    _id: String,
    buttonText: String,
    headerIcon: String,
    heading: String?,
    body: String?,
    logger: Logger = get(),
    promotionalPartnerOfferViewModel: PromotionalPartnerOfferViewModel = singleViewModel(),
    postSubscriptionPromotionModule: SduiNodeDefinition?,
    postPurchaseRegistration: PostPurchaseRegistrationConfig? = null,
    walkthrough: WalkthroughConfig? = null,
) {
    // When the view model store owner's lifecycle is already DESTROYED, the function returns
    // before any effect is launched or state is collected. If the owner is not a LifecycleOwner,
    // the state is null and composition goes on as normal.
    val lifecycleState = (LocalViewModelStoreOwner.current as? LifecycleOwner)?.lifecycle?.currentState
    if (lifecycleState == Lifecycle.State.DESTROYED) return

    // Collected with the lifecycle, so updates stop arriving while the owner is below its active
    // state, and every new value recomposes the branches below.
    val uiState by promotionalPartnerOfferViewModel.uiState.collectAsStateWithLifecycle()
    val modal = LocalModal.current
    // Keyed on both configs, so the loads run again whenever either changes. Walkthrough
    // eligibility is requested first and also receives the registration config.
    LaunchedEffect(walkthrough, postPurchaseRegistration) {
        promotionalPartnerOfferViewModel.loadWalkthroughEligibility(walkthrough, postPurchaseRegistration)
        promotionalPartnerOfferViewModel.loadPostPurchaseRegistrationEligibility(postPurchaseRegistration)
    }
    // Resolved through Koin with the Profile sign-up variant and a null second parameter. The same
    // instance is handed to the signup form shown in the modal.
    val registrationViewModel: RegistrationViewModel =
        koinViewModel(parameters = { parametersOf(SignUpFormVariant.Profile, null) })

    // After registration, either show the premium perks walkthrough or finish the flow.
    val proceedAfterRegistration: () -> Unit = {
        if (promotionalPartnerOfferViewModel.tryBeginWalkthroughPhase()) {
            // The state is read from the flow when the lambda runs, not from the delegated
            // snapshot. This matters because the lambda can be called long after the composition
            // that created it. When tryBeginWalkthroughPhase returns false, the lambda does
            // nothing at all.
            val value = promotionalPartnerOfferViewModel.uiState.value
            val perksCard = walkthrough?.premiumPerksCard
            // isWalkthroughEligible is compared with true, so a null value counts as ineligible
            // and leads to the reset branch.
            if (value is PromotionalPartnerOfferViewModel.State.Success &&
                value.isWalkthroughEligible == true &&
                perksCard != null
            ) {
                logger.d(TAG, LoggingMetaTags.viewModel) {
                    "registration finished — showing premium perks walkthrough"
                }
                // Both callbacks given to the perks card reset the flow, so each way out of that
                // card ends the same way.
                modal.show(ModalVariant.Wrap(), LightColors.dove) {
                    PremiumPerksCardContent(
                        headerIcon,
                        buttonText,
                        perksCard,
                        { promotionalPartnerOfferViewModel.dismissModalsAndReset() },
                        { promotionalPartnerOfferViewModel.dismissModalsAndReset() },
                    )
                }
            } else {
                logger.d(TAG, LoggingMetaTags.viewModel) {
                    "registration finished — walkthrough ineligible, finishing"
                }
                promotionalPartnerOfferViewModel.dismissModalsAndReset()
            }
        }
    }
    // Null for any state other than Success, and also null when Success has no registration to
    // show.
    val resolvedRegistration = (uiState as? PromotionalPartnerOfferViewModel.State.Success)?.resolvedPostPurchaseRegistration
    // Makes sure the registration modal is only shown once.
    var registrationLaunched by remember { mutableStateOf(false) }
    // The effect runs again whenever the resolved config changes, and the remembered flag stops a
    // second modal from opening. For example, if the config goes from A to B, the modal for A
    // opens and B is ignored. The flag lives only while this composable stays in the composition.
    LaunchedEffect(resolvedRegistration) {
        if (resolvedRegistration != null && !registrationLaunched) {
            registrationLaunched = true
            logger.d(TAG, LoggingMetaTags.viewModel) {
                "showing post-purchase registration before the premium perks walkthrough"
            }
            // Both dismissal and completion go through proceedAfterRegistration, so closing the
            // form without signing up still moves on to the walkthrough check. Google sign-up only
            // reports completion with "google".
            modal.show(ModalVariant.FullStack, LightColors.dove) {
                PremiumOnboardingSignupForm(
                    resolvedRegistration,
                    registrationViewModel,
                    modal,
                    POST_PROFILE_PURCHASE_SOURCE_ELEMENT,
                    onRegistrationComplete = proceedAfterRegistration,
                    onBack = proceedAfterRegistration,
                )
            }
        }
    }

    // Loading only logs, and this is a statement-form when, so any state other than Loading and
    // Success renders nothing.
    when (val state = uiState) {
        PromotionalPartnerOfferViewModel.State.Loading -> {
            logger.d(TAG, LoggingMetaTags.viewModel) { "loading premium onboarding module=$_id" }
        }

        is PromotionalPartnerOfferViewModel.State.Success -> {
            // The SDUI definition takes priority. For example, a state that is eligible for
            // promotion, with a definition present and hasPremiumOnboardingDisplayed false,
            // renders the definition even when registration has resolved.
            if (state.isEligibleForPromotion && postSubscriptionPromotionModule != null && !state.hasPremiumOnboardingDisplayed) {
                Render(postSubscriptionPromotionModule)
            } else if (state.postPurchaseRegistrationResolved && state.resolvedPostPurchaseRegistration == null) {
                val perksCard = walkthrough?.premiumPerksCard
                if (state.isWalkthroughEligible == true && perksCard != null) {
                    // Resets the flow once the perks card leaves the composition.
                    DisposableEffect(Unit) {
                        onDispose { promotionalPartnerOfferViewModel.dismissModalsAndReset() }
                    }
                    // Only one callback is passed here, while the modal version passes two.
                    PremiumPerksCardContent(
                        headerIcon,
                        buttonText,
                        perksCard,
                        { promotionalPartnerOfferViewModel.dismissModalsAndReset() },
                    )
                } else {
                    PremiumOnBoardingContent(
                        headerIcon = headerIcon,
                        heading = heading,
                        body = body,
                        buttonText = buttonText,
                        onButtonClick = { promotionalPartnerOfferViewModel.dismissModalsAndReset() },
                    )
                }
            } else {
                // Fallback for a non-eligible promotion without resolved registration, or with
                // registration still pending in the modal.
                PremiumOnBoardingContent(
                    headerIcon = headerIcon,
                    heading = heading,
                    body = body,
                    buttonText = buttonText,
                    onButtonClick = { promotionalPartnerOfferViewModel.dismissModalsAndReset() },
                )
            }
        }
    }
}

/**
 * Preview built from empty strings and a null definition, so only the Loading or default content
 * can show. The view model and logger come from the parameter defaults inside the preview
 * dependency scope.
 */
@Composable
@ScreenClasses
internal fun PremiumOnboardingModulePreview() {
    PreviewDependencyProvider(
        PreviewResourceProvider(
            mapOf("twc_logo_ad_free" to R.drawable.twc_logo_ad_free),
        ),
    ) {
        PremiumOnboardingModule(
            _id = "",
            buttonText = "",
            headerIcon = "",
            heading = null,
            body = null,
            postSubscriptionPromotionModule = null,
        )
    }
}

/**
 * Full-screen modal layout. The close shelf action and the primary button both call onButtonClick
 * and then dismiss the modal, unless onDismiss replaces the button's handler.
 */
@Composable
private fun PremiumOnBoardingContent(
    headerIcon: String,
    heading: String?,
    body: String?,
    buttonText: String,
    onButtonClick: () -> Unit,
    onDismiss: (() -> Unit)? = null,
) {
    val modal = LocalModal.current
    // The bottom padding is the navigation bar inset plus 36dp. For example, a 24dp inset gives
    // 60dp of bottom padding.
    val systemNavigationBarPadding = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
    val modalBottomPadding = systemNavigationBarPadding + 36.dp

    // Remembered against the callback and modal, so the close action keeps one lambda across
    // recompositions. The caller's callback runs before the modal is dismissed.
    val onDismissModal = remember(onButtonClick, modal) {
        {
            onButtonClick()
            modal.dismiss()
        }
    }
    ModalScaffold(
        ModalShelfConfig(
            ShelfAction.CloseShelfAction(onClick = onDismissModal),
        ),
        testTag = "premiumOnboarding",
        contentPadding =
            PaddingValues(
                start = 16.dp,
                top = 160.dp,
                end = 16.dp,
                bottom = modalBottomPadding,
            ),
    ) {
        // maxHeight from the constraints sizes the text box to the full content area. Its 120dp
        // bottom padding keeps the centred text clear of the button column that is anchored at the
        // bottom.
        BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
            Box(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .height(maxHeight)
                        .padding(bottom = 120.dp),
                contentAlignment = Alignment.Center,
            ) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // headerIcon is a resource name that the resource provider maps to a drawable
                    // id. The unspecified tint keeps the drawable's own colours.
                    Icon(
                        painter = painterResource(
                            LocalResourceProvider.current.drawable(
                                headerIcon,
                            ),
                        ),
                        contentDescription = null,
                        modifier = Modifier.size(width = 228.dp, height = 62.dp),
                        tint = Color.Unspecified,
                    )
                    // A null heading or body shows an empty string but keeps its top spacing.
                    LocalizedText(
                        text = heading ?: "",
                        modifier =
                            Modifier
                                .padding(top = 60.dp)
                                .fillMaxWidth(),
                        style =
                            LocalTypography.current.headingH2.copy(
                                fontWeight = FontWeight.Light,
                            ),
                        color = appColors.panther,
                        textAlign = TextAlign.Center,
                    )
                    LocalizedText(
                        text = body ?: "",
                        modifier =
                            Modifier
                                .padding(top = 20.dp)
                                .fillMaxWidth(),
                        style =
                            LocalTypography.current.bodyLRegular.copy(
                                fontWeight = FontWeight.Normal,
                            ),
                        color = appColors.panther,
                        textAlign = TextAlign.Center,
                    )
                }
            }

            // Sits at the bottom of the constraints box, lifted by 16dp plus the navigation bar
            // inset. This is on top of the scaffold's own bottom padding.
            Column(
                modifier =
                    Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .padding(
                            bottom = 16.dp + WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding(),
                        ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Without an explicit handler the button behaves like closing the modal.
                val uniqueOnButtonClick =
                    onDismiss ?: remember(onButtonClick, modal) {
                        {
                            onButtonClick()
                            modal.dismiss()
                        }
                    }
                // The first modifier carries the test tag used to find this button in UI tests.
                CtaButton(
                    Modifier.fillMaxWidth().testTagId("gotoPostPurchasePrimaryButton"),
                    Modifier.fillMaxWidth(),
                    CtaButtonStyle.PrimaryAlt,
                    text = buttonText,
                    onClick = uniqueOnButtonClick,
                )
            }
        }
    }
}
