/*
 * Shows the terms-of-use update notice for the current purpose once, and keeps it from colliding
 * with other popups. start collects the feature flag and, inside that, the app state mapped to a
 * NoticeTarget; each Served target runs showIfNeeded. showIfNeeded holds back other toasts, waits
 * for the screen, a page view after onboarding and a granted toast turn with no modal open, checks
 * the copy, then shows the notice on the main dispatcher. NoticeListener gives the turn back when
 * the notice closes, releaseIfHeldTooLong frees a turn that is never given back, and stop cancels
 * the pending chain.
 */
package com.weather.Weather.startup

import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.analytics.model.PrivacyNoticeInteractionEvent
import com.weather.corgikit.analytics.analytics.model.PrivacyNoticeViewedEvent
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.touNoticePurposeId
import com.weather.corgikit.features.FeatureProvider
import com.weather.corgikit.features.TouNoticeFeatureKey
import com.weather.corgikit.features.isOn
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.popups.PopupCoordinator
import com.weather.corgikit.popups.PopupHold
import com.weather.corgikit.popups.PopupPriority
import com.weather.corgikit.popups.PopupTurn
import com.weather.corgikit.privacy.TouNoticeStore
import com.weather.corgikit.privacy.ui.TouNoticeListener
import com.weather.corgikit.privacy.ui.TouNoticePresenter
import com.weather.corgikit.sdui.designlib.globals.ApplicationModal
import com.weather.upsx.UpsxLib
import com.weather.util.coroutines.AppDispatchers
import com.weather.util.coroutines.cancelingJob
import com.weather.util.coroutines.createScope
import com.weather.util.logging.Logger
import com.weather.util.ui.StringProvider
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first

/**
 * Shows the TOU update notice as a toast once onboarding is complete.
 *
 * The notice waits for a page view after onboarding, for its popup turn and for no open
 * [applicationModal]. It counts as seen when dismissed or when a link is clicked, and a turn
 * held in the foreground for [MAX_HOLD_MILLIS] without a close is released.
 */
