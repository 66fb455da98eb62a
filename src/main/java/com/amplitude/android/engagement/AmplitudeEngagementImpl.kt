/*
 * Connects the host Android app to an engagement JavaScript runtime held by ContextManager. Most
 * methods JSON-encode their Kotlin arguments, splice them into a JavaScript call string, hand it
 * to evaluateAsync and only log any error that comes back. Construction wires up local storage,
 * the context manager, the tap and inactivity detectors and an activity listener. On each activity
 * change the listener re-registers a global layout listener and, after a delay, wraps the window
 * callback so that touches feed the detectors, which post messageBus events back into JavaScript.
 * The saved remove and restore closures, nudge view managers and simulation context are shared
 * state that shutdown tears down; it also sets isShutDown so that later activity changes and
 * pending delayed injections do nothing.
 */
package com.amplitude.android.engagement

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.ViewTreeObserver
import com.amplitude.android.engagement.bridge.ContextManager
import com.amplitude.android.engagement.plugin.ElementTapDetector
import com.amplitude.android.engagement.plugin.InactiveUserDetector
import com.amplitude.android.engagement.plugin.RageTapDetector
import com.amplitude.android.engagement.plugin.SmartInteractionsWindowCallback
import com.amplitude.android.engagement.types.Action
import com.amplitude.android.engagement.types.ButtonMeta
import com.amplitude.android.engagement.types.Nudge
import com.amplitude.android.engagement.types.NudgeStep
import com.amplitude.android.engagement.types.SimulationContext
import com.amplitude.android.engagement.types.SurveyResponse
import com.amplitude.android.engagement.types.TriggerEventPayload
import com.amplitude.android.engagement.ui.CarouselNavigationController
import com.amplitude.android.engagement.ui.DebugOverlayManager
import com.amplitude.android.engagement.ui.NudgeViewManager
import com.amplitude.android.engagement.ui.theme.ThemeMode
import com.amplitude.android.engagement.util.LocalStorage
import com.amplitude.android.engagement.utils.json
import com.amplitude.core.events.BaseEvent
import com.amplitude.core.utilities.JSONUtil
import com.amplitude.quickjs.wrapper.JSCallFunction
import com.amplitude.quickjs.wrapper.QuickJSObject
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import org.json.JSONObject

/**
 * Amplitude Engagement SDK implementation for Android.
 *
 * Runs the engagement JavaScript in a QuickJS context.
 */
open class AmplitudeEngagementImpl(context: Context, val apiKey: String, val options: AmplitudeInitOptions) : AmplitudeEngagement {
    /**
     * Both members are shared by every instance. Each instance assigns
     * elementTapDetector.elementTapCallback in setupSmartInteractionCallbacks, so the most recent
     * assignment is the one in effect.
     */
    companion object {
        internal val logger: AmplitudeLogger = DefaultLogger()
        internal val elementTapDetector: ElementTapDetector by lazy {
            ElementTapDetector()
        }
    }

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so the log level is
     * set before the later init block writes its first debug line.
     */
    init {
        logger.enable(options.logLevel)
    }

    // Application context stored as WeakReference
    private var applicationContextRef: WeakReference<Context> = WeakReference(context.applicationContext)

    /**
     * Holds the options of the most recent boot call. It is overwritten on every call.
     */
    private var lastBootOptions: AmplitudeBootOptions? = null

    // Callback references
    private var callbacks: MutableMap<String, JSCallFunction> = mutableMapOf()

    // Removal callback for view hierarchy mutation listener
    private var removeGlobalLayoutListener: (() -> Unit)? = null

    // Restore callback for original window callback when being replaced
    private var restoreOriginalWindowCallback: (() -> Unit)? = null

    // Router callback for navigation
    internal var router: ((String) -> Unit)? = null

    // Manages active nudge view managers
    internal var activeNudgeViewManagers = mutableMapOf<Int, NudgeViewManager>()

    // Manages carousel pagination controllers - one per carousel variant
    internal var carouselNavigationControllers = mutableMapOf<Int, CarouselNavigationController>()

    // Debug overlay manager - lazy-loaded
    internal val debugOverlayManager: DebugOverlayManager by lazy {
        // The manager is built on first access. The hide() call in shutdown is such an access, so
        // it builds the manager if nothing else has.
        DebugOverlayManager(this)
    }

