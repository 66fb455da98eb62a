package com.weather.corgikit.analytics.implementation

import com.weather.Weather.app.AppTestRunner
import com.weather.Weather.app.StandInApp
import com.weather.Weather.app.StandInApplication
import com.weather.util.android.workmanager.BaseCompletableWorker
import com.weather.util.android.workmanager.awaitUniqueCompletableWorker
import java.time.Duration
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * J37: in the started app (under the stand-in of its servers), the data plan worker, enqueued
 * through the app's own awaitUniqueCompletableWorker, fetches the app's plan from the mew host and
 * stores the plan's id and version (the stand-in derives them from the request's appId and
 * appVersion, the manifest's 16.30.0).
 */
@RunWith(AppTestRunner::class)
@Config(application = StandInApplication::class)
class DataPlanFetchWorkerTest {

    @OptIn(DelicateCoroutinesApi::class, ExperimentalCoroutinesApi::class)
    @Test
    fun fetchesAndStoresThePlanOfTheApp() {
        val app = RuntimeEnvironment.getApplication()
        val result = GlobalScope.async(Dispatchers.IO) { awaitUniqueCompletableWorker<DataPlanFetchWorker>(app) }
        val end = System.nanoTime() + Duration.ofSeconds(90).toNanos()
        while (!result.isCompleted && System.nanoTime() < end) {
            StandInApp.idle(Duration.ofMillis(250))
            Thread.sleep(100)
        }

        assertTrue("the worker did not finish", result.isCompleted)
        assertEquals(BaseCompletableWorker.WorkerResult.Success, result.getCompleted())
        val store = GlobalContext.get().get<AnalyticsImplementationDataStore>()
        assertEquals("twc-android-flagship-data-plan", runBlocking { store.getDataPlanId() })
        assertEquals(1630, runBlocking { store.getDataPlanVersion() })
    }
}
