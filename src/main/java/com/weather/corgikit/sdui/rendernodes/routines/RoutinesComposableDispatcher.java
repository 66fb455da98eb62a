/*
 * Routes thirty composable preview functions for the routines screens through one Function2 of
 * Composer and change flags, selected by a code fixed in the constructor. Each invoke forwards the
 * Composer and flags unchanged to the chosen function and returns its result. Cases are grouped by
 * source file: input screen previews at codes 0 to 8, loading views at 9 to 12, then location
 * selector, monitor conditions, more options, notifications, registration and screen layout
 * previews in that order.
 */
package com.weather.corgikit.sdui.rendernodes.routines;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/**
 * Dispatches (Composer, int) composable lambdas by index.
 */
public final class RoutinesComposableDispatcher implements Function2<Composer, Integer, Object> {
    public final int dispatchIndex;

    public RoutinesComposableDispatcher(int index) {
        this.dispatchIndex = index;
    }

    @Override
    public Object invoke(Composer composer, Integer changed) {
        // This class does not read or change the Composer or flags; what happens with them is
        // decided by the target.
        switch (dispatchIndex) {
            // Codes do not follow the numbers in the names: code 1 runs previewScreenEleven and
            // code 2 previewScreenEight, so look up each case instead of counting.
            case 0: return ComposableSingletons$RoutinesInputScreenKt.previewScreenOne(composer, changed);
            case 1: return ComposableSingletons$RoutinesInputScreenKt.previewScreenEleven(composer, changed);
            case 2: return ComposableSingletons$RoutinesInputScreenKt.previewScreenEight(composer, changed);
            case 3: return ComposableSingletons$RoutinesInputScreenKt.previewScreenSeven(composer, changed);
            case 4: return ComposableSingletons$RoutinesInputScreenKt.previewScreenNine(composer, changed);
            case 5: return ComposableSingletons$RoutinesInputScreenKt.previewScreenTen(composer, changed);
            case 6: return ComposableSingletons$RoutinesInputScreenKt.previewScreenTwo(composer, changed);
            case 7: return ComposableSingletons$RoutinesInputScreenKt.previewScreenFive(composer, changed);
            case 8: return ComposableSingletons$RoutinesInputScreenKt.previewScreenTwelve(composer, changed);
            case 9: return ComposableSingletons$RoutinesLoadingViewKt.routinesLoadingViewPreviewDefault(composer, changed);
            case 10: return ComposableSingletons$RoutinesLoadingViewKt.routinesLoadingViewPreviewAlt(composer, changed);
            case 11: return ComposableSingletons$RoutinesLoadingViewKt.routinesLoadingViewDarkPreview(composer, changed);
            case 12: return ComposableSingletons$RoutinesLoadingViewKt.routinesLoadingViewPreview(composer, changed);
            // Code 13 is the only location selector preview.
            case 13: return ComposableSingletons$RoutinesLocationSelectorModalKt.routinesLocationSelectorBackIconPreview(composer, changed);
            // Codes 14 to 16 run the monitor conditions variants in reverse letter order, C, B,
            // then A.
            case 14: return ComposableSingletons$RoutinesMonitorConditionsSectionKt.previewMonitorConditionsSectionVariantC(composer, changed);
            case 15: return ComposableSingletons$RoutinesMonitorConditionsSectionKt.previewMonitorConditionsSectionVariantB(composer, changed);
            case 16: return ComposableSingletons$RoutinesMonitorConditionsSectionKt.previewMonitorConditionsSectionVariantA(composer, changed);
            case 17: return ComposableSingletons$RoutinesMoreOptionsModalKt.previewMoreOptionsModal(composer, changed);
            // Codes 18 to 22 run the five notifications previews in name order, first to fifth.
            case 18: return ComposableSingletons$RoutinesNotificationsModalKt.previewContentFirst(composer, changed);
            case 19: return ComposableSingletons$RoutinesNotificationsModalKt.previewContentSecond(composer, changed);
            case 20: return ComposableSingletons$RoutinesNotificationsModalKt.previewContentThird(composer, changed);
            case 21: return ComposableSingletons$RoutinesNotificationsModalKt.previewContentFourth(composer, changed);
            case 22: return ComposableSingletons$RoutinesNotificationsModalKt.previewContentFifth(composer, changed);
            // Codes 23 to 27 cover the registration modal previews.
            case 23: return ComposableSingletons$RoutinesRegistrationModalKt.signInPreview(composer, changed);
            case 24: return ComposableSingletons$RoutinesRegistrationModalKt.gateHeadlineSaveActivityInlinePreview(composer, changed);
            case 25: return ComposableSingletons$RoutinesRegistrationModalKt.signInTitleStylePreview(composer, changed);
            case 26: return ComposableSingletons$RoutinesRegistrationModalKt.gateHeadlineSaveActivityPreview(composer, changed);
            case 27: return ComposableSingletons$RoutinesRegistrationModalKt.forceDarkThemeGateHeadlinePreview(composer, changed);
            case 28: return ComposableSingletons$RoutinesScreenLayoutKt.renderRunningWeekdaysPreview(composer, changed);
            // Code 29 and any code outside 0 to 28 render the morning run preview rather than
            // throwing.
            default: return ComposableSingletons$RoutinesScreenLayoutKt.renderMorningRunPreview(composer, changed);
        }
    }
}
