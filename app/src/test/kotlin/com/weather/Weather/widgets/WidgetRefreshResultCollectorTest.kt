package com.weather.Weather.widgets

import androidx.work.Data
import androidx.work.WorkInfo
import com.weather.util.android.workmanager.BaseCompletableWorker.WorkerResult
import com.weather.util.logging.Logger
import java.util.UUID
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J21 widgets: a failed widget refresh that was never stopped reports the worker's own error. */
@RunWith(RobolectricTestRunner::class)
class WidgetRefreshResultCollectorTest {

    @Test
    fun failedWorkerKeepsItsOwnError() = runTest {
        val output = Data.Builder().putString("worker_error", "no network").build()
        // The stop reason defaults to WorkInfo.STOP_REASON_NOT_STOPPED.
        val info = WorkInfo(UUID.randomUUID(), WorkInfo.State.FAILED, emptySet(), output)
        val results = mutableListOf<WorkerResult?>()
        AllWidgetsRefreshResultCollector<WorkInfo>(FlowCollector { results += it }, Logger(), "t", emptyList()).emit(info)
        CompletableWorkerResultCollector(FlowCollector { results += it }, Logger(), "t", emptyList()).emit(info)
        assertEquals(listOf(WorkerResult.Failure("no network"), WorkerResult.Failure("no network")), results)
    }
}
