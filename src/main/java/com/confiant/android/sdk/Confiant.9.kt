package com.confiant.android.sdk

import android.os.Handler
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.newrelic.agent.android.instrumentation.URLConnectionInstrumentation
import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import java.util.LinkedHashSet
import java.util.Random
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

@Instrumented
class Confiant {
    // region Instance

    @JvmField
    val slotMatching = SlotMatching.State()

    @JvmField
    val pendingSlots = LinkedHashSet<Any>()

    // endregion

    // region Companion

    @Instrumented
    companion object {

        @JvmField
        val randomD: Double = Random().nextDouble()

        @JvmField
        val executor: ExecutorService = Executors.newFixedThreadPool(2)

        // Only IOExceptions become download failures; any other throwable reaches the outer handler.
        fun downloadBytes(completion: (Result<ByteArray, Error>) -> Unit, url: URL) {
            // This runs outside the try, so anything callbackHandler() throws reaches the caller,
            // and completion is never posted.
            val handler: Handler = callbackHandler()
            // Every path below assigns result exactly once before the post.
            var result: Result<ByteArray, Error>

            try {
                // The nullable cast lets a null connection be reported as DownloadConnectionIsNull
                // instead of throwing.
                val connectionResult: Result<URLConnection?, Error> = try {
                    Result.Success(
                        FirebasePerfUrlConnection.instrument(
                            URLConnectionInstrumentation.openConnection(url.openConnection())
                        ) as URLConnection?
                    )
                } catch (e: IOException) {
                    // A null message becomes an empty string.
                    Result.Failure(Error.DownloadFailed.create(url.toString(), e.localizedMessage ?: ""))
                }

                when (connectionResult) {
                    is Result.Success -> {
                        val connection = connectionResult.value
                        if (connection == null) {
                            result = Result.Failure(Error.DownloadConnectionIsNull.create(url.toString()))
                        } else {
                            connection.apply {
                                // This is a connect timeout of 5,000 ms.
                                connectTimeout = 5000
                                // defaultUseCaches sets the default for every URLConnection opened
                                // afterwards in the process, not just this one.
                                defaultUseCaches = true
                                useCaches = true
                            }
                            val connectResult: Result<Unit, Error> = try {
                                connection.connect()
                                Result.Success(Unit)
                            } catch (e: IOException) {
                                Result.Failure(Error.DownloadFailed.create(url.toString(), e.localizedMessage ?: ""))
                            }

                            when (connectResult) {
                                is Result.Success -> {
                                    var responseError: Error? = null
                                    // Connections that are not HTTP skip the status check and are
                                    // read directly.
                                    if (connection is HttpURLConnection) {
                                        val codeResult: Result<Int, Error> = try {
                                            Result.Success(connection.responseCode)
                                        } catch (e: IOException) {
                                            Result.Failure(
                                                Error.DownloadFailed.create(url.toString(), e.localizedMessage ?: "")
                                            )
                                        }
                                        responseError = when (codeResult) {
                                            is Result.Success -> {
                                                val code = codeResult.value
                                                // Only an exact 200 counts as success, so 204, 206
                                                // and redirects that were not followed all fail. A
                                                // reply that is not valid HTTP gives -1 and fails
                                                // here too.
                                                if (code != 200) {
                                                    Error.DownloadHTTPResponseNotOK.create(url.toString(), code)
                                                } else {
                                                    null
                                                }
                                            }
                                            is Result.Failure -> codeResult.error
                                        }
                                    }

                                    if (responseError == null) {
                                        val inputStreamResult: Result<InputStream?, Error> = try {
                                            Result.Success(connection.inputStream)
                                        } catch (e: IOException) {
                                            Result.Failure(
                                                Error.DownloadFailed.create(url.toString(), e.localizedMessage ?: "")
                                            )
                                        }

                                        when (inputStreamResult) {
                                            is Result.Success -> {
                                                val inputStream = inputStreamResult.value
                                                if (inputStream == null) {
                                                    result = Result.Failure(
                                                        Error.DownloadInputStreamIsNull.create(url.toString())
                                                    )
                                                } else {
                                                    val bufferedInputStream = BufferedInputStream(inputStream, 4096)
                                                    val byteArrayOutputStream = ByteArrayOutputStream()
                                                    val buffer = ByteArray(4096)
                                                    var length = 0
                                                    var error: Error.DownloadFailed? = null
                                                    // Each pass first writes the previous read, then
                                                    // reads the next chunk, so the first write is empty.
                                                    // The loop stops on the first IOException or when
                                                    // read() returns -1. For example, a 10,000-byte body
                                                    // may arrive as 4096, 4096 and 1808 bytes, followed
                                                    // by -1.
                                                    while ((if (error != null) null else length.takeIf { it != -1 }) != null) {
                                                        byteArrayOutputStream.write(buffer, 0, length)
                                                        try {
                                                            length = bufferedInputStream.read(buffer)
                                                        } catch (e: IOException) {
                                                            error = Error.DownloadFailed.create(
                                                                url.toString(),
                                                                e.localizedMessage ?: ""
                                                            )
                                                        }
                                                    }

                                                    if (error == null) {
                                                        val closeResult: Result<Unit, Error> = try {
                                                            // Closing a ByteArrayOutputStream has no effect, and
                                                            // toByteArray() still works afterwards.
                                                            byteArrayOutputStream.close()
                                                            Result.Success(Unit)
                                                        } catch (e: IOException) {
                                                            Result.Failure(
                                                                Error.DownloadFailed.create(
                                                                    url.toString(),
                                                                    e.localizedMessage ?: ""
                                                                )
                                                            )
                                                        }
                                                        result = when (closeResult) {
                                                            is Result.Success -> {
                                                                val bytes = byteArrayOutputStream.toByteArray()
                                                                if (bytes.isEmpty()) {
                                                                    // An empty body is reported as DownloadNoData rather
                                                                    // than as an empty success.
                                                                    Result.Failure(Error.DownloadNoData.create(url.toString()))
                                                                } else {
                                                                    Result.Success(bytes)
                                                                }
                                                            }
                                                            is Result.Failure -> Result.Failure(closeResult.error)
                                                        }
                                                    } else {
                                                        result = Result.Failure(error)
                                                    }

                                                    // Close failures are ignored so they cannot replace
                                                    // a result that has already been decided. Closing
                                                    // the buffered stream also closes inputStream, so
                                                    // the second close is harmless.
                                                    try {
                                                        bufferedInputStream.close()
                                                    } catch (e: IOException) {
                                                    }
                                                    try {
                                                        inputStream.close()
                                                    } catch (e: IOException) {
                                                    }
                                                }
                                            }
                                            is Result.Failure -> result = Result.Failure(inputStreamResult.error)
                                        }
                                    } else {
                                        result = Result.Failure(responseError)
                                    }

                                    (connection as? HttpURLConnection)?.apply {
                                        // The disconnect happens only once connect() has
                                        // succeeded, whatever the later outcome. A failure to
                                        // connect returns without disconnecting.
                                        disconnect()
                                    }
                                }
                                is Result.Failure -> result = Result.Failure(connectResult.error)
                            }
                        }
                    }
                    is Result.Failure -> result = Result.Failure(connectionResult.error)
                }
            } catch (e: Throwable) {
                // Any throwable, including runtime errors from the SDK wrappers, becomes
                // Unexpected. The logging is guarded so that a logging failure cannot leave result
                // unset.
                val unexpected = Error.Unexpected.create(e)
                try {
                    LogInstrumentation.e("ConfiantSDK", "Unexpected error $unexpected")
                } catch (logError: Throwable) {
                }
                result = Result.Failure(unexpected)
            }

            // If posting fails, the error is swallowed and completion never runs. When posting
            // succeeds, completion runs on the handler's thread rather than the caller's.
            try {
                handler.post(ResultRunnable(completion, result))
            } catch (postError: Throwable) {
            }
        }
    }

    // endregion
}
