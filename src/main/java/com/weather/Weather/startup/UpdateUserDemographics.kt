/*
 * Copies the user id and first name from a demographics record into shared app state through the
 * job's repository.
 */
package com.weather.Weather.startup

import com.weather.corgikit.context.inspectInfo
import com.weather.upsx.model.UserDemographics

internal class UpdateUserDemographics(private val job: UpsxMigrationV2InitJob) {
    /**
     * A null record stores an empty user id and a null first name.
     */
    internal suspend operator fun invoke(demographics: UserDemographics?) {
        job.appStateRepository.update(inspectInfo()) { state ->
            state.copy(
                userId = demographics?.userId.orEmpty(),
                firstName = demographics?.firstName
            )
        }
    }
}