    // Observable simulation context for UI components
    internal val _simulationContext = MutableStateFlow<SimulationContext?>(null)
    /**
     * A read-only view for UI observers. Within this class the value is only ever cleared, in
     * restartDebugSession and shutdown.
     */
    internal val simulationContext: StateFlow<SimulationContext?> = _simulationContext.asStateFlow()

    // Smart interaction detectors
    private val rageTapDetector: RageTapDetector by lazy { RageTapDetector() }
    /**
     * Both detectors are lazy, but setupSmartInteractionCallbacks touches them from the
     * constructor, so in practice they exist from construction on.
     */
    private val inactiveUserDetector: InactiveUserDetector by lazy { InactiveUserDetector() }

    /**
     * Declared nullable, but the init block below always assigns it.
     */
    internal var localStorage: LocalStorage? = null

    // ContextManager for QuickJS operations
    internal var contextManager: ContextManager

    // Activity monitor listener for lifecycle management
    private var activityMonitorListener: ActivityMonitorListener

    // Set once shutdown has run; activity changes are then ignored
    @Volatile
    private var isShutDown = false

    // Init block for constructor
    init {
        // The application context is used so that storage never keeps an Activity alive.
        localStorage = LocalStorage(context.applicationContext)

        logger.debug { "AmplitudeEngagement initialized with API key: $apiKey" }

        // Assigned before the detector callbacks and the layout listener are set up, because all
        // of them call contextManager.evaluateAsync.
        contextManager = ContextManager(context.applicationContext, this)

        setupSmartInteractionCallbacks()

        activityMonitorListener = createActivityMonitorListener()
        // Later activities are handled through the listener. The next line covers the activity
        // that is already current at construction, if there is one.
        AmplitudeEngagementActivityMonitor.subscribe(activityMonitorListener)
        registerViewHierarchyMutationListener(activity = AmplitudeEngagementActivityMonitor.activity)

        // Inject the smart interactions callback shortly after initialization.
        Handler(Looper.getMainLooper()).postDelayed({
            // After this 100 ms delay, injectSmartInteractionsCallbackIfNeeded schedules its own
            // 1000 ms retry. The wrapper is therefore installed about 1.1 s after construction.
            injectSmartInteractionsCallbackIfNeeded(activity = AmplitudeEngagementActivityMonitor.activity)
        }, 100)
    }

    /**
     * Creates a listener for activity lifecycle events
     */
    private fun createActivityMonitorListener(): ActivityMonitorListener {
        // Fires on each activity change and repeats the constructor's two steps for the new
        // activity: a delayed window-callback injection and an immediate layout-listener
        // re-registration.
        return object : ActivityMonitorListener {
            override fun onActivityChanged(activity: Activity) {
                logger.debug { "AmplitudeEngagement.sdk#onActivityChanged()" }
                // Once shutdown has run, no new wrapper or layout listener is installed for later
                // activities.
                if (isShutDown) return
                // Inject the callback after a short delay
                val handler = Handler(Looper.getMainLooper())
                // The same 100 ms plus 1000 ms retry chain as in the constructor, pinned to this
                // activity.
                handler.postDelayed({
                    injectSmartInteractionsCallbackIfNeeded(activity = activity)
                }, 100)
                // Runs immediately, unlike the window wrapper, so layout mutations are published
                // for the new activity without waiting for the injection delay.
                registerViewHierarchyMutationListener(activity)
            }
        }
    }

    /**
     * Registers a global layout listener that publishes view hierarchy mutations.
     */
    private fun registerViewHierarchyMutationListener(activity: Activity?) {
        logger.debug { "AmplitudeEngagement.sdk#registerViewHierarchyMutationListener()" }

        // The whole body is skipped if the activity, window, decorView or observer is null. In
        // that case the listener on the previous activity stays registered.
        activity?.window?.decorView?.viewTreeObserver?.let {
            logger.debug { "-- activity has view tree observer, re-registering" }
            // remove existing callback
            removeGlobalLayoutListener?.invoke()
            removeGlobalLayoutListener = null

            // subscribe
            val listener =
                ViewTreeObserver.OnGlobalLayoutListener {
                    logger.debug { "AmplitudeEngagement.sdk#registerViewHierarchyMutationListener.listener" }
                    // Runs on every global layout pass, so each layout change in the activity
                    // queues one JavaScript publish call.
                    contextManager.evaluateAsync(
                        "globalThis.viewHierarchyMutationActions.publishViewHierarchyMutation()"
                    )
                }

            // Register and save listener for future cleanup
            it.addOnGlobalLayoutListener(listener)
            // The closure captures this particular observer. The isAlive check is there because
            // Android's removeOnGlobalLayoutListener throws IllegalStateException on an observer
            // that is no longer alive.
            removeGlobalLayoutListener = {
                if (it.isAlive) {
                    it.removeOnGlobalLayoutListener(listener)
                }
            }
        }
    }

