/*
 * Runs the "continue to offer" step of a partner promotion. It logs analytics, then either starts
 * sign-up for an unregistered user or runs the promotion actions and picks a follow-up through the
 * view model. A caller builds one instance with all collaborators and suspends on invoke. The
 * view-model state is a fixed snapshot passed in as localState, and it must be a Success state
 * once the user is registered. Landing-page reset is turned off before an external browser opens.
 * It is turned back on either right after the actions or once the app returns to the foreground.
 */
package com.weather.corgikit.sdui.rendernodes.subscription

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.util.logClickEvent
import com.weather.corgikit.analytics.util.logPartnerRedemptionPageViewedEvent
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.LocalNavigationParam
import com.weather.corgikit.context.disableLandingPageReset
import com.weather.corgikit.context.enableLandingPageReset
import com.weather.corgikit.context.inspectInfo
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.actions.ActionNavigationParams
import com.weather.corgikit.sdui.actions.InAppWebView
import com.weather.corgikit.sdui.actions.LocalActionDependencyProvider
import com.weather.corgikit.sdui.actions.StaticAssetAction
import com.weather.corgikit.sdui.actions.toActionNavigationParams
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.staticassets.actions.StaticAssetsActionsRepo
import com.weather.util.android.ApplicationLifeCycleFlow
import com.weather.util.logging.Logger
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class PromotionalPartnerOfferModuleCoroutine(
    private val analyticsUpsellPlacement: String?,
    private val launchPromotionAction: ImmutableList<Action>?,
    private val logger: Logger,
    private val localState: PromotionalPartnerOfferViewModel.State,
    private val appStateRepo: AppStateRepository,
    private val actionWithDependencies: List<Action>,
    private val promotionalPartnerOfferViewModel: PromotionalPartnerOfferViewModel,
    private val staticAssetsActions: StaticAssetsActionsRepo,
    private val analyticsLogger: AnalyticsLogger,
    private val id: String,
    private val isUserRegistered: State<Boolean>,
    private val promoCode: String?,
    private val scope: CoroutineScope,
    private val bottomSheetModal: Modal,
    private val applicationLifeCycleFlow: ApplicationLifeCycleFlow,
    private val showSaveMarketingPreference: MutableState<Boolean>
) {

    /**
     * Can suspend for a modal transition delay or, on the browser path, until the app comes back
     * to the foreground, so the caller's coroutine stays busy for that whole time.
     */
    suspend operator fun invoke() {
        analyticsUpsellPlacement?.let {
            analyticsLogger.logClickEvent(id, "Continue to Offer", it)
        }

        // Reads the registration flag once. An unregistered user only gets the sign-up flow and
        // modal, and the promotion actions never run.
        if (!isUserRegistered.value) {
            analyticsUpsellPlacement?.let {
                // Stored as a context value before sign-up starts, so events logged during sign-up
                // can carry the placement that led there.
                analyticsLogger.setContextValue("sourceUpsellPlacement", it)
            }
            promotionalPartnerOfferViewModel.triggerSignupFlow()
            staticAssetsActions.actions.value.signUpModal()
        } else {
            analyticsUpsellPlacement?.let {
                analyticsLogger.logPartnerRedemptionPageViewedEvent(it)
            }
            // A null action list counts as empty, giving false. It is true only when some
            // StaticAssetAction delegates to an InAppWebView flagged as a web browser.
            val isWebBrowser = launchPromotionAction.orEmpty().any {
                (it is StaticAssetAction && (it.delegate() as? InAppWebView)?.isWebBrowser == true)
            }

            logger.d(
                "PremiumOnboardingModule",
                LoggingMetaTags.viewModel
            ) { "disableLandingPageReset=${isWebBrowser}" }

            // The cast throws if localState is not Success. Reset is disabled only when a browser
            // will open and the user did not arrive from a promotion card.
            if (!(localState as PromotionalPartnerOfferViewModel.State.Success).isNavigatedFromPromotionCard && isWebBrowser) {
                logger.d(
                    "PremiumOnboardingModule",
                    LoggingMetaTags.viewModel
                ) { "disable page reset" }
                appStateRepo.update(
                    inspectInfo()
                ) { it.disableLandingPageReset() }
            }

            // Each action gets the promo code under PromotionalCode (left out while there is no
            // code). The follow-up below runs once after each action.
            actionWithDependencies.forEach { action ->
                action(
                    LocalActionDependencyProvider(
                        mapOf(
                            ActionNavigationParams::class.java to listOfNotNull(
                                promoCode?.let { LocalNavigationParam.PromotionalCode to it }
                            ).toMap().toActionNavigationParams()
                        )
                    )
                )
                val success = localState as PromotionalPartnerOfferViewModel.State.Success
                when {
                    // Example: isNavigatedFromPromotionCard false, isFlowForRegistration true and
                    // isSocialLogin true give the marketing-preference branch. The same flags with
                    // isSocialLogin false give dismiss and reset.
                    success.isNavigatedFromPromotionCard || success.isFlowForRegistration -> {
                        if (success.isSocialLogin && !success.isNavigatedFromPromotionCard) {
                            if (isWebBrowser) {
                                appStateRepo.update(
                                    inspectInfo()
                                ) { it.enableLandingPageReset() }
                            }
                            // Dismissal is launched separately, so the preference flag is set
                            // without waiting for the sheet to close.
                            scope.launch {
                                bottomSheetModal.dismiss()
                            }
                            showSaveMarketingPreference.value = true
                        } else {
                            // Undoes the disable above under the same condition, so reset is never
                            // left switched off on this path.
                            if (!success.isNavigatedFromPromotionCard && isWebBrowser) {
                                appStateRepo.update(
                                    inspectInfo()
                                ) { it.enableLandingPageReset() }
                            }
                            bottomSheetModal.dismiss()
                            // Waits for the sheet to finish closing before the view model resets
                            // its state.
                            delay(MODAL_CONTENT_TRANSITION_DELAY)
                            promotionalPartnerOfferViewModel.forceReset()
                        }
                    }
                    isWebBrowser -> {
                        logger.d(
                            "PremiumOnboardingModule",
                            LoggingMetaTags.viewModel
                        ) { "await for application to come back from the background" }
                        // Skip the current start event and wait for the next return to the foreground
                        applicationLifeCycleFlow.onStart.drop(1).first()
                        // Runs only after the user comes back from the browser, so a landing-page
                        // reset cannot fire while the app is in the background.
                        appStateRepo.update(
                            inspectInfo()
                        ) { it.enableLandingPageReset() }
                        logger.d(
                            "PremiumOnboardingModule",
                            LoggingMetaTags.viewModel
                        ) { "re-enable landing page reset" }
                        promotionalPartnerOfferViewModel.triggerPremiumOnboarding()
                    }
                    else -> {
                        // Here the user came from neither a promotion card nor a registration
                        // flow, and no browser opened.
                        delay(MODAL_CONTENT_TRANSITION_DELAY)
                        promotionalPartnerOfferViewModel.triggerPremiumOnboarding()
                    }
                }
            }
        }
    }
}
