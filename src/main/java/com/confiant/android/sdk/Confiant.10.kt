package com.confiant.android.sdk

import android.os.Handler
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.newrelic.agent.android.instrumentation.URLConnectionInstrumentation
import java.io.BufferedOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.ProtocolException
import java.net.URL
import java.net.URLConnection
import java.util.Random
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

@Instrumented
public class Confiant {
    val slotMatching = SlotMatchingState()

    @Instrumented
    companion object {
        // toUInt keeps only the low 32 bits of the random Long. For example, -1L gives 4294967295.
        val randomSeed = Random().nextLong().toUInt()
        // nextDouble yields a value in [0.0, 1.0), fixed once per process when the companion
        // initializes.
        val randomD = Random().nextDouble()

        // At most two tasks run at once on this pool; further submissions queue until a thread
        // frees up.
        val executor: ExecutorService = Executors.newFixedThreadPool(2)

        // POSTs the bytes to the url as plain text and hands the outcome to the callback on the
        // main handler. I/O failures become UploadFailed; anything else becomes Unexpected.
        fun uploadBytes(callback: (Result<Unit, Error>) -> Unit, url: URL, bs: ByteArray) {
            val mainHandler: Handler = getMainHandler()
            // Every failure, including any Throwable escaping the steps below, becomes a Failure
            // here, so the callback is still posted once a result is built.
            val result: Result<Unit, Error> = try {
                val opened: Result<URLConnection?, Error> = try {
                    Result.Success(
                        FirebasePerfUrlConnection.instrument(
                            URLConnectionInstrumentation.openConnection(url.openConnection())
                        ) as URLConnection?
                    )
                } catch (exception: IOException) {
                    // A null localizedMessage is reported as an empty string, here and in every
                    // other UploadFailed below.
                    Result.Failure(
                        Error.UploadFailed.create(url.toString(), exception.localizedMessage ?: "")
                    )
                }

                when (opened) {
                    is Result.Success -> {
                        val connection = opened.value

                        if (connection == null) {
                            Result.Failure(Error.UploadConnectionIsNull.create(url.toString()))
                        } else if (connection is HttpURLConnection) {
                            // Only the connect timeout is set, at 5000 ms. No read timeout is set,
                            // so waiting for the response has no limit from this method.
                            connection.connectTimeout = 5000
                            connection.defaultUseCaches = false
                            connection.useCaches = false
                            // doOutput must be true before connect() and before outputStream is
                            // requested; otherwise writing the body is rejected.
                            connection.doOutput = true
                            connection.setRequestProperty(
                                "Content-Type", "text/plain; charset=utf-8"
                            )

                            val methodError: ProtocolException? = try {
                                // The request method must be set before connect(). A
                                // ProtocolException here stops the upload before any connection
                                // attempt.
                                connection.requestMethod = "POST"
                                null
                            } catch (throwable: ProtocolException) {
                                throwable
                            }

                            val uploadResult: Result<Unit, Error> = if (methodError != null) {
                                Result.Failure(
                                    Error.UploadFailed.create(url.toString(), methodError.localizedMessage ?: "")
                                )
                            } else {
                                val connectError: IOException? = try {
                                    connection.connect()
                                    null
                                } catch (throwable: IOException) {
                                    throwable
                                }

                                if (connectError != null) {
                                    Result.Failure(
                                        Error.UploadFailed.create(url.toString(), connectError.localizedMessage ?: "")
                                    )
                                } else {
                                    val outputStreamResult: Result<OutputStream?, Error> = try {
                                        Result.Success(connection.outputStream)
                                    } catch (throwable: IOException) {
                                        Result.Failure(
                                            Error.UploadFailed.create(url.toString(), throwable.localizedMessage ?: "")
                                        )
                                    }

                                    when (outputStreamResult) {
                                        is Result.Success -> {
                                            val outputStream = outputStreamResult.value

                                            if (outputStream == null) {
                                                Result.Failure(Error.UploadOutputStreamIsNull.create(url.toString()))
                                            } else {
                                                val os = BufferedOutputStream(outputStream)
                                                val writeError: IOException? = try {
                                                    os.write(bs)
                                                    null
                                                } catch (throwable: IOException) {
                                                    throwable
                                                }

                                                if (writeError != null) {
                                                    Result.Failure(
                                                        Error.UploadFailed.create(url.toString(), writeError.localizedMessage ?: "")
                                                    )
                                                } else {
                                                    // Flushing before close pushes buffered bytes to the
                                                    // connection. A flush failure skips the close and
                                                    // response steps and reports UploadFailed.
                                                    val flushError: IOException? = try {
                                                        os.flush()
                                                        null
                                                    } catch (throwable: IOException) {
                                                        throwable
                                                    }

                                                    val streamResult: Result<Unit, Error> = if (flushError != null) {
                                                        Result.Failure(
                                                            Error.UploadFailed.create(url.toString(), flushError.localizedMessage ?: "")
                                                        )
                                                    } else {
                                                        // Closing the buffered wrapper also closes the
                                                        // underlying output stream. The later
                                                        // outputStream.close() is a second close whose
                                                        // IOException is ignored.
                                                        val closeError: IOException? = try {
                                                            os.close()
                                                            null
                                                        } catch (throwable: IOException) {
                                                            throwable
                                                        }

                                                        if (closeError != null) {
                                                            Result.Failure(
                                                                Error.UploadFailed.create(url.toString(), closeError.localizedMessage ?: "")
                                                            )
                                                        } else {
                                                            // For HttpURLConnection, fetching the input stream
                                                            // sends the request and reads the status. A 4xx or
                                                            // 5xx status throws IOException and becomes
                                                            // UploadFailed, so success means a 2xx-range
                                                            // response with no exception.
                                                            val inputStreamResult: Result<InputStream?, Error> = try {
                                                                Result.Success(connection.inputStream)
                                                            } catch (throwable: IOException) {
                                                                Result.Failure(
                                                                    Error.UploadFailed.create(url.toString(), throwable.localizedMessage ?: "")
                                                                )
                                                            }

                                                            when (inputStreamResult) {
                                                                is Result.Success -> {
                                                                    val readerBawah = inputStreamResult.value

                                                                    if (readerBawah == null) {
                                                                        Result.Failure(
                                                                            Error.UploadInputStreamIsNull.create(url.toString())
                                                                        )
                                                                    } else {
                                                                        // The response body is never read. Only the stream
                                                                        // is closed, and a close failure does not change the
                                                                        // Success result.
                                                                        try {
                                                                            readerBawah.close()
                                                                        } catch (ignored: IOException) {
                                                                        }
                                                                        Result.Success(Unit)
                                                                    }
                                                                }
                                                                is Result.Failure -> Result.Failure(inputStreamResult.error)
                                                            }
                                                        }
                                                    }

                                                    try {
                                                        // Runs whether or not the write, flush or close
                                                        // above failed, so the raw stream gets a close
                                                        // attempt on every path past the null check.
                                                        outputStream.close()
                                                    } catch (ignored: IOException) {
                                                    }
                                                    streamResult
                                                }
                                            }
                                        }
                                        is Result.Failure -> Result.Failure(outputStreamResult.error)
                                    }
                                }
                            }

                            // Runs after every HTTP-branch outcome, success or failure, so the
                            // connection is released on each of those paths.
                            connection.disconnect()
                            uploadResult
                        } else {
                            Result.Failure(
                                Error.UploadConnectionUnexpectedType.create(url.toString(), connection.javaClass)
                            )
                        }
                    }
                    is Result.Failure -> Result.Failure(opened.error)
                }
            } catch (throwable: Throwable) {
                val unexpected = Error.Unexpected.create(throwable)
                try {
                    LogInstrumentation.e("ConfiantSDK", "Unexpected error $unexpected")
                } catch (ignored: Throwable) {
                }
                Result.Failure(unexpected)
            }

            try {
                // The callback runs on the main handler's thread, not the caller's. If post
                // throws, the exception is swallowed and the callback never runs.
                mainHandler.post { callback(result) }
            } catch (ignored: Throwable) {
            }
        }
    }
}
