package com.weather.corgikit.sdui.rendernodes.notification

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringSetPreferencesKey
import com.weather.corgikit.features.AnalyticsFeatureKey
import com.weather.corgikit.features.FeatureProvider
import com.weather.corgikit.features.featureNow
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.logging.Logger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

class MainMarketingPushNotificationHandler(
    private val dataStore: DataStore<Preferences>,
    private val moEngageRepository: MarketingPushNotificationRepository,
    private val featureProvider: FeatureProvider,
    private val logger: Logger,
) : MarketingPushNotificationHandler {

    constructor(
        context: Context,
        moEngageRepository: MarketingPushNotificationRepository,
        featureProvider: FeatureProvider,
        logger: Logger,
    ) : this(
        context.marketingAlertsDataStore,
        moEngageRepository,
        featureProvider,
        logger,
    )

    /**
     * The feature config is read on every call, so a change to moEngageEnabled applies from the
     * next call on. When it is off, the list is empty and only the local store changes.
     */
    private suspend fun getEnabledRepositories(): List<MarketingPushNotificationRepository> {
        val analyticsConfig = featureProvider.featureNow(AnalyticsFeatureKey).config
        return buildList {
            if (analyticsConfig.moEngageEnabled) {
                add(moEngageRepository)
                logger.d(TAG, LoggingMetaTags.moEngage) { "MoEngage repository enabled for push notifications" }
            }
        }
    }

    /**
     * This key name is what gets persisted, so renaming it would orphan the existing
     * subscriptions.
     */
    internal val subscribedAlertsKey = stringSetPreferencesKey("subscribed_marketing_alerts")

    /**
     * A missing key emits an empty set rather than null.
     */
    override val marketingAlertsFlow: Flow<Set<String>>
        get() = dataStore.data.map { it[subscribedAlertsKey] ?: emptySet() }

    /**
     * Retrieves the current list of subscribed marketing alerts.
     *
     * @return A set of alert IDs representing the user's subscriptions.
     */
    override suspend fun getSubscribedAlerts(): MutableSet<String> =
        dataStore.data.first()[subscribedAlertsKey]?.toMutableSet() ?: mutableSetOf()

    /**
     * Checks the subscription status of a given marketing alert.
     *
     * @param alertType The specific [MarketingAlertType] to check subscription status for.
     * @return `true` if the alert is subscribed, `false` otherwise.
     */
    override suspend fun marketingAlertSubscriptionStatus(alertType: MarketingAlertType): Boolean {
        val subscribedAlerts = getSubscribedAlerts()
        return subscribedAlerts.contains(alertType.value)
    }

    /**
     * Subscribes the user to a specific marketing alert.
     *
     * @param alert The alert ID to subscribe to.
     */
    override suspend fun subscribe(alert: String) {
        var added = false
        // Set.add returns false when the alert is already stored, so a repeated subscribe skips
        // the write, the repository calls and the Top Stories update.
        // The local store is written before the repositories are called, so a repository failure
        // still leaves the alert saved.
        dataStore.edit {
            val subscribedAlerts = it[subscribedAlertsKey]?.toMutableSet() ?: mutableSetOf()
            added = subscribedAlerts.add(alert)
            if (added) it[subscribedAlertsKey] = subscribedAlerts
        }
        if (!added) {// return immediately if alert is not added
            return
        }

        // Handle push notification operations via enabled repositories
        val repositories = getEnabledRepositories()
        repositories.forEach { repository ->
            repository.addToCustomAttributeArrayWithKey(alert)
        }

        if (alert == MarketingAlertType.TOP_STORIES.value) {
            _topStoriesSubscriptionStatus.update { true }
        }
    }

    /**
     * Unsubscribes the user from a specific marketing alert.
     *
     * @param alert The alert ID to unsubscribe from.
     */
    override suspend fun unsubscribe(alert: String) {
        var removed = false
        dataStore.edit {
            val subscribedAlerts = it[subscribedAlertsKey]?.toMutableSet() ?: mutableSetOf()
            removed = subscribedAlerts.remove(alert)
            if (removed) it[subscribedAlertsKey] = subscribedAlerts
        }
        if (!removed) {// return immediately if alert is not removed
            return
        }

        // Handle push notification operations via enabled repositories
        val repositories = getEnabledRepositories()
        repositories.forEach { repository ->
            repository.removeFromCustomAttributeArray(alert)
        }

        if (alert == MarketingAlertType.TOP_STORIES.value) {
            _topStoriesSubscriptionStatus.update { false }
        }
    }

    /**
     * Subscribes the user to multiple alerts in a single operation.
     *
     * @param alerts A list of alert IDs to subscribe to.
     */
    override suspend fun bulkSubscribe(alerts: List<String>) {
        var added = false
        // addAll is true if at least one alert is new, and an empty list returns here. When it is
        // true, every alert in the list goes to the repositories, including ones already stored:
        // with {a} stored, bulkSubscribe([a, b]) sends [a, b].
        dataStore.edit {
            val subscribedAlerts = it[subscribedAlertsKey]?.toMutableSet() ?: mutableSetOf()
            added = subscribedAlerts.addAll(alerts)
            if (added) it[subscribedAlertsKey] = subscribedAlerts
        }
        if (!added) {// return immediately if alerts are not added
            return
        }

        // Handle push notification operations via enabled repositories
        val repositories = getEnabledRepositories()
        repositories.forEach { repository ->
            repository.addToCustomAttributeArrayWithKey(alerts)
        }

        // This is true whenever the list contains Top Stories and at least one alert was new, even
        // if Top Stories was already stored.
        if (alerts.contains(MarketingAlertType.TOP_STORIES.value)) {
            _topStoriesSubscriptionStatus.update { true }
        }
    }

    /**
     * Unsubscribes the user from multiple alerts in a single operation.
     *
     * @param alerts A list of alert IDs to unsubscribe from.
     */
    override suspend fun bulkUnsubscribe(alerts: List<String>) {
        var removed = false
        // removeAll is true if at least one alert was stored. When it is true, the repositories
        // receive the whole list, not only the alerts that were removed.
        dataStore.edit {
            val subscribedAlerts = it[subscribedAlertsKey]?.toMutableSet() ?: mutableSetOf()
            removed = subscribedAlerts.removeAll(alerts)
            if (removed) it[subscribedAlertsKey] = subscribedAlerts
        }
        if (!removed) {// return immediately if alerts are not removed
            return
        }

        // Handle push notification operations via enabled repositories
        val repositories = getEnabledRepositories()
        repositories.forEach { repository ->
            repository.removeFromCustomAttributeArray(alerts)
        }

        if (alerts.contains(MarketingAlertType.TOP_STORIES.value)) {
            _topStoriesSubscriptionStatus.update { false }
        }
    }

    /**
     * Caches the given set of UPSX push notification type names to the push notification repositories.
     *
     * @param upsxAlertNames A set of UPSX alert names.
     */
    override suspend fun cacheUpsxAlerts(upsxAlertNames: Set<String>) {
        // Handle caching UPSX alerts via enabled repositories
        val repositories = getEnabledRepositories()
        repositories.forEach { repository ->
            repository.cacheUpsxAlerts(upsxAlertNames)
        }
    }

    // StateFlow that keeps track of the Top Stories marketing push subscription state
    private val _topStoriesSubscriptionStatus: MutableStateFlow<Boolean> = MutableStateFlow(false)
    override val topStoriesSubscriptionStatus: StateFlow<Boolean> = _topStoriesSubscriptionStatus

    companion object {
        private const val TAG = "MarketingPushNotificationHandler"
    }
}
