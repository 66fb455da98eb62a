package com.weather.Weather.widgets

import androidx.work.WorkInfo
import com.weather.util.android.workmanager.BaseCompletableWorker
import com.weather.util.logging.Logger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

/**
 * Waits for the first worker result derived from the non-null work info emissions.
 */
internal suspend fun awaitAllWidgetsResult(
    workInfoFlow: Flow<WorkInfo?>,
    logger: Logger,
    tag: String,
    metaTag: List<Any?>,
): BaseCompletableWorker.WorkerResult =
    AllWidgetsRefreshResultFlow(
        AllWidgetsWorkInfoFlow(workInfoFlow.filterNotNull()),
        logger,
        tag,
        metaTag
    ).first()
