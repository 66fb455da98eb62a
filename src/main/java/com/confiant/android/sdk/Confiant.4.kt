package com.confiant.android.sdk

import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.WebView
import com.newrelic.agent.android.instrumentation.Instrumented
import java.net.MalformedURLException
import java.net.URI
import java.net.URISyntaxException
import java.util.Random
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

@Instrumented
class Confiant private constructor(val environment: Messages, val webViewClient: ConfiantNativeScanningWebViewClient) {

    var scanningScriptTemplate: ScanningScriptTemplate? = null
    var scheduledFuture: ScheduledFuture<*>? = null
    var config: HookInstallation? = null
    val lock = ReentrantLock()
    val slotMatching = SlotMatching.Registry()
    val placementMap = LinkedHashMap<Any?, Any?>()
    val registeredWebViews = LinkedHashSet<Any?>()
    val registeredSlots = LinkedHashSet<Any?>()
    val mainHandler = Handler(Looper.getMainLooper())
    lateinit var configCallback: Config.Holder

    /**
     * Outcome of matching a view: a failure, a web view with its pending callbacks and placement
     * id, or a plain slot view.
     */
    abstract class ViewMatch {
        class Failed(val error: Error) : ViewMatch()

        class WebViewMatch(
            val webView: WebView,
            val callbacks: List<(String) -> Unit>,
            val providedPlacementId: String,
        ) : ViewMatch()

        class SlotViewMatch(val slotView: View) : ViewMatch()
    }

    /**
     * Pending means the lookup has not finished yet, which differs from NotFound, where it
     * finished without a placement id.
     */
    abstract class PlacementLookup {
        object Pending : PlacementLookup()

        class Found(val placementId: String) : PlacementLookup()

        object NotFound : PlacementLookup()
    }

    @Throws(MalformedURLException::class)
    fun update(config: Config.Holder, fetchReportsEveryMinute: Boolean, sampleRatesChanged: Boolean, callback: (Result<Unit, Error>) -> Unit) {
        applyConfig(
            config, fetchReportsEveryMinute, sampleRatesChanged,
            ScanCallbacks(
                { applyCompiledScanningScript(it) },
                { applyHookInstallation(it) },
                { resetScanningScript(it) },
                { applyHookRemoval(it) },
                { clearScanningScript(it) },
                { applyFetchedScanningScript(it) },
                { cancelUpdateTimer(it) },
                { storeUpdateTimer(it) },
                { reportUpdateResult(callback, it) },
            ),
        )
    }

    /**
     * Every collected error is folded into a single Error.Update, so the caller sees at most one
     * error per update.
     */
    private fun reportUpdateResult(callback: (Result<Unit, Error>) -> Unit, result: Result<Unit, List<Error>>) {
        callback(
            when (result) {
                is Result.Success -> Result.Success(Unit)
                is Result.Failure -> Result.Failure(Error.Update.create(result.error))
            },
        )
    }

