/*
 * Backs a list of email-communication toggles. On each data change it loads the user's
 * subscriptions and marks each configured toggle active when a subscription with a matching group
 * name is subscribed, then translates titles and publishes the list as state. A toggle click
 * writes the flipped value for that one subscription and marks its group as in progress while the
 * write runs. A mutex runs writes one at a time, and only successful writes change the toggles.
 */
package com.weather.corgikit.sdui.rendernodes.profile.account

import androidx.annotation.VisibleForTesting
import com.weather.corgikit.account.email.EmailCommunicationRepository
import com.weather.corgikit.account.email.model.BrazeSubscription
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.resources.RemoteTranslationsProvider
import com.weather.corgikit.viewmodel.SduiStateViewModel
import com.weather.util.coroutines.cancelingJob
import com.weather.util.logging.Logger
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

class EmailCommunicationsToggleViewModel(
    private val logger: Logger,
    private val emailCommunicationRepository: EmailCommunicationRepository,
    private val remoteTranslationsProvider: RemoteTranslationsProvider,
    private val scope: CoroutineScope,
    data: EmailCommunicationsToggleResponse
) : SduiStateViewModel<EmailCommunicationsToggleResponse, EmailCommunicationsToggleState>(data) {

    /**
     * Only the disclaimer text is set here; toggles are filled in by updateUiState once a fetch
     * finishes.
     */
    override fun initialState(): EmailCommunicationsToggleState {
        return EmailCommunicationsToggleState(
            languageAvailabilityDisclaimerText = data.languageAvailabilityDisclaimerText
        )
    }

    private var job: Job by cancelingJob()

    @VisibleForTesting
    internal val writeMutex = kotlinx.coroutines.sync.Mutex()

    override fun onDataChanged(data: EmailCommunicationsToggleResponse) {
        // The new data must be stored before fetching so that updateUiState maps the new toggles,
        // not the old ones.
        this.data = data
        fetchEmailCommunications()
    }

    private fun fetchEmailCommunications() {
        job = scope.launch {
            val emailPreferencesKatchResult = emailCommunicationRepository.getEmailCommunications()
            // A failed fetch gives an empty list, so no active flag changes, but titles are still
            // translated and the state is published again.
            updateUiState(emailPreferencesKatchResult.getOrNull()?.subscriptions ?: emptyList())
        }
    }

    private fun setEmailPreferences(subscription: BrazeSubscription) {
        scope.launch {
            setRequestInProgress(subscription.subscriptionGroupName, inProgress = true)
            try {
                //this mutex guarantees correct last write wins semantics when updating multiple categories quickly in succession
                writeMutex.withLock {
                    val katchResult = emailCommunicationRepository.setEmailPreference(subscription)
                    if (katchResult.isSuccess) {
                        // Only the written subscription is passed, and updateUiState changes
                        // active only on a name match, so other toggles keep their values.
                        updateUiState(listOf(subscription))
                    }
                }
            } finally {
                // Runs in finally so the in-progress flag clears even if the write throws or the
                // coroutine is canceled.
                setRequestInProgress(subscription.subscriptionGroupName, inProgress = false)
            }
            val viewModelTags = LoggingMetaTags.viewModel
            // The message is only built when at least one adapter accepts it
            if (logger.adapters.any { it.filter.d(TAG, viewModelTags) }) {
                val message = "New UI state=" + withState { state -> state }
                for (adapter in logger.adapters) {
                    if (adapter.filter.d(TAG, viewModelTags)) {
                        adapter.d(TAG, viewModelTags.distinct(), message)
                    }
                }
            }
        }
    }

    @VisibleForTesting
    internal fun setRequestInProgress(notification: String, inProgress: Boolean) {
        // Works on a copy of the set so the current state object is never mutated. Adding a name
        // twice or removing an absent one leaves it unchanged, e.g. {"a"} plus "b" gives
        // {"a","b"}, and then removing "a" gives {"b"}.
        val old = state.value.requestsInProgress.toMutableSet()
        if (inProgress) {
            old += notification
        } else {
            old -= notification
        }
        setState { state.value.copy(requestsInProgress = old) }
    }

    private fun updateUiState(subscriptionsList: List<BrazeSubscription>) {
        // The toggle models in data.toggles are changed in place (active and both titles) and
        // returned as the new list.
        val newList = data.toggles.map { emailCommunicationsToggleModel ->
            val matchedSubscriptionOrNull = subscriptionsList.firstOrNull { brazeSubscription ->
                brazeSubscription.subscriptionGroupName == emailCommunicationsToggleModel.communicationType.key
            }

            // When no subscription matches, the toggle keeps its current active value.
            matchedSubscriptionOrNull?.let { subscription ->
                emailCommunicationsToggleModel.active = subscription.isSubscribed
            }

            emailCommunicationsToggleModel.also {
                // Each call passes the toggle's current title and subtitle through the translation
                // provider.
                it.toggleTitle = remoteTranslationsProvider.string(
                    it.toggleTitle
                )
                it.toggleSubtitle = remoteTranslationsProvider.string(
                    it.toggleSubtitle
                )
            }
        }

        setState { state.value.copy(toggles = newList) }
    }

    override fun onCleanup() {
        job.cancel()
    }

    /**
     * Called when a notification [Toggle] is clicked. Updates the UI to reflect the new value.
     *
     * @param emailCommunicationsToggleModel the [EmailCommunicationsToggleModel] that was clicked.
     */
    fun onNotificationToggleClick(
        emailCommunicationsToggleModel: EmailCommunicationsToggleModel
    ) {
        // Sends the opposite of the model's active flag, e.g. active=true sends
        // isSubscribed=false. The model itself changes only after a successful write.
        setEmailPreferences(
            BrazeSubscription(
                emailCommunicationsToggleModel.communicationType.key,
                !emailCommunicationsToggleModel.active
            )
        )
    }

    companion object {
        const val TAG = "EmailCommunicationsToggleViewModel"
    }
}
