/*
 * Runs one configured HTTP request through an engine and turns the response into a typed
 * HttpResult. Most execute variants queue work on the dispatcher at the given priority, then call
 * executeRequest. That method gets a response from the engine and reads it as bytes, floats, text
 * or a buffer, and the caller's processor then gets that value. Failure results pass through
 * unchanged, while IOExceptions during reading or processing become HttpIoFailure. File download,
 * streaming and web sockets go straight to the engine with the same settings.
 */
package com.weather.pangea.network

import com.weather.pangea.cache.Buffer
import com.weather.pangea.core.Endian
import com.weather.pangea.core.InputStream
import com.weather.pangea.core.InternalPangeaApi
import java.util.concurrent.CancellationException

class HttpRequest(
    options: HttpRequestOptions,
    private val workDispatcher: WorkDispatcher,
    private val engine: HttpEngine,
) {

    /**
     * Built once from the options, so every call on this object, including repeated ones, sends
     * the same settings.
     */
    val settings = HttpRequestSettings(options)

    /**
     * Does not queue itself on the dispatcher: each public caller wraps it in
     * workDispatcher.enqueue, so calling it directly would skip the priority ordering.
     */
    private suspend fun <ResultT> executeRequest(
        processor: suspend (HttpResponse) -> ResultT,
    ): HttpResult<ResultT> {
        val result = engine.request(settings)

        @Suppress("USELESS_CAST")
        return when (result) {
            is HttpIoFailure -> result

            is HttpInvalidResponse -> result

            is HttpSuccess -> catchIoExceptions {
                result.result.toHttpResult {
                    HttpSuccess(processor(it))
                }
            }

            is HttpFailure -> result
        }
    }

    suspend fun <ResultT> execute(
        priority: Priority = Priority.NORMAL,
        processor: suspend (HttpResponse) -> ResultT,
    ): HttpResult<ResultT> = workDispatcher.enqueue(priority) {
        executeRequest(processor)
    }

    suspend fun <ResultT> executeForBytes(
        priority: Priority = Priority.NORMAL,
        processor: suspend (ByteArray) -> ResultT,
    ): HttpResult<ResultT> = workDispatcher.enqueue(priority) {
        // The body is fully read to bytes inside the request step, so the processor runs
        // afterwards on data already in memory.
        val result = executeRequest {
            it.readBytes()
        }

        @Suppress("USELESS_CAST")
        when (result) {
            is HttpIoFailure -> result

            is HttpInvalidResponse -> result

            is HttpSuccess -> catchIoExceptions {
                HttpSuccess(processor(result.result))
            }

            is HttpFailure -> result
        }
    }

    suspend fun <ResultT> executeForDataBuffer(
        priority: Priority = Priority.NORMAL,
        processor: suspend (Buffer) -> ResultT,
    ): HttpResult<ResultT> = workDispatcher.enqueue(priority) {
        // The buffer is retained for the processor and released once it has finished with it.
        val result = executeRequest {
            // Retained so the buffer stays usable after the response step returns; the matching
            // release is in the finally below.
            it.dataBuffer().also { buffer ->
                buffer.retain()
            }
        }

        @Suppress("USELESS_CAST")
        when (result) {
            is HttpIoFailure -> result

            is HttpInvalidResponse -> result

            is HttpSuccess -> {
                // The inner finally releases the buffer whether the processor returns or throws.
                // Cancellation is rethrown so the coroutine still cancels. Any other exception
                // becomes HttpInvalidResponse, not just IOException as in the other variants.
                try {
                    try {
                        HttpSuccess(processor(result.result))
                    } finally {
                        result.result.release()
                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    HttpInvalidResponse(e)
                }
            }

            is HttpFailure -> result
        }
    }

    suspend fun executeForFile(
        file: String,
        priority: Priority = Priority.NORMAL,
    ): HttpResult<String> = workDispatcher.enqueue(priority) {
        // Bypasses executeRequest, so the engine alone decides the result and how failures are
        // reported.
        engine.downloadToFile(settings, file)
    }

    suspend fun <ResultT> executeForFloats(
        endian: Endian,
        priority: Priority = Priority.NORMAL,
        processor: suspend (FloatArray) -> ResultT,
    ): HttpResult<ResultT> = workDispatcher.enqueue(priority) {
        val result = executeRequest {
            // The endian argument sets the byte order used to decode each float.
            it.readFloats(endian)
        }

        @Suppress("USELESS_CAST")
        when (result) {
            is HttpIoFailure -> result

            is HttpInvalidResponse -> result

            is HttpSuccess -> catchIoExceptions {
                HttpSuccess(processor(result.result))
            }

            is HttpFailure -> result
        }
    }

    suspend fun <ResultT> executeForString(
        priority: Priority = Priority.NORMAL,
        processor: suspend (String) -> ResultT,
    ): HttpResult<ResultT> = workDispatcher.enqueue(priority) {
        val result = executeRequest {
            it.readText()
        }

        @Suppress("USELESS_CAST")
        when (result) {
            is HttpIoFailure -> result

            is HttpInvalidResponse -> result

            is HttpSuccess -> catchIoExceptions {
                HttpSuccess(processor(result.result))
            }

            is HttpFailure -> result
        }
    }

    @InternalPangeaApi
    suspend fun <ResultT> executeStreaming(
        priority: Priority = Priority.NORMAL,
        processor: suspend (InputStream) -> Result<ResultT>,
    ): HttpResult<ResultT> = workDispatcher.enqueue(priority) {
        // The processor reports its own outcome as a Result and is handed to the engine, which is
        // not wrapped in catchIoExceptions.
        engine.stream(settings, processor)
    }

    /**
     * Not suspending and not queued: the socket is opened at once on the calling thread.
     */
    fun webSocket(listener: WebSocketListener): WebSocket {
        return engine.webSocket(settings, listener)
    }
}

/**
 * Runs [block], turning an IOException it throws into an [HttpIoFailure].
 */
private inline fun <ResultT> catchIoExceptions(block: () -> HttpResult<ResultT>): HttpResult<ResultT> =
    try {
        block()
    } catch (e: java.io.IOException) {
        // Only java.io.IOException is converted, so any other exception from block propagates to
        // the caller.
        HttpIoFailure(e)
    }
