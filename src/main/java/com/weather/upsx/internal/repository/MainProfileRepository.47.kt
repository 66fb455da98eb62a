package com.weather.upsx.internal.repository

import com.weather.upsx.model.UpdateSubscriptionPreferencesPayload
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MainProfileRepository(
) : ProfileRepository {

    companion object

    /**
     * A null reason shows as "null" in the message, and a null throwable leaves no cause.
     */
    class LoginFailureLogoutException(reason: String?, throwable: Throwable?) :
        Exception("Login failed. Logout user, reason=$reason", throwable)

    class TokenRefreshFailedException(cookie: String?) :
        Exception("Token refresh failed. Logout user, cookie=$cookie")

    class FailToToggleNotificationException(reason: String, throwable: Throwable) :
        Exception("Failed to toggle notification, reason=$reason", throwable)

    override suspend fun updateSubscriptionsPreferences(updateSubscriptionPreferencesPayload: UpdateSubscriptionPreferencesPayload): Result<Unit> {
        /**
         * Runs the request and any retries on the IO dispatcher rather than the caller's, so this
         * can be called from the main thread.
         */
        return withContext(Dispatchers.IO) {
            // Serialized with the repository's other profile requests
            requestWithLock("updateSubscriptionsPreferences") {
                updateSubscriptionsPreferencesAction(updateSubscriptionPreferencesPayload).executeWithRetry {
                    if (shouldLogout(it, "updateSubscriptionsPreferences")) {
                        logout()
                    }
                }
            }
        }
    }
}
