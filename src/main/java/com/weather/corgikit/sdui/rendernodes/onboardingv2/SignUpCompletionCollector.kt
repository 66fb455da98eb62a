/*
 * Handles the first qualifying user event. It marks sign-up as complete, hides the loading modal,
 * dismisses the remaining modals and then invokes the completion callback. Because the completed
 * flag is MutableState, any disposer holding the same instance will pick completion over skip.
 */
package com.weather.corgikit.sdui.rendernodes.onboardingv2

import androidx.compose.runtime.MutableState
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.sdui.rendernodes.profile.hideLoadingIndicator
import com.weather.upsx.model.UserChangedEvent
import kotlinx.coroutines.flow.FlowCollector

class SignUpCompletionCollector(
    private val modal: Modal,
    private val loadingModalId: String,
    private val onRegistrationComplete: () -> Unit,
    private val completedSuccessfully: MutableState<Boolean>,
    private val googleSignInInProgress: MutableState<Boolean>,
    private val signInFormActive: MutableState<Boolean>,
) : FlowCollector<UserChangedEvent> {
    override suspend fun emit(event: UserChangedEvent) {
        // Skip when already completed, while Google sign-in is in progress,
        // or while the sign-in form is active.
        if (completedSuccessfully.value || googleSignInInProgress.value || signInFormActive.value) return
        // Set before the other steps so that any later event returns early at the guard above.
        completedSuccessfully.value = true
        hideLoadingIndicator(modal, loadingModalId)
        // Loops until the modal stack is empty, so no nested modal stays open behind the completed
        // flow.
        while (modal.hasModals()) modal.dismiss()
        onRegistrationComplete.invoke()
    }
}