    /**
     * Sets up smart interaction callbacks to integrate with the engagement SDK
     */
    private fun setupSmartInteractionCallbacks() {
        // Set up rage tap callback to trigger nudges with _.messageBus.publish('rage_click')
        rageTapDetector.setRageTapCallback { tapCount ->
            logger.debug("Rage tap detected ($tapCount taps)")

            // The evaluation is posted to the main looper, so evaluateAsync is called on the main
            // thread whichever thread the detector calls back on.
            Handler(Looper.getMainLooper()).post {
                contextManager.evaluateAsync(
                    "window.engagement._.messageBus.publish('rage_click')"
                )
            }
        }

        // Set up inactive user callback to trigger nudges with _.messageBus.publish('user_inactive')
        inactiveUserDetector.setInactiveUserCallback {

            // Same main-thread hop as the rage-tap case, publishing 'user_inactive' instead.
            Handler(Looper.getMainLooper()).post {
                contextManager.evaluateAsync(
                    "window.engagement._.messageBus.publish('user_inactive')"
                )
            }
        }

        // Set up element tap callback to publish 'click' events with target identifier
        elementTapDetector.elementTapCallback = { identifier ->
            val encodedIdentifier = json.encodeToString(identifier)
            Handler(Looper.getMainLooper()).post {
                // The identifier was passed through json.encodeToString, so quotes and backslashes
                // in it become a valid JavaScript string literal. The encoded value is spliced in
                // twice, as the target identifier and in the log line.
                contextManager.evaluateAsync(
                    """
                        // Publish a "click" event (not "tap")
                        window.engagement._.messageBus.publish('click', {
                            event: {
                                type: 'click',
                                target: { identifier: $encodedIdentifier }
                            }
                        });

                        console.log('Published click event for identifier: ' + $encodedIdentifier);
                    """
                )
            }
        }
    }

    /**
     * Injects our SmartInteractionsWindowCallback wrapper if applicable
     */
    private fun injectSmartInteractionsCallbackIfNeeded(activity: Activity?, isRetry: Boolean = false) {
        // Checked first so that delayed posts scheduled before shutdown become no-ops when they
        // finally run.
        if (isShutDown) return
        // Falls back to the monitor's current activity when the caller passes null. If both are
        // null, nothing is scheduled.
        val activityToUse = activity ?: AmplitudeEngagementActivityMonitor.activity
        if (activityToUse == null) {
            logger.warn("No activity available for smart interactions injection")
            return
        }

        // The first pass only reschedules itself 1000 ms later with isRetry set to true, so the
        // actual wrapping always happens on the second pass. The captured activityToUse makes the
        // retry target the same activity even if another one has become current.
        if (!isRetry) {
            // Schedule retry with delay
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({
                injectSmartInteractionsCallbackIfNeeded(activity = activityToUse, isRetry = true)
            }, 1000)
            return
        }

        val window = activityToUse.window
        if (window == null) {
            logger.warn("Failed to find window for smart interactions injection")
            return
        }

        // Check if our wrapper is already injected
        if (window.callback is SmartInteractionsWindowCallback) {
            // Prevents double wrapping. Only the outermost callback is checked, so a wrapper that
            // something else has since wrapped is not detected here.
            return
        }

        // If a previously-injected wrapper exists, restore it first
        restoreOriginalWindowCallback?.invoke()

        // Get the original callback and wrap it
        val originalCallback = WeakReference(window.callback).get()

        // When the window has no callback, nothing is wrapped and the previous restore closure,
        // already invoked above, stays cleared.
        if (originalCallback != null) {
            // Each tap first goes to the rage-tap detector, then restarts the inactivity timer,
            // then goes to the element-tap detector.
            val smartInteractionsCallback = SmartInteractionsWindowCallback(originalCallback) { tapData ->
                    rageTapDetector.handleTap(tapData)
                    inactiveUserDetector.startOrRestartInactivityDetector()
                    elementTapDetector.handleTap(tapData)
                }

            // The restore closure set next captures this window and its original callback. It
            // clears itself, so a second invoke before the next injection does nothing.
            window.callback = smartInteractionsCallback

            // Update restore function to point to current window
            restoreOriginalWindowCallback = {
                window.callback = originalCallback
                restoreOriginalWindowCallback = null
            }

            logger.debug("Injected smart interactions window callback successfully")
        }
    }

