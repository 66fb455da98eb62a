/*
 * Narrows the root notice target so that it passes unchanged only on a first launch or when it is
 * the onboarding target.
 */
package com.weather.Weather.startup

/**
 * Keeps [root] when [isFirstLaunch] is set or [root] is
 * [TouNoticePrompt.NoticeTarget.Onboarding]; otherwise yields
 * [TouNoticePrompt.NoticeTarget.None].
 */
internal class TouNoticePromptStartTarget {
    operator fun invoke(
        root: TouNoticePrompt.NoticeTarget,
        isFirstLaunch: Boolean,
    ): TouNoticePrompt.NoticeTarget =
        if (isFirstLaunch || root == TouNoticePrompt.NoticeTarget.Onboarding) {
            root
        } else {
            // On a later launch every other target, Served included, collapses to None.
            TouNoticePrompt.NoticeTarget.None
        }
}
