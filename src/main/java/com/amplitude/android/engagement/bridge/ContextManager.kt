package com.amplitude.android.engagement.bridge

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import com.amplitude.android.engagement.AmplitudeEngagementImpl
import com.amplitude.android.engagement.utils.json
import com.amplitude.android.quickjs.QuickJSLoader
import com.amplitude.quickjs.wrapper.QuickJSContext
import java.io.InputStreamReader
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicReference
import kotlinx.serialization.encodeToString

/**
 * ContextManager
 *
 * Manages the QuickJS runtime context for the Engagement SDK.
 * Loads and executes the engagement.js bundle, providing the JavaScript
 * environment for the SDK.
 */
internal class ContextManager(
    private val context: Context,
    private val engagement: AmplitudeEngagementImpl,
) {
    /**
     * Set only on the JS thread during initialization. It stays null if that fails, and every
     * caller then returns early.
     */
    private var _jsContext: QuickJSContext? = null

    /**
     * Dedicated thread for QuickJS operations.
     */
    private val jsThread = HandlerThread("JSThread").apply { start() }
    /**
     * All QuickJS work runs on this handler's thread, the thread that creates the context.
     */
    internal val jsHandler = Handler(jsThread.looper)

    private val consoleBridge = ConsoleBridge()
    private lateinit var globalBridge: NativeBridge
    private lateinit var nudgeServicesBridge: NativeBridge
    private lateinit var timerBridge: TimerBridge
    private lateinit var localStorageBridge: LocalStorageBridge
    internal lateinit var integrationsBridge: IntegrationsBridge
    /**
     * Built eagerly, but it registers with the context only on the JS thread once the context
     * exists.
     */
    private val simulationBridge = SimulationBridge(this, engagement)

    init {
        initializeOnJSThread()
    }

    /**
     * Initializes the JS context and loads the engagement bundle.
     * Blocks until initialization is complete.
     */
    private fun initializeOnJSThread() {
        // The constructor must not run on the JS thread: waiting here would block the looper that
        // has to run the posted block.
        val latch = CountDownLatch(1)
        val exceptionRef = AtomicReference<Throwable?>(null)

        jsHandler.post {
            try {
                QuickJSLoader.init()
                _jsContext = QuickJSContext.create()
                // The bridges are created and registered before the bundle is evaluated, so the
                // bundle can see them as it loads.
                globalBridge = NativeBridge(this)
                nudgeServicesBridge = NativeBridge(this, "nudgeServices")
                timerBridge = TimerBridge(this)
                localStorageBridge = LocalStorageBridge(this, engagement)
                integrationsBridge = IntegrationsBridge(this)
                registerGlobalBridge()
                registerNudgeServicesBridge()
                simulationBridge.registerWithContext()
                loadJSBundle()
            } catch (e: Throwable) {
                AmplitudeEngagementImpl.logger.error("Failed to load bundle", e)
                exceptionRef.set(e)
            } finally {
                // Counted down in finally, so the waiting constructor is released even when
                // initialization throws.
                latch.countDown()
            }
        }

        // Wait for initialization to complete
        try {
            latch.await()
        } catch (e: InterruptedException) {
            AmplitudeEngagementImpl.logger.error("Interrupted while waiting for bundle initialization", e)
            // Interruption propagates out of the constructor, and the object is never built.
            throw e
        }

        // Re-throw initialization error if one occurred
        exceptionRef.get()?.let { throw it }
    }

    /**
     * Loads the engagement.js bundle from assets and initializes the engagement SDK.
     */
    private fun loadJSBundle() {
        try {
            // Set the platform identifier before loading the bundle
            val platform = engagement.getDevelopmentPlatform().platform
            // Set before the module is evaluated so that the bundle can read it as it loads.
            jsContext?.evaluate("__GS_PLATFORM__ = '$platform';")

            val inputStream = context.assets.open("engagement.js")
            val reader = InputStreamReader(inputStream, Charsets.UTF_8)
            val bundleJS = reader.buffered().use { it.readText() }

            jsContext?.evaluateModule(bundleJS)

            // Initialize window.engagement with native options
            jsContext?.let { ctx ->
                val apiKey = engagement.apiKey
                val initOptions = engagement.options
                val optionsJSON = try {
                    json.encodeToString(initOptions)
                } catch (e: Exception) {
                    AmplitudeEngagementImpl.logger.warn("Failed to serialize to JSON string: ${e.message}")
                    // A null here is written into the script as the literal null, so init still
                    // runs, with null options.
                    null
                }

                ctx.evaluate("window.engagement.init(\"$apiKey\", $optionsJSON)")
            }
        } catch (e: Exception) {
            // Failures here are logged and swallowed. Initialization therefore does not rethrow
            // them, and the context stays usable.
            AmplitudeEngagementImpl.logger.error("Failed to load JS bundle", e)
        }
    }

    /**
     * Registers global native bridges in the JS context.
     */
    private fun registerGlobalBridge() {
        // Set up asyncNativeBridge with handler registry
        val asyncBridge = AsyncNativeBridge(this)

        // Register individual async handlers
        asyncBridge.registerHandler(com.amplitude.android.engagement.bridge.handlers.FetchHandler())
        asyncBridge.registerHandler(com.amplitude.android.engagement.bridge.handlers.ShowDebugToolbarHandler(engagement))
        asyncBridge.registerHandler(com.amplitude.android.engagement.bridge.handlers.HideDebugToolbarHandler(engagement))
        asyncBridge.registerHandler(com.amplitude.android.engagement.bridge.handlers.IsElementVisibleHandler())

        globalBridge.register(asyncBridge)

        // Synchronous functions
        globalBridge.register("base64Encode") { args ->
            if (args.isEmpty()) return@register ""
            // A null first argument is encoded as the text "null". NO_WRAP keeps the output on one
            // line, so "hi" becomes "aGk=".
            val data = args[0]?.toString() ?: "null"
            val bytes = data.toByteArray(Charsets.UTF_8)
            android.util.Base64.encodeToString(bytes, android.util.Base64.NO_WRAP)
        }

        globalBridge.register("base64Decode") { args ->
            if (args.isEmpty() || args[0] == null) return@register ""
            val base64String = args[0].toString().trim()
            try {
                // Malformed input returns "" instead of throwing into JS. For example, "AP8="
                // decodes to bytes 0x00 0xff and returns "00ff".
                val bytes = android.util.Base64.decode(base64String, android.util.Base64.DEFAULT)
                // Return the decoded bytes as a string where each byte is written as two hex digits
                bytes.joinToString("") { "%02x".format(it) }
            } catch (e: Exception) {
                ""
            }
        }

        globalBridge.register("getRandomBase64") { args ->
            if (args.isEmpty()) return@register ""
            try {
                // A non-numeric or negative length throws and yields "". A length of 16 gives 24
                // Base64 characters.
                val length = args[0].toString().toInt()
                val randomBytes = ByteArray(length)
                java.security.SecureRandom().nextBytes(randomBytes)
                android.util.Base64.encodeToString(randomBytes, android.util.Base64.NO_WRAP)
            } catch (e: Exception) {
                ""
            }
        }

        jsContext?.setConsole(consoleBridge)
    }

    /**
     * Registers nudgeServices bridges in the JS context.
     * These provide platform services to JS.
     */
    private fun registerNudgeServicesBridge() {
        val services = createNudgeServices(engagement)
        for (service in services) {
            nudgeServicesBridge.register(service)
        }
    }

    /**
     * Evaluates JavaScript code in the context.
     *
     * The callback's return value is ignored.
     *
     * Thread Safety:
     * When called on the JS thread, the block runs immediately. From any other thread,
     * the block is posted to the JS thread and this method returns without waiting for it;
     * only an exception already recorded by then is rethrown.
     *
     * The callback is invoked on the JS thread, so any shared state it writes to
     * should be thread-safe (e.g., AtomicReference, locks, or synchronized access).
     *
     * @param block Lambda that receives the QuickJSContext and can perform operations on it
     */
    fun evaluate(block: QuickJSContext.() -> Unit) {
        // Does nothing if the context is missing. The getter has already logged a warning.
        val ctx = jsContext ?: return

        // Fast path: already on JS thread
        if (Looper.myLooper() == jsThread.looper) {
            // Runs inline rather than posting, because a posted block would wait until the current
            // JS-thread task ends.
            block(ctx)
            return
        }

        // Cross-thread path: post to JS thread
        val exceptionRef = AtomicReference<Exception?>()

        jsHandler.post {
            try {
                block(ctx)
            } catch (e: Exception) {
                AmplitudeEngagementImpl.logger.error("Failed to evaluate on JS thread", e)
                exceptionRef.set(e)
            }
        }

        // Propagate an exception if one has been recorded
        try {
            exceptionRef.get()?.let { throw it }
        } catch (e: InterruptedException) {
            AmplitudeEngagementImpl.logger.error("Interrupted while waiting for evaluation", e)
        }
    }

    /**
     * Evaluates JavaScript code asynchronously in the context.
     *
     * This is a convenience method that posts directly to the JS thread handler
     * using Handler.post().
     *
     * @param js The JavaScript code to evaluate
     * @param onComplete Optional callback invoked on the JS thread after
     *                   evaluation completes. May be null.
     */
    fun evaluateAsync(js: String, onComplete: ((Any?, Exception?) -> Unit)? = null) {
        // With no context, onComplete is never invoked.
        val ctx = jsContext ?: return
        jsHandler.post {
            try {
                val result = ctx.evaluate(js)
                onComplete?.invoke(result, null)
            } catch (e: Exception) {
                onComplete?.invoke(null, e)
            }
        }
    }

    /**
     * Evaluates JavaScript code and returns the result.
     *
     * This is like `evaluate()` but returns a value from the JavaScript evaluation.
     * It uses a CountDownLatch to block until the operation completes.
     *
     * ```kotlin
     * val result = contextManager.evaluateWithResult { ctx ->
     *     ctx.evaluate("Math.random()")
     * }
     * ```
     *
     * IMPORTANT: This method blocks the calling thread.
     *
     * @param block Lambda that receives the QuickJSContext and returns a value
     * @return The result of the evaluation
     */
    fun <T> evaluateWithResult(block: (QuickJSContext) -> T): T? {
        val ctx = jsContext ?: return null

        // Fast path: already on JS thread
        if (Looper.myLooper() == jsThread.looper) {
            // Required: blocking on the latch from the JS thread would deadlock, because the
            // posted block could never run.
            return block(ctx)
        }

        // Cross-thread path: post to JS thread and wait with latch
        val resultRef = AtomicReference<T?>()
        val exceptionRef = AtomicReference<Exception?>()
        val latch = CountDownLatch(1)

        jsHandler.post {
            try {
                // A null return is ambiguous. It can mean no context, an interruption, or a block
                // that returned null.
                resultRef.set(block(ctx))
            } catch (e: Exception) {
                exceptionRef.set(e)
            } finally {
                latch.countDown()
            }
        }

        // Block caller until complete, propagate result or exceptions
        try {
            latch.await()
            // The block's exception is rethrown on the caller's thread.
            exceptionRef.get()?.let { throw it }
            return resultRef.get()
        } catch (e: InterruptedException) {
            AmplitudeEngagementImpl.logger.error("Interrupted while waiting for evaluation", e)
            // The posted block may still run after this returns null.
            return null
        }
    }

    internal val jsContext: QuickJSContext?
        get() {
            // The warning is logged on every access while the context is null.
            if (_jsContext == null) {
                AmplitudeEngagementImpl.logger.warn("jsContext is null but expected it to be non-null; maybe initialization failed?")
            }
            return _jsContext
        }
}
