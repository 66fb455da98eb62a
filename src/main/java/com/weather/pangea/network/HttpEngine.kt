package com.weather.pangea.network

import com.weather.pangea.core.InputStream
import com.weather.pangea.core.InternalPangeaApi

/**
 * Sends the requests of an [HttpClient].
 */
public interface HttpEngine {

    public suspend fun request(requestSettings: HttpRequestSettings): HttpResult<HttpResponse>

    /** Downloads the response body into [file]; the result is the file's path. */
    public suspend fun downloadToFile(requestSettings: HttpRequestSettings, file: String): HttpResult<String>

    @InternalPangeaApi
    public suspend fun <DataT> stream(
        requestSettings: HttpRequestSettings,
        processor: suspend (InputStream) -> Result<DataT>,
    ): HttpResult<DataT>

    public fun webSocket(requestSettings: HttpRequestSettings, listener: WebSocketListener): WebSocket
}
