package com.confiant.android.sdk

import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.WebView
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import java.lang.ref.WeakReference
import java.util.Random
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * Core SDK object. Public entry points catch every Throwable, log it, report it through
 * reportError and return a Failure result, so errors are not rethrown to the host app.
 */
@Instrumented
class Confiant {

    lateinit var scanConfig: ScanState
    lateinit var config: RemoteConfig
    val webViewClient: ConfiantNativeScanningWebViewClient
    val slotMatching = SlotMatching.SlotMatchingState()
    val lock = ReentrantLock()

    private val settings: Settings
    private var configCallback: Configuration.ConfigHolder
    /**
     * Holds one pending result callback per WebView. Removing it under lock means a callback is
     * handed out at most once.
     */
    private val slotsById = mutableMapOf<WebView, (Result<String, Error>) -> Unit>()
    private val pendingSlots = mutableSetOf<View>()

    private val mainHandler = Handler(Looper.getMainLooper())

    companion object {

        // Decoded detection reports must carry this id to be accepted
        private val randomSeed: UInt = (Random().nextLong() and 0xFFFFFFFFL).toUInt()
        // These live in the companion object, so every instance in the process shares one set of
        // values, fixed for the life of the process. They are passed to every Configuration.create
        // call.
        private val randomA: Double = Random().nextDouble()
        private val randomB: Double = Random().nextDouble()
        private val randomC: Double = Random().nextDouble()
        private val randomD: Double = Random().nextDouble()
        private val configRandom: Double = Random().nextDouble()

        private val instanceLock = ReentrantLock()

        // Callbacks run in list order on the caller's thread. A throw from one callback skips the
        // rest.
        private fun invokeAll(callbacks: List<(String) -> Unit>, value: String) {
            for (callback in callbacks) {
                callback(value)
            }
        }
    }

    /**
     * A failed fetch keeps the previously stored config. Reading config before the first success
     * throws, because it is lateinit.
     */
    private fun storeFetchedConfig(message: Result<RemoteConfig, Error>) {
        lock.withLock {
            when (message) {
                is Result.Success -> config = message.value
                is Result.Failure -> {}
            }
        }
    }

    /**
     * completion runs exactly once: with the WebView, or with a Failure if the lookup throws.
     */
    private fun resolveWebView(completion: (Result<WebView, Error>) -> Unit, view: View) {
        val result: Result<WebView, Error> = try {
            val webView = findWebView(view)
            Result.Success(webView)
        } catch (throwable: Throwable) {
            val unexpectedError = Error.Unexpected.from(throwable)
            try {
                // Logging is wrapped too, so a failing logger can't turn a handled error into a
                // crash.
                LogInstrumentation.e("ConfiantSDK", "Unexpected error $unexpectedError")
            } catch (ignored: Throwable) {
            }
            Result.Failure(unexpectedError)
        }
        completion(result)
    }

    private fun runScan(webView: WebView, onScanResult: (Result<String, Error>) -> Unit) {
        var unexpectedError: Error.Unexpected?
        try {
            findPlacementForView(webView, onScanResult)
            unexpectedError = null
        } catch (throwable: Throwable) {
            unexpectedError = Error.Unexpected.from(throwable)
            try {
                LogInstrumentation.e("ConfiantSDK", "Unexpected error $unexpectedError")
            } catch (ignored: Throwable) {
            }
        }
        if (unexpectedError != null) {
            try {
                // reportError is guarded as well, so this method never throws.
                reportError(unexpectedError)
            } catch (ignored: Throwable) {
            }
        }
    }

    private fun runSilentScan(webView: WebView) {
        var unexpectedError: Error.Unexpected? = null
        try {
            findPlacementForView(webView, null)
        } catch (throwable: Throwable) {
            unexpectedError = Error.Unexpected.from(throwable)
            try {
                LogInstrumentation.e("ConfiantSDK", "Unexpected error $unexpectedError")
            } catch (ignored: Throwable) {
            }
        }
        if (unexpectedError != null) {
            try {
                reportError(unexpectedError)
            } catch (ignored: Throwable) {
            }
        }
    }

