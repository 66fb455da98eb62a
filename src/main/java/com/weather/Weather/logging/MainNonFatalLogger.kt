/*
 * Keeps crash context for Crashlytics and sends non-fatal reports with it. Two collectors started
 * at construction keep per-scope exception counts and the jobs of StartupJobTracker that have not
 * yet completed. logNonFatal then runs a coroutine on that scope. It writes those maps, the
 * startup breadcrumbs and the loggable metadata as custom keys, and only then logs the message and
 * records the throwable. The maps are concurrent because the collectors and report coroutines may
 * touch them at the same time.
 */
package com.weather.Weather.logging

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.weather.util.coroutines.ScopeExceptionRecord
import com.weather.util.coroutines.ScopeExceptionTracker
import com.weather.util.coroutines.StartupBreadcrumbTracker
import com.weather.util.coroutines.StartupJobStatus
import com.weather.util.coroutines.StartupJobStatusEvent
import com.weather.util.coroutines.StartupJobTracker
import com.weather.util.coroutines.createScope
import com.weather.util.logging.NonFatalLogger
import java.util.concurrent.ConcurrentHashMap
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MainNonFatalLogger : NonFatalLogger, KoinComponent {
    private val loggableMetadata: LoggableMetadata by inject()
    private val crashlytics: FirebaseCrashlytics by lazy { FirebaseCrashlytics.getInstance() }
    /**
     * Keyed by scope name; each record holds only the latest exception plus a running count.
     */
    private val scopeExceptions = ConcurrentHashMap<String, ScopeExceptionRecord>()
    private val startupJobStatuses = ConcurrentHashMap<String, StartupJobStatusEvent>()
    private val collectorScope = createScope("MainNonFatalLogger")

    init {
        ScopeExceptionTracker.exceptions
            .onEach { (scopeName, exception) ->
                scopeExceptions.compute(scopeName) { _, existing ->
                    if (existing != null) {
                        // compute updates a key atomically, so two exceptions from one scope
                        // arriving together are both counted.
                        existing.copy(
                            lastException = exception,
                            count = existing.count + 1
                        )
                    } else {
                        ScopeExceptionRecord(
                            lastException = exception
                        )
                    }
                }
            }.launchIn(collectorScope)

        StartupJobTracker.events
            .onEach { event ->
                if (event.status == StartupJobStatus.COMPLETED) {
                    // Removing completed jobs leaves only pending or failed ones, which is exactly
                    // what nonCompletedJobs reports.
                    startupJobStatuses.remove(event.jobName)
                } else {
                    startupJobStatuses[event.jobName] = event
                }
            }.launchIn(collectorScope)
    }

    override fun addCustomKey(key: NonFatalLogger.CustomKey, value: String) {
        crashlytics.setCustomKey(key.key, value)
    }

    override fun logNonFatal(throwable: Throwable, message: String) {
        // Reporting is asynchronous; the caller returns before anything reaches Crashlytics.
        collectorScope.launch {
            scopeExceptions.forEach { (scopeName, record) ->
                val key = "$scopeName-exception"
                // For example, a scope "net" whose record has count 3 and an IOException "timeout"
                // gives key "net-exception" with value "(3x) IOException: timeout".
                val value = "(${record.count}x) ${record.lastException::class.simpleName}: ${record.lastException.message}"
                crashlytics.setCustomKey(key, value)
            }

            if (startupJobStatuses.isNotEmpty()) {
                // Entries are joined by ", ". A job "sync" at 350 ms becomes "sync(<lowercased
                // status>-350ms)".
                val value = startupJobStatuses.entries.joinToString {
                    "${it.key}(${it.value.status.name.lowercase()}-${it.value.elapsedMs}ms)"
                }
                crashlytics.setCustomKey("nonCompletedJobs", value)
            }

            // Long trails are split at " -> " into pieces of about 1024 characters, stored as
            // startupBreadcrumbs, startupBreadcrumbs_1, and so on.
            StartupBreadcrumbTracker.snapshotString().takeIf { it.isNotEmpty() }?.let { snapshot ->
                snapshot.chunkedByDelimiter(" -> ", MAX_CUSTOM_KEY_LENGTH).forEachIndexed { index, chunk ->
                    crashlytics.setCustomKey(if (index == 0) "startupBreadcrumbs" else "startupBreadcrumbs_$index", chunk)
                }
            }

            // A timeout after 2000 ms and a thrown exception both yield null; the exception case
            // also records its message.
            val customValues = try {
                withTimeoutOrNull(METADATA_TIMEOUT_MS.milliseconds) {
                    loggableMetadata.metadata.first()
                }
            } catch (e: Exception) {
                crashlytics.setCustomKey("metadata-exception", e.message ?: "")
                null
            }

            if (customValues != null) {
                customValues.forEach { (key, value) -> crashlytics.setCustomKey(key, value) }
            } else {
                crashlytics.setCustomKey("metadata-timeout", "true")
            }

            // Keys and the log line are set before recordException so the report carries them.
            crashlytics.log(message)
            crashlytics.recordException(throwable)
        }
    }
}
