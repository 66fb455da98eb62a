package com.weather.upsx.internal.repository

import com.cyratra.android.q
import com.weather.upsx.logging.LoggingMetaTags
import com.weather.upsx.model.AlertType
import com.weather.upsx.model.CurrentUserType
import com.weather.util.logging.Logger
import com.weather.util.logging.NonFatalLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

/**
 * Profile operations that read the current user type once per call, from the first value of
 * userTypeFlow.
 */
class MainProfileRepository(
    private val logger: Logger,
    private val nonFatalLogger: NonFatalLogger,
    val userTypeFlow: Flow<CurrentUserType>
) : ProfileRepository {

    companion object

    class FailToToggleNotificationException(reason: String, throwable: Throwable) :
        Exception("Failed to toggle notification, reason=$reason", throwable)

    override suspend fun unsubscribeAlerts(alertIds: List<String>): Result<Unit> = withContext(Dispatchers.IO) {
        try {
            // Only Unknown users are turned away; every other type may unsubscribe.
            when (userTypeFlow.first()) {
                CurrentUserType.Unknown ->
                    Result.failure(ProfileException(ProfileException.Type.NeedsUnregisteredLogin))
                else -> requestWithLock(
                    "unsubscribeAlerts",
                    unsubscribeAlertsRequest(alertIds)
                ).also {
                    // reload the alert subscriptions after the change
                    getAllAlertSubscriptions()
                }
            }
        } catch (exception: Throwable) {
            nonFatalLogger.logNonFatal(FailToToggleNotificationException("unsubscribeAlerts", exception),
                "not able to toggle switch for the notification.")
            // Rethrows if the coroutine was cancelled, so cancellation is not turned into a
            // Result.
            ensureActive()
            exception.q()
        }
    }

    override suspend fun unsubscribeAllRoutineNotifications(): Result<Unit> = withContext(Dispatchers.IO) {
        try {
            when (userTypeFlow.first()) {
                CurrentUserType.Unregistered -> Result.failure(ProfileException(ProfileException.Type.NeedsLogin))
                CurrentUserType.Unknown -> Result.failure(ProfileException(ProfileException.Type.NeedsUnregisteredLogin))
                // Only Registered users get a request; the other two types fail before any call.
                CurrentUserType.Registered -> {
                    val subscriptions = getAllAlertSubscriptions()
                    if (subscriptions.isFailure) {
                        // Stops on a failed lookup, using a generic exception if the failure
                        // carries none.
                        return@withContext Result.failure(
                            subscriptions.exceptionOrNull() ?: Exception("Failed to get alert subscriptions")
                        )
                    }
                    // Failure was ruled out above, so the value is present.
                    checkNotNull(subscriptions.getOrNull()).filter {
                        it.type == AlertType.ROUTINE
                    }.mapNotNull {
                        // Subscriptions without an id are dropped.
                        it.id
                    }.also {
                        val upsx = LoggingMetaTags.upsx
                        // Checks the adapters first so the message is only built when one accepts
                        // it.
                        if (logger.adapters.any { adapter -> adapter.filter.d("MainProfileRepository", upsx) }) {
                            val message = "unsubscribeAllRoutineNotifications:: found ${it.size} routine subscriptions"
                            for (adapter in logger.adapters) {
                                if (adapter.filter.d("MainProfileRepository", upsx)) {
                                    adapter.d("MainProfileRepository", upsx.distinct(), message)
                                }
                            }
                        }
                        // No routine subscriptions means success without sending a request.
                        if (it.isEmpty()) {
                            return@withContext Result.success(Unit)
                        }
                    }.let {
                        requestWithLock(
                            "unsubscribeAllRoutineNotifications",
                            unsubscribeRoutineRequest(it)
                        )
                    }
                }
            }
        } catch (exception: Throwable) {
            ensureActive()
            exception.q()
        }
    }

}
