/*
 * Declares everything app startup needs as one provider, so startup code can read its
 * collaborators from a single object. That includes the coroutine scope, the Application, the
 * loggers, New Relic and MoEngage setup, the HTTP client, and many StartupJob instances. Those
 * jobs are also exposed as two lists, essentialInitJobs and nonEssentialInitJobs. create is the
 * only factory shown, and it returns a MainStartupDependencyProvider. The buffered New Relic log
 * adapter it creates is shared between that provider's Logger and its bufferedNewRelicLogAdapter
 * property.
 */
package com.weather.Weather.startup

import android.app.Application
import com.weather.Weather.logging.MainNonFatalLogger
import com.weather.corgikit.analytics.analytics.service.MoEngageInitialization
import com.weather.corgikit.utils.ActivityLifecycleCallbacks
import com.weather.pangea.network.HttpClient
import com.weather.performance.BufferedNewRelicLogAdapter
import com.weather.performance.NewRelicInitialization
import com.weather.performance.utils.Monitor
import com.weather.util.logging.Logger
import com.weather.util.logging.NonFatalLogger
import com.weather.util.net.NetworkStateReader
import com.weather.util.profiling.Profiler
import kotlinx.coroutines.CoroutineScope

interface StartupDependencyProvider {
    val scope: CoroutineScope
    val application: Application
    val logger: Logger
    val nonFatalLogger: NonFatalLogger
    val networkStateReader: NetworkStateReader
    val bufferedNewRelicLogAdapter: BufferedNewRelicLogAdapter
    val lifeCycleAwareStartupJob: StartupJob
    val servicesStartupJob: StartupJob
    val staticAssetsInitJob: StartupJob
    val diagnosticsInitJob: StartupJob
    val keyFetchJob: StartupJob
    val uncaughtExceptionHandlerInitJob: StartupJob
    val activityLifecycleCallbacks: ActivityLifecycleCallbacks
    val monitor: Monitor
    val profiler: Profiler
    val newRelicInitialization: NewRelicInitialization
    val experimentsStartupJob: StartupJob
    val newRelicEarlyStartupJob: StartupJob
    val appStateInitJob: StartupJob
    val skeletonsFetcherJob: StartupJob
    val newRelicInitializationStartupJob: StartupJob
    val taboolaStartupJob: StartupJob
    val nonFatalMetadataJob: StartupJob
    val analyticsInitJob: StartupJob
    val performanceStartupJob: StartupJob
    val updateUPSxLibInitJob: StartupJob
    val profileSyncInitJob: StartupJob
    val upsxMigrationV2InitJob: StartupJob
    val sduiDbCleanupInitJob: StartupJob
    val billingStartupJob: StartupJob
    val backgroundLocationUpdateJob: StartupJob
    val periodicBackgroundDataRefreshJob: StartupJob
    val widgetDbMigrationJob: StartupJob
    val viewDataDbCleanupIniJob: StartupJob
    val pangeaHttpClient: HttpClient
    val moEngageInitialization: MoEngageInitialization
    val adsSdkInitJob: StartupJob
    /**
     * These lists are declared separately from the individual job properties. Which jobs each list
     * holds is decided by the implementation.
     */
    val essentialInitJobs: List<StartupJob>
    val nonEssentialInitJobs: List<StartupJob>


    companion object {
        fun create(application: Application): StartupDependencyProvider {
            // One adapter instance is passed both into the Logger and as
            // bufferedNewRelicLogAdapter. As a result, whatever the Logger writes goes to the same
            // object the provider exposes, and a second instance would not see those entries.
            val newRelicLogAdapter = BufferedNewRelicLogAdapter()
            return MainStartupDependencyProvider(
                applicationInstance = application,
                loggerInstance = Logger(buildList { add(newRelicLogAdapter) }),
                nonFatalLoggerInstance = MainNonFatalLogger(),
                bufferedNewRelicLogAdapter = newRelicLogAdapter
            )
        }
    }
}
