/*
 * Connects a plugin that is reached only through reflection to the Taboola interstitial SDK.
 * Construction builds a java.lang.reflect.Proxy for the plugin's callback interface and passes it
 * to the plugin's setter. From then on the plugin's calls arrive in the proxy's handler, which
 * dispatches them by method name to publisher setup, load, show, readiness and destroy. Setup,
 * load, show and destroy are posted to the main looper, so they run one after another in posting
 * order and share the page, the loaded flag and the current ad event callback. Taboola listener
 * events update the loaded flag and are relayed by name, through reflection, to the ad event
 * callback of the latest load.
 */
package com.taboola.android.plugins.topon

import android.os.Handler
import android.os.Looper
import com.taboola.android.TBLClassicPage
import com.taboola.android.TBLPublisherInfo
import com.taboola.android.Taboola
import com.taboola.android.listeners.TBLClassicInterstitialListener
import com.taboola.android.utils.TBLExceptionUtils
import com.taboola.android.utils.TBLLogger
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy

/**
 * Bridges the service-loaded TopOn plugin to Taboola interstitial ads.
 *
 * On construction a dynamic proxy of the plugin's
 * `TaboolaTopOnPluginCallback` is injected into the plugin; calls on that
 * proxy drive publisher initialization and the interstitial lifecycle here,
 * and Taboola listener events are forwarded back to the ad event callback
 * passed to `loadInterstitial`.
 */
class TBLTopOnPlugin(serviceLoadedPlugin: Any) {

    /**
     * Main-looper handler; the plugin-driven operations that change state are posted here, so they
     * run on one thread in the order the plugin called them.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    companion object {
        // @JvmStatic exposes TAG to Java callers as a static getter; it is also the default tag
        // for the plugin's sendLog calls.
        @JvmStatic
        val TAG: String = TBLTopOnPlugin::class.java.simpleName
    }
    // ─────────────────────────────────────────────────────────────────────────
    // Private State
    // ─────────────────────────────────────────────────────────────────────────

    /** Taboola interstitial page. Created in [performInterstitialLoad]; cleared on destroy. */
    @Volatile
    private var taboolaPage: TBLClassicPage? = null

    /** Whether the current interstitial has loaded and not yet been presented. */
    @Volatile
    private var isAdLoaded: Boolean = false

    /** Ad event callback of the current load. Set in [performInterstitialLoad]; cleared on destroy. */
    @Volatile
    private var currentAdEventCallback: Any? = null

    /**
     * Injection rethrows on failure, so every instance that finishes construction has its proxy
     * registered with the plugin.
     */
    init {
        injectPluginCallback(serviceLoadedPlugin)
    }

