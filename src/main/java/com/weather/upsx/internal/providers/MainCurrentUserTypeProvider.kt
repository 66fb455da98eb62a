/*
 * Fetches the current user type from the profile data store on the IO dispatcher and logs the
 * value it gets. Any failure is logged and rethrown as a profile exception, unless the calling
 * coroutine has been cancelled, in which case it ends with a cancellation exception instead.
 */
package com.weather.upsx.internal.providers

import com.weather.upsx.internal.repository.asProfileException
import com.weather.upsx.internal.repository.datastore.ProfileDataStore
import com.weather.upsx.logging.LoggingMetaTags
import com.weather.upsx.model.CurrentUserType
import com.weather.util.logging.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

internal class MainCurrentUserTypeProvider(
    val dataStore: ProfileDataStore,
    val logger: Logger
) : CurrentUserTypeProvider {

    override suspend fun getCurrentUserType(): CurrentUserType = withContext(Dispatchers.IO) {
        try {
            dataStore.getCurrentUserType().also {
                logger.d(TAG, LoggingMetaTags.upsx) { "getUserType=$it" }
            }
        } catch (t: Throwable) {
            // Rethrow cancellation instead of wrapping it
            ensureActive()
            // This runs only after ensureActive passes, so a cancellation is never logged as an
            // error or wrapped.
            logger.e(TAG, LoggingMetaTags.upsx, t) { "error getting currentUserType" }
            throw t.asProfileException()
        }
    }

    companion object {
        const val TAG = "CurrentUserTypeProvider"
    }
}
