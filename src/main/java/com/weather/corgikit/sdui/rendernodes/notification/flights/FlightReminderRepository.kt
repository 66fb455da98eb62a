package com.weather.corgikit.sdui.rendernodes.notification.flights

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.permissions.PermissionLevelReader
import com.weather.upsx.UpsxLib
import com.weather.upsx.model.AlertType
import com.weather.upsx.model.CurrentUserType
import com.weather.util.logging.Logger
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Keeps the user's UPSX FLIGHTREMINDER subscription in line with the choice recorded in
 * [FlightReminderOptOutStore] and with the notification permission.
 *
 * A registered user with notification permission who has not opted out gets a subscription;
 * without permission any subscription is removed; a user who opted out is left alone.
 */
class FlightReminderRepository(
    private val upsxLib: UpsxLib,
    private val optOutStore: FlightReminderOptOutStore,
    private val notificationPermissionReader: PermissionLevelReader,
    private val logger: Logger,
) {
    /**
     * Serialises reconcile and setEnabled so their store writes and UPSX calls never interleave.
     * Mutex is not reentrant, so the *Locked helpers must never take it themselves.
     */
    private val mutex = Mutex()

    /**
     * The user id from the UPSX demographics, or null when there is none or it is blank.
     */
    private suspend fun currentUserId(): String? {
        return upsxLib.userDemographicsFlow.first()?.userId?.takeIf { it.isNotBlank() }
    }

    /**
     * The outcome of a reconciliation decision, with a reason for logging.
     */
    enum class ReconcileAction(val reason: String) {
        NotSignedIn("skipped, no registered user with a known id"),
        NoNotificationPermission("no notification permission, removing any subscription"),
        OptedOut("skipped, the user opted out"),
        Subscribe("subscribing unless already subscribed"),
    }

    private suspend fun reconcileAction(): ReconcileAction {
        val isRegistered = upsxLib.userTypeFlow.first() == CurrentUserType.Registered
        // Demographics are read only for registered users, so any other user type maps to
        // NotSignedIn.
        val userId = if (isRegistered) currentUserId() else null
        return when {
            userId == null -> ReconcileAction.NotSignedIn
            // Checked before the opt-out, so a user who opted out still loses any subscription
            // once permission is gone.
            !notificationPermissionReader.isAllowAllTheTime() -> ReconcileAction.NoNotificationPermission
            optOutStore.hasOptedOut(userId) -> ReconcileAction.OptedOut
            else -> ReconcileAction.Subscribe
        }
    }

    /**
     * Brings UPSX in line with the current opt-out state.
     *
     * Returns [Result.success] with false and changes nothing when there is no registered user or
     * the user has opted out. Without notification permission any subscription is removed and
     * false is returned. Otherwise a subscription is created if missing and true is returned.
     */
    suspend fun reconcile(): Result<Boolean> = mutex.withLock {
        reconcileLocked()
    }

    private suspend fun reconcileLocked(): Result<Boolean> {
        val action = reconcileAction()
        logger.d(TAG, LoggingMetaTags.upsx) { "flight reminder reconcile: ${action.reason}" }
        return when (action) {
            ReconcileAction.NotSignedIn,
            ReconcileAction.OptedOut,
            -> Result.success(false)
            // Success maps to false because no subscription remains afterwards.
            ReconcileAction.NoNotificationPermission -> unsubscribeLocked().map { false }
            ReconcileAction.Subscribe -> subscribeIfMissingLocked()
        }
    }

    /**
     * Records the user's choice and makes UPSX match it. The choice is written to the store before
     * the UPSX call and restored to its previous value if that call fails. Fails when there is no
     * user id to record the choice against.
     */
    suspend fun setEnabled(enabled: Boolean): Result<Unit> = mutex.withLock {
        val userId = currentUserId() ?: return@withLock Result.failure(
            IllegalStateException("No user id to record the flight reminder choice against"),
        )
        val previouslyOptedOut = optOutStore.hasOptedOut(userId)
        // Written before the UPSX call because reconcileLocked reads this store; with enabled=true
        // the old opt-out would otherwise yield OptedOut and nothing would be subscribed.
        optOutStore.setOptedOut(userId, !enabled)
        // A success(false) from reconcileLocked, such as without notification permission, still
        // counts as success, so the new choice stays recorded.
        val outcome = if (enabled) reconcileLocked().map { } else unsubscribeLocked()
        // Roll the store back on failure so it never claims an outcome that did not happen.
        outcome.onFailure {
            logger.e(TAG, LoggingMetaTags.upsx) {
                "setEnabled($enabled) failed, restoring opt-out=$previouslyOptedOut: $it"
            }
            optOutStore.setOptedOut(userId, previouslyOptedOut)
        }
        outcome
    }

    private suspend fun subscribeIfMissingLocked(): Result<Boolean> {
        // If the listing fails, nothing is subscribed, because an unknown state could lead to a
        // duplicate subscription.
        val subscriptions = upsxLib.getAllAlertSubscriptions().getOrElse { return Result.failure(it) }
        if (subscriptions.any { it.type == AlertType.FLIGHTREMINDER }) {
            return Result.success(true)
        }
        return upsxLib.subscribeFlightReminder(DEFAULT_LEAD_HOURS).map { true }
    }

    private suspend fun unsubscribeLocked(): Result<Unit> {
        val subscriptions = upsxLib.getAllAlertSubscriptions().getOrElse { return Result.failure(it) }
        // Subscriptions without an id cannot be removed and are skipped. If none remain, UPSX is
        // not called.
        val ids = subscriptions.filter { it.type == AlertType.FLIGHTREMINDER }.mapNotNull { it.id }
        return if (ids.isEmpty()) Result.success(Unit) else upsxLib.unsubscribeAlerts(ids)
    }

    companion object {
        private const val TAG = "FlightReminderRepository"
        private val DEFAULT_LEAD_HOURS = listOf(72, 24)
    }
}
