package com.confiant.android.sdk

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.WebView
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import java.lang.ref.WeakReference
import java.net.MalformedURLException
import java.net.URL
import java.util.LinkedHashSet
import java.util.Random
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.Semaphore
import java.util.concurrent.locks.ReentrantLock
import kotlin.Pair
import kotlin.concurrent.withLock
import tasks.BytesUploadTask
import tasks.ConfigFetchTask
import tasks.UrlTask

@Instrumented
class Confiant(
    private val settings: Settings,
    private var configCallback: Config.ConfigHolder,
    private val environment: Environment
)
{

    private var scanningScriptTemplate: ScanningScriptSource? = null
    private var flushPendingRequests: ScheduledFuture<*>? = null
    private var config: Config2? = null

    private val lock = ReentrantLock()
    /**
     * Insertion ordered with no duplicates.
     */
    private val pendingSlots = LinkedHashSet<AdEnvironment>()
    private val callbacks = LinkedHashSet<Callback>()
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * The client holds this object only weakly, so it does not keep it alive.
     */
    private val webViewClient = ConfiantNativeScanningWebViewClient(WeakReference(this))

    val runtimeId: Long?
        get() {
            // Only the config reference is read under the lock; the switch below runs outside it.
            val config = lock.withLock { this.config }
            if (config != null) {
                // Only a DomainNative runtime carries an id; every other kind, or no config yet,
                // gives null.
                return when (val serviceUrls = config.runtime.serviceUrls) {
                    is Runtime.ServiceUrls.DomainFallback,
                    is Runtime.ServiceUrls.Monitoring,
                    is Runtime.ServiceUrls.NewIdentifier -> null
                    is Runtime.ServiceUrls.DomainNative -> serviceUrls.runtimeId
                }
            }
            return null
        }

    fun mark0(valueToMark: SlotMatching.Marked, withPlacementId: String) {
        // Any throwable from scanning is turned into an error here and never escapes to the
        // caller.
        val unexpected: Error.Unexpected? = try {
            scanSlot(valueToMark, withPlacementId)
            null
        } catch (t: Throwable) {
            val unexpected = Error.Unexpected.fromThrowable(t)
            try {
                // A failing logger must not hide the scan error, so its own failure is dropped.
                LogInstrumentation.e("ConfiantSDK", "Unexpected error $unexpected")
            } catch (logError: Throwable) { /* ignore */ }
            unexpected
        }
        if (unexpected != null) {
            // Reporting is best effort: a failure while building or sending the report is
            // swallowed.
            try {
                val config = lock.withLock {
                    configCallback.snapshot().config()
                }
                LogInstrumentation.e("ConfiantSDK", "Error: <${unexpected.localizedMessage ?: "No description"}>")
                val werror = Werror.Factory.fromError(unexpected, config, randomSeed)
                if (werror != null) {
                    sendErrorReport(werror, config)
                }
            } catch (t: Throwable) { /* ignore */ }
        }
    }

    sealed class AdEnvironment {
        class ErrorTarget(val error: Error) : AdEnvironment()
        class WebViewTarget(
            val webView: WebView,
            val callbacks: List<(String) -> Unit>,
            val providedPlacementId: String
        ) : AdEnvironment()

        class ViewTarget(val slotView: View) : AdEnvironment()
    }

    @Instrumented
    companion object {
        private var instance: Confiant? = null

        /**
         * Lower 32 bits of a random long, fixed for the life of the process and shared by every
         * error report.
         */
        val randomSeed: UInt = (Random().nextLong() and 0xffffffffL).toUInt()

        private val instanceLock = ReentrantLock()

        /**
         * Single thread, so URL tasks run one at a time in submission order.
         */
        private val scheduler: ExecutorService = Executors.newSingleThreadExecutor()

        /**
         * Uploads run on their own pool of two threads, apart from the URL tasks.
         */
        private val executor: ExecutorService = Executors.newFixedThreadPool(2)

        /**
         * One fair permit: waiting requests get it in arrival order.
         */
        private val requestSemaphore = Semaphore(1, true)

        val versionConfigCdnFormat = VersionConfigCdnFormat()
        val defaultConfig = DefaultConfig()

        fun handleMatchDownResult(confiant: Confiant, matchDownResult: Result<*, Error>) {
            // A successful result needs no action; only failures are logged and reported.
            try {
                when (matchDownResult) {
                    is Result.Success -> {
                    }
                    is Result.Failure -> {
                        val error = matchDownResult.error
                        val config = confiant.lock.withLock {
                            confiant.configCallback.snapshot().config()
                        }
                        LogInstrumentation.e("ConfiantSDK", "Error: <${error.localizedMessage ?: "No description"}>")
                        val werror = Werror.Factory.fromError(error, config, randomSeed)
                        if (werror != null) {
                            sendErrorReport(werror, config)
                        }
                    }
                }
            } catch (t: Throwable) {
                // ignore
            }
        }

        fun handleDetectionEvent(
            confiant: Confiant,
            view: WebView,
            callback: Callback,
            detectionEventResult: Result<DetectionObserving.Event, Error>
        ) {
            // Reporting is guarded separately so that a failure here cannot stop the callback
            // delivery below.
            try {
                when (detectionEventResult) {
                    is Result.Success -> {
                    }
                    is Result.Failure -> {
                        val error = detectionEventResult.error
                        val config = confiant.lock.withLock {
                            confiant.configCallback.snapshot().config()
                        }
                        LogInstrumentation.e("ConfiantSDK", "Error: <${error.localizedMessage ?: "No description"}>")
                        val werror = Werror.Factory.fromError(error, config, randomSeed)
                        if (werror != null) {
                            sendErrorReport(werror, config)
                        }
                    }
                }
            } catch (t: Throwable) { /* ignore */ }
            // A failed detection still reaches the callback, with an empty event.
            val defaultEvent = DetectionObserving.Event.empty
            val event = when (detectionEventResult) {
                is Result.Success -> detectionEventResult.value
                is Result.Failure -> defaultEvent
            }
            val pair = Pair(view, event)
            Dispatcher.dispatch(DetectionEventDelivery(callback, pair))
        }

        private fun executeAsync(url: URL, completionHandler: Function1<*, *>) {
            // Runs the URL task on the single-thread executor.
            scheduler.execute(UrlTask(completionHandler, url, 1))
        }

        private fun fetchAppConfig(
            cdnConfig: Config, completion: Function1<*, *>) {
            val cdnUrl = cdnConfig.cdnUrl
            val builder = Uri.parse(cdnUrl.toString()).buildUpon()
            // Builds <cdnUrl>/<propertyId>/sdk/6.1.1/appconfig.json.
            builder.appendPath(cdnConfig.propertyId.value)
            builder.appendPath("sdk")
            builder.appendPath("6.1.1")
            builder.appendPath("appconfig.json")
            val urlString = builder.build().toString()
            val urlResult = try {
                Result.Success(URL(urlString))
            } catch (e: MalformedURLException) {
                Result.Failure(e)
            }
            // A malformed app config URL falls back to the CDN base URL.
            val url = when (urlResult) {
                is Result.Success -> urlResult.value
                is Result.Failure -> cdnUrl
            }
            executeAsync(url,
                ConfigFetchTask(cdnConfig, completion, url, 0)
            )
        }

        private fun releaseAndInvoke(
            completionHandler: Function2<Result<*, *>, Any?, *>,
            config: Config.ConfigHolder,
            immediateFailure1Result: Result<*, *>
        ) {
            // The permit is freed before the handler runs, so the handler can start another
            // request without blocking on this one.
            requestSemaphore.release()
            completionHandler.invoke(immediateFailure1Result, config.appConfig)
        }

        private fun uploadBytes(
            url: URL, bytes: ByteArray, completionHandler: Function1<*, *>) {
            executor.execute(BytesUploadTask(completionHandler, url, bytes))
        }

        /*
         * Tests whether the string is one of the known detection ad formats.
         */
        private fun isKnownDetection(adType: String?): Boolean
        {
            // A null ad type is never treated as a known format.
            if (adType == null)
            {
                return false
            }

            if (DetectionObserving.AdFormats.adTypes.contains(adType))
            {
                return true
            }

            return false
        }

        private fun fillScanningScript(
            template: ScanningScriptSource,
            configHolder: Config.ConfigHolder,
            environment: Environment
        ): Result<ScanningScriptTemplate, Error> {
            val markers = environment.markers
            val configForAllScanningScripts = configHolder.configForAllScanningScripts
            // The site-id placeholder is filled first, so the marker and placeholder checks below
            // run on the already substituted text.
            val rawScript = template.value.replace(
                "'\$lorvemex_si'",
                configForAllScanningScripts.siReplacement)
            val length = rawScript.length

            // The markers must not occur in the script itself; a hit fails with code 0 for the in
            // marker and 1 for the out marker.
            val inMarker = markers.inMarker
            if (rawScript.contains(inMarker)) {
                return Result.Failure(
                    Error.ScanningScriptTemplateFillCRMPRCSRC.create(0, inMarker)
                )
            }

            val outMarker = markers.outMarker
            if (rawScript.contains(outMarker)) {
                return Result.Failure(
                    Error.ScanningScriptTemplateFillCRMPRCSRC.create(1, outMarker)
                )
            }

            val scannerFieldsFirst = "'\$lorvemex_in'"
            // indexOf finds only the first occurrence; any later copy of a placeholder stays
            // inside the text parts.
            val firstScannerIndex = rawScript.indexOf(scannerFieldsFirst)
            if (firstScannerIndex == -1) {
                return Result.Failure(
                    Error.ScanningScriptTemplateFillNoIN
                )
            }

            val scannerFieldsLast = "'\$lorvemex_sw'"
            val lastScannerIndex = rawScript.indexOf(scannerFieldsLast)
            if (lastScannerIndex == -1) {
                return Result.Failure(
                    Error.ScanningScriptTemplateFillNoSW
                )
            }

            // Both quoted placeholders are 14 characters long. For
            // "A'$lorvemex_in'B'$lorvemex_sw'C" the indexes are 1 and 16, the ends 15 and 30,
            // giving parts "A", "B", "C" with the flag true.
            val firstScannerEndIndex = firstScannerIndex + scannerFieldsFirst.length
            val lastScannerEndIndex = lastScannerIndex + scannerFieldsLast.length

            // The two placeholders may appear in either order; the last argument tells
            // whether '$lorvemex_in' came first.
            if (firstScannerIndex < lastScannerIndex) {
                // Overlapping placeholders fail here and fall through to the index error below.
                if (firstScannerEndIndex <= lastScannerIndex) {
                    return ScanningScriptTemplate.create(
                        inMarker,
                        outMarker,
                        rawScript.substring(0, firstScannerIndex),
                        rawScript.substring(firstScannerEndIndex, lastScannerIndex),
                        rawScript.substring(lastScannerEndIndex, length),
                        true
                    )
                }
            } else if (firstScannerIndex > lastScannerIndex) {
                if (lastScannerEndIndex <= firstScannerIndex) {
                    return ScanningScriptTemplate.create(
                        inMarker,
                        outMarker,
                        rawScript.substring(0, lastScannerIndex),
                        rawScript.substring(lastScannerEndIndex, firstScannerIndex),
                        rawScript.substring(firstScannerEndIndex, length),
                        false
                    )
                }
            }

            // Reached when the placeholders overlap; all four indexes go into the error.
            return Result.Failure(
                Error.ScanningScriptTemplateFillIndexes.create(
                    firstScannerIndex,
                    firstScannerEndIndex,
                    lastScannerIndex,
                    lastScannerEndIndex
                )
            )
        }
    }
}
