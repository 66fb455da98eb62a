/*
 * Drives the post-purchase registration step of onboarding. With no registration config it reports
 * completion straight away. Otherwise it marks the form open and shows a full-stack modal holding
 * the signup form. Both completing the form and backing out of it go through one shared finish
 * path, which clears the open flag before notifying the view model.
 */
package com.weather.corgikit.ui.impl.onboarding

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.sdui.designlib.globals.ModalVariant
import com.weather.corgikit.sdui.rendernodes.profile.RegistrationViewModel

/** Shows the post-purchase registration form in the modal, or finishes at once when none is configured. */
internal fun runPostPurchaseRegistration(
    viewModel: OnboardingViewModel,
    modal: Modal,
    background: Color,
    formOpen: MutableState<Boolean>,
    registrationViewModel: RegistrationViewModel,
) {
    val premiumUpsell = viewModel.premiumUpsell
    val postPurchaseRegistration = premiumUpsell?.postPurchaseRegistration
    // A null upsell also lands here, so a missing config never blocks onboarding.
    if (postPurchaseRegistration == null) {
        viewModel.onPostPurchaseRegistrationDone()
        return
    }

    // Clearing formOpen first means a disposer that checks that flag will not dismiss the modal
    // afterwards.
    fun finish() {
        formOpen.value = false
        viewModel.onPostPurchaseRegistrationDone()
    }

    formOpen.value = true
    modal.show(
        variant = ModalVariant.FullStack,
        backgroundColor = background,
        sheetContent = {
            PremiumOnboardingSignupForm(
                config = postPurchaseRegistration,
                registrationViewModel = registrationViewModel,
                modal = modal,
                sourceElement = "post_premium_purchase_onboarding",
                onRegistrationComplete = {
                    completeGoogleSignUp(registrationViewModel)
                    finish()
                },
                onBack = { finish() },
            )
        },
    )
}

private fun completeGoogleSignUp(model: RegistrationViewModel) {
    model.onSignUpComplete(loginMethod = "google")
}
