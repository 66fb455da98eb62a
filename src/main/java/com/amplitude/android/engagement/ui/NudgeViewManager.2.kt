package com.amplitude.android.engagement.ui

import android.app.Activity
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import com.amplitude.android.engagement.ActivityMonitor
import com.amplitude.android.engagement.ActivityMonitorListener
import com.amplitude.android.engagement.AmplitudeEngagementImpl
import com.amplitude.android.engagement.AmplitudeEngagementImpl.Companion.logger
import com.amplitude.android.engagement.types.Nudge
import com.amplitude.android.engagement.types.SurveyResponse
import com.amplitude.android.engagement.ui.anchoring.findViewsWithSelector
import com.amplitude.android.engagement.ui.formfactors.AnimationCoordinator
import com.amplitude.android.engagement.ui.theme.NudgeTheme
import com.amplitude.android.engagement.ui.theme.Theme
import com.amplitude.android.engagement.util.AmplitudeLifecycleOwner
import java.lang.ref.WeakReference

/**
 * Manages the lifecycle of a nudge view, including mounting, unmounting, and repositioning
 * within an Android view hierarchy.
 */
internal class NudgeViewManager(
    private val activityMonitor: ActivityMonitor,
    private val engagement: AmplitudeEngagementImpl,
    internal val nudge: Nudge,
    var stepIndex: Int,
    private val nudgeTheme: Theme?,
    internal val carouselNavigationController: CarouselNavigationController?,
    surveyResponses: Map<String, SurveyResponse>
) {
    /**
     * Copied so changes made here do not write into the caller's map.
     */
    val surveyResponses: MutableMap<String, SurveyResponse> = surveyResponses.toMutableMap()

    private var rootView: ViewGroup? = null
    private var nudgeView: ComposeView? = null
    private var pendingNudgeView: ComposeView? = null
    private var disposed = false

    /**
     * Set when a text input gains focus. If true, the next mount() increments
     * restoreKeyboardTrigger so remounted text fields can restore focus.
     */
    private var textInputHadFocusBeforeRecreate: Boolean = false

    /**
     * Incremented by mount() when recreating after focus; passed through [KeyboardRestoreHost].
     * Reset in [clearRestoreTrigger].
     */
    private val restoreKeyboardTrigger: MutableState<Int> = mutableStateOf(0)

    /**
     * The block id that last reported text input focus, or null if none.
     */
    private val focusedTextBlockId: MutableState<String?> = mutableStateOf<String?>(null)

    internal fun clearRestoreTrigger() {
        // Back to 0 so a later mount starts counting restores again.
        restoreKeyboardTrigger.value = 0
    }

    /**
     * Builds a new [KeyboardRestoreHost] on every access.
     */
    val keyboardRestoreHost: KeyboardRestoreHost
        get() = KeyboardRestoreHost(
            ::onTextInputFocusGained,
            restoreKeyboardTrigger,
            focusedTextBlockId,
            ::clearRestoreTrigger
        )

    private var removeOnAttachStateChangeListener: (() -> Unit)? = null

    private val activityMonitorListener = object : ActivityMonitorListener {
        override fun onActivityChanged(activity: Activity) {
            logger.debug { "NudgeViewManager#onActivityChanged() $activity" }
            unmount()
            // Unmounting before swapping the reference removes the view from the old activity's
            // root; mount() then builds a fresh view for the new activity.
            this@NudgeViewManager.activityWeakReference = WeakReference(activity)
            mount()
        }
    }

    private var activityWeakReference: WeakReference<Activity>? = null
    private val activity: Activity?
        get() = activityWeakReference?.get()

    private val repositionSubscribers = mutableListOf<() -> Unit>()

    init {
        val activity = activityMonitor.getActivity()
        // Held weakly so this manager does not keep a finished activity alive; a collected
        // activity makes mount() and findViewsWithSelector() return early.
        activityWeakReference = if (activity != null) WeakReference(activity) else null
        activityMonitor.subscribe(activityMonitorListener)
    }

    /**
     * Disposes of resources held by this manager.
     */
    fun dispose() {
        // A second dispose() only logs and returns.
        if (disposed) {
            logger.warn("NudgeViewManager#dispose -- already disposed! variantId=${nudge.variantId}")
            return
        }
        logger.debug { "NudgeViewManager#dispose -- cleaning up nudge resources for variantId=${nudge.variantId}" }

        // Unmount the view first
        unmount()

        // Clear all references
        activityWeakReference?.clear()
        activityWeakReference = null
        rootView = null
        nudgeView = null

        // Clear all subscriptions
        repositionSubscribers.clear()

        textInputHadFocusBeforeRecreate = false
        focusedTextBlockId.value = null

        // Unsubscribe from activity monitor
        activityMonitor.unsubscribe(activityMonitorListener)

        // Remove any pending attach state listener
        removeOnAttachStateChangeListener?.invoke()
        removeOnAttachStateChangeListener = null

        // Set last; any mount() afterwards logs a warning and does nothing.
        disposed = true
    }

    /**
     * Finds views matching a selector within the activity.
     */
    suspend fun findViewsWithSelector(selector: String): List<Rect> {
        val activity = activity ?: return emptyList()
        // Both a missing activity and a null lookup result become an empty list.
        return findViewsWithSelector(activity, selector) ?: emptyList()
    }

    /**
     * Mounts the nudge view into the current activity's view hierarchy.
     * Waits for attachment if the root view is not yet attached to a window.
     */
    fun mount() {
        if (disposed) {
            logger.warn("NudgeViewManager used after being disposed")
            return
        }
        // With no live activity nothing is mounted; a later onActivityChanged supplies one and
        // mounts.
        val activity = activity ?: return
        val rootView = activity.findRootViewForActivity()

        // If a text input was focused before an unmount/mount cycle, bump the trigger
        // so remounted text fields restore focus.
        if (textInputHadFocusBeforeRecreate) {
            // Incremented rather than set to a fixed value so every recreate after focus yields a
            // new state value, e.g. 0 to 1, then 1 to 2 on the next one.
            restoreKeyboardTrigger.value += 1
            textInputHadFocusBeforeRecreate = false
        }

        val view = ComposeView(activity).apply {
            setContent {
                CompositionLocalProvider(LocalEngagement provides engagement) {
                    CompositionLocalProvider(LocalNudgeViewManager provides this@NudgeViewManager) {
                        CompositionLocalProvider(LocalKeyboardRestoreHost provides keyboardRestoreHost) {
                            NudgeTheme(theme = nudgeTheme) {
                                if (nudge.isCarousel) {
                                    CarouselNudgeView(
                                        carousel = nudge,
                                        stepIndex = stepIndex,
                                        carouselNavigationController = carouselNavigationController
                                    ) {
                                        engagement.dismissNudge(nudge)
                                    }
                                } else {
                                    NudgeView(
                                        nudge = nudge,
                                        stepIndex = stepIndex
                                    ) {
                                        engagement.dismissNudge(nudge)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Runs after the new ComposeView is built and before it is attached, so the previous view
        // and any pending attach listener are removed first and at most one nudge view is tracked.
        unmount() // Unmount any existing view before mounting a new one

        // Attach a lifecycle owner to the root view before the compose view is added.
        val lifecycleOwner = AmplitudeLifecycleOwner(rootView, activity)
        lifecycleOwner.attach()

        // Check if root view is already attached to window
        if (!rootView.isAttachedToWindow) {
            val onAttachListener = object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    logger.debug { "NudgeViewManager#mount() Root View attached to window $v" }
                    addNudgeViewToRootView(rootView, view)
                }

                override fun onViewDetachedFromWindow(v: View) {
                    logger.debug { "NudgeViewManager#mount() Root View detached from window $v" }
                }
            }
            // Kept so unmount(), dispose() and addNudgeViewToRootView() can detach the listener if
            // the root never attaches or a newer mount replaces it.
            removeOnAttachStateChangeListener = { rootView.removeOnAttachStateChangeListener(onAttachListener) }
            logger.debug { "NudgeViewManager#mount() Root view not attached to window, registering listener" }
            rootView.addOnAttachStateChangeListener(onAttachListener)
            return
        }

        // Root view is already attached, add the view
        addNudgeViewToRootView(rootView, view)
    }

    /**
     * Subscribes to reposition events for the nudge.
     */
    fun onRepositionNudges(block: () -> Unit): () -> Unit {
        repositionSubscribers += block

        return {
            // remove() drops only the first equal entry, so a block subscribed twice needs both
            // returned lambdas to be fully unsubscribed.
            repositionSubscribers.remove(block)
        }
    }

    /**
     * Invoked through [KeyboardRestoreHost] when a text input gains focus.
     * Records the focused block id and arms the restore trigger so the next mount restores focus.
     */
    internal fun onTextInputFocusGained(blockId: String) {
        focusedTextBlockId.value = blockId
        textInputHadFocusBeforeRecreate = true
    }

    /**
     * Triggers repositioning for all subscribed nudge elements.
     */
    fun repositionNudges() {
        logger.debug("Repositioning Nudges")
        repositionSubscribers.forEach { it() }
    }

    fun addNudgeViewToRootView(
        rootView: ViewGroup,
        view: ComposeView
    ) {
        val handler = Handler(Looper.getMainLooper())
        pendingNudgeView = view
        // The add is posted to the main looper, so it runs later even when mount() is called on
        // the main thread. rootView and nudgeView are assigned only inside the posted block, after
        // addView.
        handler.post {
            if (disposed || pendingNudgeView !== view) return@post
            pendingNudgeView = null
            logger.debug { "NudgeViewManager#mount() adding compose view to rootView ${rootView.isAttachedToWindow}" }
            rootView.addView(view)
            this.rootView = rootView
            nudgeView = view
            // Once the view is added, the attach listener is no longer needed; removing it keeps a
            // later re-attach of the root from adding the same view again.
            removeOnAttachStateChangeListener?.invoke()
            removeOnAttachStateChangeListener = null
        }
    }

    internal fun unmount() {
        removeOnAttachStateChangeListener?.invoke()
        removeOnAttachStateChangeListener = null
        pendingNudgeView = null

        nudgeView?.let {
            logger.debug {
                "NudgeViewManager#unmounting -- variantId=${nudge.variantId} nudgeView.isAttachedToWindow=${it.isAttachedToWindow} rootView.isAttachedToWindow=${rootView?.isAttachedToWindow ?: false}"
            }

            rootView?.removeView(it)
            nudgeView = null
            rootView = null
        }

        // Clear registered animations on the shared coordinator
        AnimationCoordinator.shared.clearAnimations()
    }
}
