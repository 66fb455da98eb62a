/*
 * Runs a fixed list of refresh delegates one after another on each periodic background run and
 * reduces their outcomes to a single WorkerResult. Dependencies come lazily from Koin and are
 * passed into delegates that are rebuilt on every run. Each delegate's doWork runs inside its own
 * supervisor scope, and any ordinary exception it throws is logged and recorded rather than
 * propagated, so later delegates still run. The run reports Success only if no delegate threw;
 * otherwise it returns Failure with every recorded message.
 */
package com.weather.Weather.startup

import android.content.Context
import androidx.work.WorkerParameters
import com.weather.Weather.logging.LoggingMetaTags
import com.weather.Weather.startup.workers.BackgroundLocationRefreshWorker
import com.weather.Weather.startup.workers.OngoingPeriodicRefreshWorker
import com.weather.Weather.startup.workers.PeriodicWorker
import com.weather.Weather.startup.workers.WidgetPeriodicRefreshWorker
import com.weather.corgikit.analytics.util.AnalyticsAppWidgetsHandler
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.di.KoinNamed
import com.weather.corgikit.notifications.ongoing.OngoingNotificationExecuter
import com.weather.permissions.PermissionLevelReader
import com.weather.sensorkit.SensorKit
import com.weather.util.android.workmanager.BaseCompletableWorker
import com.weather.util.logging.Logger
import com.weather.util.logging.e
import com.weather.util.logging.d
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.supervisorScope
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PeriodicBackgroundDataRefreshWorker(context: Context, workerParams: WorkerParameters) :
    BaseCompletableWorker(context, workerParams),
    KoinComponent {

    private val ongoingNotificationExecuter: OngoingNotificationExecuter by inject()
    private val appStateRepository: AppStateRepository by inject()
    internal val logger: Logger by inject()
    private val analyticsAppWidgetsHandler: AnalyticsAppWidgetsHandler by inject()
    /**
     * Resolved with the location qualifier, so this is the location permission reader rather than
     * the default binding.
     */
    private val permissionsReader: PermissionLevelReader by inject(KoinNamed.PermissionLevelReader.location)
    private val sensorKit: SensorKit by inject()
    private val backgroundLocationCommitter: BackgroundLocationCommitter by inject()

    /**
     * List order is run order: widget, then ongoing, then background location. Reading
     * sensorKit.location.background here forces the lazy sensorKit injection on each run.
     */
    private fun createWorkerDelegates(context: Context): List<PeriodicWorker> {
        return listOf(
            WidgetPeriodicRefreshWorker(context, logger, analyticsAppWidgetsHandler),
            OngoingPeriodicRefreshWorker(
                context,
                logger,
                appStateRepository,
                ongoingNotificationExecuter
            ),
            BackgroundLocationRefreshWorker(
                context,
                logger,
                permissionsReader,
                sensorKit.location.background,
                backgroundLocationCommitter
            )
        )
    }

    override suspend fun doWorkInternal(): WorkerResult {
        logger.d(TAG, LoggingMetaTags.periodicRefresh, "Started")

        val failures = mutableListOf<String>()
        val workers = createWorkerDelegates(applicationContext)
        // Delegates run sequentially, not concurrently; each suspends until finished before the
        // next starts.
        workers.forEach { worker ->
            // Each worker runs in its own supervisor scope so one failure does not stop the others
            supervisorScope {
                try {
                    worker.doWork()
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    // A null exception message yields text such as "Worker X failed: null".
                    val error = "Worker ${worker::class.simpleName} failed: ${e.message}"
                    logger.e(TAG, LoggingMetaTags.periodicRefresh, e, error)
                    failures.add(error)
                }
            }
        }

        return if (failures.isEmpty()) {
            logger.d(TAG, LoggingMetaTags.periodicRefresh, "Completed successfully")
            WorkerResult.Success
        } else {
            // With two failures A and B this becomes "Some workers failed: A; B".
            val errorMessage = "Some workers failed: ${failures.joinToString("; ")}"
            logger.e(TAG, LoggingMetaTags.periodicRefresh, null, errorMessage)
            WorkerResult.Failure(errorMessage)
        }
    }

    companion object {
        private const val TAG = "PeriodicBackgroundDataRefreshWorker"
    }
}
