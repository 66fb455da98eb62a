package com.confiant.android.sdk

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.WebView
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.Random
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.Semaphore
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

@Instrumented
class Confiant {
    private val callbacks = LinkedHashSet<WebView>()
    private val environment: Messages
    private val lock = ReentrantLock()

    private val settings: Settings
    private val slotsById = LinkedHashMap<WebView, (Result<Boolean, Error>) -> Unit>()
    private val pendingSlots = LinkedHashSet<WebView>()
    private var configCallback: Config.ConfigHolder
    private val mainHandler = Handler(Looper.getMainLooper())

    private val slotMatching = SlotMatching.State()
    private var flushTask: ScheduledFuture<*>? = null
    private var pendingScan: PendingScan? = null
    private var scanConfig: StateStore? = null
    private var scanState: ScanState? = null

    private val webViewClient: ConfiantNativeScanningWebViewClient

    sealed class ScanTarget {
        class WebViewTarget(
            @JvmField val webView: WebView,
            @JvmField val callbacks: List<(String) -> Unit>?,
            @JvmField val providedPlacementId: String,
        ) : ScanTarget()

        class ViewTarget(@JvmField val slotView: View) : ScanTarget()

        class ErrorTarget(@JvmField val error: Error) : ScanTarget()
    }

    fun prepareScan(
        placement: String?,
        isA: Boolean,
        config: Config,
    ): Result<EnvelopeResult, Error> {
        val result: Result<EnvelopeResult, Error>
        if (config.confiantEnabled) {
            if (config.integrationEnabled) {
                // A fresh draw on every call, so each scan is sampled independently. A rate of 0
                // never samples, and a rate of 1 always does because nextDouble is below 1.
                val nextDouble = Random().nextDouble()
                val sampled: Boolean
                val scanningEnabled: Boolean
                if (isA) {
                    sampled = nextDouble < config.sampleRateA
                    scanningEnabled = config.scanningEnabledA
                } else {
                    sampled = nextDouble < config.sampleRate
                    scanningEnabled = config.scanningEnabled
                }
                // Not being sampled only drops the environment report. Scanning is still decided
                // separately below.
                val adEnvironment =
                    if (sampled) {
                        AdEnvironment(placement, isA, configRandom, config.sampleFields, Environment.current)
                    } else {
                        null
                    }
                val scanResult: Result<ScriptTemplate, Error> =
                    if (scanningEnabled) {
                        val context: Context = ConfiantStartup.getContext()
                        val memoryInfo = Runtime.memoryInfo(context)
                        val systemMemoryUsage = memoryInfo.systemMemoryUsage
                        val appMemoryUsage = memoryInfo.appMemoryUsage
                        val systemThreshold = config.systemMemoryThreshold
                        // A missing threshold or an unreadable usage never blocks scanning. A
                        // usage equal to the threshold counts as exceeded.
                        val systemExceeded =
                            systemThreshold != null && systemMemoryUsage != null && systemMemoryUsage >= systemThreshold
                        val appThreshold = config.appMemoryThreshold
                        val appExceeded =
                            appThreshold != null && appMemoryUsage != null && appMemoryUsage >= appThreshold
                        if (!systemExceeded && !appExceeded) {
                            // Placement rules only apply to non-A scans. A scans skip the
                            // placement check, so their id is never consulted.
                            val placementId: String? =
                                when (isA) {
                                    true -> null
                                    false -> placement
                                }
                            val allowed =
                                if (!isA) {
                                    // A placement matching the rule's list (and not the other list)
                                    // flips the rule's default outcome.
                                    val matchList: PlacementIdMatcher
                                    val overrideList: PlacementIdMatcher
                                    val allowedByDefault: Boolean
                                    when (config.placementIdRule) {
                                        Config.PlacementIdValidationRule.BLACKLIST -> {
                                            matchList = config.excludedPlacementIds
                                            overrideList = config.includedPlacementIds
                                            allowedByDefault = true
                                        }
                                        Config.PlacementIdValidationRule.WHITELIST -> {
                                            matchList = config.includedPlacementIds
                                            overrideList = config.excludedPlacementIds
                                            allowedByDefault = false
                                        }
                                    }
                                    // Worked cases. Under BLACKLIST, an id only in
                                    // excludedPlacementIds is refused, and an id in both lists or
                                    // in neither is allowed. Under WHITELIST, an id only in
                                    // includedPlacementIds is allowed, and an id in both lists or
                                    // in neither is refused.
                                    if (!matchList.matches(placementId) || overrideList.matches(placementId)) {
                                        allowedByDefault
                                    } else {
                                        !allowedByDefault
                                    }
                                } else {
                                    true
                                }
                            if (allowed) {
                                // Snapshot under the lock so a concurrent onScanConfigCleared
                                // cannot null the config between the null check and the read of
                                // scanningScript.
                                val currentScanConfig = lock.withLock { scanConfig }
                                val integration: Result<ScanningScript, Error> =
                                    if (currentScanConfig == null) {
                                        Result.Failure(Error.ScanningNotAvailableUponIntegration)
                                    } else {
                                        Result.Success(currentScanConfig.scanningScript)
                                    }
                                // Both failure paths report the same nested
                                // ScanningNotAvailableUponIntegration cause.
                                when (integration) {
                                    is Result.Success ->
                                        Result.Success(ScriptTemplate(integration.value.source))
                                    is Result.Failure ->
                                        Result.Failure(
                                            Error.ScanningScriptIntegration(
                                                Error.ScanningNotAvailableUponIntegration,
                                            ),
                                        )
                                }
                            } else {
                                Result.Failure(
                                    Error.ScanningTargetExcluded,
                                )
                            }
                        } else {
                            Result.Failure(
                                Error.ScanningDisabledDueToMemoryThreshold(
                                    appMemoryUsage,
                                    systemMemoryUsage,
                                ),
                            )
                        }
                    } else {
                        Result.Failure(
                            Error.ScanningDisabled,
                        )
                    }
                // Scanning failures are carried inside a successful envelope. Only disabled
                // Confiant or a disabled integration fails the whole call.
                result = Result.Success(
                    EnvelopeResult(adEnvironment, scanResult),
                )
            } else {
                result = Result.Failure(
                    Error.IntegrationDisabled,
                )
            }
        } else {
            result = Result.Failure(
                Error.ConfiantDisabled,
            )
        }
        return result
    }

