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
 * Records the answer of the location consent modal (LocationAndYourPrivacyModal).
 */
class LocationConsentModalViewModel : KoinComponent {
    private val upsxLib: UpsxLib by inject()
    private val appStateRepository: AppStateRepository by inject()
    private val scope: CoroutineScope by inject()

    /**
     * With [save], the consent [enabled] for [purpose] is saved through UPSx as set by the user on
     * this device, and the app state's locationConsent follows it. [onComplete] then runs on the
     * main thread, also when nothing was saved.
     */
    fun updateConsent(purpose: Purpose, enabled: Boolean, save: Boolean = true, onComplete: () -> Unit) {
        scope.launch {
            if (save) {
                upsxLib.saveConsent(
                    Consent(ConsentType.DEVICE, purpose.purposeId, enabled, Date(), true),
                    appStateRepository.snapshot().hasSubscriptions(),
                )
                appStateRepository.update(inspectInfo()) { copy(locationConsent = enabled) }
            }
            withContext(Dispatchers.Main) { onComplete() }
        }
    }
}
