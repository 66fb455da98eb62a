/*
 * Sends one subscription change to the email preference service and returns its Result unchanged.
 * On success for a recognised group, it also applies the change to the repository's cached
 * subscribed set.
 */
package com.weather.corgikit.account.email

import com.weather.corgikit.account.email.model.BrazeSubscription
import com.weather.corgikit.account.email.model.EmailCommunicationType
import com.weather.corgikit.account.email.model.SetSubscriptionResponse
import com.weather.corgikit.account.email.model.SubscriptionRequest
import kotlinx.coroutines.flow.first

internal class EmailCommunicationRepositorySetEmailPreference(
    private val subscription: BrazeSubscription,
    private val repository: EmailCommunicationRepository,
) {
    suspend operator fun invoke(): Result<SetSubscriptionResponse> {
        val body = SubscriptionRequest(subscriptions = listOf(subscription))
        // A null here means the group name is not recognised; the request is still sent, but the
        // local set is left alone.
        val emailCommunication = EmailCommunicationType.from(subscription.subscriptionGroupName)
        return repository.emailCommunicationService.setEmailPreferences(
            body,
        ).also { result ->
            if (result.isSuccess && emailCommunication != null) {
                // Reads the current set once and edits a mutable copy; for example, {WEEKLY_BRIEF}
                // plus a subscribe to DAILY_NEWS_LETTER gives both types.
                val nextSubscriptions = repository._subscribed.first().toMutableSet()
                if (subscription.isSubscribed) {
                    nextSubscriptions.add(emailCommunication)
                } else {
                    nextSubscriptions.remove(emailCommunication)
                }
                // This emission feeds the collector that rewrites the notification flags in app
                // state.
                repository._subscribed.emit(nextSubscriptions)
            }
        }
    }
}
