/*
 * Logs in an unregistered user, choosing a path by the current user type read once from the
 * repository. A registered user gets an AlreadyRegistered failure. An unregistered user whose id
 * token cookie is still valid returns success without a call, unless force is set. An unknown type
 * fetches an endpoint id, marks the user unregistered, resets stored account data and then logs
 * in. Any thrown error becomes a failed Result.
 */
package com.weather.upsx.internal.repository

import com.weather.upsx.internal.repository.datastore.AccountType
import com.weather.upsx.model.CurrentUserType
import kotlin.Result
import kotlin.Unit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.first

internal class LoginUnRegisteredAction(
    private val repository: MainProfileRepository,
    private val force: Boolean,
    private val scope: CoroutineScope,
) {
    suspend operator fun invoke(): Result<Unit> {
        try {
            // first() suspends until userTypeFlow emits and uses only that value, so later changes
            // do not affect this call.
            return when (repository.userTypeFlow.first()) {
                CurrentUserType.Registered -> {
                    Result.failure(
                        ProfileException(ProfileException.Type.AlreadyRegistered)
                    )
                }

                CurrentUserType.Unregistered -> {
                    // Unless forced, skip the login while the id token cookie is still valid
                    if (!force && repository.cookiesProvider.isValid(
                            "id_token",
                            repository.timeProvider.date
                        ).getOrNull() == true
                    ) {
                        Result.success(Unit)
                    } else {
                        loginUnregisteredWithEndpoint()
                    }
                }

                CurrentUserType.Unknown -> {
                    // State is updated before the service call, so a failing loginUnregistered
                    // still leaves the user marked Unregistered with the endpoint id saved.
                    repository.endpointIdProvider.getEndpointId()
                        .fold(
                            { endpointId ->
                                repository._userTypeFlow.emit(CurrentUserType.Unregistered)
                                repository.dataStore.apply {
                                    saveAccountType(AccountType.Unknown)
                                    repository._userDemographicsFlow.emit(null)
                                    saveEndpointId(checkNotNull(endpointId))
                                }
                                repository.profileService.loginUnregistered(checkNotNull(endpointId))
                            },
                            { Result.failure(it) }
                        )
                }
            }
        } catch (exception : Throwable) {
            // Throws CancellationException if the scope has been cancelled, so cancellation is not
            // returned as an ordinary failure.
            scope.ensureActive()
            return Result.failure(exception)
        }
    }

    private suspend fun loginUnregisteredWithEndpoint(): Result<Unit> {
        val endpointIdResult = repository.getEndpointId()
        if (endpointIdResult.isFailure) {
            // Returns early with the lookup error converted by asProfileException, so no login
            // request is sent.
            return endpointIdResult.asProfileException("error getting e")
        }
        val endpointId = checkNotNull(endpointIdResult.getOrNull())
        return repository.profileService.loginUnregistered(endpointId)
    }
}
