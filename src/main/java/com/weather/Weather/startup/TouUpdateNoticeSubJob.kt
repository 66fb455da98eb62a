package com.weather.Weather.startup

import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.analytics.model.PrivacyNoticeInteractionEvent
import com.weather.corgikit.analytics.analytics.model.PrivacyNoticeViewedEvent
import com.weather.corgikit.analytics.context.ActiveScreenPageKey
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.touNoticePurposeId
import com.weather.corgikit.features.FeatureProvider
import com.weather.corgikit.features.TouNoticeFeatureKey
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.privacy.TouNoticeStatus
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
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Shows the TOU update notice when the app state serves a TOU notice purpose and the TOU notice
 * feature is on.
 *
 * Copy is checked fail-closed: a served purpose whose copy is missing is logged and not shown,
 * never shown as a raw key.
 */
class TouUpdateNoticeSubJob(
    private val logger: Logger,
    private val appStateRepository: AppStateRepository,
    private val upsxLib: UpsxLib,
    private val featureProvider: FeatureProvider,
    private val noticeStore: TouNoticeStore,
    private val noticeStatus: TouNoticeStatus,
    private val applicationModal: ApplicationModal,
    private val presenter: TouNoticePresenter,
    private val analyticsLogger: AnalyticsLogger,
    private val strings: StringProvider,
    dispatchers: AppDispatchers,
    private val activeScreenPageKey: StateFlow<String?> = ActiveScreenPageKey.current,
) : LifeCycleSubJob {

    private val coroutineScope = createScope("TouUpdateNoticeSubJob", dispatcher = dispatchers.default)
    private val mainDispatcher = dispatchers.main
    private var observeNoticeJob by cancelingJob()

    // Purpose already shown in this process, so it is not shown twice. Cleared on pre-logout.
    @Volatile
    private var shownPurposeId: String? = null

    override suspend fun onCreate() {
        upsxLib.registerPreLogoutHook {
            logger.d(TAG, LoggingMetaTags.upsx) { "Pre-logout: clearing TOU notice dismissals" }
            // Dismissals and the in-process shown marker are both cleared, so after logout the
            // notice can show again.
            noticeStore.clear()
            shownPurposeId = null
        }
    }

    override suspend fun onStart() {
        observeNoticeJob =
            coroutineScope.launch {
                // collectLatest cancels an in-progress showIfNeeded whenever a different target
                // arrives, so a notice still waiting for the UI is dropped once the purpose
                // changes or the feature turns off.
                combine(
                    appStateRepository.flow { it.noticeTarget() },
                    featureProvider.feature(TouNoticeFeatureKey).map { it.isOn }
                ) { target, enabled -> if (enabled) target else NoticeTarget.None }
                    .distinctUntilChanged()
                    .collectLatest { target ->
                        when (target) {
                            is NoticeTarget.Served -> showIfNeeded(target.purposeId)

                            NoticeTarget.PurposesMissing -> {
                                noticeStatus.markNotDue()
                                logger.e(TAG, LoggingMetaTags.upsx) {
                                    "TOU notice: no privacy purposes loaded from MEW, " +
                                            "can't tell whether a notice is due"
                                }
                            }

                            NoticeTarget.None -> noticeStatus.markNotDue()
                        }
                    }
            }
    }

    override suspend fun onStop() {
        // Cancels any pending wait; the next onStart builds a fresh flow and evaluates the target
        // again.
        observeNoticeJob.cancel()
    }

    private fun AppState.noticeTarget(): NoticeTarget {
        // Checked first, so before onboarding an empty purpose list never logs an error.
        if (!isOnboardingCompleted) return NoticeTarget.None
        // An empty list is kept apart from "no TOU purpose served", because only the first leaves
        // it unknown whether a notice is due.
        if (privacyPurposes.isEmpty()) return NoticeTarget.PurposesMissing
        val purposeId = touNoticePurposeId() ?: return NoticeTarget.None
        return NoticeTarget.Served(purposeId)
    }

    private suspend fun showIfNeeded(purposeId: String) {
        // shownPurposeId covers closes that are not persisted (a non-x-button dismiss or onGone),
        // so the same purpose is not shown again in this process.
        if (shownPurposeId == purposeId || noticeStore.isDismissed(purposeId)) {
            noticeStatus.markNotDue()
            return
        }
        // Marked due before the wait, so the status reads due while the notice is held back.
        noticeStatus.markDue()
        // A notice is due: wait until a screen is active and no app-wide modal is open.
        try {
            // Suspends until some screen is active; with no screen the notice simply stays due.
            activeScreenPageKey.first { it != null }
            // The modal can reopen during the delay, so the wait repeats until it is still closed
            // after UI_STABILITY_DELAY_MS.
            do {
                // Wait for the modal to close, then require it to still be closed after UI_STABILITY_DELAY_MS.
                applicationModal.isModalOpen.first { !it }
                delay(UI_STABILITY_DELAY_MS)
            } while (applicationModal.isModalOpen.value)
        } catch (e: CancellationException) {
            logger.d(TAG, LoggingMetaTags.upsx) {
                "TOU notice: purposeId=$purposeId not shown yet, " +
                        "app went to the background or the notice target changed"
            }
            // Rethrown so the cancellation from collectLatest or onStop completes; swallowing it
            // would fall through and show a notice that is no longer wanted.
            throw e
        }
        // Without its copy the notice would render raw string keys.
        if (!hasCopy(purposeId)) {
            // Reset to not due, so a notice that cannot render does not stay reported as due.
            noticeStatus.markNotDue()
            return
        }
        // Read after the wait, so the language is the one current when the notice appears.
        val language = appStateRepository.snapshot().deviceLanguage
        // The scope runs on the default dispatcher, while presenting happens on the main
        // dispatcher.
        withContext(mainDispatcher) {
            show(purposeId, language)
        }
    }

    /**
     * Whether the notice's copy resolves. An unresolved key comes back verbatim or blank;
     * missing keys are logged at error level so they cannot pass unnoticed.
     */
    private fun hasCopy(purposeId: String): Boolean {
        val missing = COPY_KEYS.filter { key ->
            val resolved = strings.string(key)
            // For example, if "Legal:touUpdateNoticeBody" resolves to "Legal:touUpdateNoticeBody"
            // or to "  ", that key counts as missing.
            resolved == key || resolved.isBlank()
        }
        if (missing.isNotEmpty()) {
            logNotShown(purposeId, "missing copy $missing")
        }
        return missing.isEmpty()
    }

    private fun logNotShown(purposeId: String, reason: String) {
        logger.e(TAG, LoggingMetaTags.upsx) { "TOU notice: purposeId=$purposeId not shown, $reason" }
    }

    private fun show(purposeId: String, language: String) {
        logger.d(TAG, LoggingMetaTags.upsx) { "TOU notice: showing purposeId=$purposeId" }
        // Set before presenting, so a later re-emission of the same purpose does not present it
        // again.
        shownPurposeId = purposeId
        noticeStatus.markShown()
        presenter.show(purposeId, NoticeListener(purposeId, language))
    }

    inner class NoticeListener(
        private val purposeId: String,
        private val locale: String,
    ) : TouNoticeListener {
        /**
         * Each show creates a new listener, so every show logs at most one view.
         */
        private var isViewedLogged = false

        override fun onDisplayed() {
            // The view is logged only once per listener.
            if (isViewedLogged) return
            isViewedLogged = true
            analyticsLogger.logEvent(PrivacyNoticeViewedEvent(noticeVersionId = purposeId, noticeType = "banner", locale = locale))
        }

        override fun onDismissed(dismissMethod: String) {
            // Any dismiss method closes the notice; only the persistence below depends on the
            // method.
            noticeStatus.markClosed()
            // Only a close via the x-button is persisted as a dismissal.
            if (dismissMethod == "x-button") {
                noticeStore.markDismissed(purposeId)
            }
            analyticsLogger.logEvent(
                PrivacyNoticeInteractionEvent(
                    noticeVersionId = purposeId,
                    noticeType = "banner",
                    interactionType = "dismissed",
                    locale = locale,
                    dismissMethod = dismissMethod,
                )
            )
        }

        // A link tap closes the notice and is persisted as a dismissal.
        override fun onLinkClicked(linkTarget: String, interactionElement: String) {
            noticeStatus.markClosed()
            noticeStore.markDismissed(purposeId)
            analyticsLogger.logEvent(
                PrivacyNoticeInteractionEvent(
                    noticeVersionId = purposeId,
                    noticeType = "banner",
                    interactionType = "link-clicked",
                    locale = locale,
                    linkTarget = linkTarget,
                    interactionElement = interactionElement,
                )
            )
        }

        override fun onGone() {
            // Removed without a close: marked closed but not persisted as dismissed.
            logger.d(TAG, LoggingMetaTags.upsx) { "TOU notice: purposeId=$purposeId removed from screen without a close" }
            // Not persisted, so the notice can appear again in a later process; shownPurposeId
            // still blocks it in this one.
            noticeStatus.markClosed()
        }
    }

    sealed interface NoticeTarget {
        /** Onboarding not complete, no TOU notice purpose served, or the feature is off. */
        data object None : NoticeTarget
        /** A TOU notice purpose is served. */
        data class Served(val purposeId: String) : NoticeTarget
        /** Onboarding complete but MEW served no purposes, so it's unknown whether a TOU update is due or not. */
        data object PurposesMissing : NoticeTarget
    }

    companion object {
        private const val TAG = "TouUpdateNoticeSubJob"
        private const val UI_STABILITY_DELAY_MS = 1_000L
        private val COPY_KEYS = listOf("Legal:touUpdateNoticeHeader", "Legal:touUpdateNoticeBody")
    }
}
