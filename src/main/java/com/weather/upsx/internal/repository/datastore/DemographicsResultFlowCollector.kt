/*
 * Maps each upstream ProfileState to a Result of UserDemographics and passes it to the wrapped
 * collector. Missing required fields become a failure Result rather than ending the flow.
 */
package com.weather.upsx.internal.repository.datastore

import com.weather.upsx.model.Gender
import com.weather.upsx.model.UserDemographics
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects ProfileState objects, calling through to provided collector while emitting subset of user
 * profile data as Result.
 *
 * @property collector The collector to use.
 */
internal class DemographicsResultFlowCollector(private val collector: FlowCollector<Result<UserDemographics>>) :
    FlowCollector<ProfileState> {

    override suspend fun emit(value: ProfileState) {
        // A null email, userId or firstname makes checkNotNull throw, caught below; gender matches
        // case-insensitively, and a null or unknown gender takes the first Gender entry's default.
        val result = try {
            Result.success(
                UserDemographics(
                    checkNotNull(value.email),
                    checkNotNull(value.userId),
                    checkNotNull(value.firstname),
                    Gender.values().firstOrNull { it.key.lowercase() == value.gender?.lowercase() }
                        ?: Gender.values().first().default,
                    value.birthday
                )
            )
        } catch (e: Throwable) {
            // Rethrows if the coroutine was cancelled, so cancellation is not turned into a
            // failure Result.
            currentCoroutineContext().ensureActive()
            Result.failure(e)
        }
        // Failures are emitted like successes, so later states still get through.
        collector.emit(result)
    }

}
