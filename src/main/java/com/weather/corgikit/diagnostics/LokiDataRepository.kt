package com.weather.corgikit.diagnostics

import kotlinx.coroutines.flow.SharedFlow

/**
 * Source of diagnostics settings and sink for collected log lines.
 */
public interface LokiDataRepository {
    /** Emits the current Loki data */
    public val data: SharedFlow<LokiData>

    /** Inserts the given list of logs */
    public suspend fun insertLogs(logs: List<String>)
}
