/*
 * Defines a JSON-parsed action that, when invoked, launches a coroutine to dismiss a modal. It
 * prefers a ModalViewModel supplied through the caller's local dependencies and otherwise falls
 * back to the app-wide ApplicationModal from Koin.
 */
package com.weather.corgikit.sdui.actions

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.designlib.globals.ApplicationModal
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.sdui.designlib.globals.ModalViewModel
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * @property _actionType action type identifier
 */
@JsonClass(generateAdapter = true)
data class DismissModalAction(
    override val _actionType: String,
) : Action(), KoinComponent {

    /**
     * As a safety, checks that a modal is shown before dismissing.
     */
    override fun invoke(localDependencyProvider: LocalActionDependencyProvider) {
        scope.launch {
            // Koin resolves ApplicationModal only when the local lookup yields null, so a
            // screen-level modal host takes priority.
            val modal: Modal = localDependencyProvider.dependencies
                .get(ModalViewModel::class.java) as ModalViewModel?
                ?: get<ApplicationModal>()

            if (modal.hasModals()) {
                modal.dismiss()
            }
        }
    }
}
