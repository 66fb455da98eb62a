/*
 * Loads diagnostics settings from a content provider and inserts log batches into one. The
 * provider authority comes from a stored preference, or from lokiConfig.authority when that
 * preference is unset. Each new authority triggers a query on the IO dispatcher, and the JSON
 * result is kept only when diagnostics are enabled. The shared flow starts eagerly and replays one
 * value, so late collectors get the latest LokiData. insertLogs always writes to
 * lokiConfig.authority, not to the preference-derived one.
 */
package com.weather.corgikit.diagnostics

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import com.weather.corgikit.LokiConfig
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.serialization.Adapters
import com.weather.util.logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import org.koin.core.component.KoinComponent
import kotlin.time.Duration.Companion.seconds

data class MainLokiDataRepository(
    private val context: Context,
    private val adapters: Adapters,
    private val scope: CoroutineScope,
    private val lokiConfig: LokiConfig,
    private val logger: Logger,
) : LokiDataRepository,
    KoinComponent {

    /**
     * A null authority emits nothing, because filterNotNull drops it before any query runs.
     */
    @SuppressLint("UseKtx")
    override val data: SharedFlow<LokiData> = context.loki.data
        .map { prefs -> prefs[LOKI_AUTHORITY] ?: lokiConfig.authority }
        .onEach { authority ->
            logger.d(TAG, LoggingMetaTags.loki) { "authority=$authority" }
        }
        .filterNotNull()
        .map { authority ->
            // Falls back to an empty LokiData when the provider does not answer in time.
            withContext(Dispatchers.IO) { withTimeoutOrNull(2.seconds) { runInterruptible { loadDiagnostics(authority) } } ?: LokiData() }
        }
        .onEach { lokiData ->
            logger.d(TAG, LoggingMetaTags.loki) { "loki data=$lokiData" }
        }
        .shareIn(scope, SharingStarted.Eagerly, 1)

    /**
     * Reads only the first column of the first row. It returns null when there is no cursor, the
     * cursor is empty, the JSON does not parse, or diagnostics are disabled. The caller turns that
     * null, like a timeout, into an empty LokiData.
     */
    private fun loadDiagnostics(authority: String): LokiData? =
        context.contentResolver
            .query(
                Uri.parse("content://$authority/diagnostics"),
                null,
                null,
                null,
                null,
            )?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val lokiRawData = cursor.getString(0)
                    logger.d(TAG, LoggingMetaTags.loki) { "lokiRawData=$lokiRawData" }
                    adapters.lokiData
                        .fromJson(lokiRawData)
                        ?.takeIf { it.isDiagnosticsEnabled }
                } else {
                    null
                }
            }

    @SuppressLint("UseKtx")
    override suspend fun insertLogs(logs: List<String>) {
        // Runs on the IO dispatcher because the ContentResolver call blocks.
        withContext(Dispatchers.IO) {
            context.contentResolver.insert(
                Uri.parse("content://${lokiConfig.authority}/$LOGS_TABLE"),
                ContentValues().apply { put(LOGS_TABLE, logs.joinToString(LOKI_LOG_SEPARATOR)) },
            )
        }
    }

    companion object {
        /**
         * Serves as both the URI path segment and the ContentValues key.
         */
        private const val LOGS_TABLE = "logs"
        /**
         * Joins the lines into one value, so ["a","b"] becomes "a{{LOG_END}}b".
         */
        private const val LOKI_LOG_SEPARATOR = "{{LOG_END}}"
        private const val TAG = "LokiDataProvider"
    }
}
