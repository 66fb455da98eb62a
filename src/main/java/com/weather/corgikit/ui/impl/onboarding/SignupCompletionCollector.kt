/*
 * Reacts to the first user-change event that arrives while no Google sign-in is in progress and
 * the sign-in form is inactive. It records success, hides the loading indicator, dismisses open
 * modals and then calls the completion callback.
 */
package com.weather.corgikit.ui.impl.onboarding

import androidx.compose.runtime.MutableState
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.upsx.model.UserChangedEvent
import kotlinx.coroutines.flow.FlowCollector

private class SignupCompletionCollector(
    private val modal: Modal,
    private val loadingModalId: String,
    private val onRegistrationComplete: () -> Unit,
    private val completedSuccessfully: MutableState<Boolean>,
    private val googleSignInInProgress: MutableState<Boolean>,
    private val signInFormActive: MutableState<Boolean>,
) : FlowCollector<UserChangedEvent> {
    override suspend fun emit(value: UserChangedEvent) {
        // Setting completedSuccessfully before anything else makes later events return here while
        // the flag stays true, so completion does not run twice.
        if (completedSuccessfully.value || googleSignInInProgress.value || signInFormActive.value) return
        completedSuccessfully.value = true
        hideLoadingIndicator(modal, loadingModalId)
        // Dismisses repeatedly until hasModals reports none, because a single dismiss may leave
        // stacked modals open.
        while (modal.hasModals()) {
            modal.dismiss()
        }
        onRegistrationComplete()
    }
}
