package com.weather.Weather.widgets

import androidx.work.WorkInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

/**
 * Waits for the first non-null WorkInfo that is running or already finished.
 */
internal suspend fun awaitWorkFinished(workInfoFlow: Flow<WorkInfo?>): WorkInfo =
    workInfoFlow
    .filterNotNull()
    .first { it.state == WorkInfo.State.RUNNING || it.state.isFinished }
