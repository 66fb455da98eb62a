package com.weather.upsx.internal.repository

import androidx.annotation.VisibleForTesting
import com.cyratra.android.q
import com.weather.upsx.internal.repository.datastore.ProfileDataStore
import com.weather.upsx.logging.LoggingMetaTags
import com.weather.upsx.model.CurrentUserType
import com.weather.upsx.model.SegmentValue
import com.weather.upsx.model.UserSegments
import com.weather.util.logging.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

internal class MainProfileRepository(
    private val logger: Logger,
    @VisibleForTesting internal val dataStore: ProfileDataStore,
    private val remoteService: ProfileRemoteService,
    private val accountManager: AccountManager,
    val userTypeFlow: Flow<CurrentUserType>,
    private val onProfileRefreshed: (ProfileModel) -> Unit,
    private val input: InjectedParams,
) : ProfileRepository {

    override suspend fun saveSegments(segments: List<SegmentValue>): Result<Unit> = withContext(Dispatchers.IO) {
        try {
            // Only the first emitted user type is read, so a type change during the save does not
            // redirect it.
            when (userTypeFlow.first()) {
                // Unknown users get a NeedsUnregisteredLogin failure and nothing is written.
                CurrentUserType.Unknown -> Result.failure(
                    ProfileException(ProfileException.Type.NeedsUnregisteredLogin)
                )
                // Unregistered users keep segments only locally, with no remote call.
                CurrentUserType.Unregistered -> dataStore.saveSegments(UserSegments(segments))
                CurrentUserType.Registered -> {
                    val saveResult = requestWithLock("saveSegments") {
                        remoteService.saveSegments(segments)
                    }
                    val upsx = LoggingMetaTags.upsx
                    // The message is built only if at least one adapter accepts debug output for
                    // this tag. Each adapter is checked again, so only accepting ones receive it.
                    if (logger.adapters.any { it.filter.d("MainProfileRepository", upsx) }) {
                        val message = "saveSegments:: reg user saveResult=$saveResult"
                        for (adapter in logger.adapters) {
                            if (adapter.filter.d("MainProfileRepository", upsx)) {
                                adapter.d("MainProfileRepository", upsx.distinct(), message)
                            }
                        }
                    }
                    // Segments are stored locally only once the remote save succeeded
                    if (saveResult.isSuccess) {
                        dataStore.saveSegments(UserSegments(segments))
                    } else {
                        // A failed remote save is returned unchanged.
                        saveResult
                    }
                }
            }
        } catch (e: Throwable) {
            // Cancellation is rethrown; any other error becomes a failed result
            ensureActive()
            e.q()
        }
    }

    companion object
}
