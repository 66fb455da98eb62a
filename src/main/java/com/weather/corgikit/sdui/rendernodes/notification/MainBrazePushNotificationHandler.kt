/*
 * Keeps a set of alert opt-ins in a preferences DataStore under one string-set key and mirrors
 * each change to the Braze repository. Every mutator edits the stored set inside dataStore.edit,
 * then, only when the set actually changed, calls the repository and updates the top-stories state
 * flow. That flow starts false and is changed only by these mutators, never loaded from storage,
 * so it can disagree with the stored set until a mutator touches top stories.
 */
package com.weather.corgikit.sdui.rendernodes.notification

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringSetPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first

/**
 * A handler for managing push notifications
 */
class MainBrazePushNotificationHandler(
    context: Context,
    private val brazeRepository: BrazePushNotificationsRepository
) : BrazePushNotificationHandler {

    /**
     * State-flow tracking the top-stories subscription
     */
    private val _topStoriesSubscriptionStatus: MutableStateFlow<Boolean> =
        MutableStateFlow(false)

    /**
     * Property to determine whether or not user has top stories subscribed
     */
    override fun getTopStoriesSubscriptionStatus(): Flow<Boolean> = _topStoriesSubscriptionStatus
    private val dataStore: DataStore<Preferences> = context.brazeAlertsDataStore
    /**
     * Shared by every read and write below, so all methods see one stored set.
     */
    private val subscribedAlertsKey = stringSetPreferencesKey("subscribed_braze_alerts")

    /**
     * Reads a fresh snapshot each call and matches on the alert's value string, the same form the
     * mutators store.
     */
    override suspend fun brazeAlertSubscriptionStatus(alert: BrazeAlertType): Boolean {
        val existingOptIns = getSubscribedAlerts()
        return existingOptIns.contains(alert.value)
    }

    override suspend fun bulkSubscribe(alerts: List<String>) {
        var added = false
        // addAll is false only when every alert is already stored, which skips the write, the
        // repository and the flag; otherwise the whole list, including already-stored entries, is
        // sent.
        // The set is persisted before the repository call, so a failure there leaves the local set
        // updated.
        dataStore.edit {
            val existingOptIns = it[subscribedAlertsKey]?.toMutableSet() ?: mutableSetOf()
            added = existingOptIns.addAll(alerts)
            if (added) it[subscribedAlertsKey] = existingOptIns
        }
        if (!added) return
        brazeRepository.addToCustomAttributeArrayWithKey(alerts)
        // Checks the requested list, not what was newly stored, so the flag turns true even if top
        // stories was already present and another alert caused the write.
        if (alerts.contains(BrazeAlertType.TOP_STORIES.value)) {
            _topStoriesSubscriptionStatus.value = true
        }
    }

    /**
     * removeAll is true when at least one entry was stored, and then the whole list goes to the
     * repository. For example, stored {a, b} and input [b, c] leaves {a} and sends [b, c].
     */
    override suspend fun bulkUnsubscribe(alerts: List<String>) {
        var removed = false
        dataStore.edit {
            val existingOptIns = it[subscribedAlertsKey]?.toMutableSet() ?: mutableSetOf()
            removed = existingOptIns.removeAll(alerts)
            if (removed) it[subscribedAlertsKey] = existingOptIns
        }
        if (!removed) return

        brazeRepository.removeFromCustomAttributeArray(alerts)
        // Turns false when the list names top stories, even if only another entry was actually
        // removed.
        if (alerts.contains(BrazeAlertType.TOP_STORIES.value)) {
            _topStoriesSubscriptionStatus.value = false
        }
    }

    override suspend fun getSubscribedAlerts(): MutableSet<String> {
        // first() takes the current snapshot; toMutableSet returns a new set, so callers changing
        // it do not touch storage. An absent key yields an empty set.
        return dataStore.data.first()[subscribedAlertsKey]?.toMutableSet() ?: mutableSetOf()
    }

    override suspend fun subscribe(alert: String) {
        var added = false
        dataStore.edit {
            val existingOptIns = it[subscribedAlertsKey]?.toMutableSet() ?: mutableSetOf()
            // add is false for a duplicate, so repeating a subscribe skips the write, the
            // repository and the flag.
            added = existingOptIns.add(alert)
            if (added) it[subscribedAlertsKey] = existingOptIns
        }
        if (!added) return
        brazeRepository.addToCustomAttributeArrayWithKey(alert)
        if (alert == BrazeAlertType.TOP_STORIES.value) {
            _topStoriesSubscriptionStatus.value = true
        }
    }

    override suspend fun unsubscribe(alert: String) {
        var removed = false
        dataStore.edit {
            val existingOptIns = it[subscribedAlertsKey]?.toMutableSet() ?: mutableSetOf()
            // remove is false when the alert is not stored, so nothing else happens.
            removed = existingOptIns.remove(alert)
            if (removed) it[subscribedAlertsKey] = existingOptIns
        }
        if (!removed) return
        brazeRepository.removeFromCustomAttributeArray(alert)
        if (alert == BrazeAlertType.TOP_STORIES.value) {
            _topStoriesSubscriptionStatus.value = false
        }
    }
}
