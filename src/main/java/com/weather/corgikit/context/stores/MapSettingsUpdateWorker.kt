/*
 * A background worker that requires a user type in its input data, reads the preferences from UPSX
 * and writes their map settings into app state as radar settings. Its dependencies are resolved
 * lazily through Koin on first use. It returns Failure when the user type is absent or any step
 * throws.
 */
package com.weather.corgikit.context.stores

import android.content.Context
import androidx.work.WorkerParameters
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.inspectInfo
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.upsx.UpsxLib
import com.weather.upsx.model.MapSettings
import com.weather.util.android.workmanager.BaseCompletableWorker
import com.weather.util.logging.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Loads the map settings stored in UPSX and applies them to the app state.
 */
class MapSettingsUpdateWorker(
    appContext: Context,
    workerParams: WorkerParameters,
) : BaseCompletableWorker(appContext, workerParams),
    KoinComponent {

    companion object {
        /**
         * Callers must put this key in the worker's input data, or the run fails before UPSX is
         * read.
         */
        const val INPUT_USER_TYPE = "input_user_type"
        private const val TAG = "MapSettingsUpdateWorker"
    }

    private val upsxLib: UpsxLib by inject()
    private val appStateRepository: AppStateRepository by inject()
    private val logger: Logger by inject()

    override suspend fun doWorkInternal(): WorkerResult {
        return try {
            // The user type appears only in log messages and does not change which settings are
            // loaded.
            val userType = inputData.getString(INPUT_USER_TYPE)
                ?: return WorkerResult.Failure("User type not provided in input data")

            logger.d(TAG, LoggingMetaTags.startup) { "MapSettingsUpdateWorker started for user type: $userType" }

            // Fall back to default map settings when UPSX has none persisted
            val upsxMapSettings = upsxLib.getPreferences().getOrNull()?.mapSettings
                ?: MapSettings(
                    message = "No map settings persisted in UPSX",
                )

            logger.d(TAG, LoggingMetaTags.startup) {"map settings from upsx for user type =$userType, mapSettings=$upsxMapSettings"}

            appStateRepository.update(inspectInfo()) {
                // Copying replaces only radarSettings and keeps every other app state field.
                copy(radarSettings = upsxMapSettings.toRadarSettings())
            }

            logger.d(TAG, LoggingMetaTags.startup) {"Successfully updated app state with map settings for user type: $userType"}

            WorkerResult.Success
        } catch (e: Exception) {
            // Exceptions from UPSX, the conversion or the state update end as Failure instead of
            // propagating; e.message may be null.
            val errorMessage = "Failed to update map settings: ${e.message}"
            logger.e(TAG, LoggingMetaTags.startup, e) { errorMessage }
            WorkerResult.Failure(errorMessage)
        }
    }
}
