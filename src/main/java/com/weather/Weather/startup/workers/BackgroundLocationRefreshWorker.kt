/*
 * Refreshes the stored background location on each periodic run by checking all-the-time location
 * permission, reading the sensor's last known location event and passing that event to the
 * committer. A missing permission or a missing event ends the run early with only a debug log, so
 * nothing is committed then.
 */
package com.weather.Weather.startup.workers

import android.content.Context
import com.weather.Weather.logging.LoggingMetaTags
import com.weather.Weather.startup.BackgroundLocationCommitter
import com.weather.permissions.PermissionLevelReader
import com.weather.sensorkit.location.background.BackgroundLocationSensor
import com.weather.util.logging.Logger

class BackgroundLocationRefreshWorker(
    override val context: Context,
    override val logger: Logger,
    private val permissionsReader: PermissionLevelReader,
    private val locationSensor: BackgroundLocationSensor,
    private val committer: BackgroundLocationCommitter
) : PeriodicWorker {

    companion object {
        private const val TAG = "BackgroundLocationRefreshWorker"
    }

    override suspend fun doWork() {
        logger.d(TAG, LoggingMetaTags.periodicRefresh) { "BackgroundLocationRefreshWorker Started" }
        // The permission check comes before the sensor is touched, so no location is read without
        // all-the-time permission.
        if (!permissionsReader.isAllowAllTheTime) {
            logger.d(TAG, LoggingMetaTags.periodicRefresh) {
                "no background location permission, nothing to refresh"
            }
            return
        }
        val event = locationSensor.last()
        if (event == null) {
            logger.d(TAG, LoggingMetaTags.periodicRefresh) { "device has no last known location" }
            return
        }
        committer.commit(event)
    }
}
