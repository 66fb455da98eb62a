/*
 * Turns one HTTP request for a packed tile into the tile's next state. downloadTile calls the
 * injected makeRequest. A success loads the tile with its data, while I/O failures and invalid
 * responses are logged with their cause, sent to failedSource and fail the tile. Any other
 * HttpFailure becomes an exception that is sent and logged the same way, but client errors load
 * the tile with failureResult data instead of failing it. Logging goes through PangeaLogConfig's
 * writers only when Error meets its minimum severity.
 */
package com.weather.pangea.source.grid

import com.weather.pangea.core.PangeaLogConfig
import com.weather.pangea.core.Severity
import com.weather.pangea.core.TriggerableEventSource
import com.weather.pangea.data.DataTile
import com.weather.pangea.data.SunPackedData
import com.weather.pangea.data.TileState
import com.weather.pangea.network.HttpFailure
import com.weather.pangea.network.HttpInvalidResponse
import com.weather.pangea.network.HttpIoFailure
import com.weather.pangea.network.HttpResult
import com.weather.pangea.network.HttpSuccess
import kotlin.time.Instant

/**
 * Requests one tile's data, for one frame or for all of them: the identifier used in log messages
 * (the request URL) and the HTTP result.
 */
internal typealias MakeRequest<DataT> = suspend (DataTile<DataT>, Instant?) -> Pair<String, HttpResult<DataT>>

internal abstract class HttpPackedTiledSourceSupportStrategy(
    private val failedSource: TriggerableEventSource<Exception>,
    private val tag: String,
    private val makeRequest: MakeRequest<SunPackedData>,
    private val failureResult: () -> SunPackedData,
    private val createLoggingData: (identifier: String) -> String,
) : PackedTiledSourceSupportStrategy {
    override suspend fun downloadTile(
        tile: DataTile<SunPackedData>,
        frame: Instant?,
    ): DataTile<SunPackedData>? {
        // The identifier only feeds log messages, and frame may be null and is passed to
        // makeRequest as is.
        val (identifier, requestResult) = makeRequest(tile, frame)

        // A when takes the first matching branch, so I/O failures and invalid responses are
        // handled before the general HttpFailure branch.
        val newTile = when (requestResult) {
            is HttpSuccess -> {
                tile.changeState(TileState.LOADED, requestResult.result)
            }

            is HttpIoFailure -> trigger(
                identifier = identifier,
                throwable = requestResult.failure,
            ).run {
                tile.changeState(TileState.FAILED)
            }

            is HttpInvalidResponse -> trigger(
                identifier = identifier,
                throwable = requestResult.failure,
            ).run {
                tile.changeState(TileState.FAILED)
            }

            is HttpFailure -> return requestResult
                .toException("Unable to download tile, ${createLoggingData(identifier)}")
                .let { exception ->
                    failedSource.trigger(exception)
                    // No throwable is passed, so the log line carries only the message while
                    // failedSource gets the full exception.
                    logError(throwable = null) { exception.message.orEmpty() }

                    // Client errors load the tile with a fallback result instead of failing it
                    if (requestResult.isClientError) {
                        tile.changeState(TileState.LOADED, failureResult())
                    } else {
                        tile.changeState(TileState.FAILED)
                    }
                }
        }

        return newTile
    }

    private fun trigger(identifier: String, throwable: Exception) {
        logError(throwable) { "Unable to download tile, ${createLoggingData(identifier)}" }
        failedSource.trigger(throwable)
    }

    // Because this is inline, the message lambda runs only when Error is enabled, so
    // createLoggingData is not called when errors are filtered out.
    private inline fun logError(throwable: Throwable?, message: () -> String) {
        val config = PangeaLogConfig
        val severity = Severity.Error
        if (config.minSeverity <= severity) {
            val text = message()
            val logTag = "${config.tag}: $tag"
            for (writer in config.logWriterList) {
                writer.log(severity, text, logTag, throwable)
            }
        }
    }
}
