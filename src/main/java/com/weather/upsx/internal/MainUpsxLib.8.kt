package com.weather.upsx.internal

import com.weather.purchases.api.Subscription
import com.weather.upsx.UpsxLib
import com.weather.upsx.internal.repository.ProfileRepository
import com.weather.upsx.internal.repository.asProfileException
import com.weather.upsx.model.AlertSubscription
import com.weather.upsx.model.AlertSubscriptionUpdate
import com.weather.upsx.model.Coordinate
import kotlinx.coroutines.ensureActive
import kotlin.coroutines.coroutineContext

// Sync, alert subscription and alert location operations delegate to the profile repository.
@OptIn(UpsxInternal::class)
internal class MainUpsxLib(private val profileRepository: ProfileRepository) : UpsxLib {

    companion object

    override suspend fun syncAlertsDeviceAddress(): Result<Unit> = profileRepository.syncAlertsDeviceAddress()

    override suspend fun syncDeviceEntitlementToUpsx(): Result<Subscription> =
        profileRepository.syncDeviceEntitlementToUpsx()

    override suspend fun unsubscribeAlerts(alertIds: List<String>): Result<Unit> =
        profileRepository.unsubscribeAlerts(alertIds)

    /**
     * Removes every subscription whose target coordinate is equivalent to the given one. No match
     * returns success without a delete call; a failed fetch or delete returns early as a failure.
     */
    override suspend fun unsubscribeAlertsForLocation(
        locationCoordinate: Coordinate,
        alertsSubsResult: Result<List<AlertSubscription>>?
    ): Result<Unit> =
        try {
            // A provided result is used as-is; otherwise all subscriptions are fetched.
            val alertSubs = checkNotNull(
                (alertsSubsResult ?: profileRepository.getAllAlertSubscriptions())
                    .also { if (it.isFailure) return it.asProfileException("Error getting all alert subscriptions") }
                    .getOrNull()
            )
                .filter { alertSub -> locationCoordinate.isEquivalentTo(alertSub.target?.latlon) }
                .ifEmpty { return Result.success(Unit) }
            // A subscription with a null id throws here; the catch below turns that into a
            // failure, and no unsubscribe is sent.
            val alertsSubIds = alertSubs.map { checkNotNull(it.id) }
            profileRepository.unsubscribeAlerts(alertsSubIds)
                .also { if (it.isFailure) return it.asProfileException("Error deleting alert subs for location") }
            // Reached only after the delete succeeded.
            Result.success(Unit)
        } catch (t: Throwable) {
            // Rethrows if this coroutine was cancelled, so cancellation propagates instead of
            // being wrapped into a failure Result.
            coroutineContext.ensureActive()
            Result.failure(t.asProfileException("unsubscribeAlertsForLocation"))
        }

    override suspend fun unsubscribeAllRoutineNotifications(): Result<Unit> =
        profileRepository.unsubscribeAllRoutineNotifications()

    override suspend fun updateAlertSubscription(update: AlertSubscriptionUpdate): Result<Unit> =
        profileRepository.updateAlertSubscription(update)

    override suspend fun updateAlertsDeviceLocation(location: Coordinate): Result<Unit> =
        profileRepository.updateAlertsDeviceLocation(location)
}
