package com.confiant.android.sdk

import android.net.http.HttpResponseCache
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.WebView
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import java.net.URL
import java.util.Random
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import kotlin.concurrent.withLock

@Instrumented
class Confiant {

    /**
     * A slot target: a WebView with its placement id and optional callbacks, a plain View, or an
     * error in place of a target.
     */
    sealed class AdEnvironment {
        class WebViewTarget(val webView: WebView,
                            val callbacks: List<(String) -> Unit>?,
                            val providedPlacementId: String): AdEnvironment()
        class ViewTarget(val slotView: View): AdEnvironment()
        class ErrorTarget(val error: Error): AdEnvironment()
    }

    /**
     * NoPlacement and ClearedPlacement are distinct states, so a cleared placement is not treated
     * the same as one never set.
     */
    sealed class PlacementState {
        object NoPlacement: PlacementState()
        class IdPlacement(val placementId: String) : PlacementState()
        object ClearedPlacement: PlacementState()
    }

    val slotMatching = SlotMatching.SlotMatchingState()
    val slotsById = linkedMapOf<String, AdEnvironment>()
    val pendingSlots = linkedSetOf<String>()
    val webViewClient: ConfiantNativeScanningWebViewClient

    var scanningScriptTemplate: ScanningScript? = null

    var scanState: ScanState? = null

    val callbacks = linkedSetOf<DetectionCallback>()
    var configHolder: Config.ConfigHolder

    var flushTask: ScheduledFuture<*>? = null

    var scanConfig: StateStore? = null

    val mainHandler = Handler(Looper.getMainLooper())

