/*
 * Keeps the user's email subscriptions (newsletters, marketing mails) in step with the backend
 * and with AppState.notifications. The collectors that tie them together start with the
 * repository (see EmailCommunicationRepositoryCollection).
 */
package com.weather.corgikit.account.email

import com.weather.corgikit.account.email.model.BrazeSubscription
import com.weather.corgikit.account.email.model.EmailCommunicationType
import com.weather.corgikit.account.email.model.EmailPreferencesModel
import com.weather.corgikit.account.email.model.SetSubscriptionResponse
import com.weather.corgikit.account.email.model.SubscriptionRequest
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.NotificationSubscriptions
import com.weather.corgikit.context.inspectInfo
import com.weather.upsx.UpsxLib
import com.weather.upsx.model.CurrentUserType
import com.weather.util.logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class EmailCommunicationRepository(
    applicationScope: CoroutineScope,
    internal val logger: Logger,
    internal val upsxLib: UpsxLib,
    internal val appStateRepository: AppStateRepository,
    internal val emailCommunicationService: EmailCommunicationService,
) {
    /**
     * The email communications the user is subscribed to, as the backend last told. Empty until
     * the first fetch.
     */
    internal val _subscribed = MutableStateFlow<Set<EmailCommunicationType>>(emptySet())

    init {
        applicationScope.launch { EmailCommunicationRepositoryCollection(this@EmailCommunicationRepository)(this) }
    }

    fun getSubscribed(): Flow<Set<EmailCommunicationType>> = _subscribed

    /** Fetches the user's email preferences; on success the subscribed set follows them. */
    suspend fun getEmailCommunications(): Result<EmailPreferencesModel> =
        emailCommunicationService.getEmailPreferences().also { result ->
            result.getOrNull()?.let { preferences ->
                _subscribed.emit(
                    preferences.subscriptions
                        .filter { it.isSubscribed }
                        .mapNotNull { EmailCommunicationType.from(it.subscriptionGroupName) }
                        .toSet(),
                )
            }
        }

    /** Subscribes to or unsubscribes from one email communication. */
    suspend fun setEmailPreference(subscription: BrazeSubscription): Result<SetSubscriptionResponse> =
        EmailCommunicationRepositorySetEmailPreference(subscription, this)()

    /** Sends several subscription changes at once; on success the subscribed set follows them. */
    suspend fun setMultipleEmailPreferences(request: SubscriptionRequest): Result<SetSubscriptionResponse> =
        emailCommunicationService.setEmailPreferences(request).also { result ->
            if (result.isSuccess) {
                val next = _subscribed.value.toMutableSet()
                request.subscriptions.forEach { subscription ->
                    val type = EmailCommunicationType.from(subscription.subscriptionGroupName)
                        ?: return@forEach
                    if (subscription.isSubscribed) next.add(type) else next.remove(type)
                }
                _subscribed.emit(next)
            }
        }
}

/** Pairs the notification slice of the app state with the user type. */
internal fun combineTransform(): suspend (NotificationSubscriptions?, CurrentUserType) -> Pair<NotificationSubscriptions?, CurrentUserType> =
    { notifications, userType -> notifications to userType }

/**
 * A registered user whose subscriptions the app state does not hold yet gets them fetched; for a
 * user who is no longer registered, the app state and the set drop them.
 */
internal fun onEachUserType(
    repository: EmailCommunicationRepository,
): suspend (Pair<NotificationSubscriptions?, CurrentUserType>) -> Unit = { (notifications, userType) ->
    when (userType) {
        CurrentUserType.Registered -> if (notifications == null) repository.getEmailCommunications()
        CurrentUserType.Unregistered -> if (notifications != null) {
            repository._subscribed.emit(emptySet())
            repository.appStateRepository.update(inspectInfo()) { copy(notifications = null) }
        }
        else -> Unit
    }
}
