/*
 * Removes expired view data from the SDUI config database at startup, with the database and
 * coroutine scope injected lazily through Koin.
 */
package com.weather.Weather.startup

import com.weather.corgikit.sdui.database.SduiConfigDb
import com.weather.util.logging.Logger
import java.time.ZonedDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Startup job to clean up expired viewData at startup.
 */
class ViewDataDbCleanupIniJob(override val logger: Logger) : StartupJob(), KoinComponent {

    private val viewDataDb: SduiConfigDb by inject()
    private val scope: CoroutineScope by inject()

    override suspend fun run() {
        // run returns once the delete is launched, so startup does not wait for it to finish.
        scope.launch {
            // The cutoff is the current time in epoch seconds.
            val now = ZonedDateTime.now().toEpochSecond()
            viewDataDb.sduiConfigDao().deleteAllExpiredViewDataByDate(now)
        }
    }
}