    @Throws(MalformedURLException::class)
    fun applyConfig(newConfig: Config.Holder, fetchReportsEveryMinute: Boolean, sampleRatesChanged: Boolean, callbacks: ScanCallbacks) {
        val oldConfig: Config.Holder
        val currentTemplate: ScanningScriptTemplate?
        val currentState: HookInstallation?
        lock.withLock {
            // The old config is captured and the new one stored in the same locked block, so no
            // reader sees the new config paired with an older template or hook state. Everything
            // after this runs on these snapshots, outside the lock.
            oldConfig = configCallback.snapshot()
            currentTemplate = scanningScriptTemplate
            currentState = config
            configCallback = newConfig
        }

        val nextConfig = newConfig.config
        val previousConfig = oldConfig.config
        val env = environment
        // Whether to send the InAppUpdate report is decided by the previous config, and the report
        // goes through that config, while the payload and property id come from the new config.
        if (previousConfig.reportInAppUpdates) {
            val report = Result.Success(
                Report(
                    "InAppUpdate",
                    JsonValue.Obj(
                        mapOf(
                            "configRandom" to JsonValue.Number(configRandom),
                            "additionalConfigsRandomOverride" to JsonValue.Null,
                            "config" to ConfigSerializer().encode(nextConfig),
                        ),
                    ),
                ),
            ).value
            val propertyId = nextConfig.propertyId
            val werror = Werror(report.name, "InApp.Android", report.details, propertyId, Werror.propertyKey(propertyId), randomSeed)
            sendReport(werror, previousConfig)
        }

        val defaults = defaultConfig
        val enabled = nextConfig.isEnabled
        val inAppEnabled = nextConfig.isInAppEnabled
        val blockingEnabled = nextConfig.isBlockingEnabled
        val scanningEnabled = nextConfig.isScanningEnabled
        val scriptWanted = blockingEnabled || scanningEnabled
        val hookSampled = nextConfig.hookSamplingRate > 0.0
        val scriptUrl = nextConfig.scanningScriptUrl(defaults)
        val schedule = nextConfig.updateSchedule
        // Whether the scanning script has to be downloaded again.
        var downloadScript = enabled && inAppEnabled && scriptWanted
        // Interval in seconds of a newly scheduled update timer, if one is needed.
        var newInterval: Double? = null
        val interval: Double? = if (enabled) {
            when (schedule) {
                is UpdateSchedule.Periodic -> schedule.seconds
                is UpdateSchedule.Disabled -> null
            }
        } else {
            null
        }
        var installHooks = enabled && inAppEnabled && (blockingEnabled || hookSampled)
        val compileScript: Boolean
        val clearScript: Boolean
        val resetScript: Boolean
        val cancelTimer: Boolean
        val removeHooks: Boolean
        // In this mode nothing is compared with the previous config: the timer is scheduled
        // whenever the new schedule has an interval, hooks are installed whenever wanted, and
        // nothing is reset, cleared, cancelled or removed.
        if (fetchReportsEveryMinute) {
            newInterval = interval
            compileScript = downloadScript
            clearScript = false
            resetScript = false
            cancelTimer = false
            removeHooks = false
        } else {
            val previousEnabled = previousConfig.isEnabled
            val previousInAppEnabled = previousConfig.isInAppEnabled
            val previousBlockingEnabled = previousConfig.isBlockingEnabled
            val previousScanningEnabled = previousConfig.isScanningEnabled
            val previousScriptWanted = previousBlockingEnabled || previousScanningEnabled
            val previousHookSampled = previousConfig.hookSamplingRate > 0.0
            val previousScriptUrl = previousConfig.scanningScriptUrl(defaults)
            val previousSchedule = previousConfig.updateSchedule
            val previousDownloadScript = previousEnabled && previousInAppEnabled && previousScriptWanted
            val hooksWanted = installHooks
            val previousInterval: Double? = if (previousEnabled) {
                when (previousSchedule) {
                    is UpdateSchedule.Periodic -> previousSchedule.seconds
                    is UpdateSchedule.Disabled -> null
                }
            } else {
                null
            }
            val previousInstallHooks = previousEnabled && previousInAppEnabled && (previousBlockingEnabled || previousHookSampled)
            // The script is reset only when it was being downloaded before and is no longer
            // wanted.
            resetScript = previousDownloadScript && !downloadScript
            if (downloadScript) {
                // A change in sample rates always forces a fresh download, even if the script URL
                // is the same.
                if (!sampleRatesChanged && previousDownloadScript) {
                    val previousUri: Result<URI, Error> = try {
                        Result.Success(previousScriptUrl.toURI())
                    } catch (e: URISyntaxException) {
                        Result.Failure(Error.UpdateScanningScriptURI.create(false, previousScriptUrl, e))
                    }
                    when (previousUri) {
                        is Result.Success -> Unit
                        is Result.Failure -> {
                            val error = previousUri.error
                            // A URI error is reported only if one of its categories is listed in
                            // the previous config's reportedErrors; otherwise it is dropped
                            // silently.
                            val werror = if (previousConfig.reportedErrors.intersect(error.categories).isNotEmpty()) {
                                val propertyId = previousConfig.propertyId
                                Werror(error.name, "InApp.Android", error.details, propertyId, Werror.propertyKey(propertyId), randomSeed)
                            } else {
                                null
                            }
                            if (werror != null) {
                                sendReport(werror, previousConfig)
                            }
                        }
                    }
                    val newUri: Result<URI, Error> = try {
                        Result.Success(scriptUrl.toURI())
                    } catch (e: URISyntaxException) {
                        Result.Failure(Error.UpdateScanningScriptURI.create(true, scriptUrl, e))
                    }
                    when (newUri) {
                        is Result.Success -> Unit
                        is Result.Failure -> {
                            val error = newUri.error
                            val werror = if (previousConfig.reportedErrors.intersect(error.categories).isNotEmpty()) {
                                val propertyId = previousConfig.propertyId
                                Werror(error.name, "InApp.Android", error.details, propertyId, Werror.propertyKey(propertyId), randomSeed)
                            } else {
                                null
                            }
                            if (werror != null) {
                                sendReport(werror, previousConfig)
                            }
                        }
                    }
                    val sameUri: Result<Boolean, Error> = when (newUri) {
                        is Result.Success -> when (previousUri) {
                            is Result.Success -> Result.Success(newUri.value == previousUri.value)
                            is Result.Failure -> Result.Failure(previousUri.error)
                        }
                        is Result.Failure -> Result.Failure(newUri.error)
                    }
                    // If either URL fails to parse as a URI, the location counts as changed and
                    // the script is downloaded again.
                    val unchanged = when (sameUri) {
                        is Result.Success -> sameUri.value
                        is Result.Failure -> false
                    }
                    if (unchanged) {
                        // Same script location: only recompile when the script version differs.
                        compileScript = oldConfig.scriptVersion.value != newConfig.scriptVersion.value
                        downloadScript = false
                    } else {
                        compileScript = true
                        downloadScript = true
                    }
                } else {
                    compileScript = true
                    downloadScript = true
                }
            } else {
                compileScript = false
                downloadScript = false
            }
            // A null interval means no timer, either because the config is disabled or because the
            // schedule is Disabled. For example, 60.0 to 120.0 cancels the old timer and schedules
            // a new one, null to 60.0 schedules without cancelling, and 60.0 to null only cancels.
            if (interval != previousInterval) {
                newInterval = interval
                cancelTimer = previousInterval != null
            } else {
                cancelTimer = false
            }
            // Installing and removing hooks depend only on a change from the previous config:
            // hooks are installed only when they go from unwanted to wanted, and removed only in
            // the opposite case.
            installHooks = !previousInstallHooks && hooksWanted
            removeHooks = previousInstallHooks && !hooksWanted
            clearScript = resetScript
        }

        if (removeHooks) {
            // Removing hooks when none were ever installed counts as success.
            if (currentState == null) {
                callbacks.hooksRemoved(Result.Success(Unit))
            } else {
                val installed = currentState.installed
                // Only the Off state counts as a successful removal. NotInstalled and On are both
                // reported as errors.
                val result: Result<Unit, Error> = when (Runtime.stateOf(installed.outcome)) {
                    HookState.NotInstalled -> Result.Failure(Error.Hook5.create())
                    HookState.Off -> Result.Success(Unit)
                    HookState.On -> Result.Failure(Error.Hook6.create())
                }
                callbacks.hooksRemoved(result)
            }
        }

        if (installHooks) {
            if (currentState == null) {
                val outcome = Runtime.install(
                    Runtime.Signature(arrayOf<Class<*>>(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java)),
                    Runtime.Signature(arrayOf<Class<*>>(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java)),
                )
                val attempt = when (outcome) {
                    is Runtime.InstallResult.Unsupported -> HookAttempt(Result.Failure(Error.Hook0.create()), InstalledHooks(outcome))
                    is Runtime.InstallResult.Unavailable -> HookAttempt(Result.Failure(Error.Hook1.create()), InstalledHooks(outcome))
                    is Runtime.InstallResult.Installed -> HookAttempt(Result.Success(Unit), InstalledHooks(outcome))
                    is Runtime.InstallResult.Failed -> HookAttempt(Result.Failure(Error.Hook4.create(outcome.message)), InstalledHooks(outcome))
                }
                val attemptResult = attempt.result
                when (attemptResult) {
                    is Result.Success -> callbacks.hooksInstalled(Result.Success(HookInstallation(attempt.installed)))
                    is Result.Failure -> callbacks.hooksInstalled(Result.Failure(attemptResult.error))
                }
            } else {
                // If hooks are already installed, the existing installation is reported again and
                // no new install is attempted.
                callbacks.hooksInstalled(Result.Success(currentState))
            }
        }

        if (resetScript) {
            val success = callbacks.lock.withLock { Result.Success(Unit) }
            callbacks.onScanningScriptReset(success)
        }

        if (clearScript) {
            val success = callbacks.lock.withLock { Result.Success(Unit) }
            callbacks.onScanningScriptCleared(success)
        }

        if (downloadScript) {
            // The pending download is counted before the download starts. The completion check at
            // the end of this method waits for the count to reach zero, so the update is not
            // reported as complete while the download is still running.
            callbacks.lock.withLock { callbacks.pendingDownloads++ }
            val compile = compileScript
            downloadScanningScript(nextConfig) { result -> handleScanningScriptDownload(callbacks, compile, newConfig, env, result) }
        } else if (compileScript) {
            // Recompiling without a download uses the template captured at the start of this
            // method. Without one, compilation fails instead of fetching the script.
            if (currentTemplate == null) {
                callbacks.scanningScriptCompiled(Result.Failure(Error.ScanningScriptTemplateMissingUponCompilation))
            } else {
                callbacks.scanningScriptCompiled(compileScanningScript(currentTemplate, newConfig, env))
            }
        }

        if (cancelTimer) {
            val success = callbacks.lock.withLock { Result.Success(Unit) }
            callbacks.onTimerCancelled(success)
        }

        if (newInterval != null) {
            // The fractional part is dropped, so 90.5 becomes 90 seconds, used both as the first
            // delay and as the delay between runs. Any value below 1 becomes 0, which
            // scheduleWithFixedDelay rejects with IllegalArgumentException.
            val seconds = newInterval.toLong()
            val future = scheduledExecutor.scheduleWithFixedDelay({ runScheduledUpdate(env) }, seconds, seconds, TimeUnit.SECONDS)
            val success = Result.Success(future)
            val scheduled = callbacks.lock.withLock { Result.Success(success.value) }
            callbacks.onTimerScheduled(scheduled)
        }

        // The completed flag ensures onUpdateComplete fires at most once for each ScanCallbacks.
        // If downloads are still pending, this call does not report at all.
        val (updateComplete, updateResult) = callbacks.lock.withLock {
            val updateComplete = callbacks.pendingDownloads == 0 && !callbacks.completed
            callbacks.completed = callbacks.completed || updateComplete
            val updateResult: Result<Unit, List<Error>> = if (callbacks.errors.size > 0) {
                Result.Failure(callbacks.errors.toList())
            } else {
                Result.Success(Unit)
            }
            updateComplete to updateResult
        }
        if (updateComplete) {
            callbacks.onUpdateComplete(updateResult)
        }
    }

    companion object {
        /**
         * Keeps only the low 32 bits of a random long. For example, 0x1_0000_0005 becomes 5u.
         */
        val randomSeed: UInt = (Random().nextLong() and 0xffffffffL).toUInt()
        /**
         * These values are drawn once per process and shared by all instances.
         */
        val primaryRandom: Double = Random().nextDouble()
        val secondaryRandom: Double = Random().nextDouble()
        val configRandom: Double = Random().nextDouble()
        val globalLock = ReentrantLock()
        val serialExecutor: ExecutorService = Executors.newSingleThreadExecutor()
        val scheduledExecutor: ScheduledExecutorService = Executors.newScheduledThreadPool(0)
        val defaultConfig = DefaultConfig()
    }
}