internal class TouNoticePrompt(
    private val logger: Logger,
    private val appStateRepository: AppStateRepository,
    private val upsxLib: UpsxLib,
    private val featureProvider: FeatureProvider,
    private val noticeStore: TouNoticeStore,
    private val applicationModal: ApplicationModal,
    private val presenter: TouNoticePresenter,
    private val coordinator: PopupCoordinator,
    private val analyticsLogger: AnalyticsLogger,
    private val pageViews: StateFlow<Int>,
    private val strings: StringProvider,
    dispatchers: AppDispatchers
) : ScreenPrompt {
    /**
     * Runs on the default dispatcher and is shared by the observing job, coordinator requests and
     * holds, and the hold guard. The guard is launched here directly, so it keeps running after
     * stop cancels observeNoticeJob.
     */
    private val coroutineScope = createScope(TAG, dispatcher = dispatchers.default)
    private val mainDispatcher = dispatchers.main
    /**
     * Set on each start and cancelled by stop; cancelling it also cancels a showIfNeeded that is
     * still waiting.
     */
    private var observeNoticeJob: Job by cancelingJob()
    /**
     * At most one hold at a time, named after the purpose it guards. holdBackTooltips replaces it,
     * and releaseDueHold clears it on every exit path.
     */
    private var dueHold: PopupHold? = null

    /**
     * True while the last observed target was Onboarding, so noteOnboardingEnd catches the move
     * out of onboarding exactly once.
     */
    private var isOnboarding = false

    // Page view count when onboarding ended; the notice waits for a later page view
    private var pageViewsAtOnboardingEnd: Int? = null

    /** Set when shown; a repeat of the id shows nothing. */
    @Volatile
    private var shownPurposeId: String? = null

    /**
     * Before logout, both the stored seen marks and the in-memory shown id are cleared, so the
     * next account gets the notice again for the same purpose.
     */
    override suspend fun onCreate() {
        upsxLib.registerPreLogoutHook {
            val tags = LoggingMetaTags.upsx
            if (logger.adapters.any { it.filter.d(TAG, tags) }) {
                for (adapter in logger.adapters) {
                    if (adapter.filter.d(TAG, tags)) {
                        adapter.d(TAG, tags.distinct(), "Pre-logout: clearing seen TOU notices")
                    }
                }
            }
            noticeStore.clear()
            shownPurposeId = null
        }
    }

    override fun start(screenShown: Flow<Boolean>) {
        isForeground.value = true
        // Both collectors use collectLatest, so a new flag value or a new target cancels a
        // showIfNeeded still waiting, and its finally blocks release the turn and the hold.
        observeNoticeJob = coroutineScope.launch {
            featureProvider.isOn(TouNoticeFeatureKey).collectLatest { isEnabled ->
                if (!isEnabled) {
                    val tags = LoggingMetaTags.upsx
                    if (logger.adapters.any { it.filter.d(TAG, tags) }) {
                        for (adapter in logger.adapters) {
                            if (adapter.filter.d(TAG, tags)) {
                                adapter.d(TAG, tags.distinct(), "TOU notices disabled, cancelling pending prompt")
                            }
                        }
                    }
                    // Turning the flag off gives back the hold a pending notice had taken, so
                    // other toasts are not blocked.
                    releaseDueHold()
                    return@collectLatest
                }

                // Only a changed target restarts the inner block. For example, Served("a")
                // followed by Served("b") cancels the wait for "a" and starts one for "b".
                appStateRepository.flow { it.noticeTarget() }
                    .distinctUntilChanged()
                    .collectLatest { noticeScope ->
                        noteOnboardingEnd(noticeScope)

                        when (noticeScope) {
                            NoticeTarget.None, NoticeTarget.PurposesMissing -> {
                                val tags = LoggingMetaTags.upsx
                                if (logger.adapters.any { it.filter.d(TAG, tags) }) {
                                    for (adapter in logger.adapters) {
                                        if (adapter.filter.d(TAG, tags)) {
                                            adapter.d(TAG, tags.distinct(), "Not in notice scope, cancelling pending prompt")
                                        }
                                    }
                                }
                                releaseDueHold()
                            }

                            // Nothing to do here: the cancellation of the previous block has
                            // already released its turn and hold.
                            NoticeTarget.Onboarding -> Unit
                            is NoticeTarget.Served -> showIfNeeded(noticeScope.purposeId, screenShown)
                        }
                    }
            }
        }
    }

    /**
     * Clearing isForeground pauses the hold guard's count, and cancelling the job stops any wait
     * that has not yet shown the notice.
     */
    override fun stop() {
        isForeground.value = false
        observeNoticeJob.cancel()
    }

    /** True between [start] and [stop] */
    private val isForeground = MutableStateFlow(false)

    /**
     * Where the app state stands with respect to the notice. Only Served carries the purpose id to
     * show.
     */
    sealed interface NoticeTarget {
        data object None : NoticeTarget

        data object Onboarding : NoticeTarget

        data object PurposesMissing : NoticeTarget

        data class Served(val purposeId: String) : NoticeTarget
    }

    /**
     * Checks run in order. An onboarding user is always Onboarding, even with no purposes. A
     * completed user with an empty purpose list is PurposesMissing. Otherwise the result is Served
     * when touNoticePurposeId gives an id, and None when it does not.
     */
    private fun AppState.noticeTarget(): NoticeTarget {
        if (!isOnboardingCompleted) {
            return NoticeTarget.Onboarding
        }
        if (privacyPurposes.isEmpty()) {
            return NoticeTarget.PurposesMissing
        }
        val purposeId = touNoticePurposeId()
        if (purposeId != null) {
            return NoticeTarget.Served(purposeId)
        }
        return NoticeTarget.None
    }

    private suspend fun showIfNeeded(
        purposeId: String,
        screenShown: Flow<Boolean>
    ) {
        // This id was already shown in this process, so nothing is shown again until the
        // pre-logout hook clears it.
        if (shownPurposeId == purposeId) {
            releaseDueHold()
            return
        }
        // A purpose marked seen by a dismiss or a link click in an earlier session is skipped.
        if (noticeStore.isDismissed(purposeId)) {
            val tags = LoggingMetaTags.upsx
            if (logger.adapters.any { it.filter.d(TAG, tags) }) {
                val message = "TOU notice: purposeId=$purposeId was already seen, not shown"
                for (adapter in logger.adapters) {
                    if (adapter.filter.d(TAG, tags)) {
                        adapter.d(TAG, tags.distinct(), message)
                    }
                }
            }
            releaseDueHold()
            return
        }

        // The hold is taken before the waits, so other toasts cannot take the slot while the
        // notice is still waiting for a page view or its turn.
        holdBackTooltips(purposeId)
        try {
            // The three waits run in this order: the screen shown, then the page view, then the
            // turn. Any of them can be cancelled by stop or by a target change. The cancellation
            // is only logged and then rethrown, so cancellation completes as usual.
            val turn: PopupTurn = try {
                screenShown.first { it }
                awaitPageViewAfterOnboarding()
                awaitTurn(purposeId)
            } catch (cancellation: CancellationException) {
                val tags = LoggingMetaTags.upsx
                if (logger.adapters.any { it.filter.d(TAG, tags) }) {
                    val message = "TOU notice: purposeId=$purposeId not shown yet, " +
                        "app went to the background or the notice target changed"
                    for (adapter in logger.adapters) {
                        if (adapter.filter.d(TAG, tags)) {
                            adapter.d(TAG, tags.distinct(), message)
                        }
                    }
                }
                throw cancellation
            }

            try {
                // Missing copy returns from inside the try, so the finally still gives the granted
                // turn back.
                if (!hasCopy(purposeId)) {
                    return
                }
                // The device language is read once here and goes into every analytics event for
                // this showing.
                val locale = appStateRepository.snapshot().deviceLanguage
                withContext(mainDispatcher) {
                    show(purposeId, locale, turn)
                }
            } finally {
                // Once shown, the notice keeps the turn until it is closed
                if (shownPurposeId != purposeId) {
                    // The turn is released unless show set shownPurposeId. If show threw before
                    // that point, or the copy was missing, the turn goes back to the coordinator.
                    turn.release()
                }
            }
        } finally {
            // Runs on every exit, including after a successful show. Once visible, the notice
            // keeps the turn rather than the hold.
            releaseDueHold()
        }
    }

    /** Records the page view count when onboarding ends. */
    private fun noteOnboardingEnd(target: NoticeTarget) {
        // Example: targets Onboarding then Served while pageViews is 3 leave isOnboarding false
        // and the mark at 3. A Served target that was never preceded by Onboarding leaves the mark
        // null.
        when (target) {
            NoticeTarget.Onboarding -> isOnboarding = true

            else -> if (isOnboarding) {
                isOnboarding = false
                pageViewsAtOnboardingEnd = pageViews.value
            }
        }
    }

    /** Waits for a page view after onboarding ended; on timeout the notice shows anyway. */
    private suspend fun awaitPageViewAfterOnboarding() {
        // A null mark means onboarding was not seen ending in this object, so there is no wait.
        val atOnboardingEnd = pageViewsAtOnboardingEnd ?: return
        val pageView = withTimeoutOrNull(PAGE_VIEW_WAIT_MILLIS) {
            // Any count other than the mark counts as a new page view. Example: with a mark of 3,
            // the wait ends when pageViews turns 4, or after 10 s with null.
            pageViews.first { it != atOnboardingEnd }
        }
        val tags = LoggingMetaTags.upsx
        if (pageView == null) {
            if (logger.adapters.any { it.filter.w(TAG, tags) }) {
                for (adapter in logger.adapters) {
                    if (adapter.filter.w(TAG, tags)) {
                        adapter.w(
                            TAG,
                            tags.distinct(),
                            "TOU notice: no page view ${PAGE_VIEW_WAIT_MILLIS}ms after onboarding, showing anyway"
                        )
                    }
                }
            }
        } else if (logger.adapters.any { it.filter.d(TAG, tags) }) {
            val message = "TOU notice: page view $pageView counted after onboarding"
            for (adapter in logger.adapters) {
                if (adapter.filter.d(TAG, tags)) {
                    adapter.d(TAG, tags.distinct(), message)
                }
            }
        }
        // Cleared after one wait, so later notices in this process do not wait for a page view
        // again.
        pageViewsAtOnboardingEnd = null
    }

    /**
     * Requests a toast turn and returns it once it is granted while no modal is open.
     */
    private suspend fun awaitTurn(purposeId: String): PopupTurn {
        // Called before the first request and again after each turn given back because a modal was
        // open.
        applicationModal.awaitNoModalSettled()
        while (true) {
            val turn = coordinator.request(
                "tou-notice:$purposeId",
                PopupPriority.TOAST,
                coroutineScope
            )
            try {
                // After the grant, one 1000 ms tick passes before the modal check, so a modal that
                // opens at the same time is seen.
                turn.isGranted.first { it }
                delay(HOLD_GUARD_TICK_MILLIS)
            } catch (cancellation: CancellationException) {
                // A cancelled wait gives the request back, so the coordinator does not keep a turn
                // for a notice that will not show.
                turn.release()
                throw cancellation
            }
            // If a modal is open, the turn is given back and the loop waits and requests again, so
            // the notice never shows on top of a modal.
            if (!applicationModal.isModalOpen.value) return turn
            turn.release()
            applicationModal.awaitNoModalSettled()
        }
    }

    private fun hasCopy(purposeId: String): Boolean {
        // A key counts as missing when the provider returns the key itself or a blank string.
        // Example: if the body lookup returns "Legal:touUpdateNoticeBody", missing lists that key
        // and nothing is shown.
        val missing = COPY_KEYS.filter {
            val copy = strings.string(it)
            copy == it || copy.isBlank()
        }
        if (missing.isNotEmpty()) logNotShown(purposeId, "missing copy $missing")
        return missing.isEmpty()
    }

    /** Holds back other toasts for this purposeId, replacing a hold for another one */
    private fun holdBackTooltips(purposeId: String) {
        val name = "tou-notice:$purposeId"
        val previousHold = dueHold
        // For the same purpose the current hold is kept. For another purpose the new hold is taken
        // before the old one is released, so other toasts are never let through in between.
        if (previousHold?.name != name) {
            dueHold = coordinator.holdBack(name, PopupPriority.TOAST, coroutineScope)
            previousHold?.release()
        }
    }

    private fun releaseDueHold() {
        dueHold?.release()
        dueHold = null
    }

    /** Releases the turn if the notice holds it in the foreground for [MAX_HOLD_MILLIS] without a close */
    private suspend fun releaseIfHeldTooLong(purposeId: String, turn: PopupTurn) {
        var foregroundMillis = 0L
        // Only ticks counted while the turn is granted and the app is in the foreground add up.
        // 300 ticks of 1000 ms make 300_000 ms, and background time does not count.
        while (foregroundMillis < MAX_HOLD_MILLIS) {
            // Null while the turn is granted but the app is in the background
            val isHeld = combine(turn.isGranted, isForeground) { isGranted, isInForeground ->
                when {
                    !isGranted -> false
                    isInForeground -> true
                    else -> null
                }
            }.first { it != null }
            // Losing the grant means the notice was closed or the turn went back another way, so
            // the guard ends without releasing.
            if (isHeld == false) return

            delay(HOLD_GUARD_TICK_MILLIS)
            foregroundMillis += HOLD_GUARD_TICK_MILLIS
        }
        val tags = LoggingMetaTags.upsx
        if (logger.adapters.any { it.filter.w(TAG, tags) }) {
            val message = "TOU notice: purposeId=$purposeId held its turn $MAX_HOLD_MILLIS" +
                "ms in the foreground without a close"
            for (adapter in logger.adapters) {
                if (adapter.filter.w(TAG, tags)) {
                    adapter.w(TAG, tags.distinct(), message)
                }
            }
        }
        // Reached only after the foreground limit, so the coordinator can go on to other popups.
        turn.release()
    }

    private fun show(purposeId: String, locale: String, turn: PopupTurn) {
        val tags = LoggingMetaTags.upsx
        if (logger.adapters.any { it.filter.d(TAG, tags) }) {
            val message = "TOU notice: showing purposeId=$purposeId"
            for (adapter in logger.adapters) {
                if (adapter.filter.d(TAG, tags)) {
                    adapter.d(TAG, tags.distinct(), message)
                }
            }
        }
        // shownPurposeId is set right after presenting, which tells the finally in showIfNeeded to
        // keep the turn. The guard then watches that turn separately.
        presenter.show(purposeId, NoticeListener(purposeId, locale, turn))
        shownPurposeId = purposeId
        coroutineScope.launch {
            releaseIfHeldTooLong(purposeId, turn)
        }
    }

    private fun logNotShown(purposeId: String, reason: String) {
        val tags = LoggingMetaTags.upsx
        if (logger.adapters.any { it.filter.e(TAG, tags) }) {
            val message = "TOU notice: purposeId=$purposeId not shown, $reason"
            for (adapter in logger.adapters) {
                if (adapter.filter.e(TAG, tags)) {
                    adapter.e(TAG, tags.distinct(), null, message)
                }
            }
        }
    }

    inner class NoticeListener(
        private val purposeId: String,
        private val locale: String,
        private val turn: PopupTurn
    ) : TouNoticeListener {
        /**
         * onDisplayed may run more than once for one showing; the viewed event is logged only once
         * per listener.
         */
        private var isViewedLogged = false

        override fun onDisplayed() {
            if (isViewedLogged) return
            isViewedLogged = true
            analyticsLogger.logEvent(
                PrivacyNoticeViewedEvent(noticeVersionId = purposeId, noticeType = "banner", locale = locale)
            )
        }

        /**
         * A dismiss marks the purpose seen in the store, so it is skipped in later sessions too,
         * and it frees the turn.
         */
        override fun onDismissed(dismissMethod: String) {
            noticeStore.markDismissed(purposeId)
            turn.release()
            analyticsLogger.logEvent(
                PrivacyNoticeInteractionEvent(
                    noticeVersionId = purposeId,
                    noticeType = "banner",
                    interactionType = "dismissed",
                    locale = locale,
                    dismissMethod = dismissMethod
                )
            )
        }

        /**
         * A link click also counts as seen and frees the turn, and the event records which link
         * and element were used.
         */
        override fun onLinkClicked(linkTarget: String, interactionElement: String) {
            noticeStore.markDismissed(purposeId)
            turn.release()
            analyticsLogger.logEvent(
                PrivacyNoticeInteractionEvent(
                    noticeVersionId = purposeId,
                    noticeType = "banner",
                    interactionType = "link-clicked",
                    locale = locale,
                    linkTarget = linkTarget,
                    interactionElement = interactionElement
                )
            )
        }

        /**
         * The turn is freed but the purpose is not marked seen. shownPurposeId still blocks a
         * repeat in this process, so the notice can come back only in a later session or after
         * logout.
         */
        override fun onGone() {
            val tags = LoggingMetaTags.upsx
            if (logger.adapters.any { it.filter.d(TAG, tags) }) {
                val message = "TOU notice: purposeId=$purposeId removed from screen without a close"
                for (adapter in logger.adapters) {
                    if (adapter.filter.d(TAG, tags)) {
                        adapter.d(TAG, tags.distinct(), message)
                    }
                }
            }
            turn.release()
        }
    }

    companion object {
        private const val TAG = "TouNoticePrompt"

        /**
         * Step of the hold guard, and also the settle delay after a turn is granted.
         */
        private const val HOLD_GUARD_TICK_MILLIS = 1000L

        /**
         * Foreground time a shown notice may keep the turn: 300 ticks of HOLD_GUARD_TICK_MILLIS.
         */
        private const val MAX_HOLD_MILLIS = 300_000L

        /**
         * How long after onboarding the notice waits for a page view before showing anyway.
         */
        private const val PAGE_VIEW_WAIT_MILLIS = 10_000L

        /** Copy keys the notice needs; it is not shown if any is missing */
        private val COPY_KEYS = listOf(
            "Legal:touUpdateNoticeHeader",
            "Legal:touUpdateNoticeBody"
        )
    }
}