    /**
     * Specifies the theme mode
     */
    override fun setThemeMode(themeMode: ThemeMode) {
        logger.debug { "AmplitudeEngagement.sdk#setThemeMode(themeMode: $themeMode)" }

        // The mode is JSON-encoded so that it reaches JavaScript as a literal.
        val encoded =
                try {
                    json.serializersModule
                    json.encodeToString(themeMode.mode)
                } catch (e: Exception) {
                    logger.warn("Failed to serialize to JSON string: ${e.message}")
                    null
                }

        // The result is ignored. A reported error is only logged.
        contextManager.evaluateAsync("window.engagement.setThemeMode($encoded)") { result, error ->
            if (error != null) {
                logger.error("Failed to set theme mode: ${error.message}")
            }
        }
    }

    /**
     * Bootstrap the SDK with user configuration
     */
    override fun boot(options: AmplitudeBootOptions) {
        // Stored before any validation, so a boot that only triggers the warning below is still
        // remembered.
        lastBootOptions = options

        // This is only a warning. Boot continues with the missing IDs sent as undefined.
        if (options.user.userId == null && options.user.deviceId == null) {
            logger.warn("User ID or Device ID must be set for targeting to work")
        }

        // Encode userId and deviceId as JSON strings
        val encodedUserId = options.user.userId?.let {
            try {
                json.serializersModule
                json.encodeToString(it)
            } catch (e: Exception) {
                logger.warn("Failed to serialize to JSON string: ${e.message}")
                null
            }
        } ?: "undefined"

        val encodedDeviceId = options.user.deviceId?.let {
            try {
                json.serializersModule
                json.encodeToString(it)
            } catch (e: Exception) {
                logger.warn("Failed to serialize to JSON string: ${e.message}")
                null
            }
        } ?: "undefined"

        // The user properties map is converted by org.json into object text that is spliced in as
        // a JavaScript object literal.
        val encodedUserProperties = JSONObject(
            options.user.userProperties as Map<*, *>?
        ).toString()

        // Propagate autoRefreshIntervalSeconds from options
        val autoRefreshIntervalSeconds = options.autoRefreshIntervalSeconds

        // Register the integrations with the bridge
        contextManager.integrationsBridge.clearIntegrations()
        // The registered integrations are cleared and then re-added, so repeated boots replace
        // earlier integrations instead of piling them up.
        options.integrations.forEach {
            contextManager.integrationsBridge.addIntegration(it)
        }

        logger.debug {
            "\n            \"about to boot;\n" +
                "            -- userId=$encodedUserId,\n" +
                "            -- deviceId=$encodedDeviceId,\n" +
                "            -- userProperties=$encodedUserProperties,\n" +
                "            -- autoRefreshIntervalSeconds=$autoRefreshIntervalSeconds\n" +
                "        "
        }

        // The script passes a single integration whose track function stringifies each event and
        // hands it to IntegrationsBridge. The Kotlin integrations registered above are held by
        // contextManager.integrationsBridge.
        val bootCode =
            """
            window.engagement.boot({
                user: {
                    user_id: $encodedUserId,
                    device_id: $encodedDeviceId,
                    user_properties: $encodedUserProperties
                },
                integrations: [
                  {
                    track: (event) => {
                        IntegrationsBridge.track(JSON.stringify(event));
                    },
                  },
                ],
                autoRefreshIntervalSeconds: $autoRefreshIntervalSeconds
            })
            """.trimIndent()


        // Boot failures are only logged. lastBootOptions has already been updated by this point.
        contextManager.evaluateAsync(bootCode) { result, error ->
            if (error != null) {
                logger.error("Failed to boot SDK: ${error.message}")
            }
        }
    }

