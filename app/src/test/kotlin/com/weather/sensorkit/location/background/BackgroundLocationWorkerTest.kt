package com.weather.sensorkit.location.background

import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.weather.sensorkit.location.LocationEvent
import com.weather.util.UtilKit
import com.weather.sensorkit.location.background.BackgroundLocationWorker.Companion.shouldRetry
import com.weather.sensorkit.location.background.BackgroundLocationWorker.FailedReason
import com.weather.sensorkit.location.background.BackgroundLocationWorker.Outcome
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** J20 device location: the background worker fails without permission and retries an unhandled fix at most twice. */
@RunWith(RobolectricTestRunner::class)
class BackgroundLocationWorkerTest {

    private class RecordingWorker(params: WorkerParameters) :
        BackgroundLocationWorker(RuntimeEnvironment.getApplication(), params) {
        val failures = mutableListOf<FailedReason>()
        override suspend fun onSuccess(location: LocationEvent) = Outcome.Handled
        override suspend fun onFailed(reason: FailedReason) { failures += reason }
    }

    @Test
    fun withoutBackgroundPermissionFailsAndRetriesAreBounded() = runBlocking {
        UtilKit.init(RuntimeEnvironment.getApplication())
        val executor = Executors.newSingleThreadExecutor()
        val params = WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, executor,
            Dispatchers.Default, WorkManagerTaskExecutor(executor), object : WorkerFactory() { override fun createWorker(c: android.content.Context, n: String, p: WorkerParameters) = null },
            { _, _, _ -> error("no progress") }, { _, _, _ -> error("no foreground") },
        )
        val worker = RecordingWorker(params)

        assertEquals(ListenableWorker.Result.failure(), worker.doWork())
        assertEquals(listOf(FailedReason.NotEnoughPermissions), worker.failures)

        assertEquals(listOf(true, true, false), (0..2).map { shouldRetry(Outcome.Retry, it) })
        assertEquals(false, shouldRetry(Outcome.Handled, 0))
    }
}
