package com.weather.upsx.internal.repository

import com.cyratra.android.i_2
import com.weather.upsx.internal.repository.datastore.ProfileDataStore
import com.weather.upsx.internal.repository.service.ProfileService
import com.weather.upsx.logging.LoggingMetaTags
import com.weather.upsx.model.AppPartner
import com.weather.upsx.model.CurrentUserType
import com.weather.upsx.model.TwcIdResolution
import com.weather.util.logging.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

public class MainProfileRepository(
    private val profileService: ProfileService,
    private val logger: Logger,
    private val dataStore: ProfileDataStore
) : ProfileRepository {

    override suspend fun resolveTwcId(installationId: String): Result<TwcIdResolution> {
        return withContext(Dispatchers.IO) {
            try {
                // The id is stored only on success; a failed resolution is returned unchanged.
                profileService.resolveIdentity(installationId).onSuccess {
                    // Without an explicit flag, a stored registration cookie marks the user as registered.
                    val isRegistered = it.isRegistered ?: !dataStore.getCookies().twcRegisteredCookie.isNullOrEmpty()
                    dataStore.saveTwcId(it.twcId, it.expiresAt, installationId, isRegistered)
                }
            } catch (e: Throwable) {
                // Catching Throwable also catches CancellationException; ensureActive rethrows it
                // if this coroutine was cancelled, so cancellation is not reported as a failed
                // Result.
                ensureActive()
                i_2.q(e)
            }
        }
    }

    override suspend fun saveAppPartners(partners: List<AppPartner>): Result<Unit> = withContext(Dispatchers.IO) {
        try {
            // An unknown user must log in as unregistered before partners can be saved.
            when (userTypeFlow.first()) {
                CurrentUserType.Unknown -> {
                    Result.failure(ProfileException(ProfileException.Type.NeedsUnregisteredLogin))
                }
                CurrentUserType.Unregistered -> {
                    dataStore.saveAppPartners(partners)
                }
                CurrentUserType.Registered -> {
                    requestWithLock("saveAppPartners") {
                        // getOrThrow turns a failed locked save into an exception so it reaches
                        // the logging below.
                        saveAppPartnersLocked(partners).getOrThrow()
                    }
                }
            }
        } catch (e: Throwable) {
            // As above, cancellation propagates instead of being logged and returned as a failure.
            ensureActive()
            val upsx = LoggingMetaTags.upsx
            // The message is built only when some adapter accepts this error.
            if (logger.adapters.any { it.filter.e("MainProfileRepository", upsx) }) {
                val message = "Error updating app partners=$e"
                for (adapter in logger.adapters) {
                    if (adapter.filter.e("MainProfileRepository", upsx)) {
                        adapter.e("MainProfileRepository", upsx.distinct(), null, message)
                    }
                }
            }
            i_2.q(e)
        }
    }

    companion object

}
