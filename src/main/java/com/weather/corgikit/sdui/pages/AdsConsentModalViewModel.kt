package com.weather.corgikit.sdui.pages

import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.hasSubscriptions
import com.weather.corgikit.context.inspectInfo
import com.weather.corgikit.privacy.Purpose
import com.weather.upsx.UpsxLib
import com.weather.upsx.model.Consent
import com.weather.upsx.model.ConsentType
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Records the answer of the advertising consent modal (AdsConsentModal).
 */
class AdsConsentModalViewModel : KoinComponent {
    private val upsxLib: UpsxLib by inject()
    private val appStateRepository: AppStateRepository by inject()
    private val scope: CoroutineScope by inject()

    /**
     * Saves the consent to [purpose] through UPSx as given by the user on this device, and sets the
     * app state's advertisingConsent; [onComplete] then runs on the main thread.
     */
    fun updateConsent(purpose: Purpose, onComplete: () -> Unit) {
        scope.launch {
            upsxLib.saveConsent(
                Consent(ConsentType.DEVICE, purpose.purposeId, true, Date(), true),
                appStateRepository.snapshot().hasSubscriptions(),
            )
            appStateRepository.update(inspectInfo()) { copy(advertisingConsent = true) }
            withContext(Dispatchers.Main) { onComplete() }
        }
    }
}
