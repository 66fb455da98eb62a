/*
 * Backs a privacy diagnostics screen by gathering an app-state snapshot and the UPSX local and
 * remote consents into one immutable UI state, exposed read-only as a StateFlow. The first load
 * starts from init, and the two public actions later change single fields of that same state. Koin
 * `inject()` resolves each dependency lazily, on its first use inside these calls.
 */
package com.weather.corgikit.diagnostics.ui.privacy

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.diagnostics.usecases.ConsentConflictTestUseCase
import com.weather.corgikit.privacy.TouNoticeStore
import com.weather.upsx.UpsxDebugClient
import com.weather.upsx.UpsxLib
import com.weather.upsx.model.Consent
import com.weather.util.logging.Logger
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PrivacyTestPageViewModel : ViewModel(), UpsxDebugClient, KoinComponent {

    val appStateRepository: AppStateRepository by inject()
    private val consentConflictTestUseCase: ConsentConflictTestUseCase by inject()
    val upsxLib: UpsxLib by inject()
    val logger: Logger by inject()
    private val touNoticeStore: TouNoticeStore by inject()

    /**
     * The empty defaults show until the first update from renderDetails lands. After that, empty
     * snapshot strings appear as "N/A".
     */
    data class PrivacyTestUiState(
        val regime: String = "",
        val geoIPCountry: String = "",
        val geoIpRegion: String = "",
        val purposeIds: List<String> = emptyList(),
        val consentsLocal: List<Consent> = emptyList(),
        val consentsRemote: List<Consent> = emptyList(),
        val isSignedIn: Boolean = false,
        val consentConflictResult: String? = null,
        val isTouNoticeReset: Boolean = false
    )

    private val _state = MutableStateFlow(PrivacyTestUiState())
    val state: StateFlow<PrivacyTestUiState> = _state

    init {
        renderDetails()
    }

    private fun renderDetails() {
        viewModelScope.launch {
            // The snapshot read and both consent fetches run inside the update lambda. If another
            // update changes the state before this one commits, MutableStateFlow.update runs the
            // lambda again, repeating the fetches.
            _state.update {
                val snapshot = appStateRepository.snapshot()
                val regime = snapshot.privacyRegime.ifEmpty { "N/A" }
                // A null registration flag counts as signed out.
                val isSignedIn = snapshot.upsxIsRegistered == true
                val country = snapshot.geoIPCountry.ifEmpty { "N/A" }
                // The region is nullable, so both null and "" become "N/A".
                val region = snapshot.geoIpRegion?.ifEmpty { "N/A" } ?: "N/A"
                val purposeIds = snapshot.privacyPurposes.map { purpose -> purpose.purposeId }
                // This object is passed as the UpsxDebugClient. A failed Result becomes an empty
                // list, so on screen a failure looks the same as having no consents.
                val localConsents = with(upsxLib) { getLocalConsents() }.getOrNull() ?: emptyList()
                val remoteConsents = with(upsxLib) { getRemoteConsents() }.getOrNull() ?: emptyList()

                it.copy(
                    regime = regime,
                    geoIPCountry = country,
                    geoIpRegion = region,
                    purposeIds = purposeIds,
                    consentsLocal = localConsents,
                    consentsRemote = remoteConsents,
                    isSignedIn = isSignedIn
                )
            }
        }
    }

    fun showConsentConflict(variant: ConsentConflictTestUseCase.Variant) {
        viewModelScope.launch {
            // Only the variant's key is passed on. Each result replaces the previous one.
            val result = consentConflictTestUseCase(variant.key)
            _state.update { it.copy(consentConflictResult = result) }
        }
    }

    /**
     * This runs on the caller's thread. Nothing here sets the flag back to false.
     */
    fun resetTouNoticeDismissals() {
        touNoticeStore.clear()
        _state.update { it.copy(isTouNoticeReset = true) }
    }
}