    private fun refreshConfiguration(integration: Integration) {
        var unexpectedError: Error.Unexpected?
        try {
            // Only the snapshot is taken under lock. The request and its callback run outside it,
            // so a slow fetch never holds the lock.
            val holder = lock.withLock { configCallback.snapshot() }
            requestConfig(holder.current(), ConfigurationUpdateCallback(this, integration, holder))
            unexpectedError = null
        } catch (throwable: Throwable) {
            unexpectedError = Error.Unexpected.from(throwable)
            try {
                LogInstrumentation.e("ConfiantSDK", "Unexpected error $unexpectedError")
            } catch (ignored: Throwable) {
            }
        }
        if (unexpectedError != null) {
            try {
                reportError(unexpectedError)
            } catch (ignored: Throwable) {
            }
        }
    }

    private fun requestConfig(
        w_: Configuration,
        onScanResult: (Result<Configuration, Error>) -> Unit
    ) {
        // Every path, including a throw inside Configuration.create, ends in exactly one
        // onScanResult call. Failures are reported before that call.
        fetchAppConfig(w_) { getConfigCDNResult ->
            val result: Result<Configuration, Error> = try {
                when (getConfigCDNResult) {
                    is Result.Success -> {
                        val configPayload = getConfigCDNResult.value
                        val configuration = Configuration.create(
                            settings,
                            configPayload,
                            randomSeed,
                            randomA,
                            randomB,
                            randomC,
                            randomD,
                        )
                        Result.Success(configuration)
                    }
                    is Result.Failure -> Result.Failure(getConfigCDNResult.error)
                }
            } catch (throwable: Throwable) {
                val unexpectedError = Error.Unexpected.from(throwable)
                try {
                    LogInstrumentation.e("ConfiantSDK", "Unexpected error $unexpectedError")
                } catch (ignored: Throwable) {
                }
                Result.Failure(unexpectedError)
            }
            try {
                when (result) {
                    is Result.Success -> {}
                    is Result.Failure -> reportError(result.error)
                }
            } catch (ignored: Throwable) {
            }
            onScanResult(result)
        }
    }

    fun injectPayload(
        webView: WebView,
        webViewContentString: String,
        payloadContent: String?
    ): Result<String, Error> {
        // Configuration is read once under lock. The rest of the injection uses that copy even if
        // the config changes meanwhile.
        val configuration = lock.withLock { configCallback.configuration }
        val w2EnvelopeResult = prepareScan(payloadContent, false, configuration)
        return when (w2EnvelopeResult) {
            is Result.Success -> {
                val envelope = w2EnvelopeResult.value
                val adEnvironment = envelope.adEnvironment
                if (adEnvironment != null) {
                    submitInAppReport(adEnvironment, configuration)
                }
                when (val hookScriptResult = envelope.scriptTemplate) {
                    is Result.Success -> {
                        // injectScript only ever returns Success, so reading value directly cannot
                        // fail.
                        val injected = injectScript(webView, hookScriptResult.value, webViewContentString).value
                        Result.Success(injected)
                    }
                    is Result.Failure -> {
                        Result.Failure(Error.HookW1.create(hookScriptResult.error))
                    }
                }
            }
            is Result.Failure -> Result.Failure(w2EnvelopeResult.error)
        }
    }

    fun onRenderProcessGone(webView: WebView, didCrash: Boolean?, rendererPriorityAtExit: Int?) {
        // The callback is removed under lock but invoked outside it, so it can't deadlock on this
        // lock.
        val onScanResult = lock.withLock { slotsById.remove(webView) }
        if (onScanResult != null) {
            val url = webView.url
            val gone = Error.OneOffScanResultWebViewRenderProcessGone.create(url, didCrash, rendererPriorityAtExit)
            onScanResult(Result.Failure(gone))
        }
    }

    fun reportError(error: Error) {
        // The error is always logged. It is sent only if Werror.fromError produces a report.
        val config = lock.withLock { configCallback.current().resolved() }
        val errorPayload = error.localizedMessage
        LogInstrumentation.e("ConfiantSDK", "Error: <${errorPayload ?: "No description"}>")
        val w_ = Werror.fromError(error, config, randomSeed)
        if (w_ != null) {
            sendWerror(w_, config)
        }
    }