    /**
     * Dismiss a nudge.
     */
    internal fun dismissNudge(nudge: Nudge) {
        logger.debug { "AmplitudeEngagement.sdk#dismissNudge(nudge=${nudge})" }

        // If encoding fails, the elvis return skips the JavaScript call entirely, so nothing is
        // dismissed.
        val encoded =
                try {
                    json.serializersModule
                    json.encodeToString(nudge)
                } catch (e: Exception) {
                    logger.warn("Failed to serialize to JSON string: ${e.message}")
                    null
                } ?: return

        // The nudge is passed as a JSON object literal to the global nudgeActions.dismissNudge.
        contextManager.evaluateAsync("globalThis.nudgeActions.dismissNudge($encoded)")
    }

    /**
     * Close a nudge.
     */
    internal fun closeNudge(nudge: Nudge) {
        // Same encode-or-skip pattern as dismissNudge, but it calls nudgeActions.closeNudge.
        logger.debug { "AmplitudeEngagement.sdk#closeNudge(nudge=${nudge})" }

        val encoded =
                try {
                    json.serializersModule
                    json.encodeToString(nudge)
                } catch (e: Exception) {
                    logger.warn("Failed to serialize to JSON string: ${e.message}")
                    null
                } ?: return

        contextManager.evaluateAsync("globalThis.nudgeActions.closeNudge($encoded)")
    }

    /**
     * Determine the action to execute based on previous steps, button metadata, and survey responses.
     */
    internal fun determineAction(step: NudgeStep, buttonMeta: ButtonMeta, surveyResponse: SurveyResponse?): Action? {
        logger.debug { "AmplitudeEngagement.sdk#determineAction(nudgeStep=$step, buttonMeta=$buttonMeta, surveyResponse=$surveyResponse)" }

        val encodedNudgeStep =
                try {
                    json.serializersModule
                    json.encodeToString(step)
                } catch (e: Exception) {
                    logger.warn("Failed to serialize to JSON string: ${e.message}")
                    null
                }

        val encodedButtonMeta =
                try {
                    json.serializersModule
                    json.encodeToString(buttonMeta)
                } catch (e: Exception) {
                    logger.warn("Failed to serialize to JSON string: ${e.message}")
                    null
                }

        // The survey response is serialized by its own toJSONString. Without a response, the word
        // undefined is passed.
        val encodedSurveyResponse = surveyResponse?.toJSONString() ?: "undefined"

        // Execute JavaScript synchronously and get the result
        val actionJson = contextManager.evaluateWithResult { jsContext ->
            val jsObject = jsContext.evaluate("globalThis.nudgeActions.determineAction($encodedNudgeStep, $encodedButtonMeta, $encodedSurveyResponse)")
            val actionResult = (jsObject as? QuickJSObject)?.stringify()
            (jsObject as? QuickJSObject)?.release() // Release the returned JSObject
            actionResult
        } ?: return null

        // Decode the action from JSON
        return try {
            json.serializersModule
            // A decode failure also yields null. Callers therefore cannot tell a missing result
            // from a malformed one.
            json.decodeFromString<Action>(actionJson)
        } catch (e: Exception) {
            logger.warn("Failed to deserialize from JSON string: ${e.message}")
            null
        }
    }

    /**
     * Executes a Nudge action.
     */
    internal fun execNudgeAction(variantId: Int, action: Action?, meta: ButtonMeta) {
        logger.debug { "AmplitudeEngagement.sdk#execNudgeAction(variantId=$variantId, action=$action, buttonMeta=$meta)" }

        // Unlike the other encoders, a failure here returns from the whole method directly inside
        // the catch.
        val encodedButtonMeta =
                try {
                    json.serializersModule
                    json.encodeToString(meta)
                } catch (e: Exception) {
                    logger.warn("Failed to serialize to JSON string: ${e.message}")
                    return
                } ?: return

        // The action parameter is nullable, so a null action is encoded as the JSON text null and
        // still reaches JavaScript.
        val encodedAction =
                try {
                    json.serializersModule
                    json.encodeToString(action)
                } catch (e: Exception) {
                    logger.warn("Failed to serialize to JSON string: ${e.message}")
                    null
                } ?: return

        // variantId is an Int, so it is spliced in unquoted as a number.
        contextManager.evaluateAsync(
            "globalThis.nudgeActions.execNudgeAction($variantId, $encodedAction, $encodedButtonMeta)"
        ) { _, error ->
            if (error != null) {
                logger.error("Failed to execute nudge action: ${error.message}")
            }
        }
    }

