package com.weather.corgikit.analytics.userattributes.provider

import com.weather.corgikit.analytics.userattributes.AnalyticsUserAttributesProvider
import com.weather.corgikit.context.AppStateRepository
import com.weather.util.persistance.preferences.Prefs
import kotlinx.coroutines.flow.Flow

class AnalyticsRegisteredStatusUserAttributesProvider(
    private val appStateRepository: AppStateRepository,
    private val prefs: Prefs
) : AnalyticsUserAttributesProvider {

    override suspend fun getUserAttributes(): Flow<Map<String, Any>> =
        appStateRepository
            .flow {
                // Runs on every app state emission, rewriting the preference each time a non-blank
                // id is present.
                mapOf(IS_REGISTERED_ATTRIBUTE_NAME to getRegisteredStatus(upsxUserId))
            }

    private companion object {
        private const val IS_REGISTERED_ATTRIBUTE_NAME = "isRegisteredUser"
    }

    /**
     * Function used to verify if a user becomes registered by checking if he has a non-blank upsxUserId.
     * If so, writes the user status into preferences and returns "true".
     * If not, it just returns the previously persisted flag for that value.
     */
    private fun getRegisteredStatus(upsxUserId: String): Boolean {
        val isRegistered = upsxUserId.isNotBlank()

        // The flag is only ever written as true, so once a user was seen registered, a later blank
        // id still reports true from preferences.
        when (isRegistered) {
            true -> {
                prefs.edit {
                    putBoolean(PrefsKey.IsRegisteredUser, true)
                }

                return isRegistered
            }

            false -> {
                return prefs.getBoolean(PrefsKey.IsRegisteredUser, false)
            }
        }
    }

    /**
     * The stored key string; changing it makes flags persisted under the old key unreadable.
     */
    enum class PrefsKey(override val value: String) : Prefs.Key {
        IsRegisteredUser(value = "IS_REGISTERED_USER")
    }
}
