package com.weather.Weather.widgets

import androidx.work.WorkInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

/**
 * Converts a Flow of nullable WorkInfo to the first non-null WorkInfo that is running or in a finished state.
 *
 * @receiver The Flow of nullable WorkInfo objects.
 * @return The first non-null WorkInfo that is running or in a finished state.
 */
internal suspend fun Flow<WorkInfo?>.awaitFinishedWorkInfo(): WorkInfo = this
    .filterNotNull()
    .first { workInfo -> workInfo.state == WorkInfo.State.RUNNING || workInfo.state.isFinished }