    /**
     * Force trigger a single nudge.
     */
    internal fun forceTriggerSingleNudge(nudge: Nudge, triggerEventPayload: TriggerEventPayload) {
        logger.debug { "AmplitudeEngagement.sdk#forceTriggerSingleNudge(nudge=$nudge, triggerEventPayload=$triggerEventPayload)" }

        // The nudge and the payload must both encode successfully, or no JavaScript call is made.
        val encodedNudge =
                try {
                    json.serializersModule
                    json.encodeToString(nudge)
                } catch (e: Exception) {
                    logger.warn("Failed to serialize to JSON string: ${e.message}")
                    null
                } ?: return

        val encodedTriggerEventPayload =
                try {
                    json.serializersModule
                    json.encodeToString(triggerEventPayload)
                } catch (e: Exception) {
                    logger.warn("Failed to serialize to JSON string: ${e.message}")
                    null
                } ?: return

        contextManager.evaluateAsync("globalThis.nudgeActions.forceTriggerSingleNudge($encodedNudge, $encodedTriggerEventPayload)")
    }

    /**
     * Forward events to the SDK for processing.
     */
    override fun forwardEvent(event: BaseEvent) {
        logger.debug { "AmplitudeEngagement.sdk#forwardEvent(event=$event)" }
        // The event becomes an org.json object whose string form is spliced in as an object
        // literal.
        val encodedArg = JSONUtil.eventToJsonObject(event)
        contextManager.evaluateAsync("window.engagement.forwardEvent($encodedArg)") { _, error ->
            if (error != null) {
                logger.error("Failed to forward event: ${error.message}")
            }
        }
    }

    /**
     * Handle link redirection.
     */
    override fun handleLinkIntent(intent: Intent?): Boolean {
        logger.debug { "AmplitudeEngagement.sdk#handleLinkIntent(intent=$intent)" }

        // Handle Deep Link
        val uri = intent?.data
        // Only URIs with a scheme starting with amp- and the host gs are handled. Everything else
        // returns false so the caller can process the intent itself.
        if (uri != null && uri.scheme?.startsWith("amp-") == true && uri.host == "gs") {
            // debug example: <schema>://gs/preview/<variant_id>
            if (uri.pathSegments?.getOrNull(0) == "preview" && uri.pathSegments?.getOrNull(1)?.toIntOrNull() != null) {
                val variantId = uri.pathSegments?.getOrNull(1)?.toIntOrNull() ?: return false
                startNudgeDebugSession(variantId)
                return true
            }

            // share example: <schema>://gs/share-link?gs-key=<hash_of_state>
            if (uri.pathSegments?.getOrNull(0) == "share-link") {
                // A missing or blank gs-key makes the method return false without calling
                // JavaScript.
                val hashWithPrefix = uri.getQueryParameter("gs-key")
                if (hashWithPrefix.isNullOrBlank()) return false
                // Drop the leading prefix character
                val hash = hashWithPrefix.drop(1)
                val encoded = try {
                    json.serializersModule
                    json.encodeToString(hash)
                } catch (e: Exception) {
                    logger.warn("Failed to serialize to JSON string: ${e.message}")
                    null
                }
                // The method returns true as soon as the call is queued, whatever JavaScript later
                // reports.
                contextManager.evaluateAsync("globalThis.shareLinkActions.handleShareLink($encoded)") { _, error ->
                    if (error != null) {
                        logger.error("Failed to handle share link: ${error.message}")
                    }
                }
                return true
            }
        }

        // Also reached for gs links whose first path segment is neither preview nor share-link.
        return false
    }

