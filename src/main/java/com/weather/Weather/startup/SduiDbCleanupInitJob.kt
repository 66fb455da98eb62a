/*
 * Clears outdated SDUI configuration rows and removes a retired local database at startup. The
 * database, context and scope are injected through Koin and resolved when first used.
 */
package com.weather.Weather.startup

import android.content.Context
import com.weather.corgikit.sdui.database.SduiConfigDao
import com.weather.corgikit.sdui.database.SduiConfigDb
import com.weather.util.logging.Logger
import java.time.ZonedDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SduiDbCleanupInitJob(override val logger: Logger) : StartupJob(), KoinComponent {

    private val sduiConfigDb: SduiConfigDb by inject()
    private val context: Context by inject()
    private val scope: CoroutineScope by inject()

    /**
     * Only launches the work and returns at once, so startup never waits for the deletions to
     * finish.
     */
    override suspend fun run() {
        scope.launch {
            // The current time in epoch seconds is the cutoff passed to the DAO.
            val currentTime = ZonedDateTime.now().toEpochSecond()
            val dao: SduiConfigDao = sduiConfigDb.sduiConfigDao()
            dao.deleteAllExpiredByDate(currentTime)
            // deleteDatabase returns false when the database is absent, so repeated runs are
            // harmless.
            context.deleteDatabase(RETIRED_TRAVEL_DATABASE)
        }
    }

    private companion object {
        const val RETIRED_TRAVEL_DATABASE = "travel_details"
    }
}
