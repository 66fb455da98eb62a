package com.weather.upsx.internal.repository

import com.weather.upsx.internal.repository.datastore.ProfileDataStore
import com.weather.upsx.logging.LoggingMetaTags
import com.weather.upsx.model.CurrentUserType
import com.weather.util.logging.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

public class MainProfileRepository internal constructor(
    private val logger: Logger,
    private val dataStore: ProfileDataStore,
    private val userTypeFlow: Flow<CurrentUserType>,
) : ProfileRepository {

    /**
     * Replaces the stored access token with a fixed expired cookie. Returns success when there is
     * no token; data store errors are not caught here.
     */
    override suspend fun expireAccessTokenCookie(): Result<Unit> {
        val cookies = dataStore.getCookies()
        if (cookies.accessToken == null) return Result.success(Unit)

        val accessTokenExpiredCookie =
            "access_token=expired; Path=/; Domain=app.example; Expires=Mon, 5 Feb 2024 21:00:03 GMT; HttpOnly; Secure; SameSite=Strict"

        val upsx = LoggingMetaTags.upsx
        // The message is only built when at least one adapter accepts debug output for this tag.
        if (logger.adapters.any { it.filter.d(TAG, upsx) }) {
            // The original access token is a secret and is not written to the log
            val message =
                "testOnlyExpireAccessTokenCookie original=<redacted>, expired=$accessTokenExpiredCookie"
            for (adapter in logger.adapters) {
                if (adapter.filter.d(TAG, upsx)) {
                    adapter.d(TAG, upsx.distinct(), message)
                }
            }
        }

        // Only the access token changes; all other stored cookies are kept as they were.
        dataStore.saveCookies(
            cookies.copy(
                accessToken = accessTokenExpiredCookie,
            ),
        )

        if (logger.adapters.any { it.filter.i(TAG, upsx) }) {
            for (adapter in logger.adapters) {
                if (adapter.filter.i(TAG, upsx)) {
                    adapter.i(TAG, upsx.distinct(), "saveCookies|source=expireAccessTokenCookie")
                }
            }
        }

        return Result.success(Unit)
    }

    override suspend fun deleteSegments(segmentIds: List<String>): Result<Unit> =
        withContext(Dispatchers.IO) {
            try {
                // Only the current user type is read; later changes do not affect this call.
                when (getUserTypeFlow().first()) {
                    CurrentUserType.Unregistered -> {
                        dataStore.deleteSegments(segmentIds)
                    }

                    CurrentUserType.Unknown -> {
                        Result.failure(ProfileException(ProfileException.Type.NeedsUnregisteredLogin))
                    }

                    CurrentUserType.Registered -> {
                        val deleteResult =
                            requestWithLock("deleteSegments") { getDeleteSegmentsResult(segmentIds) }
                        // After a successful delete, the segment list is fetched again and stored;
                        // on delete failure the local store is left unchanged.
                        if (deleteResult.isSuccess) {
                            val getResult =
                                requestWithLock("deleteSegments") { getGetSegmentsResult() }
                            // If the re-fetch failed, checkNotNull throws and the catch below
                            // returns that as a failure, even though the delete itself succeeded.
                            dataStore.saveSegments(checkNotNull(getResult.getOrNull()))
                        } else {
                            deleteResult
                        }
                    }
                }
            } catch (e: Throwable) {
                // Rethrows if this coroutine was cancelled, so cancellation is not turned into a
                // failed Result like other errors.
                ensureActive()
                Result.failure(e)
            }
        }

    /**
     * Deletes the session-scoped data for the current user type.
     * Does nothing for an unknown user type.
     */
    override suspend fun deleteSessionScopedData() {
        when (getUserTypeFlow().first()) {
            CurrentUserType.Unknown -> {
                val upsx = LoggingMetaTags.upsx
                if (logger.adapters.any { it.filter.d(TAG, upsx) }) {
                    for (adapter in logger.adapters) {
                        if (adapter.filter.d(TAG, upsx)) {
                            adapter.d(
                                TAG,
                                upsx.distinct(),
                                "deleteSessionScopedData doing NOTHING for unknown user type",
                            )
                        }
                    }
                }
                // nothing
            }
            CurrentUserType.Registered -> deleteSessionScopedDataForRegisteredUser()
            CurrentUserType.Unregistered -> deleteSessionScopedDataForUnregisteredUser()
        }
    }

    companion object {
        private const val TAG = "MainProfileRepository"
    }
}