    fun scanWebView(webView: WebView) {
        checkViewMatched(webView, true, null)
    }

    fun finishScan(webView: WebView, payload: String) {
        checkViewMatched(webView, false, null)
        // The callback is removed under the lock, so only the first finishScan for a registered
        // WebView receives a verdict. A later call finds nothing and does nothing.
        val (needDelayed, callback) =
            lock.withLock { val callback = slotsById.remove(webView)
                val needDelayed = callback != null
                if (needDelayed) {
                    // The WebView stays in pendingSlots for 1000 ms after its result arrives, then
                    // is released on the main thread.
                    pendingSlots += webView
                }
                needDelayed to callback
            }
        if (needDelayed) {
            mainHandler.postDelayed(
                {
                    releasePendingSlot(webView)
                },
                1000L,
            )
        }
        // Decoding and the callback run outside the lock, so a callback that calls back into this
        // object cannot deadlock on it.
        if (callback != null) {
            val scanResult =
                ReportDecoder
                    .decodeBase64(payload)
                    .flatMap { bytes ->
                        ReportDecoder.decodeCbor(bytes, OneOffScanResult.schema, Cbor.Companion::decode)
                    }
                    .mapError { e ->
                        Error.OneOffScanResultSubmissionFailed(
                            payload,
                            e,
                        )
                    }
                    .flatMap { oneOffScanResult ->
                        if (oneOffScanResult.sessionId == randomSeed) {
                            Result.Success(oneOffScanResult.verdict)
                        } else {
                            Result.Failure(
                                Error.OneOffScanResultSubmissionFailedWrongId(
                                    payload,
                                ),
                            )
                        }
                    }
            callback.invoke(scanResult)
        }
    }

    /**
     * Runs on the main looper via postDelayed. Every failure is caught here, since an exception
     * escaping a Handler callback would crash the app.
     */
    private fun releasePendingSlot(webView: WebView) {
        val unexpected: Error.Unexpected? =
            try {
                lock.withLock { pendingSlots.remove(webView) }
                null
            } catch (e: Throwable) {
                val unexpected = Error.Unexpected(e)
                // Logging has its own catch, so a logging failure still lets the error be reported
                // below.
                try {
                    LogInstrumentation.e("ConfiantSDK", "Unexpected error $unexpected")
                } catch (ignored: Throwable) {
                }
                unexpected
            }
        if (unexpected != null) {
            try {
                val config = lock.withLock { configCallback.current().toConfig() }
                val localizedMessage = unexpected.localizedMessage
                LogInstrumentation.e("ConfiantSDK", "Error: <${localizedMessage ?: "No description"}>")
                val werror = Werror.fromError(unexpected, config, randomSeed)
                if (werror != null) {
                    sendWerror(werror, config)
                }
            } catch (ignored: Throwable) {
            }
        }
    }

    sealed class PlacementState {
        class IdPlacement(@JvmField val placementId: String) : PlacementState()

        object NoPlacement : PlacementState()

        object ClearedPlacement : PlacementState()
    }

