/*
 * Dispatches one notice target to the prompt. Every target is first recorded with
 * noteOnboardingEnd. After that, exactly one of two things happens: a served target has its notice
 * shown against the screenShown flow, and every other target has the due hold released.
 */
package com.weather.Weather.startup

import com.weather.corgikit.logging.LoggingMetaTags
import kotlinx.coroutines.flow.Flow

private const val TAG = "TouNoticePrompt"

/**
 * Handles each notice target: notes it on the prompt, then shows the notice
 * for a [served][TouNoticePrompt.NoticeTarget.Served] target and releases the
 * due hold for every other target.
 * [purposesMissing][TouNoticePrompt.NoticeTarget.PurposesMissing] is also logged
 * as an error.
 */
internal class TouNoticePromptStartHandler(
    private val prompt: TouNoticePrompt,
    private val screenShown: Flow<Boolean>,
) {
    suspend operator fun invoke(target: TouNoticePrompt.NoticeTarget) {
        // This runs for every target, before anything is shown or released.
        prompt.noteOnboardingEnd(target)
        when (target) {
            is TouNoticePrompt.NoticeTarget.Served ->
                prompt.showIfNeeded(target.purposeId, screenShown)
            TouNoticePrompt.NoticeTarget.PurposesMissing -> {
                // The hold is released before any logging, so a failure while logging cannot leave
                // the hold in place.
                prompt.releaseDueHold()
                val logger = prompt.logger
                val msx = LoggingMetaTags.upsx
                // The adapters are checked once up front, and nothing further happens when no
                // filter accepts this tag.
                if (logger.adapters.any { it.filter.e(TAG, msx) }) {
                    for (adapter in logger.adapters) {
                        // Only the adapters whose filter accepts the tag receive the message, and
                        // it is sent without a throwable.
                        if (adapter.filter.e(TAG, msx)) {
                            adapter.e(
                                TAG,
                                msx.distinct(),
                                null,
                                "TOU notice: no privacy purposes loaded from MEW, can't tell whether a notice is due",
                            )
                        }
                    }
                }
            }
            // None and Onboarding only release the hold, and no notice is shown for them.
            TouNoticePrompt.NoticeTarget.None,
            TouNoticePrompt.NoticeTarget.Onboarding,
            -> prompt.releaseDueHold()
        }
    }
}
