/*
 * Records the app's screens: it hooks each window's root view through Curtains and turns pre-draw
 * and layout callbacks into capture requests. Each request walks the root views into a node tree
 * and emits either a full snapshot or a diff-based mutation event. captureSnapshot runs on the
 * main thread. processSnapshot, fullSnapshot and incrementalSnapshot run later on
 * backgroundProcessor and share replayState, previousSnapshotAttributes and
 * existingImageIdentifiers. Every event passes through storeEventsForSession, which holds back
 * gated event types until a full snapshot is accepted and then queues writes on the upload
 * pipeline channel. Session, device, opt-out, privacy and remote-config changes are routed to
 * resetSessionReplaySession, applyPrivacyConfig or the sampler, and shouldRecord gates everything.
 */
package com.amplitude.android.sessionreplay

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.ComponentCallbacks2
import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager
import com.amplitude.A3
import com.amplitude.B3
import com.amplitude.C3
import com.amplitude.D0
import com.amplitude.D2
import com.amplitude.D3
import com.amplitude.D4
import com.amplitude.E0
import com.amplitude.E2
import com.amplitude.E3
import com.amplitude.E4
import com.amplitude.F2
import com.amplitude.G0
import com.amplitude.G2
import com.amplitude.G3
import com.amplitude.H3
import com.amplitude.I1
import com.amplitude.J0
import com.amplitude.J2
import com.amplitude.K1
import com.amplitude.M1
import com.amplitude.M2
import com.amplitude.N
import com.amplitude.N1
import com.amplitude.N2
import com.amplitude.N3
import com.amplitude.O1
import com.amplitude.O2
import com.amplitude.O3
import com.amplitude.P1
import com.amplitude.P2
import com.amplitude.P3
import com.amplitude.Q1
import com.amplitude.Q2
import com.amplitude.R2
import com.amplitude.R3
import com.amplitude.S2
import com.amplitude.S3
import com.amplitude.T1
import com.amplitude.U1
import com.amplitude.U2
import com.amplitude.V2
import com.amplitude.W1
import com.amplitude.W2
import com.amplitude.W4
import com.amplitude.X0
import com.amplitude.X1
import com.amplitude.X2
import com.amplitude.X4
import com.amplitude.Y1
import com.amplitude.Y2
import com.amplitude.Y4
import com.amplitude.Z1
import com.amplitude.Z2
import com.amplitude.Z4
import com.amplitude.a3_2
import com.amplitude.a5_2
import com.amplitude.android.sessionreplay.config.ConfigManager
import com.amplitude.android.sessionreplay.config.MaskLevel
import com.amplitude.android.sessionreplay.config.PrivacyConfig
import com.amplitude.android.sessionreplay.config.RecordLogLevel
import com.amplitude.android.sessionreplay.config.RecordLogOptions
import com.amplitude.android.sessionreplay.config.RemoteConfigServer
import com.amplitude.android.sessionreplay.config.RemotePrivacyConfig
import com.amplitude.android.sessionreplay.config.SamplingConfig
import com.amplitude.android.sessionreplay.config.SessionReplayConfig
import com.amplitude.android.sessionreplay.internal.InternalOptions
import com.amplitude.b3_2
import com.amplitude.b4
import com.amplitude.b5_2
import com.amplitude.c0_2
import com.amplitude.c2_2
import com.amplitude.c3_2
import com.amplitude.c4
import com.amplitude.common.Logger
import com.amplitude.core.ServerZone
import com.amplitude.d0_2
import com.amplitude.d2_2
import com.amplitude.d3
import com.amplitude.e0
import com.amplitude.e3_2
import com.amplitude.f0_2
import com.amplitude.f3_2
import com.amplitude.f4_2
import com.amplitude.g3_2
import com.amplitude.h0
import com.amplitude.h3
import com.amplitude.h4
import com.amplitude.j2
import com.amplitude.j3
import com.amplitude.k4_2
import com.amplitude.l1_2
import com.amplitude.l3
import com.amplitude.m1_2
import com.amplitude.m2_2
import com.amplitude.m3
import com.amplitude.n1
import com.amplitude.n2
import com.amplitude.n3
import com.amplitude.o3
import com.amplitude.p1_2
import com.amplitude.p3
import com.amplitude.q1
import com.amplitude.q2
import com.amplitude.q3
import com.amplitude.r1
import com.amplitude.r2
import com.amplitude.r3
import com.amplitude.s
import com.amplitude.s0
import com.amplitude.s1
import com.amplitude.s3
import com.amplitude.t3
import com.amplitude.u3
import com.amplitude.u_2
import com.amplitude.v3_2
import com.amplitude.v4_2
import com.amplitude.w3
import com.amplitude.w4_2
import com.amplitude.x3
import com.amplitude.y3
import com.amplitude.z3
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import curtains.Curtains
import curtains.OnRootViewsChangedListener
import curtains.OnTouchEventListener
import curtains.onDecorViewReady
import curtains.phoneWindow
import curtains.touchEventInterceptors
import curtains.windowAttachCount
import java.lang.ref.WeakReference
import java.util.concurrent.CancellationException
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

/**
 * Constructing an instance runs bootstrap from the init block, which wires storage, the upload
 * pipeline and remote config, and calls start when autoStart is true. Recording still waits on
 * isStarted, which shouldRecord checks first.
 */
