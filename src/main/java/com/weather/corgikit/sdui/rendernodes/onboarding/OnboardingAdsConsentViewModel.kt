package com.weather.corgikit.sdui.rendernodes.onboarding

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.hasSubscriptions
import com.weather.corgikit.context.inspectInfo
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.privacy.Purpose
import com.weather.corgikit.privacy.jsbridge.actions.OnSettingsAction
import com.weather.corgikit.viewmodel.GenericIdData
import com.weather.upsx.UpsxLib
import com.weather.upsx.model.Consent
import com.weather.upsx.model.ConsentType
import com.weather.util.logging.Logger
import java.util.Date
import kotlinx.coroutines.launch

private const val TAG = "OnboardingAdsConsentViewModel"

/**
 * The onboarding advertising consent page's view model. The page shows the privacy regime's Android
 * advertising purpose; continuing saves the consent to it for this device (as the advertising
 * consent modal does) and ends onboarding, the page being the one shown after the sequence's last
 * page when the consent is required. The other choice opens the device's ad-tracking settings.
 */
class OnboardingAdsConsentViewModel(
    val data: GenericIdData,
    private val appStateRepository: AppStateRepository,
    private val upsxLib: UpsxLib,
    private val completeOnboardingUseCase: CompleteOnboardingUseCaseInterface,
) : ViewModel() {

    /** Null until [onStart] finds the purpose, or when the regime has no advertising purpose. */
    var purpose: Purpose? by mutableStateOf(null)
        private set

    private var logger: Logger? = null

    fun onStart(data: GenericIdData, logger: Logger) {
        this.logger = logger
        purpose = appStateRepository.snapshot().privacyPurposes.firstOrNull {
            it.permission == Purpose.Permission.ADVERTISING_ANDROID.key
        }
        logger.d(TAG, LoggingMetaTags.module) { "onStart id=${data.id} purpose=${purpose?.purposeId}" }
    }

    fun saveConsentAndNavigateToNextScreen() {
        val purpose = purpose
        viewModelScope.launch {
            if (purpose != null) {
                upsxLib.saveConsent(
                    Consent(ConsentType.DEVICE, purpose.purposeId, true, Date(), true),
                    appStateRepository.snapshot().hasSubscriptions(),
                )
                appStateRepository.update(inspectInfo()) { copy(advertisingConsent = true) }
            }
            completeOnboardingUseCase()
        }
    }

    fun navigateToDeviceAdTrackingSettings(context: Context) {
        val activity = context as? Activity
        if (activity == null) {
            logger?.w(TAG, LoggingMetaTags.module) { "No activity to open the ad-tracking settings from" }
            return
        }
        OnSettingsAction.advertising(activity)
    }
}
