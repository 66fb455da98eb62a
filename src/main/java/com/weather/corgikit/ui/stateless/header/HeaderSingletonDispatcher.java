/*
 * Dispatches to thirty stateless composable preview pieces held in singleton holder classes for
 * compact-header, current-conditions, preview-fake and home-screen code. An instance carries only
 * kind. invoke casts its arguments to a Composer and an int and forwards exactly those two values,
 * so the targets receive no captured data, unlike the other dispatchers in this package.
 */
package com.weather.corgikit.ui.stateless.header;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.ui.stateless.homescreen.ComposableSingletons$HomeScreenKt;

import kotlin.jvm.functions.Function2;

public final class HeaderSingletonDispatcher implements Function2 {
    /**
     * Fixed at construction, so one instance always renders the same piece; 0 to 28 pick a named
     * case and anything else picks the bottom-bar content.
     */
    public final int kind;

    public HeaderSingletonDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        // The cast happens before the switch, so a non-Composer argument throws ClassCastException
        // whichever kind is set.
        Composer composer = (Composer) composerArg;

        // Unboxed once and reused by every branch; a null value throws NullPointerException.
        int changed = ((Integer) changedArg).intValue();
        // Cases are grouped by owning holder: 0 to 3 compact header, 4 to 16 current conditions,
        // 17 preview fakes, and 18 onward home screen.
        switch (kind) {
            case 0: return ComposableSingletons$CompactHeaderKt.previewBetaTag(composer, changed);
            case 1: return ComposableSingletons$CompactHeaderKt.previewAdSlot(composer, changed);
            case 2: return ComposableSingletons$CompactHeaderKt.previewNavBarRowDaily(composer, changed);
            case 3: return ComposableSingletons$CompactHeaderKt.previewHeaderDaily(composer, changed);
            case 4: return ComposableSingletons$CurrentConditionsHeaderKt.navBarRowPreviewSimple(composer, changed);
            case 5: return ComposableSingletons$CurrentConditionsHeaderKt.defaultHeaderPreview(composer, changed);
            case 6: return ComposableSingletons$CurrentConditionsHeaderKt.alertPillPreview(composer, changed);
            case 7: return ComposableSingletons$CurrentConditionsHeaderKt.navBarRowPreviewTop(composer, changed);
            case 8: return ComposableSingletons$CurrentConditionsHeaderKt.alertPillHeaderPreview(composer, changed);
            case 9: return ComposableSingletons$CurrentConditionsHeaderKt.navBarRowPreviewMiddle(composer, changed);
            case 10: return ComposableSingletons$CurrentConditionsHeaderKt.headerPreviewWithSideContent(composer, changed);
            case 11: return ComposableSingletons$CurrentConditionsHeaderKt.navBarRowPreview(composer, changed);
            case 12: return ComposableSingletons$CurrentConditionsHeaderKt.narrowHeaderPreview(composer, changed);
            case 13: return ComposableSingletons$CurrentConditionsHeaderKt.navBarRowPreviewBottom(composer, changed);
            case 14: return ComposableSingletons$CurrentConditionsHeaderKt.coldHeaderPreview(composer, changed);
            case 15: return ComposableSingletons$CurrentConditionsHeaderKt.navBarRowPreviewEnd(composer, changed);
            case 16: return ComposableSingletons$CurrentConditionsHeaderKt.headerFeelsLikePreview(composer, changed);
            case 17: return ComposableSingletons$HeaderPreviewFakesKt.previewFakeHeaderContent(composer, changed);
            case 18: return ComposableSingletons$HomeScreenKt.previewHeaderContent(composer, changed);
            case 19: return ComposableSingletons$HomeScreenKt.previewNavBarContent(composer, changed);
            case 20: return ComposableSingletons$HomeScreenKt.previewAlertPillContent(composer, changed);
            case 21: return ComposableSingletons$HomeScreenKt.previewBackgroundContent(composer, changed);
            case 22: return ComposableSingletons$HomeScreenKt.previewLogoContent(composer, changed);
            case 23: return ComposableSingletons$HomeScreenKt.previewStickyAdContent(composer, changed);
            case 24: return ComposableSingletons$HomeScreenKt.previewFeedContent(composer, changed);
            case 25: return ComposableSingletons$HomeScreenKt.previewAdSlotContent(composer, changed);
            case 26: return ComposableSingletons$HomeScreenKt.previewFooterContent(composer, changed);
            case 27: return ComposableSingletons$HomeScreenKt.previewOverlayContent(composer, changed);
            case 28: return ComposableSingletons$HomeScreenKt.previewRefreshIndicatorContent(composer, changed);
            // Covers kind 29 and every out-of-range kind; for example, kind 35 renders
            // previewBottomBarContent.
            default: return ComposableSingletons$HomeScreenKt.previewBottomBarContent(composer, changed);
        }
    }
}
