/*
 * Starts three long-lived collectors in the caller's scope that keep email subscriptions and app
 * state in step. The first pairs the notification slice of app state with the user type and hands
 * each pair to onEachUserType. The second refetches email communications after login or a regular
 * registration. The third copies each backend subscription set held in _subscribed into
 * AppState.notifications, so a fetch or a preference change reaches app state through that flow.
 */
package com.weather.corgikit.account.email

import com.weather.corgikit.account.email.model.EmailCommunicationType
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.NotificationSubscriptions
import com.weather.corgikit.context.inspectInfo
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.upsx.model.UserChangedEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.withIndex

internal class EmailCommunicationRepositoryCollection(private val repository: EmailCommunicationRepository) {

    /**
     * Only launches the collectors and returns at once; they run until the scope is cancelled, and
     * every further call adds another full set of collectors.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        // A repeated identical user type does not re-run the handler, but every change to the
        // notifications slice still does.
        combine(
            repository.appStateRepository.flow { state -> selectNotifications(state) },
            repository.upsxLib.userTypeFlow.distinctUntilChanged(),
            combineTransform(),
        ).onEach(onEachUserType(repository)).launchIn(scope)

        repository.upsxLib.userChangesFlow.onEach {
            when (it) {
                is UserChangedEvent.LoggedIn -> {
                    // Any login refetches, whatever account type it is.
                    repository.getEmailCommunications()
                }

                is UserChangedEvent.Registered -> {
                    // Only registrations whose methodType is exactly "regular" trigger a fetch;
                    // every other method is ignored.
                    if (it.methodType == "regular") {
                        repository.getEmailCommunications()
                    }
                }

                else -> {}
            }
        }.launchIn(scope)

        repository._subscribed.withIndex().onEach { (index, emailCommunicationsFromBackend) ->
            val logger = repository.logger
            val metaTags = LoggingMetaTags.emailCommunications
            // Only log when at least one adapter accepts this tag
            if (logger.adapters.any { it.filter.d(TAG, metaTags) }) {
                for (adapter in logger.adapters) {
                    if (adapter.filter.d(TAG, metaTags)) {
                        adapter.d(TAG, metaTags.distinct(), "email communications changed")
                    }
                }
            }
            // The empty set held before any fetch never writes app state, so the existing
            // notification flags stay as they are rather than being cleared; a set that later
            // becomes empty clears them.
            if (index == 0 && emailCommunicationsFromBackend.isEmpty()) {
                return@onEach
            }
            repository.appStateRepository.update(inspectInfo()) {
                // Each flag is true only if its type is in the set, and MARKETING_EMAILS drives
                // marketingEmails; for example, the set {WEEKLY_BRIEF} gives weeklyBrief true and
                // the other three false.
                copy(
                    notifications =
                        NotificationSubscriptions(
                            dailyNewsLetter = emailCommunicationsFromBackend.contains(
                                EmailCommunicationType.DAILY_NEWS_LETTER,
                            ),
                            marketingEmails = emailCommunicationsFromBackend.contains(EmailCommunicationType.MARKETING_EMAILS),
                            weeklyBrief = emailCommunicationsFromBackend.contains(EmailCommunicationType.WEEKLY_BRIEF),
                            onYourRadar = emailCommunicationsFromBackend.contains(EmailCommunicationType.ON_YOUR_RADAR),
                        ),
                )
            }
        }.launchIn(scope)
    }

    private companion object {
        const val TAG = "EmailCommunicationRepos"

        fun selectNotifications(state: AppState) = state.notifications
    }
}