    /**
     * Handle link taps within nudges.
     *
     * @param variantId The ID of the Nudge.
     * @param stepIndex The index of the step within the Nudge where the link was tapped.
     * @param url The link that was tapped.
     */
    internal fun handleLinkTap(variantId: Int, stepIndex: Int, url: String?): Unit {
        logger.debug { "AmplitudeEngagement.sdk[internal]#handleLinkTap(variantId=$variantId, stepIndex=$stepIndex, url=$url)" }

        // A null url, or one that fails to encode, is passed as undefined.
        val encodedLink =
                url?.let {
                    try {
                        json.serializersModule
                        json.encodeToString(it)
                    } catch (e: Exception) {
                        logger.warn("Failed to serialize to JSON string: ${e.message}")
                        null
                    }
                } ?: "undefined"

        contextManager.evaluateAsync(
            "globalThis.nudgeActions.handleLinkTap($variantId, $stepIndex, $encodedLink)"
        )
    }

    /**
     * Publish a view hierarchy mutation on demand.
     */
    override fun publishViewHierarchyMutation() {
        // The same JavaScript call the global layout listener makes, for callers that want a
        // publish without a layout pass.
        logger.debug("Publishing view hierarchy mutation")
        contextManager.evaluateAsync(
            "globalThis.viewHierarchyMutationActions.publishViewHierarchyMutation()"
        )
    }

    /**
     * Reposition all visible pin nudges to match their target element's updated position.
     */
    override fun repositionPinNudges() {
        // Reposition all visible pin nudges across all active NudgeViewManagers
        activeNudgeViewManagers.values.forEach { manager ->
            manager.repositionNudges()
        }
    }

    /**
     * Reset smart interaction state and restore original window callback.
     */
    open fun resetSmartInteractions() {
        // Restores the original window callback first, then resets the detectors. Callbacks are
        // then reattached so the detectors again publish into this instance's context. The global
        // layout listener is not touched here.
        logger.debug { "AmplitudeEngagement.sdk#resetSmartInteractions()" }
        restoreOriginalWindowCallback?.invoke()
        rageTapDetector.resetState()
        inactiveUserDetector.resetState()
        elementTapDetector.resetState()
        setupSmartInteractionCallbacks()
    }

    /**
     * Restart the current debug session.
     *
     * Clears the current simulation context and calls restartDebugSession on the nudge actions.
     */
    internal fun restartDebugSession() {
        // The simulation context is cleared locally before JavaScript is asked to restart, so
        // observers see null immediately.
        logger.debug { "AmplitudeEngagement.sdk#restartDebugSession()" }

        // Clear current simulation context
        _simulationContext.value = null

        contextManager.evaluateAsync("globalThis.nudgeActions.restartDebugSession()")
    }

    /**
     * Screen/Navigation tracking
     *
     * This method emulates a browser-like location by converting the screen name
     * to a URL-like location object.
     */
    override fun screen(screenName: String) {
        logger.debug { "AmplitudeEngagement.sdk#screen(screenName=$screenName)" }

        // The screen name becomes the href, with empty pathname and search. For example, Home
        // becomes {"href":"Home","pathname":"","search":""}.
        val encoded = JSONObject().apply {
            put("href", screenName)
            put("pathname", "")
            put("search", "")
        }.toString()

        // Set the location after a delay of one second
        Handler(Looper.getMainLooper()).postDelayed({
            // Runs 1000 ms after the call. Pin repositioning runs right after the evaluation is
            // queued, not in its completion callback.
            contextManager.evaluateAsync("globalThis.locationActions.setLocation($encoded)") { result, error ->
                if (error != null) {
                    logger.error("Failed to set location: ${error.message}")
                }
            }
            // Reposition all visible pin nudges after screen navigation
            repositionPinNudges()
        }, 1000)
    }

    /**
     * Send a directed nudge trigger to the SDK.
     */
    internal fun sendDirectedTrigger(nudge: Nudge, triggerEventPayload: TriggerEventPayload) {
        // Same encode-both-or-skip pattern as forceTriggerSingleNudge, but it calls
        // nudgeActions.sendDirectedTrigger.
        logger.debug { "AmplitudeEngagement.sdk#sendDirectedTrigger(nudge=$nudge, triggerEventPayload=$triggerEventPayload)" }

        val encodedNudge =
                try {
                    json.serializersModule
                    json.encodeToString(nudge)
                } catch (e: Exception) {
                    logger.warn("Failed to serialize to JSON string: ${e.message}")
                    null
                } ?: return

        val encodedTriggerEventPayload =
                try {
                    json.serializersModule
                    json.encodeToString(triggerEventPayload)
                } catch (e: Exception) {
                    logger.warn("Failed to serialize to JSON string: ${e.message}")
                    null
                } ?: return

        contextManager.evaluateAsync("globalThis.nudgeActions.sendDirectedTrigger($encodedNudge, $encodedTriggerEventPayload)")
    }