    private fun markSlot(marked: SlotMatching.Marked, placementId: String?) {
        when (marked) {
            is SlotMatching.Marked.SlotView -> {
                val slotView = marked.slotView
                matchSlot(SlotMatching.SlotMatchingState.Query.ForView(slotView, placementId)) { message ->
                    handleSlotMatchResult(message)
                }
            }
        }
    }

    /**
     * Holds strong references to the instance and view until the posted delay has elapsed and
     * run() has executed.
     */
    private class ScheduledRemoval(
        private val confiant: Confiant,
        private val lock: ReentrantLock,
        private val view: WebView,
        private val callback: DetectionCallback,
        private val storage: SlotMatching.SlotMatchingState,
    ) : Runnable {
        override fun run() {
            confiant.expireScheduledCallback(lock, view, callback, storage)
        }
    }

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
        class IdPlacement(val placementId: String) : PlacementState()
        object NoPlacement : PlacementState()
        object ClearedPlacement : PlacementState()
    }

    /**
     * Callbacks for one view accumulate in a list. Each gets its own delayed removal, so each
     * expires 1500 ms after it was added rather than when the last one was added.
     */
    private fun scheduleCallback(
        view: WebView,
        callback: DetectionCallback,
    ) {
        val slotMatching = slotMatching
        val lock = slotMatching.lock
        val webViewCallbacks = slotMatching.webViewCallbacks
        val callbacks = webViewCallbacks[view]
        if (callbacks == null) {
            webViewCallbacks[view] = mutableListOf(callback)
        } else {
            callbacks.add(callback)
        }

        // Expiry runs on the main looper after 1500 ms.
        mainHandler.postDelayed(
            ScheduledRemoval(
                confiant = this,
                lock = lock,
                view = view,
                callback = callback,
                storage = slotMatching,
            ),
            1500
        )
    }

    fun submitDetectionReport(webView: WebView, adDetectionPayload: String) {
        val config = lock.withLock { configCallback.current().resolved() }
        var result: Result<DetectionObserving.Event, Error>? = null
        val (detectionCallback, slotMatchingEnabled) = when (val detectionObserving = config.detectionObservingMode) {
            is DetectionObserving.Mode.Disabled -> Pair<Callback?, Boolean>(null, false)
            is DetectionObserving.Mode.WithSlotMatching -> Pair<Callback?, Boolean>(detectionObserving.callback, true)
        }

        // With observing disabled nothing below runs: no digest report, no decoding and no
        // callback.
        if (detectionCallback != null) {
            val a_: (Result<DetectionObserving.Event, Error>) -> Unit = { eventResult ->
                deliverDetectionResult(webView, detectionCallback, eventResult)
            }
            try {
                val errorReportingEnabled = config.isErrorReportingEnabled
                var deliverNow = true
                // The digest report is sent before decoding, so it goes out even for payloads that
                // later fail to parse.
                if (errorReportingEnabled) {
                    val digest = PayloadDigest.fromPayload(adDetectionPayload)
                    val werror = Werror.fromDigest(digest, config.reportEndpoint, randomSeed)
                    sendWerror(werror, config)
                }

                // Parse the ProtoBuf payload into a report and verify its id
                val decodeResult = decodeBase64(adDetectionPayload)
                val parsedResult: Result<DetectionObserving.AdFormats.WebViewReport, Error> = when (decodeResult) {
                    is Result.Success -> {
                        val parser = DetectionObserving.AdFormats.WebViewReport.parser
                        val decoding = DecodeContext.decoding
                        when (val reportResult = decodeMessage(decodeResult.value, parser, DecodeOptions(decoding))) {
                            is Result.Success -> {
                                val parsedReport = reportResult.value
                                // Reports whose id differs from this process's randomSeed are
                                // rejected, even if they parsed cleanly.
                                if (parsedReport.id == randomSeed) {
                                    Result.Success(parsedReport)
                                } else {
                                    Result.Failure(
                                        Error.DetectionReportSubmissionFailedWrongId.create(adDetectionPayload)
                                    )
                                }
                            }
                            is Result.Failure -> Result.Failure(
                                Error.DetectionReportSubmissionFailedWithError.create(
                                    adDetectionPayload,
                                    reportResult.error
                                )
                            )
                        }
                    }
                    is Result.Failure -> Result.Failure(
                        Error.DetectionReportSubmissionFailedWithError.create(
                            adDetectionPayload,
                            decodeResult.error
                        )
                    )
                }

                val eventFactory = EventFactory(config)
                val error: Error?
                var imp: DetectionObserving.AdFormats.ImpressionReport?
                when (parsedResult) {
                    is Result.Success -> {
                        val parsedReport = parsedResult.value
                        val adType: String?
                        when (val types = getAdType(webView)) {
                            is Result.Success -> {
                                adType = types.value
                                error = null
                            }
                            is Result.Failure -> {
                                // A failed ad type lookup still builds the impression, with a null
                                // adType. The error is reported below.
                                error = types.error
                                adType = null
                            }
                        }
                        imp = DetectionObserving.AdFormats.ImpressionReport.create(parsedReport, adType)
                        // Unknown ad types are delivered once slot matching has run
                        if (!isKnownDetection(adType) && slotMatchingEnabled) {
                            findPlacementForView(webView, DetectionCallback(this, a_, eventFactory, imp))
                            deliverNow = false
                            imp = null
                        }
                    }
                    is Result.Failure -> {
                        error = parsedResult.error
                        imp = null
                    }
                }

                // Report werror if needed
                if (error != null) {
                    val werror = Werror.fromError(error, config, randomSeed)
                    if (werror != null) {
                        sendWerror(werror, config)
                    }
                }

                // The event is built even when imp is null, such as after a parse failure.
                if (deliverNow) {
                    val event = eventFactory(imp, null)
                    result = Result.Success(event)
                }
            } catch (throwable: Throwable) {
                val unexpectedError = Error.Unexpected.from(throwable)
                try {
                    LogInstrumentation.e("ConfiantSDK", "Unexpected error $unexpectedError")
                } catch (ignored: Throwable) {
                }
                result = Result.Failure(unexpectedError)
            }
            // result stays null only when delivery was deferred to slot matching.
            if (result != null) {
                a_(result)
            }
        }
    }

    private fun injectScript(
        view: WebView,
        g1: ScriptTemplate,
        s: String
    ): Result.Success<String> {
        // JavaScript is enabled and the bridge registered before the template is rendered, so the
        // returned content can call the interface.
        view.settings.javaScriptEnabled = true
        view.addJavascriptInterface(
            WebView_Interface(this, view),
            Integration.Bridge.Default.javascriptInterfaceName()
        )
        // Weak references let the attach listener hold neither the instance nor the view alive.
        val confiantReference = WeakReference(this)
        val webViewReference = WeakReference(view)

        // Runs the attach handling now, or once the view gets attached
        if (view.isAttachedToWindow) {
            var unexpectedError: Error.Unexpected?
            try {
                val confiant = confiantReference.get()
                unexpectedError = null
                if (confiant != null) {
                    val webView = webViewReference.get()
                    if (webView != null) {
                        confiant.runSilentScan(webView)
                    }
                }
            } catch (throwable: Throwable) {
                unexpectedError = Error.Unexpected.from(throwable)
                try {
                    LogInstrumentation.e("ConfiantSDK", "Unexpected error $unexpectedError")
                } catch (ignored: Throwable) {
                }
            }
            if (unexpectedError != null) {
                try {
                    reportError(unexpectedError)
                } catch (ignored: Throwable) {
                }
            }
        } else {
            // Used only when the view is not attached yet. The listener handles attachment later.
            view.addOnAttachStateChangeListener(
                AttachListener(view, this, confiantReference, webViewReference)
            )
        }
        val rendered = g1.render(s)
        return Result.Success(rendered)
    }
}