    /**
     * Injects a dynamic proxy implementing the plugin's `TaboolaTopOnPluginCallback`
     * into the service-loaded plugin, so its calls are dispatched to this object.
     * Reflection avoids a compile-time dependency on the plugin's types.
     */
    private fun injectPluginCallback(serviceLoadedPlugin: Any) {
        // Any reflection failure here, such as a missing class, a missing setter or a setter that
        // throws, is logged and then rethrown to the constructor.
        try {
            // Class.forName resolves the name through this class's loader, so the plugin's
            // callback interface must be loadable from it when the object is constructed.
            val pluginCallbackClass =
                Class.forName(PLUGIN_CALLBACK_CLASS)

            // Dynamic proxy implementing the plugin's TaboolaTopOnPluginCallback shape
            val proxy = Proxy.newProxyInstance(
                pluginCallbackClass.classLoader,
                arrayOf(pluginCallbackClass),
                InvocationHandler { _, method, args ->
                    // String argument at the index, or the default when absent or not a String
                    fun Array<out Any?>?.stringArg(index: Int, default: String = ""): String =
                        (this?.getOrNull(index) as? String) ?: default

                    // Dispatch uses the method name only, so every overload of a name goes to the
                    // same branch; the void-style branches return null, the version branch returns
                    // a String and readiness returns a Boolean.
                    when (method.name) {
                        SEND_LOG_METHOD_NAME -> {
                            // Arguments are read by position as tag, level and message; a missing
                            // or non-String tag falls back to TAG, and a missing level falls back
                            // to VERBOSE.
                            val tag = args.stringArg(0, TAG)
                            val level = args.stringArg(1, "VERBOSE")
                            val message = (args?.getOrNull(2) as? String).orEmpty()

                            // A missing message becomes empty and is dropped here, so sendLog("X",
                            // "ERROR", "  ") logs nothing.
                            if (message.isNotBlank()) {
                                // Levels must match exactly; any other string, for example
                                // lowercase "error", is logged at verbose level.
                                when (level) {
                                    "ERROR" -> TBLLogger.e(tag, message)
                                    "WARN" -> TBLLogger.w(tag, message)
                                    "INFO" -> TBLLogger.i(tag, message)
                                    "DEBUG" -> TBLLogger.d(tag, message)
                                    "VERBOSE" -> TBLLogger.v(tag, message)
                                    else -> TBLLogger.v(tag, message)
                                }
                            }
                            null
                        }
                        // Returns a fixed string literal as the SDK version.
                        GET_SDK_VERSION_METHOD_NAME -> "4.0.41"
                        // This is answered at once on the caller's thread from the volatile
                        // fields, unlike the posted operations, so a check made right after a load
                        // or show can see state from before those tasks have run.
                        IS_INTERSTITIAL_READY_METHOD_NAME -> isInterstitialReady()
                        LOAD_INTERSTITIAL_METHOD_NAME -> {
                            // The six Strings are, in order, publisher id, placement, mode, page
                            // URL, page type and custom segment, and each defaults to empty; the
                            // seventh argument is the untyped ad event callback.
                            loadInterstitial(
                                args.stringArg(0),
                                args.stringArg(1),
                                args.stringArg(2),
                                args.stringArg(3),
                                args.stringArg(4),
                                args.stringArg(5),
                                args?.getOrNull(6)
                            )
                            null
                        }
                        ENSURE_PUBLISHER_INITIALIZED_METHOD_NAME -> {
                            // The publisher id comes first, then the API key; a missing key
                            // arrives as empty and is then left unset.
                            ensurePublisherInitialized(args.stringArg(0), args.stringArg(1))
                            null
                        }
                        DESTROY_INTERSTITIAL_METHOD_NAME -> {
                            destroyInterstitial()
                            null
                        }
                        SHOW_INTERSTITIAL_METHOD_NAME -> {
                            showInterstitial()
                            null
                        }
                        else -> {
                            // Any interface method not named above is logged as a warning and
                            // answered with null.
                            TBLLogger.w(TAG, "Unhandled TaboolaTopOnPluginCallback method: ${method.name}")
                            null
                        }
                    }
                }
            )

            // Call `setTBLTopOnPluginCallback(proxy)`
            val setter =
                serviceLoadedPlugin.javaClass.getMethod(
                    SET_TBL_TOPON_PLUGIN_CALLBACK_METHOD_NAME,
                    pluginCallbackClass
                )
            // Registers the proxy, so the plugin's later calls land in the handler above.
            setter.invoke(serviceLoadedPlugin, proxy)

            TBLLogger.d(TAG, "TopOn plugin callback injected successfully")
        } catch (e: Exception) {
            TBLLogger.e(
                TAG,
                "Failed to inject TopOn plugin callback: ${TBLExceptionUtils.getErrorMessage(e)}"
            )
            // Rethrowing makes construction fail, so the caller sees the injection error instead
            // of receiving an unconnected bridge.
            throw e
        }
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Ad Lifecycle Methods
    // ─────────────────────────────────────────────────────────────────────────

    private fun ensurePublisherInitialized(publisherId: String, apiKey: String) {
        // Posted like loads, so it runs before any load that the plugin requests after this call.
        mainHandler.post {
            try {
                val tblImpl = Taboola.getTBLImpl()
                // A null implementation means the Taboola core is unavailable; nothing is
                // initialized and the plugin gets no signal back.
                if (tblImpl == null) {
                    TBLLogger.e(TAG, "Cannot initialize publisher - Taboola SDK core not available")
                    return@post
                }
                // An existing publisher registration is never replaced.
                val currentPublisher = tblImpl.publisherInfo
                // There are three cases: with no publisher registered, the given id is
                // initialized; with the same name registered, nothing happens; with a different
                // name registered, the existing one stays. For example, with "pubA" registered, a
                // call for "pubB" only logs a warning.
                when {
                    currentPublisher == null -> {
                        TBLLogger.d(
                            TAG,
                            "No Taboola publisher registered; initializing with publisher=$publisherId"
                        )
                        val publisherInfo = TBLPublisherInfo(publisherId)
                        if (apiKey.isNotEmpty()) {
                            publisherInfo.setApiKey(apiKey)
                        }
                        Taboola.init(publisherInfo)
                    }
                    currentPublisher.publisherName == publisherId -> {
                        TBLLogger.d(
                            TAG,
                            "Taboola publisher '$publisherId' already registered; skipping self-init"
                        )
                    }
                    else -> {
                        // Registered under a different publisher id: keep it and warn.
                        TBLLogger.w(
                            TAG,
                            "Taboola already initialized with publisher '${currentPublisher.publisherName}'; " +
                            "keeping it and ignoring TopOn dashboard publisher '$publisherId'. " +
                            "Check the dashboard config if this is unintended."
                        )
                    }
                }
            } catch (e: Exception) {
                // Failures are only logged; the plugin is not told.
                TBLLogger.e(TAG, "Error initializing Taboola publisher: ${TBLExceptionUtils.getErrorMessage(e)}")
            }
        }
    }

    private fun loadInterstitial(
        publisherId: String,
        placement: String,
        mode: String,
        pageUrl: String,
        pageType: String,
        customSegment: String,
        adEventCallback: Any?
    ) {
        // A request without a callback is rejected at once on the caller's thread, because every
        // load outcome is reported through that callback.
        if (adEventCallback == null) {
            TBLLogger.e(TAG, "loadInterstitial called without a callback, ignoring request")
            return
        }
        mainHandler.post {
            performInterstitialLoad(
                publisherId, placement, mode, pageUrl, pageType, customSegment, adEventCallback
            )
        }
    }

    /**
     * Invokes `<methodName>(<string args>)` reflectively on the current
     * ad event callback. No-op when the callback is null.
     */
    internal fun invokeCallback(methodName: String, vararg args: String) {
        // The volatile field is read once into a local, so a destroy running at the same moment
        // cannot null it out during the invocation.
        val callback = currentAdEventCallback ?: run {
            TBLLogger.w(TAG, "Callback is null, cannot invoke $methodName")
            return
        }

        try {
            // Looks up a method that takes exactly one String per argument; two args find
            // name(String, String), and a callback without that public signature is logged, not
            // thrown.
            val parameterTypes: Array<Class<*>> = Array(args.size) { String::class.java }
            // getMethod finds public methods only, including inherited ones.
            val method = callback.javaClass.getMethod(methodName, *parameterTypes)
            // Allows the call even when the callback's own class is not public.
            method.isAccessible = true
            method.invoke(callback, *args)
        } catch (e: Exception) {
            TBLLogger.e(TAG, "Error invoking callback $methodName: ${TBLExceptionUtils.getErrorMessage(e)}")
        }
    }

    /**
     * Because this is posted, it runs after any load or show that was posted before it.
     */
    private fun destroyInterstitial() {
        mainHandler.post {
            TBLLogger.d(TAG, "Destroying interstitial")
            taboolaPage?.clearAllWidgets()
            taboolaPage = null
            currentAdEventCallback = null
            isAdLoaded = false
        }
    }

    private fun performInterstitialLoad(
        publisherId: String,
        placement: String,
        mode: String,
        pageUrl: String,
        pageType: String,
        customSegment: String,
        adEventCallback: Any
    ) {
        TBLLogger.d(
            TAG,
            "Loading interstitial: publisher=$publisherId, placement=$placement, " +
                "mode=$mode, url=$pageUrl, pageType=$pageType, customSegment=$customSegment"
        )
        try {
            // Stored before anything can fail, so both the null-page path and the catch below
            // report to this load's callback.
            currentAdEventCallback = adEventCallback
            // Reset so that readiness cannot report the previous ad as ready while this load is
            // pending.
            isAdLoaded = false

            // Dropping the old page also makes its listener ignore its own events, because each
            // listener compares its captured page with the current one.
            taboolaPage?.clearAllWidgets()
            taboolaPage = null

            val page = Taboola.getClassicPage(pageUrl, pageType)
            if (page == null) {
                // Reported with the init error key, the same key the exception path below uses.
                invokeCallback(ON_INTERSTITIAL_LOAD_FAILED_METHOD_NAME, ERROR_INIT, "getClassicPage returned null")
                return
            }
            // Must be assigned before createInterstitialListener runs, because the listener
            // captures the current page in order to tell its events apart from those of a replaced
            // page.
            taboolaPage = page

            page.initInterstitial(placement, mode, customSegment, createInterstitialListener())

            // The result of the load arrives on the interstitial listener.
            page.loadInterstitial()
        } catch (e: Exception) {
            TBLLogger.e(TAG, "Error loading interstitial: ${TBLExceptionUtils.getErrorMessage(e)}")
            // A null exception message is replaced by fixed text, so the callback always receives
            // two Strings.
            invokeCallback(ON_INTERSTITIAL_LOAD_FAILED_METHOD_NAME, ERROR_INIT, e.message ?: "Initialization failed")
        }
    }

    /**
     * True only after a reported fill and before presentation, destroy or a new load, and only
     * while a page exists.
     */
    private fun isInterstitialReady(): Boolean = isAdLoaded && taboolaPage != null

    private fun showInterstitial() {
        mainHandler.post {
            // The checks run when the posted task runs, not when show was requested; a show before
            // fill is only logged and the plugin is not told.
            if (!isAdLoaded) {
                TBLLogger.w(TAG, "Cannot show interstitial - ad not loaded")
                return@post
            }
            val page = taboolaPage
            if (page == null) {
                TBLLogger.e(TAG, "Cannot show interstitial - page not initialized")
                return@post
            }
            try {
                TBLLogger.d(TAG, "Showing interstitial")
                // Presentation is confirmed later through onInterstitialPresented, which clears
                // the loaded flag.
                page.showInterstitial()
            } catch (e: Exception) {
                TBLLogger.e(TAG, "Error showing interstitial: ${TBLExceptionUtils.getErrorMessage(e)}")
            }
        }
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Listener Creation
    // ─────────────────────────────────────────────────────────────────────────

    /** Forwards Taboola interstitial events to the current ad event callback. */
    private fun createInterstitialListener(): TBLClassicInterstitialListener =
        object : TBLClassicInterstitialListener() {
            // The load result is reported only once; later load results are ignored.
            private var loadResultReported = false

            // Page that was current when this listener was created.
            private val listenerPage = taboolaPage

            override fun onInterstitialLoaded() {
                // Ignored when this listener's page is no longer current, for example after a
                // destroy (page null) or a newer load.
                if (listenerPage !== taboolaPage) {
                    TBLLogger.d(TAG, "onInterstitialLoaded from a replaced page ignored")
                    return
                }
                // Only the first load result counts; if the SDK reports loaded and then failed,
                // only the fill is forwarded.
                if (loadResultReported) {
                    TBLLogger.d(TAG, "Duplicate onInterstitialLoaded ignored")
                    return
                }
                loadResultReported = true
                // The flag is set before the callback, so isInterstitialReady already returns true
                // inside the adapter's onInterstitialLoaded.
                isAdLoaded = true
                TBLLogger.d(TAG, "onInterstitialLoaded — Taboola SDK reported fill; forwarding to adapter")
                invokeCallback(ON_INTERSTITIAL_LOADED_METHOD_NAME)
            }

            // The same stale-page and first-result checks apply here; the failure goes out with
            // the LOAD_FAILED key and the SDK message, or fixed text when that message is null.
            override fun interstitialDidFailToLoadAdWithError(error: String?) {
                if (listenerPage !== taboolaPage) {
                    TBLLogger.d(TAG, "interstitialDidFailToLoadAdWithError from a replaced page ignored")
                    return
                }
                if (loadResultReported) {
                    // A load result was already reported; the ad state is left unchanged.
                    TBLLogger.w(
                        TAG,
                        "Post-load error ignored (load already reported): $error"
                    )
                    return
                }
                loadResultReported = true
                isAdLoaded = false
                TBLLogger.w(
                    TAG,
                    "interstitialDidFailToLoadAdWithError — Taboola SDK reported failure; forwarding to adapter: $error"
                )
                invokeCallback(
                    ON_INTERSTITIAL_LOAD_FAILED_METHOD_NAME,
                    ERROR_LOAD_FAILED, error ?: "Unknown error")
            }

            override fun onInterstitialPresented() {
                // Unlike the load events, this is not filtered by page; clearing the flag makes a
                // second show refused until another load reports fill.
                isAdLoaded = false
                TBLLogger.d(TAG, "onInterstitialPresented — Taboola SDK reported impression; forwarding to adapter")
                invokeCallback(ON_INTERSTITIAL_SHOWN_METHOD_NAME)
            }

            override fun onInterstitialClicked() {
                TBLLogger.d(TAG, "onInterstitialClicked — Taboola SDK reported click; forwarding to adapter")
                // Clicks and dismissals change no state and are only relayed to whichever callback
                // is current when they fire.
                invokeCallback(ON_INTERSTITIAL_CLICKED_METHOD_NAME)
            }

            override fun onInterstitialDismissed() {
                TBLLogger.d(TAG, "onInterstitialDismissed — Taboola SDK reported dismiss; forwarding to adapter")
                invokeCallback(ON_INTERSTITIAL_CLOSED_METHOD_NAME)
            }
        }

}

// ─────────────────────────────────────────────────────────────────────────
// Constants
// ─────────────────────────────────────────────────────────────────────────
private const val PLUGIN_CALLBACK_CLASS = "com.taboola.taboola_topon.TaboolaTopOnPluginCallback"
/**
 * These names are compared with Method.name in the proxy handler, so they must equal the plugin
 * interface's method names exactly.
 */
private const val SET_TBL_TOPON_PLUGIN_CALLBACK_METHOD_NAME = "setTBLTopOnPluginCallback"
private const val SEND_LOG_METHOD_NAME = "sendLog"
private const val GET_SDK_VERSION_METHOD_NAME = "getSdkVersion"
private const val IS_INTERSTITIAL_READY_METHOD_NAME = "isInterstitialReady"
private const val LOAD_INTERSTITIAL_METHOD_NAME = "loadInterstitial"
private const val ENSURE_PUBLISHER_INITIALIZED_METHOD_NAME = "ensurePublisherInitialized"
private const val DESTROY_INTERSTITIAL_METHOD_NAME = "destroyInterstitial"
private const val SHOW_INTERSTITIAL_METHOD_NAME = "showInterstitial"

// Ad event callback method names.
private const val ON_INTERSTITIAL_LOADED_METHOD_NAME = "onInterstitialLoaded"
/**
 * Invoked on the ad event callback with two Strings: an error key and a message.
 */
private const val ON_INTERSTITIAL_LOAD_FAILED_METHOD_NAME = "onInterstitialLoadFailed"
private const val ON_INTERSTITIAL_SHOWN_METHOD_NAME = "onInterstitialShown"
private const val ON_INTERSTITIAL_CLICKED_METHOD_NAME = "onInterstitialClicked"
private const val ON_INTERSTITIAL_CLOSED_METHOD_NAME = "onInterstitialClosed"

// Error keys
private const val ERROR_LOAD_FAILED = "LOAD_FAILED"
/**
 * Used both when no page could be created and when load setup throws; LOAD_FAILED marks failures
 * that the SDK itself reported.
 */
private const val ERROR_INIT = "INIT_ERROR"
