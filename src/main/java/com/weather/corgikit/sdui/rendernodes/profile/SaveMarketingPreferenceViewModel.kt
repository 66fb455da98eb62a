/*
 * Keeps the user's four email opt-in choices in a state flow and sends them as one batched
 * subscription request. The UI changes single flags through the setters, each of which replaces
 * the state with a copy, and then calls savePreferences. That method first updates the app state
 * and then, only if at least one flag is on, builds one entry per email type from the current
 * flags and hands the request to the email repository. The nested Factory passes both repositories
 * in so the ViewModel framework can build this class.
 */
package com.weather.corgikit.sdui.rendernodes.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.account.email.EmailCommunicationRepository
import com.weather.corgikit.account.email.model.BrazeSubscription
import com.weather.corgikit.account.email.model.EmailCommunicationType
import com.weather.corgikit.account.email.model.SubscriptionRequest
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.enableLandingPageReset
import com.weather.corgikit.context.inspectInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent

class SaveMarketingPreferenceViewModel(
    private val appStateRepository: AppStateRepository,
    private val emailCommunicationRepository: EmailCommunicationRepository,
): ViewModel() {

    companion object : KoinComponent {
        private const val TAG = "SavePrefViewModel"
    }

    /**
     * Starts from the defaults of the UI state class, so a save with no setter calls sends
     * marketing, weekly brief and on-your-radar as true and newsletter as false.
     */
    private val _state =
        MutableStateFlow(
            SaveMarketingPreferenceUiState()
    )
    val state: StateFlow<SaveMarketingPreferenceUiState> = _state

    /**
     * Runs in viewModelScope, so the work is canceled if the ViewModel is cleared before it
     * finishes.
     */
    fun savePreferences() {
        viewModelScope.launch {
           // Runs before the opt-in check, so the app-state update happens on every save, even
           // when no email request follows.
           appStateRepository.update(inspectInfo()) { it.enableLandingPageReset() }
            // When all four flags are false this block is skipped and nothing is sent to the email
            // repository; if any one flag is true, all four are sent, including the false ones.
            if (_state.value.marketingOptedIn || _state.value.newsletterOptedIn || _state.value.weeklyBriefOptedIn || _state.value.onYourRadarOptedIn) {
                // Each entry pairs an email type key with its current flag, for example
                // WEEKLY_BRIEF with false after setWeeklyBriefOptedIn(false).
                val brazeSubscriptions = listOf(
                    BrazeSubscription(
                        EmailCommunicationType.MARKETING_EMAILS.key,
                        _state.value.marketingOptedIn
                    ),
                    BrazeSubscription(
                        EmailCommunicationType.DAILY_NEWS_LETTER.key,
                        _state.value.newsletterOptedIn
                    ),
                    BrazeSubscription(
                        EmailCommunicationType.WEEKLY_BRIEF.key,
                        _state.value.weeklyBriefOptedIn
                    ),
                    BrazeSubscription(
                        EmailCommunicationType.ON_YOUR_RADAR.key,
                        _state.value.onYourRadarOptedIn
                    )
                )
                val subscriptionRequest = SubscriptionRequest(brazeSubscriptions)
                emailCommunicationRepository.setMultipleEmailPreferences(subscriptionRequest)
            }
        }
    }

    /**
     * Each setter copies the whole state and changes one field, so the other three flags keep
     * their values.
     */
    fun setMarketingOptedIn(optedIn: Boolean) {
        _state.value = _state.value.copy(marketingOptedIn = optedIn)
    }

    fun setNewsletterOptedIn(optedIn: Boolean) {
        _state.value = _state.value.copy(newsletterOptedIn = optedIn)
    }

    fun setWeeklyBriefOptedIn(optedIn: Boolean) {
        _state.value = _state.value.copy(weeklyBriefOptedIn = optedIn)
    }

    fun setOnYourRadarOptedIn(optedIn: Boolean) {
        _state.value = _state.value.copy(onYourRadarOptedIn = optedIn)
    }

    class Factory(
        val appStateRepository: AppStateRepository,
        val emailCommunicationRepository: EmailCommunicationRepository,
    ) : ViewModelProvider.Factory {
        /**
         * Always builds this ViewModel whatever modelClass asks for; the unchecked cast only holds
         * when the caller requests this type.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return SaveMarketingPreferenceViewModel(appStateRepository, emailCommunicationRepository) as T
        }
    }
}
