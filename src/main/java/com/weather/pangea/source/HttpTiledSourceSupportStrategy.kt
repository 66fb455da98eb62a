/*
 * Downloads one tile per call through the injected makeRequest and maps the HTTP outcome onto the
 * tile's state. Success loads the tile with the returned data. I/O and invalid-response failures
 * mark it FAILED. Other HTTP failures mark it FAILED unless they are client errors, which load the
 * tile with failureResult's data. Every failure is logged under tag and pushed to failedSource.
 */
package com.weather.pangea.source

import com.weather.pangea.core.TriggerableEventSource
import com.weather.pangea.core.internal.Logger
import com.weather.pangea.data.DataTile
import com.weather.pangea.data.TileState
import com.weather.pangea.network.HttpFailure
import com.weather.pangea.network.HttpInvalidResponse
import com.weather.pangea.network.HttpIoFailure
import com.weather.pangea.network.HttpResult
import com.weather.pangea.network.HttpSuccess

/**
 * Common strategy for downloading tiled source data over HTTP.
 */
abstract class HttpTiledSourceSupportStrategy<DataT>(
    private val failedSource: TriggerableEventSource<Exception>,
    private val tag: String,
    private val makeRequest: suspend (DataTile<DataT>) -> Pair<String, HttpResult<out DataT>>,
    private val failureResult: () -> DataT,
    private val createLoggingData: (String) -> String
) : TiledSourceSupportStrategy<DataT> {
    public override suspend fun downloadTile(tile: DataTile<DataT>): DataTile<DataT> {
        // makeRequest returns a context string alongside the result. The string is used only when
        // createLoggingData builds error messages.
        val (loggingData, request) = makeRequest(tile)

        return when (request) {
            is HttpSuccess -> {
                tile.changeState(TileState.LOADED, request.result)
            }
            is HttpIoFailure -> {
                val ex = request.failure
                Logger.error(tag, ex) { "Unable to download tile, " + createLoggingData(loggingData) }
                failedSource.trigger(request.failure)
                tile.changeState(TileState.FAILED)
            }
            is HttpInvalidResponse -> {
                val ex = request.failure
                Logger.error(tag, ex) { "Unable to download tile, " + createLoggingData(loggingData) }
                failedSource.trigger(request.failure)
                tile.changeState(TileState.FAILED)
            }
            is HttpFailure -> {
                // The exception is built first so that the same message reaches both failedSource
                // listeners and the log.
                val ex = request.toException("Unable to download tile, " + createLoggingData(loggingData))
                failedSource.trigger(ex)
                Logger.error(tag) { ex.message ?: "" }
                // A client error still counts as loaded, holding fallback data instead of failing
                // the tile, though the failure was already reported above.
                if (request.isClientError) {
                    tile.changeState(TileState.LOADED, failureResult.invoke())
                } else {
                    tile.changeState(TileState.FAILED)
                }
            }
        }
    }
}
