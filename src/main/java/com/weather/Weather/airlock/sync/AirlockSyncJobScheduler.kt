/*
 * Schedules the background job AirlockSyncConfigJob through the Android JobScheduler. The public
 * method reads the AIRLOCK_TEST_ENABLED preference to choose the mode: test mode uses job id 6 and
 * a single run three minutes out, and normal mode uses job id 7 and a job that repeats daily. The
 * private overload first cancels any job with the same id, then builds a JobInfo that needs a
 * network connection and submits it. If the system JobScheduler is missing, the method only logs
 * the fact.
 */
package com.weather.Weather.airlock.sync

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import com.weather.util.app.AbstractTwcApplication
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import com.weather.util.prefs.TwcPrefs
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class AirlockSyncJobScheduler @Inject constructor(private val context: Context) {

    /**
     * Each call replaces only the job with the chosen id, because cancelJob is called with that
     * same id.
     */
    fun schedulePeriodicSyncJob() {
        val isTestEnabled = TwcPrefs.getInstance().getBoolean(TwcPrefs.Keys.AIRLOCK_TEST_ENABLED, false)
        if (isTestEnabled) {
            schedulePeriodicSyncJob(6, TEST_INTERVAL, false)
        } else {
            schedulePeriodicSyncJob(7, INTERVAL, true)
        }
    }

    private fun schedulePeriodicSyncJob(jobId: Int, intervalMillis: Long, isPeriodic: Boolean) {
        // Cancelling before scheduling removes any earlier job with this id. This lookup uses the
        // root application context rather than the injected one.
        cancelJob(jobId)
        val jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler?

        if (jobScheduler == null) {
            LogUtil.d(TAG, LoggingMetaTags.TWC_AIRLOCK, "AirlockSyncConfigJob could not be scheduled because the system's JobScheduler was not available")
            return
        }

        val builder = JobInfo.Builder(jobId,
                ComponentName(context, AirlockSyncConfigJob::class.java))
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)

        // When the minimum latency and the override deadline are the same, the job runs once at
        // about that delay (three minutes in test mode). Otherwise the job repeats once per
        // INTERVAL, which is one day.
        if (isPeriodic) {
            builder.setPeriodic(intervalMillis)
        } else {
            builder.setMinimumLatency(intervalMillis)
            builder.setOverrideDeadline(intervalMillis)
        }

        jobScheduler.schedule(builder.build())
        LogUtil.d(TAG, LoggingMetaTags.TWC_AIRLOCK, "AirlockSyncConfigJob has been scheduled")
    }

    private fun cancelJob(jobId: Int) {
        val rootCtx = AbstractTwcApplication.getRootContext()
        val jobScheduler = rootCtx.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler?
        jobScheduler?.cancel(jobId)
        if (jobScheduler != null)
            LogUtil.d(TAG, LoggingMetaTags.TWC_AIRLOCK, "AirlockSyncConfigJob has been cancelled")
        else
            LogUtil.d(TAG, LoggingMetaTags.TWC_AIRLOCK, "AirlockSyncConfigJob could not be canceled because the system's JobScheduler was not available")
    }

    companion object {
        private const val TAG = "AirlockSyncJobScheduler"
        private val INTERVAL = TimeUnit.DAYS.toMillis(1)
        private val TEST_INTERVAL = TimeUnit.MINUTES.toMillis(3)
    }
}
