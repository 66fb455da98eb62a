/*
 * Keeps a consent test screen's toggles in one state flow and writes them to UpsxLib. On creation
 * it reads the location, ads and soul consents from the library. The toggle methods flip flags
 * locally, and submit saves all five consents in turn, then records a submit outcome. cancel stops
 * a running save and resets the whole state, while clearSubmitState resets only the submit status.
 * Sale-of-data and sensitive-data are never read back, so they start from the UI state's defaults.
 */
package com.weather.corgikit.diagnostics.ui.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.rendernodes.profile.SubmitState
import com.weather.upsx.UpsxLib
import com.weather.upsx.model.Consent
import com.weather.upsx.model.ConsentDepth
import com.weather.upsx.model.ConsentType
import com.weather.util.logging.Logger
import java.util.Date
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class UpdateConsentsTestViewModel(
    private val upsxLib: UpsxLib,
    private val logger: Logger
) :
    ViewModel() {
    /**
     * Every write goes through this mutable flow, which is exposed read-only as state.
     */
    private val _state: MutableStateFlow<UpdateConsentsTestUiState> =
        MutableStateFlow(UpdateConsentsTestUiState())
    val state: StateFlow<UpdateConsentsTestUiState> = _state

    /**
     * Kept so each new call cancels the previous job first, so at most one read and one save run
     * at a time.
     */
    private var getConsentsJob: Job? = null
    private var setConsentsJob: Job? = null

    init {
        // The read finishes asynchronously, so toggles flipped before it completes are overwritten
        // for location, ads and soul.
        setStateFromLib()
    }

    fun submit() {
        setConsentsJob?.cancel()
        setConsentsJob = viewModelScope.launch {
            // Saves run one after another, each reading the current toggle at that moment. copy
            // keeps the template's consentDate, which was captured when the companion object was
            // initialized.
            val locSaveRes = upsxLib.saveConsent(LOCATION_CONSENT.copy(doesConsent = _state.value.isLocationConsented))
            val adsSaveRes = upsxLib.saveConsent(ADS_CONSENT.copy(doesConsent = _state.value.isAdsConsented))
            val soulSaveResult = upsxLib.saveConsent(SOUL_CONSENT.copy(doesConsent = _state.value.isSoulConsented))
            val saleOfDataSaveResult = upsxLib.saveConsent(SALE_OF_DATA_CONSENT.copy(doesConsent = _state.value.isSaleOfDataConsented))
            val sensitiveDataSaveResult = upsxLib.saveConsent(SENSITIVE_DATA_CONSENT.copy(doesConsent = _state.value.isSensitiveDataConsented))

            // The message is built in a lambda, so the state and the five Results are formatted
            // only when the logger calls it.
            logger.d(TAG, LoggingMetaTags.upsx) {
                "submit:: state=${_state.value} locSaveRes=$locSaveRes, adsSaveRes=$adsSaveRes, " +
                    "soulSaveResult=$soulSaveResult, saleOfDataSaveResult=$saleOfDataSaveResult, " +
                    " sensitiveDataSaveResult=$sensitiveDataSaveResult"
            }

            // Only the location and ads results decide the submit outcome
            if (locSaveRes.isSuccess && adsSaveRes.isSuccess) {
                _state.update { it.copy(submitState = SubmitState.SUBMITTED_SUCCESS) }
            } else {
                // submitError takes the location exception first and falls back to ads. If both
                // fail, only the location error is reported. A successful Result contributes null.
                _state.update {
                    it.copy(
                        submitState = SubmitState.SUBMITTED_ERROR,
                        submitError = locSaveRes.exceptionOrNull() ?: adsSaveRes.exceptionOrNull()
                    )
                }
            }
        }
    }

    fun cancel() {
        setConsentsJob?.cancel()
        // Replaces the whole state, so the toggles return to the UI state's defaults rather than
        // to the library's values.
        _state.value = UpdateConsentsTestUiState(submitState = SubmitState.CANCELED)
    }

    fun clearSubmitState() {
        logger.d(TAG, LoggingMetaTags.upsx) { "Clearing submit state. setConsentsJob=${setConsentsJob}" }
        // The save job is not cancelled here, so a save still running can later set its own
        // outcome over NOT_SUBMITTED.
        _state.value = _state.value.copy(submitState = SubmitState.NOT_SUBMITTED)
    }

    fun onSaleOfDataConsented() {
        // update applies the flip as an atomic read-modify-write on the flow.
        _state.update { it.copy(isSaleOfDataConsented = !it.isSaleOfDataConsented) }
    }

    fun onSensitiveDataConsented() {
        _state.update { it.copy(isSensitiveDataConsented = !it.isSensitiveDataConsented) }
    }

    fun onLocationConsented() {
        _state.update { it.copy(isLocationConsented = !it.isLocationConsented) }
    }

    fun onAdsConsented() {
        _state.update { it.copy(isAdsConsented = !it.isAdsConsented) }
    }

    fun onSoulConsented() {
        _state.update { it.copy(isSoulConsented = !it.isSoulConsented) }
    }

    fun setStateFromLib() {
        getConsentsJob?.cancel()
        getConsentsJob = viewModelScope.launch {
            // Location and ads are read as DEVICE consents and soul as USER, all DEEP. The
            // purposeIDs come from the same templates used for saving.
            val locationConsent = upsxLib.getConsent(
                type = ConsentType.DEVICE,
                depth = ConsentDepth.DEEP,
                purposeID = LOCATION_CONSENT.purposeID
            )
            val adsConsent = upsxLib.getConsent(
                type = ConsentType.DEVICE,
                depth = ConsentDepth.DEEP,
                purposeID = ADS_CONSENT.purposeID
            )
            val soulConsent = upsxLib.getConsent(
                type = ConsentType.USER,
                depth = ConsentDepth.DEEP,
                purposeID = SOUL_CONSENT.purposeID
            )
            logger.d(TAG, LoggingMetaTags.upsx) {
                "setStateFromLib:: locationConsent=$locationConsent, adsConsent=$adsConsent, soulConsent=$soulConsent"
            }
            // A failed read or a null consent maps to false. For example, if the ads read fails,
            // isAdsConsented becomes false while the other fields keep their values.
            _state.update {
                it.copy(
                    isLocationConsented = locationConsent.getOrNull()?.doesConsent ?: false,
                    isAdsConsented = adsConsent.getOrNull()?.doesConsent ?: false,
                    isSoulConsented = soulConsent.getOrNull()?.doesConsent ?: false,
                )
            }
        }
    }

    companion object {
        const val TAG = "UpdateConsentsTestViewModel"
        /**
         * These templates supply the type and purposeID for both reads and writes. Their
         * doesConsent is replaced with the toggle value on every save.
         */
        val LOCATION_CONSENT = Consent(
            type = ConsentType.DEVICE,
            purposeID = "location123",
            doesConsent = false,
            consentDate = Date(),
            setByUser = true
        )

        val ADS_CONSENT = Consent(
            type = ConsentType.DEVICE,
            purposeID = "ads123",
            doesConsent = false,
            consentDate = Date(),
            setByUser = true
        )

        val SOUL_CONSENT = Consent(
            type = ConsentType.USER,
            purposeID = "soul666",
            doesConsent = true,
            consentDate = Date(),
            setByUser = true
        )

        val SALE_OF_DATA_CONSENT = Consent(
            type = ConsentType.USER,
            purposeID = "sale-of-data",
            doesConsent = true,
            consentDate = Date(),
            setByUser = true
        )

        val SENSITIVE_DATA_CONSENT = Consent(
            type = ConsentType.USER,
            purposeID = "sensitive-data",
            doesConsent = true,
            consentDate = Date(),
            setByUser = true
        )
    }
}
