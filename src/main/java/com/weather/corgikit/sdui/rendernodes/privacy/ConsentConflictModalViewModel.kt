/*
 * Watches app state for pending privacy consent conflicts and exposes one at a time to a modal as
 * Compose state. The init collector pairs the conflict list with subscription status, removes the
 * sale-of-data conflict for subscribers (writing the reduced list back to app state), and prefers
 * the sensitive-data conflict over the others. When the user picks an option, the modal is
 * dismissed, the consent is saved through the upsx library, and that purpose's conflicts are
 * removed from app state. Those state updates drive what the collector shows next.
 */
package com.weather.corgikit.sdui.rendernodes.privacy

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.hasSubscriptions
import com.weather.corgikit.context.inspectInfo
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.privacy.Purpose
import com.weather.corgikit.sdui.designlib.globals.ApplicationModal
import com.weather.upsx.UpsxLib
import com.weather.upsx.model.Consent
import com.weather.upsx.model.ConsentType
import com.weather.util.coroutines.cancelingJob
import com.weather.util.logging.Logger
import java.util.Date
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job

class ConsentConflictModalViewModel(
    private val appStateRepository: AppStateRepository,
    private val upsxLib: UpsxLib,
    private val logger: Logger,
    private val applicationModal: ApplicationModal,
) : ViewModel() {
    /**
     * Holds the app-state collection started in init so that onCleared can cancel it.
     */
    private var job: Job by cancelingJob()
    var uiState by mutableStateOf(UI())
        private set

    init {
        job = appStateRepository.flow { privacyConsentConflict to hasSubscriptions() }
            .onEach { (conflict, hasSubs) ->
                // Subscribers have no sale-of-data consent to resolve, so drop that conflict for them
                val cleaned = if (hasSubs) {
                    // Example: a subscriber with conflicts [SALE_OF_DATA, X] ends up with [X]. The
                    // sizes then differ, so the reduced list is written back.
                    conflict.filter { it.consentId != Purpose.Permission.SALE_OF_DATA.key }
                        .also { filtered ->
                            if (filtered.size != conflict.size) {
                                logger.d(TAG, LoggingMetaTags.upsx) {
                                    "Premium user — clearing stranded SALE_OF_DATA conflict from AppState"
                                }
                                // If the repository emits the updated list again, the sizes match
                                // on that pass, so the write does not repeat.
                                appStateRepository.update(inspectInfo()) { state ->
                                    state.copy(privacyConsentConflict = filtered.toPersistentList())
                                }
                            }
                        }
                } else conflict

                // An empty list clears the shown conflict while still recording subscription
                // status.
                if (cleaned.isEmpty()) {
                    uiState = uiState.copy(
                        privacyConsentConflict = null,
                        hasSubscriptions = hasSubs
                    )
                    return@onEach
                }

                // Example: [A, SENSITIVE_DATA] selects SENSITIVE_DATA, while [A, B] selects A.
                val firstConsent = cleaned.firstOrNull { it.consentId == Purpose.Permission.SENSITIVE_DATA.key } ?: cleaned.firstOrNull()
                if (firstConsent != null) {
                    uiState = uiState.copy(
                        privacyConsentConflict = firstConsent,
                        hasSubscriptions = hasSubs
                    )
                }
            }.launchIn(viewModelScope)
    }

    override fun onCleared() {
        job.cancel()
        super.onCleared()
    }

    fun onPermissionChangeClicked(purposeId: String, isAccept: Boolean) {
        logger.d(TAG, LoggingMetaTags.upsx) {
            "Creating consent for purposeId=$purposeId, isAccept=$isAccept, hasSubscriptions=${uiState.hasSubscriptions}"
        }
        applicationModal.dismiss()
        // Read before launching so the save uses the subscription status seen at click time.
        val hasSubscriptions = uiState.hasSubscriptions
        viewModelScope.launch {
            // The consent is stamped with the current time.
            val consent = Consent(ConsentType.USER, purposeId, isAccept, Date(), true)
            val result = upsxLib.saveConsent(consent, hasSubscriptions)
            result.fold(
                onSuccess = {
                    logger.d(TAG, LoggingMetaTags.upsx) { "Consent save result for purposeId=$purposeId: SUCCESS" }
                },
                onFailure = { error ->
                    logger.d(TAG, LoggingMetaTags.upsx) { "Consent save result for purposeId=$purposeId: FAILURE: ${error.message}" }
                }
            )
            // This runs after both success and failure. So a failed save still removes every
            // conflict for this purpose, and the modal moves to the next one or clears.
            appStateRepository.update(inspectInfo()) { state ->
                state.copy(privacyConsentConflict = state.privacyConsentConflict.filter { it.consentId != purposeId }.toPersistentList())
            }
        }
    }

    /**
     * Snapshot the modal reads. A null conflict means nothing is pending.
     */
    data class UI(
        val privacyConsentConflict: AppState.PrivacyConsentConflict? = null,
        val hasSubscriptions: Boolean = false,
    )

    companion object {
        private const val TAG: String = "ConsentConflictModalViewModel"
    }
}
