/*
 * Publishes the user's email subscriptions as one analytics attribute keyed "emailSubscriptions".
 * Two sources are merged: the subscribed types from the email repository, with nulls dropped, and
 * an empty set each time the app state user id is blank. Either kind of emission is turned into a
 * list of short analytics names.
 */
package com.weather.corgikit.analytics.userattributes.provider

import com.weather.corgikit.account.email.EmailCommunicationRepository
import com.weather.corgikit.account.email.model.EmailCommunicationType
import com.weather.corgikit.analytics.userattributes.AnalyticsUserAttributesProvider
import com.weather.corgikit.context.AppStateRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

class AnalyticsEmailSubscriptionUserAttributesProvider(
    private val appStateRepository: AppStateRepository,
    private val emailCommunicationRepository: EmailCommunicationRepository
) : AnalyticsUserAttributesProvider {
    override suspend fun getUserAttributes(): Flow<Map<String, Any>> {
        // merge keeps no order between the two sources, so whichever emitted last decides the
        // newest map; a blank id after WEEKLY_BRIEF was reported gives an empty list.
        return merge(
            // A blank user id resets the reported subscriptions to none
            appStateRepository.flow { upsxUserId }
                .filter { it.isBlank() }.map { emptySet() },
            emailCommunicationRepository.getSubscribed().filterNotNull()
        ).map {
            // Each type becomes its short name, so DAILY_NEWS_LETTER and MARKETING_EMAILS give
            // "newsletter" and "marketing".
            mapOf("emailSubscriptions" to it.map { subscription -> subscription.toAnalyticName() })
        }
    }

    private fun EmailCommunicationType.toAnalyticName(): String {
        // The when has no else branch, so a new EmailCommunicationType constant fails to compile
        // until a name is added here.
        return when (this) {
            EmailCommunicationType.ON_YOUR_RADAR -> "onYourRadar"
            EmailCommunicationType.DAILY_NEWS_LETTER -> "newsletter"
            EmailCommunicationType.MARKETING_EMAILS -> "marketing"
            EmailCommunicationType.WEEKLY_BRIEF -> "weeklyBrief"
        }
    }
}
