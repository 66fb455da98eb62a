/*
 * Startup job that runs the injected profile data migrator, logging debug "started" and
 * "completed" lines around it to each adapter whose filter accepts the upsx meta tags.
 */
package com.weather.Weather.migration

import com.weather.Weather.logging.LoggingMetaTags
import com.weather.Weather.startup.StartupJob
import com.weather.upsx.internal.repository.datastore.ProfileDataMigrator
import com.weather.util.logging.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ThorProfileDataStoreMigrationJob(
    override val logger: Logger,
) : StartupJob(), KoinComponent {

    companion object {
        const val TAG = "DataStoreMigrationJob"
    }

    private val profileDataMigrator: ProfileDataMigrator by inject()

    override suspend fun run() {
        // The any check skips the loop entirely when no adapter accepts these debug tags; inside
        // the loop each adapter is checked again so only accepting ones get the line.
        if (logger.adapters.any { it.filter.d(TAG, LoggingMetaTags.upsx) }) {
            logger.adapters.forEach {
                if (it.filter.d(TAG, LoggingMetaTags.upsx)) {
                    it.d(TAG, LoggingMetaTags.upsx, "started")
                }
            }
        }
        // If migrate throws, the "completed" line is never logged.
        profileDataMigrator.migrate()
        if (logger.adapters.any { it.filter.d(TAG, LoggingMetaTags.upsx) }) {
            logger.adapters.forEach {
                if (it.filter.d(TAG, LoggingMetaTags.upsx)) {
                    it.d(TAG, LoggingMetaTags.upsx, "completed")
                }
            }
        }
    }
}
