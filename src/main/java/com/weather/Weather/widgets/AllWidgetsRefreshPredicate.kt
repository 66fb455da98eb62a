/*
 * Accepts WorkInfo updates that are running or finished; enqueued and blocked states return false.
 */
package com.weather.Weather.widgets

import androidx.work.WorkInfo

class AllWidgetsRefreshPredicate : suspend (WorkInfo) -> Boolean {
    override suspend fun invoke(info: WorkInfo): Boolean {
        return info.state === WorkInfo.State.RUNNING || info.state.isFinished
    }
}
