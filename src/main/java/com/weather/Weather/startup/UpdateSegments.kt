/*
 * On login, reads the selected segments from the job's upsxLib and stores them in shared app state
 * as an immutable list.
 */
package com.weather.Weather.startup

import com.weather.corgikit.context.inspectInfo
import com.weather.corgikit.extentions.getSelectedSegments
import com.weather.upsx.model.UserChangedEvent
import kotlinx.collections.immutable.toImmutableList

internal class UpdateSegments(private val job: UpsxMigrationV2InitJob) {
    internal suspend operator fun invoke(event: UserChangedEvent) {
        // Any event other than a login, of any method type, returns here and leaves state unchanged.
        if (event !is UserChangedEvent.LoggedIn) return
        val selectedSegments = job.upsxLib.getSelectedSegments()
        job.appStateRepository.update(inspectInfo()) { state ->
            state.copy(segments = selectedSegments.toImmutableList())
        }
    }
}
