package com.weather.Weather.startup

import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import com.weather.Weather.logging.LoggableMetadata
import com.weather.Weather.logging.chunkedByDelimiter
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.coroutines.StartupBreadcrumbTracker
import com.weather.util.logging.Logger
import com.weather.util.logging.logError
import kotlinx.coroutines.flow.first
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Startup job that copies the startup breadcrumb trail and the current loggable metadata into
 * Crashlytics custom keys, so non-fatal reports carry them.
 */
class NonFatalMetaDataJob(override val logger: Logger) : StartupJob(), KoinComponent {
    companion object {
        const val TAG: String = "NonFatalDefaultKeysJob"
        private const val MAX_CUSTOM_KEY_LENGTH = 1024
    }

    /**
     * Resolved lazily from Koin on first access inside run.
     */
    private val loggableMetadata: LoggableMetadata by inject()

    override suspend fun run() {
        try {
            val startupBreadCrumbMap = StartupBreadcrumbTracker.snapshotString()

            // With no breadcrumbs recorded, no breadcrumb keys are written and only the metadata
            // keys follow.
            if (startupBreadCrumbMap.isNotEmpty()) {
                // A custom key has a character limit of 1024 characters
                val startupBreadCrumbArray: List<String> =
                    startupBreadCrumbMap.chunkedByDelimiter(" -> ", MAX_CUSTOM_KEY_LENGTH)
                // Each chunk gets its own key: three chunks become startupBreadcrumbs,
                // startupBreadcrumbs_1 and startupBreadcrumbs_2.
                startupBreadCrumbArray.forEachIndexed { index, chunk ->
                    val keyName = if (index == 0) "startupBreadcrumbs" else "startupBreadcrumbs_$index"
                    Firebase.crashlytics.setCustomKey(keyName, chunk)
                }
            }

            // Takes only the first emitted metadata map, suspending until one arrives; later
            // emissions are not applied.
            loggableMetadata.metadata.first().forEach { (key, value) ->
                Firebase.crashlytics.setCustomKey(key, value)
            }
        } catch (e: Exception) {
            // Any exception is logged instead of thrown, so run returns normally; breadcrumb keys
            // set before the failure stay set.
            logger.logError(
                TAG,
                LoggingMetaTags.startup,
                e,
                "Failed to set non-fatal metadata keys"
            )
        }
    }
}