    @Instrumented
    companion object {
        // Keeps only the low 32 bits so the conversion to UInt never overflows, e.g. -1L becomes
        // 4294967295u.
        val randomSeed: UInt = (Random().nextLong() and 0xFFFFFFFFL).toUInt()
        val primaryRandom: Double = Random().nextDouble()
        val secondaryRandom: Double = Random().nextDouble()
        val mainThreadHandler = Handler(Looper.getMainLooper())
        // Two worker threads shared by all instances.
        val executor: ExecutorService = Executors.newFixedThreadPool(2)
        val sharedState = SharedState()

        fun initialize(settings: Settings, completion: (Result<Confiant, Error>, Config?) -> Unit) {
            val acquireResult: Result<Unit, InterruptedException> = try {
                semaphore.acquire()
                Result.Success(Unit)
            } catch (e: Throwable) {
                // Only an interrupted wait becomes a failure; any other throwable propagates
                val interrupted = e as? InterruptedException
                val interruptedResult: Result<InterruptedException, Unit> = if (interrupted == null) {
                    Result.Failure(Unit)
                } else {
                    Result.Success(interrupted)
                }
                when (interruptedResult) {
                    is Result.Success -> Result.Failure(interruptedResult.value)
                    is Result.Failure -> throw e
                }
            }
            val failure: Pair<Error, Config?>? = when (acquireResult) {
                is Result.Success -> {
                    // Both fields are read in one critical section so the already-initialized and
                    // still-initializing checks see a consistent pair.
                    val (initialized, initializing) = instanceLock.withLock { Pair(instance, currentInstance) }
                    if (initialized == null) {
                        if (initializing == null) {
                            val url = Config.defaultURL
                            val config = Config.create(settings, null, sessionId, firstSamplingRandom,
                                secondSamplingRandom, thirdSamplingRandom, fourthSamplingRandom)
                            when (val messagesResult = Messages.load()) {
                                is Result.Success -> {
                                    val messages = messagesResult.value
                                    val configHolder = config.holder(messages.key)
                                    val confiant = Confiant(settings, configHolder, messages)
                                    instanceLock.withLock {
                                        // currentInstance is published before the fetch starts, so
                                        // a later initialize that gets a permit reports
                                        // ConfiantRepeatedInitialization instead of building a
                                        // second instance.
                                        currentInstance = confiant
                                    }
                                    val environment = Environment.getDefault()
                                    val android = environment.android
                                    LogInstrumentation.d("ConfiantSDK", "Environment: sdkVersionString <6.1.1-2>, " +
                                            "android.manufacturer <${android.manufacturer}>, " +
                                            "android.model <${android.model}>, " +
                                            "android.versionCodename <${android.versionCodename}>, " +
                                            "android.versionIncremental <${android.versionIncremental}>, " +
                                            "android.versionSDKInt <${android.versionSDKInt}>, " +
                                            "android.versionRelease <${android.versionRelease}>, " +
                                            "android.utsSysname <${android.sysname}>, " +
                                            "android.utsMachine <${android.machine}>, " +
                                            "android.utsRelease <${android.release}>, " +
                                            "android.utsVersion <${android.version}>")
                                    LogInstrumentation.d("ConfiantSDK", "Additional Configs Random: <$jitterE>")
                                    confiant.fetchConfig(config) { getConfigResult ->
                                        onConfigFetched(confiant, messages, configHolder, environment, completion, getConfigResult)
                                    }
                                    // null means no immediate failure; completion is called later
                                    // from onConfigFetched.
                                    null
                                }
                                is Result.Failure -> Pair(messagesResult.error, config)
                            }
                        } else {
                            // The config of the pending instance is read under its own lock.
                            val config = initializing.lock.withLock {
                                initializing.configState.current().config
                            }
                            Pair(Error.ConfiantRepeatedInitialization, config)
                        }
                    } else {
                        // The config of the finished instance is read under its own lock.
                        val config = initialized.lock.withLock {
                            initialized.configState.current().config
                        }
                        Pair(Error.ConfiantAlreadyInitialized, config)
                    }
                }
                is Result.Failure -> Pair(Error.InitializationInterrupted.create(acquireResult.error), null)
            }
            // On the success path failure is null and the permit acquired above is not released
            // here, so it stays held while the config fetch is pending.
            if (failure != null) {
                // A permit is only held when the wait was not interrupted
                if (acquireResult is Result.Success) {
                    semaphore.release()
                }
                val (error, config) = failure
                // Immediate failures call completion synchronously on the calling thread, with the
                // config if one was built or found.
                completion(Result.Failure(error), config)
            }
        }

        fun onConfigFetched(
            confiant: Confiant,
            messages: Messages,
            configHolder: Config.ConfigHolder,
            environment: Environment,
            completion: (Result<Confiant, Error>, Config?) -> Unit,
            getConfigResult: Result<Config, Error>
        ) {
            // On success, completion is reached only through ScanRequestCallback; this function
            // calls wrapper directly only for an error.
            val wrapper: (Result<Confiant, Error>) -> Unit = { immediateFailure1Result ->
                completeInitialization(completion, configHolder, immediateFailure1Result)
            }
            // Any throwable thrown here becomes Error.Unexpected, so completion is still reached
            // with a failure.
            val error: Error? = try {
                val result: Result<Unit, Error> = when (getConfigResult) {
                    is Result.Success -> {
                        val config = getConfigResult.value
                        val runtime = Runtime.create(config.appKey,
                            config.appVersion, config.osVersion,
                            config.deviceId, config.platform)
                        // When the runtime cannot be created no scan is requested; its failure is
                        // returned below and reaches completion through wrapper.
                        if (runtime is Result.Success) {
                            val cacheError: Error? = try {
                                // A response cache is installed only when none is present, so a
                                // cache the app already installed is kept.
                                if (HttpResponseCache.getInstalled() == null) {
                                    val context = ConfiantStartup.applicationContext()
                                    if (context == null) {
                                        Error.HTTPCacheApplicationContextMissing
                                    } else {
                                        val cacheDir = context.cacheDir
                                        if (cacheDir == null) {
                                            Error.HTTPCacheDirectoryCannotBeFoundInApplicationContext
                                        } else {
                                            // 1.5 MiB response cache
                                            HttpResponseCache.install(cacheDir, 1572864L)
                                            null
                                        }
                                    }
                                } else {
                                    null
                                }
                            } catch (e: Throwable) {
                                val unexpected = Error.Unexpected.create(e)
                                // Logging is wrapped so a failure while logging cannot replace the
                                // error being reported.
                                try {
                                    LogInstrumentation.e("ConfiantSDK", "Unexpected error $unexpected")
                                } catch (ignored: Throwable) { }
                                unexpected
                            }
                            // A cache install failure is logged and reported but never aborts
                            // initialization; the scan below is still requested.
                            if (cacheError != null) {
                                try {
                                    val localizedMessage = cacheError.localizedMessage
                                    LogInstrumentation.e("ConfiantSDK", "Error: <${localizedMessage ?: "No description"}>")
                                    val werror = Werror.fromError(cacheError, config, sessionId)
                                    if (werror != null) {
                                        sendWerror(werror, config)
                                    }
                                } catch (ignored: Throwable) { }
                            }
                            // The holder is rebuilt from the fetched config rather than reusing
                            // configHolder, which wraps the pre-fetch config.
                            confiant.requestScan(config.holder(messages.key), true, false,
                                ScanRequestCallback(wrapper, config, environment, confiant))
                        }
                        runtime
                    }
                    is Result.Failure -> Result.Failure(getConfigResult.error)
                }
                when (result) {
                    is Result.Success -> null
                    is Result.Failure -> result.error
                }
            } catch (e: Throwable) {
                val unexpected = Error.Unexpected.create(e)
                try {
                    LogInstrumentation.e("ConfiantSDK", "Unexpected error $unexpected")
                } catch (ignored: Throwable) { }
                unexpected
            }
            if (error != null) {
                wrapper(Result.Failure(error))
            }
        }

        fun onConfigDownloaded(
            config: Config,
            completion: (Result<Config, Error>) -> Unit,
            samplingOverride: Double?,
            url: URL,
            downloadResult: Result<ByteArray, Error>
        ) {
            val result: Result<Config, Error> = try {
                when (downloadResult) {
                    is Result.Success -> {
                        val bytes = downloadResult.value
                        val decoder = RemoteConfig.decoder
                        val codec = JsonCodec.Default
                        // Decode and resolve failures are both wrapped as ConfigCDNRetrieval with
                        // the URL, just like download failures.
                        when (val decodeResult = Decoding.decode(bytes, decoder, ConfigJsonReader(codec))) {
                            is Result.Success -> {
                                val remoteConfig = decodeResult.value
                                // An explicit sampling override takes precedence; otherwise the
                                // value randomised once per process is used.
                                val samplingValue = samplingOverride ?: jitterE
                                when (val resolveResult = remoteConfig.resolve(samplingValue, Environment.getDefault())) {
                                    is Result.Success -> Result.Success(resolveResult.value)
                                    is Result.Failure -> Result.Failure(
                                        Error.ConfigCDNRetrieval.create(url.toString(), resolveResult.error))
                                }
                            }
                            is Result.Failure -> Result.Failure(
                                Error.ConfigCDNRetrieval.create(url.toString(), decodeResult.error))
                        }
                    }
                    is Result.Failure -> Result.Failure(
                        Error.ConfigCDNRetrieval.create(url.toString(), downloadResult.error))
                }
            } catch (e: Throwable) {
                val unexpected = Error.Unexpected.create(e)
                try {
                    LogInstrumentation.e("ConfiantSDK", "Unexpected error $unexpected")
                } catch (ignored: Throwable) { }
                Result.Failure(unexpected)
            }
            // Reporting is isolated so that completion below always runs exactly once, whatever
            // the logging or sending does.
            try {
                if (result is Result.Failure) {
                    val error = result.error
                    val localizedMessage = error.localizedMessage
                    LogInstrumentation.e("ConfiantSDK", "Error: <${localizedMessage ?: "No description"}>")
                    val werror = Werror.fromError(error, config, sessionId)
                    if (werror != null) {
                        sendWerror(werror, config)
                    }
                }
            } catch (ignored: Throwable) { }
            // Called for success and failure alike.
            completion(result)
        }

        fun onScanningScriptDownloaded(
            config: Config,
            completion: (Result<ScanningScript, Error>) -> Unit,
            url: URL,
            downloadResult: Result<ByteArray, Error>
        ) {
            val result: Result<ScanningScript, Error> = try {
                when (downloadResult) {
                    is Result.Success -> {
                        // The script body is used as decoded; only a decoding failure is turned
                        // into ScanningScriptDownload.
                        when (val decodeResult = Decoding.decodeString(downloadResult.value)) {
                            is Result.Success -> Result.Success(ScanningScript(decodeResult.value))
                            is Result.Failure -> Result.Failure(
                                Error.ScanningScriptDownload.create(url.toString(), decodeResult.error))
                        }
                    }
                    is Result.Failure -> Result.Failure(
                        Error.ScanningScriptDownload.create(url.toString(), downloadResult.error))
                }
            } catch (e: Throwable) {
                val unexpected = Error.Unexpected.create(e)
                try {
                    LogInstrumentation.e("ConfiantSDK", "Unexpected error $unexpected")
                } catch (ignored: Throwable) { }
                Result.Failure(unexpected)
            }
            // Reporting is isolated so that completion below always runs exactly once.
            try {
                if (result is Result.Failure) {
                    val error = result.error
                    val localizedMessage = error.localizedMessage
                    LogInstrumentation.e("ConfiantSDK", "Error: <${localizedMessage ?: "No description"}>")
                    val werror = Werror.fromError(error, config, sessionId)
                    if (werror != null) {
                        sendWerror(werror, config)
                    }
                }
            } catch (ignored: Throwable) { }
            completion(result)
        }
    }
}
