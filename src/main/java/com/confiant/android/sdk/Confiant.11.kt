package com.confiant.android.sdk

import android.view.View
import android.webkit.WebView
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import java.net.URL
import java.util.Random
import java.util.concurrent.ScheduledFuture

// Companion helpers that send error reports, fetch remote data and start the SDK, plus the nested
// types that describe ad environments and placement states.
// Members used here and declared elsewhere in the class:
//   fun executeAsync(url: URL, function: Function1)
//   fun uploadBytes(url: URL, bs: ByteArray, function: Function1)
//   fun initializeInternal(settings: Settings, wrapper: CompletionWrapper)
@Instrumented
class Confiant {
    lateinit var environment: SdkEnvironment

    lateinit var webViewClient: ConfiantNativeScanningWebViewClient

    var flushTask: ScheduledFuture<*>? = null

    sealed class AdEnvironment {
        class WebViewTarget(
            val webView: WebView,
            val callbacks: List<(String) -> Unit>?,
            val providedPlacementId: String
        ) : AdEnvironment()

        class ViewTarget(val slotView: View) : AdEnvironment()

        class ErrorTarget(val error: Error) : AdEnvironment()
    }

    sealed class PlacementState {
        object NoPlacement : PlacementState()

        object ClearedPlacement : PlacementState()

        class IdPlacement(val placementId: String) : PlacementState()
    }

    @Instrumented
    companion object {
        val defaultConfig = DefaultConfig()
        /**
         * toUInt keeps only the low 32 bits of the long, so -1L becomes 4294967295u. This value
         * and randomB are drawn once, when the companion is first loaded.
         */
        val randomSeed = Random().nextLong().toUInt()
        val randomB = Random().nextDouble()

        fun initialize(
            settings: Settings,
            completion: Completion<Result<Confiant, Error>>?
        ) {
            val wrapper = CompletionWrapper(completion)
            // Any Throwable from initializeInternal becomes an Error.Unexpected failure, so
            // initialize never throws to the caller.
            try {
                initializeInternal(settings, wrapper)
            } catch (e: Throwable) {
                val unexpected = Error.Unexpected.fromThrowable(e)
                try {
                    // Logging sits in its own try so a failure while logging cannot stop the
                    // completion from being called below.
                    LogInstrumentation.e("ConfiantSDK", "Unexpected error $unexpected")
                } catch (ignore: Throwable) {
                }
                wrapper(Result.Failure(unexpected), null)
            }
        }

        /**
         * Report failures are only logged, never rethrown, so reporting an error cannot raise a
         * new one. Encoding runs in two steps, and each step logs its own failure.
         */
        internal fun sendErrorReport(
            error: Werror,
            endpoint: ReportEndpoint
        ) {
            val builder = ReportBuilder()
            val result = ReportEncoder.encode(error, builder)
            when (result) {
                is Result.Success -> {
                    val reportData = result.value
                    val encodeResult = ReportEncoder.encodeBody(reportData)
                    when (encodeResult) {
                        is Result.Success -> {
                            val bodyData = encodeResult.value
                            uploadBytes(endpoint.errorReportUrl(), bodyData) { uploadResult ->
                                try {
                                    when (uploadResult) {
                                        is Result.Success -> {
                                        }
                                        is Result.Failure -> {
                                            LogInstrumentation.e(
                                                "ConfiantSDK",
                                                "Error Report failed: report <${reportData}>, error <${uploadResult.error.localizedMessage}>"
                                            )
                                        }
                                    }
                                } catch (thrown: Throwable) {
                                }
                            }
                        }
                        is Result.Failure -> {
                            val e = encodeResult.error
                            LogInstrumentation.e("ConfiantSDK", "Error Report failed: report <${reportData}>, error <${e.localizedMessage}>")
                        }
                    }
                }
                is Result.Failure -> {
                    // No encoded report exists yet at this point, so the log names the original
                    // error instead.
                    val e = result.error
                    LogInstrumentation.e(
                        "ConfiantSDK",
                        "Error Report failed: report <$error>, error <${e.localizedMessage}>"
                    )
                }
            }
        }

        internal fun fetchReport(
            endpoint: ReportEndpoint,
            completion: (Result<Report, Error>) -> Unit
        ) {
            // The URL is built once and passed to both the task and executeAsync, so both use the
            // same address.
            val url = endpoint.urlFor(defaultConfig)
            val task = ConfigFetchTask(endpoint, completion, url)
            executeAsync(url, task)
        }
    }
}
