package com.weather.Weather.startup

import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.weather.Weather.app.AppTestRunner
import com.weather.Weather.app.StandInApp
import com.weather.Weather.app.StandInApplication
import java.time.Duration
import java.util.concurrent.Executors
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * J01/J37: started as the start command starts it (under the stand-in of its servers), the app's
 * start-up enqueues the periodic background refresh (PeriodicBackgroundDataRefreshStartupJob), and
 * WorkManager runs its first period (the refresh of widgets, ongoing notification and background
 * location) at once.
 */
@RunWith(AppTestRunner::class)
@Config(application = StandInApplication::class)
class PeriodicBackgroundDataRefreshStartTest {

    @Test
    fun startEnqueuesThePeriodicRefreshAndItRuns() {
        StandInApp.start()
        val app = RuntimeEnvironment.getApplication()
        val database = Executors.newSingleThreadExecutor()
        var periods = 0
        val end = System.nanoTime() + Duration.ofSeconds(60).toNanos()
        while (periods == 0 && System.nanoTime() < end) {
            val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("PeriodicBackgroundDataRefreshJob").get().firstOrNull()
            // A period that ran counts in the work's record (WorkManager's own database; not on the main thread).
            periods = work?.let { database.submit<Int> { WorkManagerImpl.getInstance(app).workDatabase.workSpecDao().getWorkSpec(it.id.toString())?.periodCount ?: 0 }.get() } ?: 0
            StandInApp.idle(Duration.ofMillis(250))
            Thread.sleep(100)
        }
        assertTrue("the periodic refresh was not enqueued or did not run", periods > 0)
    }
}