internal open class SessionReplayInternal(
    val apiKey: String,
    val context: Context,
    deviceId: String?,
    sessionId: Long,
    optOut: Boolean = false,
    private val sampleRate: Number = 0.0,
    var logger: Logger? = LogcatLogger(),
    val enableRemoteConfig: Boolean = true,
    var serverZone: ServerZone = ServerZone.US,
    serverUrl: String? = null,
    bandwidthLimitBytes: Int? = null,
    storageLimitMB: Int? = null,
    val internalOptions: InternalOptions = InternalOptions(),
    privacyConfig: PrivacyConfig = PrivacyConfig(),
    val library: String,
    private val autoStart: Boolean = true,
    val uiChangeCallback: (() -> Unit)? = null,
    val recordLogOptions: RecordLogOptions = RecordLogOptions(),
    private val captureWebViews: Boolean = false,
) : Application.ActivityLifecycleCallbacks, ComponentCallbacks2, CoroutineScope {
    /**
     * Only setDeviceId and setSessionAndDeviceId change this, and each change is followed by
     * resetSessionReplaySession so sessionReplayId follows it.
     */
    var deviceId: String? = deviceId
        private set

    /**
     * Volatile because setOptOut may run on any thread, while shouldRecord and
     * storeEventsForSession read it on the main thread and the background executor.
     */
    @Volatile
    var optOut: Boolean = optOut
        private set

    @Volatile
    var serverUrl: String? = serverUrl
        private set

    /**
     * Holds the locally requested config; the effective mask level comes from
     * getResolvedPrivacyConfig, where a remote mask level wins over this one.
     */
    @Volatile
    var privacyConfig: PrivacyConfig = privacyConfig
        private set

    /**
     * SupervisorJob keeps one failed child from cancelling the other launches on this scope, and
     * Dispatchers.Main makes plain launch calls run on the main thread.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main

    internal val sessionReplayDispatchers = J2(this)

    /**
     * A null argument falls back to 10_000_000 bytes before being handed to the bandwidth
     * throttler.
     */
    private val bandwidthLimitBytes: Int = bandwidthLimitBytes ?: 10_000_000
    /**
     * The limit is never below 94_371_840 bytes: storageLimitMB 50 gives 50_000_000, so the floor
     * wins; null gives 100 * 1_000_000 = 100_000_000. The multiplication is done in Long, so large
     * MB values do not overflow Int.
     */
    var storageLimitBytes: Long = maxOf(94_371_840L, (storageLimitMB ?: 100) * 1_000_000L)
    /**
     * Kept as a string so non-numeric ids are allowed; the numeric sessionId getter maps those to
     * -1.
     */
    var customSessionId: String = sessionId.toString()
        private set
    /**
     * Tracks the a keys of image data already emitted since the last full snapshot, so each image
     * is serialized only once per full snapshot.
     */
    private var existingImageIdentifiers = mutableListOf<String>()

    // Buffer for previous snapshot's attributes to calculate mutation diffs
    private val previousSnapshotAttributes = mutableMapOf<Int, Map<String, Any?>>()
    /**
     * Declared after deviceId and customSessionId because getSessionReplayId reads both during
     * construction.
     */
    private var sessionReplayId = getSessionReplayId()

    internal val sessionReplayLogger = R3(logger)
    private val debouncer = c0_2(this, sessionReplayLogger)
    /**
     * Built with the privacy config passed in at construction; applyPrivacyConfig swaps
     * viewCache.a later and evicts viewCache.c when the mask level changes.
     */
    private val viewCache = D4(this.privacyConfig, sessionReplayLogger)
    /**
     * Created lazily from Q2.a on first use. All snapshot processing, event storage for logs and
     * diagnostics, discards and privacy updates are submitted here.
     */
    val backgroundProcessor: ScheduledExecutorService by lazy(Q2.a)
    /**
     * Starts from the local mask level or MEDIUM with no web config; applyWebPrivacyConfig later
     * replaces this through W4.
     */
    internal val webViewManager =
        X4(
            P3(this),
            this,
            context,
            sessionReplayLogger,
            Z4.a(null, this.privacyConfig.maskLevel ?: MaskLevel.MEDIUM),
        )

    // Falls back to a medium quality profile when the hardware cannot be inspected
    private val detectionResult: f0_2 =
        try {
            // Any exception from inspecting the device drops to the catch branch, which uses
            // I1.MEDIUM with an empty G0.
            val info = K1.a(context)
            val profile =
                when {
                    K1.a(info, K1.b) -> I1.LOW
                    K1.a(info, K1.c) -> I1.MEDIUM
                    else -> I1.HIGH
                }
            f0_2(profile, info)
        } catch (e: Exception) {
            f0_2(I1.MEDIUM, G0(0L, 0, null, null))
        }
    /**
     * Passed to the Flutter view manager and reported in diagnostics.
     */
    private val qualityProfile = detectionResult.a
    private val hardwareInfo = detectionResult.b
    internal val flutterViewManager =
        E0(Z2(this), this, sessionReplayLogger, this.privacyConfig.maskLevel, qualityProfile)

    /**
     * serializeNulls makes Gson write null map values instead of skipping them, so the null
     * markers for removed attributes built in incrementalSnapshot reach the JSON.
     */
    internal val gson: Gson =
        GsonBuilder()
            .serializeNulls()
            .create()

    /**
     * Derived through newBuilder so it keeps serializeNulls; used only to log whole payloads when
     * both logPayloads and pack are on.
     */
    internal val prettyGson: Gson =
        gson
            .newBuilder()
            .setPrettyPrinting()
            .create()
    internal val debugServer: d0_2 = e0()
    /**
     * Guarded by synchronized(replayState) in fullSnapshot, discardQueuedReplay,
     * resetSessionReplaySession and onConfigurationChanged; storeEventsForSession reads and sets
     * replayState.a without its own lock.
     */
    internal val replayState = E2()
    /**
     * Every emitted event takes the next value here, so meta, full snapshot, mutation, log and
     * diagnostics events share one increasing sequence.
     */
    internal val snapshotSequence = AtomicLong()
    /**
     * Counts record logs for the current session and device pair; recordLog resets it when that
     * pair changes.
     */
    private val recordLogCount = AtomicInteger(0)

    private val snapshot =
        b4(
            sessionReplayLogger,
            viewCache,
            webViewManager,
            flutterViewManager,
            captureWebViews,
        )

    private val packer = n1()
    /**
     * Chosen once at construction: internalOptions.pack selects m3 wrapping packer, otherwise n3
     * bound to this instance.
     */
    internal val packFn: (U1) -> String =
        if (internalOptions.pack) {
            m3(packer)
        } else {
            n3(this)
        }
    /**
     * Rebuilt by onConfigChangedHandler whenever remote config arrives, so sampling follows the
     * resolved rate.
     */
    internal var sampler = F2(sampleRate)
    private val transformer =
        f4_2()
    internal val storage =
        E3(this, context, sessionReplayLogger)

    /**
     * Shares storage with the upload pipeline; attachNetworkListener seeds bandwidthThrottler.a
     * from the connectivity checker.
     */
    internal val bandwidthThrottler =
        u_2(
            this.bandwidthLimitBytes,
            storage,
            sessionReplayLogger,
        )
    internal val uploadPipeline =
        N3(this, storage, sessionReplayDispatchers, sessionReplayLogger, bandwidthThrottler)
    internal val sessionReplayServer =
        S3(sessionReplayLogger)
    private val remoteConfigServer =
        RemoteConfigServer(
            apiKey,
            serverZone,
            sessionReplayLogger,
            storage,
            context,
            library,
        )
    /**
     * Seeded with the local opt-out and sample rate; remote values later reach
     * onConfigChangedHandler through the callbacks given to fetchRemoteConfig.
     */
    internal val configManager =
        ConfigManager(
            apiKey,
            this.optOut,
            enableRemoteConfig,
            SessionReplayConfig(
                null,
                SamplingConfig(true, sampleRate.toDouble()),
            ),
            remoteConfigServer,
            sessionReplayDispatchers,
            sessionReplayLogger,
        )
    /**
     * Weak, so this object does not keep the Application alive; every use goes through get() and
     * tolerates null except the windowManager lazy.
     */
    private val application = WeakReference(context.applicationContext as Application)

    /**
     * Curtains calls this for each window root view added or removed after registration;
     * attachAllListeners handles views that already exist.
     */
    private val onRootViewsChangedListener =
        OnRootViewsChangedListener { view, added ->
            if (added) {
                rootViewAdded(view)
            } else {
                rootViewRemoved(view)
            }
        }
    /**
     * Resolved on first use in getScreenDimensions; the result of application.get() is cast
     * straight to WindowManager.
     */
    private val windowManager by lazy {
        val x = application.get()?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        x
    }

    internal val startMutex = Mutex()
    /**
     * Read by shouldRecord, setOptOut and resetSessionReplaySession before any capture or
     * resubmission.
     */
    internal val isStarted = AtomicBoolean(false)
    /**
     * Ensures one diagnostics event per session: fullSnapshot claims it with compareAndSet and
     * resetSessionReplaySession clears it.
     */
    private val diagnosticsSent = AtomicBoolean(false)

    /**
     * Volatile because it is written inside backgroundProcessor tasks submitted from any caller
     * thread.
     */
    @Volatile private var lastLogIdentifier: M2? = null

    /**
     * Written only inside backgroundProcessor tasks from onConfigChangedHandler; a non-null mask
     * level here overrides privacyConfig.
     */
    private var remotePrivacyConfig: RemotePrivacyConfig? = null

    /**
     * Replaced on every onConfigChangedHandler call; when null, the constructor sample rate
     * applies and capture stays enabled.
     */
    @Volatile private var remoteSamplingConfig: SamplingConfig? = null
    /**
     * Late-initialized by attachNetworkListener during bootstrap, so startNetworkListener must not
     * run before bootstrap.
     */
    private lateinit var unmeteredConnectivityChecker: h4
    private lateinit var unmeteredNetworkListener: k4_2
    /**
     * Set alongside remotePrivacyConfig and passed to applyWebPrivacyConfig whenever privacy is
     * reapplied.
     */
    private var webPrivacyConfig: Y4? = null

    /**
     * Runs after every property initializer above it, so bootstrap sees the upload pipeline,
     * config manager and view managers already built.
     */
    init {
        bootstrap()
    }

    /**
     * Precedence is remote mask level, then local mask level, then MEDIUM; other PrivacyConfig
     * fields are not carried over.
     */
    private fun getResolvedPrivacyConfig(): PrivacyConfig {
        val maskLevel = remotePrivacyConfig?.maskLevel ?: privacyConfig.maskLevel ?: MaskLevel.MEDIUM
        return PrivacyConfig(maskLevel = maskLevel)
    }

    /**
     * A remote sampling config with a null rate also falls back to the constructor sampleRate.
     */
    fun getResolvedSampleRate(): Double {
        return remoteSamplingConfig?.sampleRate ?: sampleRate.toDouble()
    }

    /**
     * Defaults to true when no remote config has arrived or it leaves captureEnabled null.
     */
    fun getResolvedCaptureEnabled(): Boolean {
        return remoteSamplingConfig?.captureEnabled ?: true
    }

    /**
     * Returns early when the mask level already matches, so repeated calls with the same level do
     * not clear caches or recapture. Otherwise cached view data built under the old mask is
     * evicted, the Flutter manager is updated only if its own level differs, and a fresh snapshot
     * is requested.
     */
    private fun applyPrivacyConfig(config: PrivacyConfig) {
        if (config.maskLevel == viewCache.a.maskLevel) return
        viewCache.a = config
        viewCache.c.evictAll()
        val maskLevel = config.maskLevel
        if (flutterViewManager.f != maskLevel) {
            flutterViewManager.f = maskLevel
            flutterViewManager.b.launch(
                flutterViewManager.c,
                block = D0(flutterViewManager, maskLevel, null) as suspend CoroutineScope.() -> Unit,
            )
        }
        submitSnapshot()
    }

    /**
     * Always relaunches on the web view manager scope, even when nothing changed, using the
     * resolved native mask level or MEDIUM as the fallback for Z4.a.
     */
    private fun applyWebPrivacyConfig(
        webConfig: Y4?,
        resolved: PrivacyConfig,
    ) {
        val config = Z4.a(webConfig, resolved.maskLevel ?: MaskLevel.MEDIUM)
        webViewManager.b.launch(
            webViewManager.c,
            block = W4(webViewManager, config, null) as suspend CoroutineScope.() -> Unit,
        )
    }

    /**
     * Order matters: the session replay id is derived first, the network listener must exist
     * before attachAllListeners starts it, remote config and storage cleanup are queued, and the
     * upload pipeline is enabled before its two coroutines are launched. start is called last so
     * recording begins only after this wiring.
     */
    private fun bootstrap() {
        sessionReplayId = getSessionReplayId()
        attachNetworkListener()
        configManager.fetchRemoteConfig(R2(this))
        storageCleanup()
        sessionReplayDispatchers.a(S2(this, null))

        // shutdown sets this back to false after cancelling the pipeline channels.
        uploadPipeline.l = true
        uploadPipeline.b.a(w4_2(uploadPipeline, null))
        val pipelineDispatchers = uploadPipeline.b
        pipelineDispatchers.a.launch(
            pipelineDispatchers.b,
            block = G2(v4_2(uploadPipeline, null), null) as suspend CoroutineScope.() -> Unit,
        )

        // The U2 coroutine is launched on the main-thread scope only when remote config is
        // enabled.
        if (enableRemoteConfig) {
            launch(block = U2(this, null) as suspend CoroutineScope.() -> Unit)
        }

        if (autoStart) {
            start()
        }
    }

    /**
     * Starts Session Replay recording on the main thread.
     */
    fun start() {
        // Main.immediate runs the block in place when already on the main thread and posts it
        // otherwise; after shutdown has cancelled this scope the block no longer runs.
        launch(Dispatchers.Main.immediate, block = C3(this, null) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * Stops Session Replay recording on the main thread.
     */
    fun stop() {
        // Uses the same immediate main-thread dispatch as start, so start and stop called back to
        // back on the main thread begin in call order.
        launch(Dispatchers.Main.immediate, block = D3(this, null) as suspend CoroutineScope.() -> Unit)
    }

    private fun startNetworkListener() {
        unmeteredNetworkListener.b()
    }

    /**
     * The checker result is negated into bandwidthThrottler.a once here; later changes arrive
     * through the O2 callback set on the listener.
     */
    private fun attachNetworkListener() {
        val checker = h4(context, sessionReplayLogger)
        unmeteredConnectivityChecker = checker
        bandwidthThrottler.a = !checker.a()
        val listener = k4_2(context, sessionReplayLogger)
        unmeteredNetworkListener = listener
        listener.c = O2(this)
    }

    /**
     * The isInitialized guard lets detachAllListeners run even if attachNetworkListener never
     * completed.
     */
    private fun stopNetworkListener() {
        if (::unmeteredNetworkListener.isInitialized) {
            unmeteredNetworkListener.c()
        }
    }

    private fun storageCleanup() {
        sessionReplayDispatchers.a(G3(this, null))
    }

    /**
     * Registers the Curtains listener before walking the current root views, so a window added in
     * between is not missed. Any failure except coroutine cancellation is reported to Diagnostics
     * and logged instead of propagating.
     */
    fun attachAllListeners() {
        try {
            startNetworkListener()
            Curtains.onRootViewsChangedListeners.add(onRootViewsChangedListener)
            Curtains.rootViews.forEach { view: View -> rootViewAdded(view) }
            application.get()?.registerActivityLifecycleCallbacks(this)
            application.get()?.registerComponentCallbacks(this)
        } catch (err: Throwable) {
            // Cancellation is rethrown so a cancelled caller coroutine still stops.
            if (err is CancellationException) throw err
            Diagnostics.trackError(err, "startup")
            sessionReplayLogger.b(N2(err))
        }
    }

    /**
     * Undoes attachAllListeners: the network listener is stopped, Curtains stops reporting new
     * roots, each tracked root view goes through replayState.a, and both Application callbacks are
     * removed. Errors are reported to Diagnostics but not logged.
     */
    fun detachAllListeners() {
        try {
            stopNetworkListener()
            Curtains.onRootViewsChangedListeners.remove(onRootViewsChangedListener)
            replayState.f.forEach { rootView ->
                replayState.a(rootView)
            }
            application.get()?.unregisterComponentCallbacks(this)
            application.get()?.unregisterActivityLifecycleCallbacks(this)
        } catch (err: Throwable) {
            if (err is CancellationException) throw err
            Diagnostics.trackError(err, "detach all listeners")
        }
    }

    private fun getOnTouchEventListener(): OnTouchEventListener {
        return c3_2(this)
    }

    /**
     * Idempotent per root view: replayState.f gains the view at most once, and the pre-draw,
     * layout and touch listeners are added only on the first call. Later calls build a D2 that is
     * discarded.
     */
    fun attachToView(rootView: View, window: Window) {
        sessionReplayLogger.a(P2(rootView))

        // Both callbacks funnel into submitSnapshot; the pre-draw listener returns true so the
        // frame is never cancelled.
        val onPreDrawListener = ViewTreeObserver.OnPreDrawListener { onViewUpdatedHandler() }
        val onGlobalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener { onViewUpdatedHandler() }
        val onTouchEventListener = getOnTouchEventListener()
        val stateData = D2(onPreDrawListener, onGlobalLayoutListener, onTouchEventListener, window)

        if (!replayState.f.contains(rootView)) {
            replayState.f.add(rootView)
        }
        // Listeners are registered only once per root view
        if (!replayState.g.containsKey(rootView)) {
            replayState.g.put(rootView, stateData)
            rootView.viewTreeObserver.addOnPreDrawListener(onPreDrawListener)
            rootView.viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener)
            window.touchEventInterceptors.add(onTouchEventListener)
        }
    }

    /**
     * Logs the removal and hands the root view to replayState.a, the same step detachAllListeners
     * applies to every tracked root.
     */
    private fun detachFromView(rootView: View) {
        sessionReplayLogger.a(Y2(rootView))
        replayState.a(rootView)
    }

    private fun onViewUpdatedHandler(): Boolean {
        submitSnapshot()
        return true
    }

    /**
     * On API 30 and above the current window bounds are used; older versions read the display's
     * real size, which includes system decorations.
     */
    private fun getScreenDimensions(): Point {
        val size = Point()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val bounds = windowManager.currentWindowMetrics.bounds
            size.x = bounds.width()
            size.y = bounds.height()
        } else {
            @Suppress("DEPRECATION")
            windowManager.defaultDisplay.getRealSize(size)
        }
        return size
    }

    /**
     * Produces "deviceId/sessionId", for example "abc/42", or null when there is no device id.
     */
    private fun getSessionReplayId(): String? {
        val deviceId = deviceId
        return if (deviceId != null) {
            "$deviceId/$customSessionId"
        } else {
            null
        }
    }

    /**
     * Non-numeric custom ids such as "abc" read as -1.
     */
    val sessionId: Long
        get() = customSessionId.toLongOrNull() ?: -1L

    fun setSessionId(sessionId: Long) {
        setCustomSessionId(sessionId.toString())
    }

    /**
     * Each id counts only if non-null and different from the current one, and the session is reset
     * once even if both change. A null deviceId leaves the stored device id untouched, because
     * takeIf yields null either way; setDeviceId is the path that can clear it.
     */
    fun setSessionAndDeviceId(
        sessionId: Long? = null,
        deviceId: String? = null,
    ) {
        val newSessionId = sessionId?.toString()?.takeIf { it != customSessionId }
        if (newSessionId != null) {
            customSessionId = newSessionId
        }

        val newDeviceId = deviceId.takeIf { it != this.deviceId }
        if (newDeviceId != null) {
            this.deviceId = newDeviceId
        }

        // Nothing changed, so the active session and its gating state are kept.
        if (newSessionId == null && newDeviceId == null) {
            return
        }

        resetSessionReplaySession()
    }

    /**
     * An identical id returns immediately, so repeated calls do not force a new full snapshot.
     */
    fun setCustomSessionId(customSessionId: String) {
        val newSessionId = customSessionId.takeIf { it != this.customSessionId } ?: return

        this.customSessionId = newSessionId
        resetSessionReplaySession()
    }

    /**
     * Clearing the device id also discards the queued replay in the background, since shouldRecord
     * refuses to record without one.
     */
    fun setDeviceId(newDeviceId: String?) {
        if (newDeviceId == deviceId) {
            return
        }

        deviceId = newDeviceId
        if (newDeviceId == null) {
            backgroundProcessor.submit {
                discardQueuedReplay()
            }
        }
        resetSessionReplaySession()
    }

    fun setServerUrl(newServerUrl: String) {
        serverUrl = newServerUrl
    }

    /**
     * Opting out discards the queued replay in the background and shouldRecord blocks further
     * capture; opting back in requests a snapshot only when recording has started.
     */
    fun setOptOut(shouldOptOut: Boolean) {
        if (optOut == shouldOptOut) return
        optOut = shouldOptOut

        if (optOut) {
            backgroundProcessor.submit {
                discardQueuedReplay()
            }
        } else if (isStarted.get()) {
            // only submit snapshot if user has opted in and sdk has started
            submitSnapshot()
        }
    }

    /**
     * The field is updated at once, but masking changes are applied on backgroundProcessor, where
     * a remote mask level still overrides the new local one.
     */
    fun setPrivacyConfig(newConfig: PrivacyConfig) {
        privacyConfig = newConfig

        backgroundProcessor.submit {
            if (remotePrivacyConfig?.maskLevel != null) {
                sessionReplayLogger.a?.warn("[SessionReplay] RemoteConfig masking level is taking precedence.")
            }
            applyWebPrivacyConfig(webPrivacyConfig, getResolvedPrivacyConfig())
            applyPrivacyConfig(getResolvedPrivacyConfig())
        }
    }

    /**
     * Privacy is reapplied only when the remote mask level or web privacy config differs between
     * old and new. The sampling config is replaced and the sampler rebuilt on every call.
     */
    fun onConfigChangedHandler(
        oldConfig: SessionReplayConfig,
        newConfig: SessionReplayConfig,
    ) {
        if (oldConfig.privacyConfig?.maskLevel != newConfig.privacyConfig?.maskLevel ||
            oldConfig.webPrivacyConfig != newConfig.webPrivacyConfig
        ) {
            backgroundProcessor.submit {
                remotePrivacyConfig = newConfig.privacyConfig
                webPrivacyConfig = newConfig.webPrivacyConfig
                applyWebPrivacyConfig(webPrivacyConfig, getResolvedPrivacyConfig())
                applyPrivacyConfig(getResolvedPrivacyConfig())
            }
        }
        // Written on the caller's thread, while the privacy update above runs later on
        // backgroundProcessor.
        remoteSamplingConfig = newConfig.samplingConfig
        sampler = F2(getResolvedSampleRate())
    }

    /**
     * Checks run in a fixed order and the first failure returns false with its own log message.
     * The sampler is consulted only after every other condition passes, and an opted-out session
     * logs only when its session id is valid.
     */
    fun shouldRecord(): Boolean {
        if (!isStarted.get()) {
            sessionReplayLogger.a(v3_2(this))
            return false
        }
        if (lowMemoryMode) {
            sessionReplayLogger.a(w3(this))
            return false
        }
        if (!getResolvedCaptureEnabled()) {
            sessionReplayLogger.a(x3(this))
            return false
        }
        if (optOut) {
            if (isSessionIdValid()) {
                sessionReplayLogger.a(y3(this))
            }
            return false
        }
        if (deviceId == null) {
            sessionReplayLogger.a(z3.a)
            return false
        }
        if (!isSessionIdValid()) {
            sessionReplayLogger.b(A3.a)
            return false
        }
        // The sampler decides from customSessionId, so the same session id gives the same answer
        // for a given rate.
        val sampleResult = sampler.a(customSessionId)
        if (!sampleResult) {
            sessionReplayLogger.a(B3(this))
        }
        return sampleResult
    }

    /**
     * Numeric ids must be positive: "42" is valid, "0" and "-5" are not. Non-numeric ids are valid
     * when non-empty, so "abc" passes and "" fails.
     */
    private fun isSessionIdValid(): Boolean {
        val longValue = customSessionId.toLongOrNull()
        return if (longValue != null) {
            longValue > 0
        } else {
            customSessionId.isNotEmpty()
        }
    }

    /**
     * Runs wherever submitSnapshot's debouncer invokes it and walks the view tree synchronously.
     * Only the finished tree is handed to backgroundProcessor, together with the capture start
     * time, which processSnapshot uses to drop stale work.
     */
    fun captureSnapshot() {
        if (!shouldRecord()) return

        // Only tracked root views that pass E4.a are captured; if none pass, nothing is recorded.
        val rootViews = replayState.f.filter { v -> E4.a(v) }

        if (rootViews.isEmpty()) return

        val t1 = System.currentTimeMillis()

        val screenSize = getScreenDimensions()

        val results =
            rootViews.map { rootView ->
                var rootNode: d2_2? = null
                // The queue starts with one s entry for the root and snapshot.a is called until it
                // is drained; the first node returned is kept as that root's tree.
                val queue = ArrayDeque<s>()
                try {
                    queue.add(s(rootView, null, 6))
                    while (queue.isNotEmpty()) {
                        val node = snapshot.a(queue)
                        if (rootNode == null) {
                            rootNode = node
                        }
                    }
                    if (rootNode != null) {
                        Result.success(rootNode)
                    } else {
                        Result.failure(c4())
                    }
                } catch (err: Throwable) {
                    Diagnostics.trackError(err, "Snapshot.create")
                    Result.failure(err)
                }
            }

        // One failed root discards the whole capture: the elapsed time is logged and a new
        // snapshot is requested instead of emitting a partial tree.
        val failure = results.firstOrNull { it.isFailure }
        if (failure != null) {
            val t2 = System.currentTimeMillis() - t1
            sessionReplayLogger.b(V2(failure, t2))
            submitSnapshot()
            return
        }

        val width = screenSize.x
        val height = screenSize.y
        // The synthetic sr_root node gets a fresh T1.c value as its id, and each child snapshot
        // also gets a fresh value through node.c.
        val rootId = T1.c()
        val snapshots = results.mapNotNull { it.getOrNull() }
        // Each snapshot is given the a() value of the snapshot after it, and null for the last, so
        // the roots are chained in list order.
        snapshots.forEachIndexed { index, node ->
            node.c(T1.c())
            val next: j2? = snapshots.getOrNull(index + 1)
            node.b(next?.a())
        }
        val children = snapshots.toMutableList()

        // Wraps all captured roots under one SR_ROOT node sized to the screen, so several windows
        // become siblings in one tree.
        val snapshotResultRoot =
            d2_2(
                rootId, SR_ROOT, false, null, 0, 0, 0.0f, width, height, 0, 0, null, null,
                children, false, null, 0.0f, 0.0f, 532674872,
            )
        val t2 = System.currentTimeMillis() - t1
        // Timing totals in s1 are updated only when its logger reports DEBUG mode.
        if (s1.a?.a(Logger.LogMode.DEBUG) == true) {
            s1.e += t2.toFloat()
            s1.c++
        }
        sessionReplayLogger.a(W2(t2))
        // Errors in background processing are reported and logged here, so one bad tree does not
        // end the executor task silently.
        backgroundProcessor.submit {
            try {
                processSnapshot(snapshotResultRoot, t1, screenSize)
            } catch (err: Throwable) {
                Diagnostics.trackError(err, "submitSnapshot")
                sessionReplayLogger.a(err, X2(err))
            }
        }
    }

    /**
     * Drops work that waited too long: captured at 1000 ms and started at 1600 ms gives a delay of
     * 600, above 500, so nothing is stored. Otherwise it chooses a full snapshot unless a previous
     * tree exists, a full snapshot has been accepted and the screen size is unchanged.
     */
    private fun processSnapshot(
        viewNodeTree: d2_2,
        timestamp: Long,
        screenSize: Point,
    ) {
        val delay = System.currentTimeMillis() - timestamp
        sessionReplayLogger.a(o3(delay))
        // Snapshots that waited too long in the queue are dropped
        if (delay > 500L) {
            sessionReplayLogger.a(p3(delay))
            return
        }
        // Every node is passed to d2_2.a with the view cache and logger before diffing, children
        // after their parent, so both paths see processed nodes.
        postProcessSnapshot(viewNodeTree)

        // In DEBUG mode every 50th processed tree logs the five top entries of s1.b after sorting
        // with p1_2, each with the average b divided by c.
        if (s1.a?.a(Logger.LogMode.DEBUG) == true) {
            s1.a(viewNodeTree)
            if (++s1.d % 50 == 0) {
                val sortedStats = s1.b.values.sortedWith(p1_2())
                s1.a?.a(q1.a)
                val count = minOf(5, sortedStats.size)
                for (i in 0 until count) {
                    val stats = sortedStats[i]
                    val average = stats.b / stats.c
                    s1.a?.a(r1(stats, average))
                }
            }
        }

        // replayState.a is cleared on session reset and discard, and replayState.c changes only in
        // fullSnapshot, so either of those or a new screen size forces a full snapshot here.
        if (replayState.b != null && replayState.a && replayState.c == screenSize) {
            incrementalSnapshot(viewNodeTree, timestamp)
        } else {
            fullSnapshot(viewNodeTree, screenSize, timestamp)
        }
        // Saved even when the incremental diff found no changes, so the next diff compares against
        // this tree.
        replayState.b = viewNodeTree
    }

    private fun postProcessSnapshot(viewNodeTree: d2_2) {
        viewNodeTree.a(viewCache, sessionReplayLogger)
        for (child in viewNodeTree.f()) {
            postProcessSnapshot(child)
        }
    }

    /**
     * Clearing replayState.a makes storeEventsForSession hold back gated events and
     * processSnapshot emit a full snapshot next; the DISCARD command goes to the same channel as
     * writes.
     */
    private fun discardQueuedReplay() {
        synchronized(replayState) {
            replayState.a = false
        }
        uploadPipeline.f.trySend(a5_2(b5_2.DISCARD, null))
    }

    /**
     * Resets the diff state: image identifiers and buffered attributes are cleared, so all images
     * are re-sent and later diffs compare against attributes recorded by this transform.
     */
    private fun fullSnapshot(
        viewNodeTree: d2_2,
        screenSize: Point,
        timestamp: Long,
    ) {
        sessionReplayLogger.a(a3_2.a)
        val width = screenSize.x
        val height = screenSize.y

        // The meta event takes its sequence number before the full snapshot event, so it always
        // precedes it.
        val metaEvent =
            c2_2(
                width,
                height,
                timestamp,
                "android://${context.packageName}",
                snapshotSequence.incrementAndGet(),
            )
        sessionReplayLogger.a(b3_2(this, metaEvent))
        existingImageIdentifiers.clear()
        previousSnapshotAttributes.clear() // Clear buffered attributes for new full snapshot

        // The transformer fills this list with image data and records each node's attributes into
        // previousSnapshotAttributes.
        val mutationDataAdditions = mutableListOf<J0>()
        val transformedTree =
            transformer.a(viewNodeTree, mutationDataAdditions, true, previousSnapshotAttributes)
        // Image entries are deduplicated by a, so two nodes sharing an image emit its data once.
        val imageData =
            mutationDataAdditions.mapNotNull {
                return@mapNotNull if (!existingImageIdentifiers.contains(it.a)) {
                    existingImageIdentifiers.add(it.a)
                    transformer.a(it.b, it.a)
                } else {
                    null
                }
            }
        val imageDataString = imageData.joinToString(separator = "\n")
        // With transform on, the tree is wrapped in html, head with one style node holding the
        // image data, and body with the transformed tree; otherwise the raw node tree is sent.
        val snapshotRoot: j2 =
            if (internalOptions.transform) {
                val styleRef = r2(imageDataString, l1_2.a())
                val styleRefList = listOf(styleRef)
                val headRef = listOf(T1(1, "style", null, styleRefList, 116))
                val htmlRef =
                    listOf(
                        T1(l1_2.a(), "head", null, headRef, 116),
                        T1(T1.b(), "body", null, listOf(transformedTree), 116),
                    )
                T1(l1_2.a(), "html", null, htmlRef, 116)
            } else {
                viewNodeTree
            }

        val fullSnapshotEvent =
            X1(
                snapshotRoot,
                timestamp,
                snapshotSequence.incrementAndGet(),
                l1_2.a(),
            )

        // Payload logging needs both logPayloads and pack.
        if (internalOptions.logPayloads && internalOptions.pack) {
            logger?.debug(prettyGson.toJson(fullSnapshotEvent))
        }
        val shouldLogDiagnostics: Boolean
        // Storing the events, recording the screen size and claiming the diagnostics flag happen
        // under one lock, so onConfigurationChanged and session resets see a consistent state.
        synchronized(replayState) {
            storeEventsForSession(listOf<U1>(metaEvent, fullSnapshotEvent))
            replayState.c = screenSize
            shouldLogDiagnostics = diagnosticsSent.compareAndSet(false, true)
        }
        // Only the first full snapshot since the last session reset schedules a diagnostics event.
        if (shouldLogDiagnostics) {
            logDiagnosticsSnapshot()
        }
    }

    /**
     * Diffs the previous tree against the new one and emits one mutation event holding adds,
     * removes, attribute updates and new images. Attribute changes are built in a copy of
     * previousSnapshotAttributes, which is swapped in only after the event is stored, so an early
     * return keeps the old buffer.
     */
    private fun incrementalSnapshot(
        viewNodeTree: d2_2,
        timestamp: Long,
    ) {
        replayState.b?.let {
            val oldTree = listOf(it)
            val mutationDataAdditions = mutableListOf<J0>()
            val newAttributesCache = previousSnapshotAttributes.toMutableMap()

            sessionReplayLogger.a(d3.a)
            val newTree = listOf(viewNodeTree)
            val diffCallback = h0()
            // The h0 callback collects the diff result as three lists: added nodes, deleted nodes
            // and old/new node pairs.
            m1_2.a(oldTree, newTree, diffCallback)
            val (additions, deletions, updates) = Triple(diffCallback.a, diffCallback.b, diffCallback.c)

            // No structural difference means no event, and the attribute buffer stays as it was.
            if (additions.isEmpty() && deletions.isEmpty() && updates.isEmpty()) {
                sessionReplayLogger.a(e3_2.a)
                return@let
            }

            // Added nodes go with their s() value, or a fresh T1.b value when null, and their r()
            // value; their attributes enter the new cache in both branches.
            val adds =
                additions.map { node: d2_2 ->
                    val newNode: j2 =
                        if (internalOptions.transform) {
                            transformer.a(node, mutationDataAdditions, false, newAttributesCache)
                        } else {
                            newAttributesCache[node.a()] = transformer.a(node, mutationDataAdditions)
                            node
                        }

                    M1(newNode, node.s() ?: T1.b(), node.r())
                }
            // Removed nodes leave the attribute cache so a later node with the same a() starts
            // without stale attributes.
            val removes =
                deletions.map { node: d2_2 ->
                    newAttributesCache.remove(node.a())
                    q2(node.a(), node.s() ?: T1.b())
                }
            // Only pairs with real attribute differences produce an N1 entry. For example old
            // {x=1, y=2} and new {x=1, z=3} give {z=3, y=null}, where null marks the removed key.
            val updatesResult =
                updates
                    .mapNotNull { pair: Pair<d2_2, d2_2> ->
                        val (oldNode, newNode) = pair
                        // Buffered attributes are preferred; when missing, they are recomputed
                        // from the old node with a throwaway image list so no image is added
                        // twice.
                        val oldAttributes =
                            previousSnapshotAttributes[newNode.a()]
                                ?: transformer.a(oldNode, mutableListOf<J0>())
                        val newAttributes = transformer.a(newNode, mutationDataAdditions)
                        val changes =
                            linkedMapOf<String, Any?>().apply {
                                // Include attributes that either:
                                // - Were modified (new value differs from old)
                                // - Were added (key not present in old attributes)
                                for ((key, value) in newAttributes) {
                                    if (oldAttributes[key] != value) {
                                        put(key, value)
                                    }
                                }

                                // Include attributes that were deleted (present in old,
                                // missing in new)
                                // null allows debugger/user to determine what was deleted
                                val filteredOldAttributes = oldAttributes.filterValues { value -> value != null }
                                // Keys whose old value was already null are not reported as
                                // removed again.
                                val removedKeys =
                                    (filteredOldAttributes.keys - newAttributes.keys)
                                removedKeys.forEach { key ->
                                    put(key, null)
                                }
                            }
                        // The cache is updated even when nothing changed, so the next diff starts
                        // from the current values.
                        newAttributesCache[newNode.a()] = newAttributes
                        if (changes.isNotEmpty()) {
                            N1(newNode.a(), changes)
                        } else {
                            null
                        }
                    }

            // New images are sent as extra additions wrapping r2 style data with a fresh l1_2 id,
            // and each identifier only once until the next full snapshot.
            val imageAdditions =
                mutationDataAdditions.mapNotNull { mutationData ->
                    return@mapNotNull if (!existingImageIdentifiers.contains(
                            mutationData.a,
                        )
                    ) {
                        existingImageIdentifiers.add(mutationData.a)
                        val styleId = l1_2.a()
                        M1(
                            r2(transformer.a(mutationData.b, mutationData.a), styleId),
                            1,
                            null,
                        )
                    } else {
                        null
                    }
                }

            // Structural differences can still yield no output, for example when updated nodes
            // have equal attributes, and then nothing is stored.
            if (adds.isEmpty() &&
                removes.isEmpty() &&
                updatesResult.isEmpty() &&
                imageAdditions.isEmpty()
            ) {
                sessionReplayLogger.a(f3_2.a)
                return@let
            }
            val addsAndImages = adds.plus(imageAdditions)

            val mutateData =
                Y1(
                    addsAndImages,
                    removes,
                    updatesResult,
                    24,
                )

            val mutationEvent =
                Z1(
                    mutateData,
                    timestamp,
                    snapshotSequence.incrementAndGet(),
                )

            if (internalOptions.logPayloads && internalOptions.pack) {
                logger?.debug(prettyGson.toJson(mutationEvent))
            }
            // Stored before the buffer swap, so the cached attributes match what was emitted.
            storeEventsForSession(listOf(mutationEvent))
            previousSnapshotAttributes.clear()
            previousSnapshotAttributes.putAll(newAttributesCache)
        }
    }

    /**
     * Checks shouldRecord on the caller's thread, then stores on backgroundProcessor.
     */
    fun storeEventsForSessionInBackgroundQueue(events: List<U1>) {
        if (!shouldRecord()) return
        backgroundProcessor.submit {
            storeEventsForSession(events)
        }
    }

    /**
     * Opt-out is checked on entry and again before sending. Given [Custom, FullSnapshot,
     * IncrementalSnapshot] while replayState.a is false, the Custom event is dropped, FullSnapshot
     * sets the flag, and both remaining events are sent.
     */
    fun storeEventsForSession(events: List<U1>) {
        if (optOut) return
        // Events in GATED_UNTIL_FULL_SNAPSHOT are dropped until a full snapshot has been stored
        val acceptedEvents = ArrayList<U1>(events.size)
        for (event in events) {
            if (!replayState.a && event.a() == W1.FullSnapshot.a()) {
                replayState.a = true
            }
            if (!replayState.a && GATED_UNTIL_FULL_SNAPSHOT.contains(event.a())) {
                continue
            }
            acceptedEvents.add(event)
        }
        // trySend does not suspend, so this can run on the background executor; each accepted
        // event becomes its own WRITE command.
        if (acceptedEvents.isNotEmpty() && !optOut) {
            for (event in acceptedEvents) {
                uploadPipeline.f.trySend(a5_2(b5_2.WRITE, event))
            }
        }
    }

    /**
     * Starts a clean replay for new ids: diagnostics may be sent again, low-memory mode is
     * rechecked, both view managers run s0, remote config is fetched again and storage is cleaned
     * up.
     */
    private fun resetSessionReplaySession() {
        diagnosticsSent.set(false)
        // Low-memory mode is cleared only here, through checkMemory, so a new session is the point
        // where capture can resume.
        if (lowMemoryMode) {
            checkMemory()
            if (!lowMemoryMode) {
                sessionReplayLogger.c(r3.a)
            }
        }
        webViewManager.b.launch(
            webViewManager.c,
            block = s0(webViewManager, null) as suspend CoroutineScope.() -> Unit,
        )
        flutterViewManager.b.launch(
            flutterViewManager.c,
            block = s0(flutterViewManager, null) as suspend CoroutineScope.() -> Unit,
        )
        // The s3 callback receives the refetched config for the new session.
        configManager.fetchRemoteConfig(s3(this))
        storageCleanup()
        sessionReplayId = getSessionReplayId()
        // Clearing the flag under the lock makes the next processed capture a full snapshot and
        // holds back gated events until then.
        synchronized(replayState) {
            replayState.a = false
        }
        sessionReplayDispatchers.a(t3(this, null))
        // A snapshot is requested only if recording can proceed, so the new session starts with a
        // full snapshot without waiting for a redraw.
        if (isStarted.get() && shouldRecord()) {
            submitSnapshot()
        }
    }

    /**
     * Every capture request, from pre-draw, layout, privacy changes and failed captures, is sent
     * as H3 to debouncer.b rather than capturing directly.
     */
    fun submitSnapshot() {
        debouncer.b.trySend(H3(this))
    }

    /**
     * Sends a FLUSH command through the same channel as writes; any exception is reported and
     * logged instead of thrown.
     */
    private fun uploadReplayEvents() {
        try {
            uploadPipeline.f.trySend(a5_2(b5_2.FLUSH, null))
        } catch (err: Throwable) {
            Diagnostics.trackError(err, "uploadReplayEvents")
            sessionReplayLogger.a(err, O3(err))
        }
    }

    /**
     * Runs only while not opted out and remote capture is enabled; the flush is sent from
     * backgroundProcessor.
     */
    fun flush() {
        if (!optOut && getResolvedCaptureEnabled()) {
            backgroundProcessor.submit {
                uploadReplayEvents()
            }
        }
    }

    fun eventToJson(event: U1): String =
        gson.toJson(event)

    /**
     * Returns an empty map unless shouldRecord passes and an id exists, so callers attach the
     * replay id only to events that are being recorded.
     */
    fun getSessionReplayProperties(): Map<String, Any> =
        buildMap {
            val sessionReplayId = sessionReplayId
            if (shouldRecord() && sessionReplayId != null) {
                put(AMPLITUDE_SR_ID, sessionReplayId)
            }
        }

    fun logRRMobileViewNodeHierarchy(rootNode: d2_2) {
        fun traverseNode(
            node: d2_2,
            depth: Int = 0,
        ): String {
            // Depth 0 has no prefix, depth 1 gives "|-- ", and depth 2 gives "|  |-- ".
            val prefix = if (depth > 0) "|  ".repeat(depth - 1) + "|-- " else ""
            val line = "$prefix- ${node.y()} (id: ${node.q()}, width: ${node.z()}, height: ${node.j()})"
            val children = node.f().joinToString("\n") { child -> traverseNode(child, depth + 1) }
            return if (children.isNotEmpty()) "$line\n$children" else line
        }

        val hierarchy = traverseNode(rootNode)
        sessionReplayLogger.a(h3(hierarchy))
    }

    /**
     * Walks the live Android view tree recursively, indenting each level by "|  " and listing
     * class name, id and visibility.
     */
    fun logViewHierarchy(rootView: View) {
        fun traverseViewHierarchy(
            view: View,
            depth: Int = 0,
        ): String {
            val line =
                "|  ".repeat(depth) + "- " + view.javaClass.simpleName + " (id: " + view.id +
                    ", visible: " + (view.visibility == View.VISIBLE) + ")"
            val children =
                if (view is ViewGroup) {
                    (0 until view.childCount).joinToString("\n") { index ->
                        traverseViewHierarchy(view.getChildAt(index), depth + 1)
                    }
                } else {
                    ""
                }
            return if (children.isNotEmpty()) "$line\n$children" else line
        }

        val hierarchy = traverseViewHierarchy(rootView)
        sessionReplayLogger.a(j3(hierarchy))
    }

    /**
     * Logs become plugin events only while recording; the count and truncation are applied on
     * backgroundProcessor.
     */
    fun recordLog(
        level: RecordLogLevel,
        message: String?,
        timestamp: Long = System.currentTimeMillis(),
    ) {
        if (!shouldRecord()) return
        backgroundProcessor.submit {
            // The log counter restarts whenever the session or device changes
            val identifier = M2(customSessionId, deviceId)
            // A new session or device pair restarts the count at zero.
            if (lastLogIdentifier != identifier) {
                recordLogCount.set(0)
                lastLogIdentifier = identifier
            }
            // getAndIncrement counts from zero, so with logCountThreshold 3 the first three logs
            // pass and the fourth is dropped.
            if (recordLogCount.getAndIncrement() >= recordLogOptions.logCountThreshold) {
                sessionReplayLogger.a(q3(this))
                return@submit
            }
            // A null message is recorded as the text "null"; others are cut to maxMessageLength
            // characters.
            val truncatedMessage = message?.take(recordLogOptions.maxMessageLength) ?: "null"
            val payload = O1(level.rawValue, listOf(truncatedMessage))
            val pluginData = m2_2(payload)
            storeEventsForSession(listOf(n2(timestamp, pluginData, snapshotSequence.incrementAndGet())))
        }
    }

    /**
     * Tears down in order: listeners go first so no new capture requests arrive, then the upload
     * pipeline channels are cancelled and marked inactive, the view cache runs a(), and the
     * coroutine scope is cancelled.
     */
    fun shutdown() {
        sessionReplayLogger.a?.debug("shutdown")
        detachAllListeners()
        uploadPipeline.g.cancel()
        uploadPipeline.f.cancel()
        uploadPipeline.l = false
        viewCache.a()
        // Cancelling the scope also makes later start and stop calls no-ops, since their launches
        // run on it.
        cancel()
    }

    /**
     * Set only by checkMemory; while true, shouldRecord refuses to record.
     */
    private var lowMemoryMode = false
    /**
     * Runs only for levels at or above TRIM_MEMORY_RUNNING_CRITICAL (15): TRIM_MEMORY_UI_HIDDEN
     * (20) and TRIM_MEMORY_COMPLETE (80) trigger a memory check, while TRIM_MEMORY_RUNNING_LOW
     * (10) is ignored.
     */
    override fun onTrimMemory(level: Int) {
        if (lowMemoryMode) return
        if (level < ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL) return

        checkMemory()

        if (lowMemoryMode) {
            sessionReplayLogger.c(l3.a)
            // Free cached view data
            backgroundProcessor.submit {
                viewCache.c.evictAll()
            }
        }
    }

    override fun onLowMemory() {}

    override fun onActivityCreated(
        activity: Activity,
        savedInstanceState: Bundle?,
    ) {
    }

    override fun onActivityStarted(activity: Activity) {}

    /**
     * Each resumed activity runs a() on both the Flutter and web view managers.
     */
    override fun onActivityResumed(activity: Activity) {
        flutterViewManager.a()
        webViewManager.a()
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(
        activity: Activity,
        outState: Bundle,
    ) {
    }

    override fun onActivityDestroyed(activity: Activity) {}

    /**
     * Compares the new screen size with the size stored by the last full snapshot; before any full
     * snapshot that size is null, which counts as changed. A change runs a() on both view
     * managers, and processSnapshot will emit a full snapshot for the new size.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        val screenSize = getScreenDimensions()
        val diffX: Boolean
        val diffY: Boolean
        synchronized(replayState) {
            diffX = replayState.c?.x != screenSize.x
            diffY = replayState.c?.y != screenSize.y
        }

        if (diffX || diffY) {
            flutterViewManager.a()
            webViewManager.a()
        }
    }

    /**
     * Uses the ActivityManager lowMemory flag; if the application or service is unavailable the
     * result is UNKNOWN and the current mode is kept.
     */
    private fun checkMemory() {
        val memoryPressure =
            application.get()?.let { app ->
                val activityManager =
                    app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
                activityManager?.let {
                    val memInfo = ActivityManager.MemoryInfo()
                    it.getMemoryInfo(memInfo)
                    when {
                        memInfo.lowMemory -> X0.LOW
                        else -> X0.OK
                    }
                } ?: X0.UNKNOWN
            } ?: X0.UNKNOWN

        lowMemoryMode =
            when (memoryPressure) {
                X0.LOW -> true
                X0.OK -> false
                X0.UNKNOWN -> lowMemoryMode
            }
    }

    /**
     * Creates a snapshot of current diagnostic information.
     */
    private fun createDiagnosticsSnapshot(): Diagnostics.b {
        // Available heap is max minus used: max 256 MB, total 100 MB and free 40 MB leave 256 - 60
        // = 196 MB.
        val runtime = Runtime.getRuntime()
        val maxMemory = runtime.maxMemory()
        val availableMemBytes =
            runtime.maxMemory() -
                (
                    runtime.totalMemory() -
                        runtime.freeMemory()
                )

        // Utilization is a percentage of storageLimitBytes: 47_185_920 stored of 94_371_840 gives
        // 50.0, and a non-positive limit reports 0.0.
        val currentStorageBytes = storage.b()
        // Calculate max storage utilization
        val storageUtilizationPercent =
            if (storageLimitBytes > 0) {
                (currentStorageBytes.toDouble() / storageLimitBytes.toDouble()) * 100.0
            } else {
                0.0
            }

        val options =
            Diagnostics.a_2(
                getResolvedSampleRate(),
                viewCache.a.maskLevel?.name ?: "unknown",
                lowMemoryMode,
                storageLimitBytes,
                bandwidthThrottler.b,
            )

        // Sums the size of storage.b for every entry from storage.a(), counting entries that
        // return null as zero.
        val queuedEvents =
            storage
                .a()
                .sumOf {
                    storage.b(it)?.size?.toLong() ?: 0L
                }

        // uploadPipeline.i is reported only when positive and as null otherwise.
        return Diagnostics.b(
            customSessionId,
            library,
            Build.VERSION.SDK_INT,
            N.a.value,
            qualityProfile.name,
            hardwareInfo.a,
            hardwareInfo.b,
            hardwareInfo.c,
            hardwareInfo.d,
            Build.MANUFACTURER,
            options,
            currentStorageBytes,
            storageUtilizationPercent,
            maxMemory,
            availableMemBytes,
            queuedEvents,
            uploadPipeline.i.get().takeIf { it > 0L },
            uploadPipeline.j.get(),
            uploadPipeline.k.get(),
            Diagnostics.lastError,
            bandwidthThrottler.a(),
            bandwidthThrottler.e,
        )
    }

    /**
     * Schedules a diagnostics event to be stored after a short delay.
     */
    private fun logDiagnosticsSnapshot() {
        // Runs one second after the first full snapshot of a session, so its event follows that
        // snapshot in sequence.
        backgroundProcessor.schedule(
            Runnable {
                try {
                    // Rechecked at run time because the session may have stopped, opted out or
                    // been reset during the delay; failures are logged and never rethrown.
                    if (!shouldRecord()) return@Runnable
                    val diagnostics = createDiagnosticsSnapshot()
                    val data = P1(diagnostics)
                    storeEventsForSession(
                        listOf(Q1(System.currentTimeMillis(), snapshotSequence.incrementAndGet(), data)),
                    )
                } catch (err: Throwable) {
                    sessionReplayLogger.a(err, g3_2(err))
                }
            },
            DIAGNOSTICS_DELAY_MS,
            TimeUnit.MILLISECONDS,
        )
    }

    /**
     * Windows still unattached (attach count zero) are handled once their decor view is ready
     * through the u3 callback; attached windows attach their existing decor view immediately.
     */
    private fun rootViewAdded(view: View) {
        // Root views without a phone window are not recorded.
        val phoneWindow = view.phoneWindow ?: return
        // Wait for the decor view when the window has not been attached yet
        if (view.windowAttachCount == 0) {
            phoneWindow.onDecorViewReady(u3(this, phoneWindow))
            return
        }
        phoneWindow.peekDecorView()?.let { decorView ->
            attachToView(decorView, phoneWindow)
        }
    }

    /**
     * Only the window's decor view is detached, matching the view attachToView registered.
     */
    private fun rootViewRemoved(view: View) {
        view.phoneWindow?.peekDecorView()?.let { decorView ->
            detachFromView(decorView)
        }
    }

    companion object {
        private const val AMPLITUDE_SR_ID = "[Amplitude] Session Replay ID"
        private const val CONSOLE_PLUGIN_NAME = "rrweb/console@1"
        private const val DATA_BLOCK_STORAGE_KEY = "replay-sequence"
        private const val DATA_BLOCK_URI_VERSION = "v2"
        private const val DEBOUNCER_DELAY_MS = 100L
        private const val DIAGNOSTICS_DELAY_MS = 1000L
        private const val SR_ROOT = "sr_root"
        /**
         * Plugin, custom and incremental events are meaningless without a full snapshot to build
         * on, so storeEventsForSession drops them until one is stored.
         */
        private val GATED_UNTIL_FULL_SNAPSHOT =
            setOf(W1.Plugin.a(), W1.Custom.a(), W1.IncrementalSnapshot.a())
    }
}