    /**
     * Update the survey response for a nudge step.
     *
     * @param variantId The ID of the Nudge.
     * @param newSurveyResponse The new response chosen by the user, if any.
     */
    internal fun updateSurveyResponse(variantId: Int, newSurveyResponse: SurveyResponse?) {
        logger.debug { "AmplitudeEngagement.sdk#updateSurveyResponse(variantId=$variantId, newSurveyResponse=$newSurveyResponse)" }

        // A null response is sent as undefined. Otherwise the response's own JSON text is sent.
        val encoded = newSurveyResponse?.toJSONString() ?: "undefined"
        contextManager.evaluateAsync("globalThis.nudgeActions.updateSurveyResponse($variantId, $encoded)")
    }

    /**
     * Starts a debug session for a specific nudge variant.
     *
     * @param variantId The ID of the nudge variant to debug
     */
    private fun startNudgeDebugSession(variantId: Int) {
        logger.debug { "AmplitudeEngagement.sdk#startNudgeDebugSession(variantId=$variantId)" }

        // variantId comes from a parsed Int, so only a number is ever spliced into this script.
        contextManager.evaluateAsync(
            "window.engagement._startNudgeDebug({ nudge: { variantId: $variantId } })"
        ) { _, error ->
            if (error != null) {
                logger.error("Failed to start nudge debug session: ${error.message}")
            }
        }
    }

    /**
     * Stops the current debug session.
     */
    internal fun stopDebugSession() {
        logger.debug { "AmplitudeEngagement.sdk#stopDebugSession()" }

        // Only JavaScript is told to stop. Local simulation state is left as it is.
        contextManager.evaluateAsync("globalThis.nudgeActions.stopDebugSession()")
    }

    /**
     * Toggles whether to bypass custom nudge throttles.
     */
    internal fun toggleBypassCustomThrottles() {
        logger.debug { "AmplitudeEngagement.sdk#toggleBypassCustomThrottles()" }

        // The toggle state lives on the JavaScript side. No value is passed or returned.
        contextManager.evaluateAsync("globalThis.nudgeActions.toggleBypassCustomThrottles()")
    }

    /**
     * Shutdown and cleanup the SDK
     */
    override fun shutdown() {
        logger.debug { "AmplitudeEngagement.sdk#shutdown()" }

        // The JavaScript shutdown is queued before any native teardown.
        contextManager.evaluateAsync("window.engagement.shutdown()")

        // 1. Dispose active nudge view managers
        // Run on UI thread
        val managersToDispose = activeNudgeViewManagers.toMap()
        // The map is copied so that clearing it below does not affect the deferred disposal. If no
        // activity is current, the block never runs and the managers are only removed from the
        // map.
        AmplitudeEngagementActivityMonitor.activity?.runOnUiThread {
            managersToDispose.forEach { (id, manager) ->
                try {
                    // Each dispose is wrapped separately, so one failing manager does not stop the
                    // rest from being disposed.
                    manager.dispose()
                } catch (e: Exception) {
                    logger.error(
                        "Error cleaning up nudge view manager during cleanup: ${e.message}"
                    )
                }
            }
        }

        // Cleared at once on the calling thread, while disposal may still be pending on the UI
        // thread.
        activeNudgeViewManagers.clear()

        // Hide and cleanup debug overlay
        debugOverlayManager.hide()
        // Observers of simulationContext see null after shutdown.
        _simulationContext.value = null

        // Reset smart interactions and restore original window callback
        isShutDown = true
        // isShutDown is already set here, so a listener call racing with the unsubscribe, or a
        // pending delayed injection, returns early.
        AmplitudeEngagementActivityMonitor.unsubscribe(activityMonitorListener)
        removeGlobalLayoutListener?.invoke()
        removeGlobalLayoutListener = null
        // Puts the original window callback back, resets the detectors and reattaches their
        // callbacks.
        resetSmartInteractions()
    }

    /**
     * Open so that subclasses can report a different platform. This class always returns Android.
     */
    internal open fun getDevelopmentPlatform(): DevelopmentPlatform {
        return DevelopmentPlatform.Android
    }
}
