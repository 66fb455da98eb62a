/*
 * Startup job that sets up Instana against the injected Application, switching to Dispatchers.IO
 * so setup runs off the caller's dispatcher.
 */
package com.weather.Weather.startup

import android.app.Application
import com.instana.android.Instana
import com.instana.android.core.InstanaConfig
import com.weather.util.logging.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MainInstanaStartupJob(override val logger: Logger) : StartupJob(), KoinComponent {

    /**
     * Resolved lazily from Koin on first access inside run, so an Application binding must be
     * registered by then.
     */
    private val application: Application by inject()
    override suspend fun run() {
        //run in IO coroutine dispatcher
        withContext(Dispatchers.IO) {
            val instanaConfig = InstanaConfig(
                "YOUR_APP_KEY",
                "YOUR_REPORTING_URL",
            )
            Instana.setup(application, instanaConfig)

        }
    }
}
