/*
 * Holds the on/off state of the onboarding notification cards and keeps the daily-forecast card
 * switched off when the location can't receive a daily digest. Selections live in
 * uiState.cardSelections as key-to-boolean pairs: onKeySelected flips one, and onDataChanged
 * re-applies the daily-digest check. Both run their work in viewModelScope and do nothing while
 * currentLocation is null. The check reads the notifications feature config and asks
 * availableAlertTypeProvider which alert types are valid for the location. onNextScreen launches
 * the navigation callback and first writes a copy of the selections back to state only when
 * saveSelections is true and the map is not empty.
 */
package com.weather.corgikit.sdui.rendernodes.onboarding

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.usecases.notification.NotificationUseCase
import com.weather.corgikit.sdui.rendernodes.notification.AvailableAlertTypeProvider
import com.weather.corgikit.sdui.rendernodes.notification.LocationType
import com.weather.corgikit.sdui.rendernodes.notification.MarketingPushNotificationHandler
import com.weather.corgikit.staticassets.features.FeaturesRepository
import com.weather.corgikit.staticassets.features.NotificationDefinition
import com.weather.corgikit.staticassets.features.NotificationsFeature
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.upsx.UpsxLib
import com.weather.upsx.model.AlertType
import com.weather.util.coroutines.cancelingJob
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toPersistentMap
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import java.util.Locale

class OnboardingNotificationViewModel(
    private val upsxLib: UpsxLib,
    private val appStateRepository: AppStateRepository,
    private val notificationUseCase: NotificationUseCase,
    private val featuresRepository: FeaturesRepository,
    private val marketingPushNotificationHandler: MarketingPushNotificationHandler,
    private val availableAlertTypeProvider: AvailableAlertTypeProvider,
    data: NotificationSduiData,
) : SduiViewModel<NotificationSduiData>(data), KoinComponent {

    /**
     * Compose-observable state with a private setter, so only this class's methods replace it, and
     * every change swaps in a new UiState copy.
     */
    var uiState: UiState by mutableStateOf(UiState())
        private set
    private var currentLocation: AppState.Location? = null
    /**
     * Holds the latest onDataChanged coroutine so that onCleanup can cancel it.
     */
    private var job: Job by cancelingJob()
    private var getAllAlertSubscriptionsRequest: Result<List<Any>> = Result.success(
        emptyList(),
    )
    private var savedLocations: List<AppState.Location> = emptyList()
    private var deviceLanguage: String = ""

    override fun onDataChanged(data: NotificationSduiData) {
        // Only this launch is kept in job. The launches in onKeySelected and onNextScreen run in
        // viewModelScope without being stored.
        job = viewModelScope.launch {
            val location = currentLocation ?: return@launch
            if (!isDailyDigestAvailable(location)) {
                // Sets the key to false rather than removing it.
                uiState = uiState.copy(cardSelections = uiState.cardSelections + (KEY_DAILY_FORECAST to false))
            }
        }
    }

    /**
     * Always returns false, whichever branch runs.
     */
    fun onNextScreen(saveSelections: Boolean, navigateToNextScreen: () -> Unit = {}): Boolean {
        val selections =
            if (saveSelections) uiState.cardSelections.toPersistentMap() else persistentMapOf()

        // Empty when saveSelections is false or no card has a stored selection. In that case state
        // is left untouched and only navigation runs.
        if (selections.isEmpty()) {
            viewModelScope.launch { navigateToNextScreen() }
        } else {
            viewModelScope.launch {
                // State is updated before the callback runs, so the callback reads the saved
                // selections.
                uiState = uiState.copy(cardSelections = selections)
                navigateToNextScreen()
            }
        }

        return false
    }

    fun onKeySelected(key: String) {

        // Example: with {dailyForecast: true}, tapping dailyForecast stores false. Tapping a key
        // not yet in the map also stores false.
        val cs = buildMap {
            putAll(uiState.cardSelections)
            // A key without a stored selection counts as selected, so the first tap deselects it.
            this[key] = !getOrDefault(key, true)
        }

        uiState = uiState.copy(
            cardSelections = cs
        )

        // Runs after the toggle, so a daily-forecast key the user just selected is set back to false
        // when the current location can't get a daily digest. This does nothing until
        // currentLocation is set.
        viewModelScope.launch {
            val location = currentLocation ?: return@launch
            if (!isDailyDigestAvailable(location)) {
                uiState = uiState.copy(cardSelections = uiState.cardSelections + (KEY_DAILY_FORECAST to false))
            }
        }
    }

    override fun onCleanup() {
        job.cancel()
    }

    /**
     * Chooses CURRENT_LOCATION or SAVED_LOCATION from isCurrent and lowercases the country code
     * with Locale.ROOT, so the lookup doesn't depend on the device locale.
     */
    private suspend fun isDailyDigestAvailable(location: AppState.Location): Boolean {
        val notifications: Map<String, NotificationDefinition> = featuresRepository
            .feature<NotificationsFeature, NotificationsFeature.Config>()
            .getConfigOrDefault { NotificationsFeature.Config() }
            .notifications
        val locationType =
            if (location.isCurrent) LocationType.CURRENT_LOCATION else LocationType.SAVED_LOCATION
        return availableAlertTypeProvider
            .getValidAlertTypes(notifications, locationType, location.countryCode?.lowercase(Locale.ROOT) ?: "")
            .contains(AlertType.DAILY_DIGEST)
    }

    /**
     * cardSelections maps a card key such as KEY_DAILY_FORECAST to whether that card is on.
     * onKeySelected treats a missing key as on.
     */
    data class UiState(
        val cardData: List<OnboardingNotificationData> = emptyList(),
        val cardSelections: Map<String, Boolean> = emptyMap()
    )

    companion object {
        /**
         * Keys for cardSelections. KEY_DAILY_FORECAST is the one set to false when the daily
         * digest isn't available.
         */
        const val KEY_GOVERNMENT: String = "Onboarding:governmentAlerts"
        const val KEY_TOP_STORIES: String = "Onboarding:topStories"
        const val KEY_BREAKING_NEWS: String = "Onboarding:breakingNews"
        const val KEY_DAILY_FORECAST: String = "Onboarding:dailyForecast"
        const val KEY_MARKETING: String = "Onboarding:appNewsAndMarketing"
        private const val LOCALE_DE_DE: String = "de_DE"
        private const val LOCALE_EN_US: String = "en_US"
        private const val US_COUNTRY_CODE: String = "US"
    }
}
