/*
 * Returns false only for enqueued and blocked work, so a flow filtered with it keeps running and
 * terminal updates.
 */
package com.weather.Weather.widgets

import androidx.work.WorkInfo

class WidgetRefreshPredicate : suspend (WorkInfo) -> Boolean {
    override suspend fun invoke(info: WorkInfo): Boolean {
        // We want this predicate to emit "Running" and "Finished" (success, fail, cancelled)
        //  work states.
        return info.state === WorkInfo.State.RUNNING || info.state.isFinished
    }
}
