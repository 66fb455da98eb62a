/*
 * Test double for LokiDataRepository that serves a given data flow and discards inserted logs.
 */
package com.weather.corgikit.diagnostics

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import org.jetbrains.annotations.TestOnly

@TestOnly
public data class LokiDataRepositoryFake(
    override val data: SharedFlow<LokiData>,
) : LokiDataRepository {
    public constructor(data: LokiData) : this(
        MutableSharedFlow<LokiData>(replay = 1).apply {
            // A replay of one lets tryEmit store the value with no collectors, so later collectors
            // still receive it.
            tryEmit(data)
        }
    )

    override suspend fun insertLogs(logs: List<String>) {}
}