    /**
     * Returns null when the werror was decoded, matched the session and was sent. Otherwise it
     * returns the reason, and nothing is sent.
     */
    fun submitWerrorFromWebView(webView: WebView, payload: String): Error? {
        val config = lock.withLock { configCallback.config
        }
        val bytes =
            ReportDecoder.decodeBase64(payload).mapError { e ->
                Error.WerrorSubmissionFailed(payload, e)
            }
        val cbor =
            bytes.flatMap {
                ReportDecoder.decodeCbor(it, InWebViewWerror.schema, Cbor.Companion::decode)
            }
        val werrorResult =
            cbor.mapError { e ->
                Error.WerrorSubmissionFailed(payload, e)
            }.flatMap { inWebViewWerror ->
                val werror =
                    Werror(
                        inWebViewWerror.kind,
                        inWebViewWerror.source,
                        inWebViewWerror.payload,
                        inWebViewWerror.propertyId,
                        inWebViewWerror.propertyTag,
                        inWebViewWerror.sessionId,
                        inWebViewWerror.reportId,
                    )
                // Same session check as finishScan: a werror with a foreign sessionId is rejected
                // rather than forwarded.
                if (inWebViewWerror.sessionId == randomSeed) {
                    Result.Success(werror)
                } else {
                    Result.Failure(
                        Error.WerrorSubmissionFailedWrongId(payload),
                    )
                }
            }
        if (werrorResult is Result.Success) {
            sendWerror(werrorResult.value, config)
        }
        return when (werrorResult) {
            is Result.Success -> null
            is Result.Failure -> werrorResult.error
        }
    }

    /**
     * These handlers only apply successful messages. A Failure leaves the current state untouched.
     * All of them hold the lock, like every other access to these fields.
     */
    fun onScanStateCleared(message: Result<*, *>): Unit =
        lock.withLock {
            when (message) {
                is Result.Success -> scanState = null
                is Result.Failure -> {}
            }
        }

    fun onScanStateReceived(message: Result<ScanState, *>): Unit =
        lock.withLock {
            when (message) {
                is Result.Success -> scanState = message.value
                is Result.Failure -> {}
            }
        }

    fun onScanConfigCleared(message: Result<*, *>): Unit =
        lock.withLock {
            when (message) {
                is Result.Success -> scanConfig = null
                is Result.Failure -> {}
            }
        }

    fun onScanConfigReceived(message: Result<StateStore, *>): Unit =
        lock.withLock {
            when (message) {
                is Result.Success -> scanConfig = message.value
                is Result.Failure -> {}
            }
        }

    fun onFlushTaskCompleted(message: Result<*, *>): Unit =
        lock.withLock {
            when (message) {
                is Result.Success -> {
                    // cancel(false) does not interrupt a flush that is already running. It only
                    // stops the task from being run again or started later.
                    flushTask?.cancel(false)
                    flushTask = null
                }
                is Result.Failure -> {}
            }
        }

    fun onFlushTaskScheduled(message: Result<ScheduledFuture<*>, *>): Unit =
        lock.withLock {
            when (message) {
                is Result.Success -> flushTask = message.value
                is Result.Failure -> {}
            }
        }

    fun onPendingScanCleared(message: Result<*, *>): Unit =
        lock.withLock {
            when (message) {
                is Result.Success -> pendingScan = null
                is Result.Failure -> {}
            }
        }

    companion object {
        private val sharedMainHandler = Handler(Looper.getMainLooper())
        private var instance: Confiant? = null
        private var currentInstance: Confiant? = null

        /**
         * Keeps the low 32 bits of a random long, so the value ranges from 0 to 4294967295. It is
         * fixed for the process and shared by all instances, and it is used as the session id in
         * werrors and reports.
         */
        private val randomSeed: UInt = (Random().nextLong() and 0xFFFFFFFFL).toUInt()
        private val randomA = Random().nextDouble()
        private val randomB = Random().nextDouble()
        private val randomC = Random().nextDouble()
        private val randomD = Random().nextDouble()
        /**
         * Fixed once per process, unlike the per-call draw in prepareScan, so every AdEnvironment
         * in this process carries the same value.
         */
        private val configRandom = Random().nextDouble()
        private val instanceLock = ReentrantLock()
        private val singleThreadExecutor: ExecutorService = Executors.newSingleThreadExecutor()
        private val executor: ExecutorService = Executors.newFixedThreadPool(2)
        private val scheduledExecutor: ScheduledExecutorService = Executors.newScheduledThreadPool(0)
        /**
         * One permit with fair ordering: at most one holder at a time, and waiters are served in
         * arrival order.
         */
        private val requestSemaphore = Semaphore(1, true)

        private val versionConfigCdnFormat = VersionConfigCdnFormat()
        private val defaultConfig = DefaultConfig()

        /**
         * Sends the encoded ad environment as a werror of kind "InAppSample". It is tagged with
         * this process's randomSeed and carries no report id.
         */
        fun submitInAppReport(adEnvironment: AdEnvironment, config: Config) {
            val report = InAppReport("InAppSample", AdEnvironmentEncoder().encode(adEnvironment))
            val propertyId = config.propertyId
            val propertyTag = Werror.propertyTag(propertyId)
            val werror =
                Werror(
                    report.kind,
                    "InApp.Android",
                    report.payload,
                    propertyId,
                    propertyTag,
                    randomSeed,
                    null,
                )
            sendWerror(werror, config)
        }
    }
}
