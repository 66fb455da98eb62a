/*
 * Runs the post-purchase registration step of onboarding. Each run checks a Compose state flag
 * and, when it is set, either shows the upsell config's signup form in a full-stack modal or logs
 * an error and finishes at once. The onboarding view model supplies the config and receives the
 * done signal, and the registration view model backs the form.
 */
package com.weather.corgikit.sdui.rendernodes.onboardingv2

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.sdui.designlib.globals.ModalVariant
import com.weather.corgikit.sdui.rendernodes.profile.RegistrationViewModel
import com.weather.util.logging.Logger

/**
 * Body of the post-purchase registration effect in OnboardingV2Module.
 * See [run] for the logic.
 */
internal class PostPurchaseRegistrationEffect(
    private val onboardingV2ViewModel: OnboardingV2ViewModel,
    private val logger: Logger,
    private val modal: Modal,
    private val postPurchaseModalBackground: Color,
    private val showPostPurchaseRegistrationModal: State<Boolean>,
    private val registrationViewModel: RegistrationViewModel,
) {
    /**
     * When the post-purchase registration modal is requested, shows the configured
     * signup form in a full-stack modal. Without a post-purchase registration config
     * it logs an error and marks the registration as done.
     */
    fun run() {
        // Nothing happens while the flag is false, so runs made without a request show no modal.
        if (!showPostPurchaseRegistrationModal.value) return
        val postPurchaseRegistration = onboardingV2ViewModel.premiumUpsellConfig
            ?.postPurchaseRegistration
        if (postPurchaseRegistration == null) {
            logger.e("OnboardingV2Module", LoggingMetaTags.module) {
                "Post-purchase registration signal fired but sub-config is null; skipping."
            }
            // The done signal is still sent, so the view model learns that the step ended even
            // though there is no form to show.
            onboardingV2ViewModel.onPostPurchaseRegistrationDone()
            return
        }
        logger.d("OnboardingV2Module", LoggingMetaTags.module) {
            "Showing post-purchase registration modal"
        }
        modal.show(
            variant = ModalVariant.FullStack,
            backgroundColor = postPurchaseModalBackground,
        ) {
            // Both pushSetupAction and onNavigateToScreen report done to the onboarding view
            // model. onSignupComplete only tells the registration view model that a sign-up
            // finished, with the provider fixed as google.
            PremiumOnboardingSignupForm(
                signupForm = postPurchaseRegistration,
                registrationViewModel = registrationViewModel,
                modal = modal,
                source = "post_premium_purchase_onboarding",
                pushSetupAction = { onboardingV2ViewModel.onPostPurchaseRegistrationDone() },
                onSignupComplete = { registrationViewModel.onSignUpComplete("google") },
                onNavigateToScreen = {
                    onboardingV2ViewModel.onPostPurchaseRegistrationDone()
                },
            )
        }
    }
}
