/*
 * Routes one Function2 type to thirty preview and placeholder renderers spread across header,
 * home-screen and hourly-forecast code, choosing the target by kind. Each instance stores a single
 * integer flags value. invoke casts its two arguments to a Composer and an int, passes flags,
 * composer and that int unchanged to the chosen function, and returns whatever it returns. Only
 * kind varies the target, so adding a renderer means adding a case and handing out its new number.
 */
package com.weather.corgikit.ui.stateless.header;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.ui.stateless.homescreen.HomeScreenKt;
import com.weather.corgikit.ui.stateless.homescreen.HomeScreenPreviewFakesKt;
import com.weather.corgikit.ui.stateless.hourlyscreen.ForecastCommonKt;
import com.weather.corgikit.ui.stateless.hourlyscreen.HourlyForecastListKt;

import kotlin.jvm.functions.Function2;

public final class HeaderComposableDispatcher implements Function2 {
    public final int kind;
    public final int flags;

    /**
     * Flags comes first and kind second, the reverse of the field order, so new
     * HeaderComposableDispatcher(1, 7) selects case 7 with flags 1.
     */
    public HeaderComposableDispatcher(int flags, int kind) {
        this.kind = kind;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The field is final, so every call on one instance takes the same branch.
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        // Unboxing needs a non-null Integer; a null second argument throws NullPointerException
        // before any renderer runs.
        int changed = ((Integer) changedArg).intValue();

        switch (kind) {
            case 0: return CompactAnimatedHeaderKt.renderCollapsedPickerPreview(flags, composer, changed);
            case 1: return CompactHeaderKt.noNavBarPreviewRecompose(flags, composer, changed);
            case 2: return CompactHeaderKt.pickerWithSubtitlePreviewRecompose(flags, composer, changed);
            case 3: return CompactHeaderKt.withTagAndSlotPreviewRecompose(flags, composer, changed);
            case 4: return CompactHeaderKt.titleOnlyPreviewRecompose(flags, composer, changed);
            case 5: return CompactHeaderKt.collapsedTitlePreviewRecompose(flags, composer, changed);
            case 6: return CurrentConditionsHeaderKt.invokeFakeAlertPill(flags, composer, changed);
            case 7: return CurrentConditionsHeaderKt.invokeVideoBackgroundPreview(flags, composer, changed);
            case 8: return CurrentConditionsHeaderKt.invokeMinimalPreview(flags, composer, changed);
            case 9: return CurrentConditionsHeaderKt.invokeIntegratedMarqueePreview(flags, composer, changed);
            case 10: return CurrentConditionsHeaderKt.invokeDefaultPreview(flags, composer, changed);
            case 11: return CurrentConditionsHeaderKt.invokeWithAlertPreview(flags, composer, changed);
            case 12: return CurrentConditionsHeaderKt.invokeDarkTextLongTemperaturePreview(flags, composer, changed);
            case 13: return HeaderPreviewFakesKt.pageNavBarContent(flags, composer, changed);
            case 14: return HeaderPreviewFakesKt.adSlotContent(flags, composer, changed);
            case 15: return HomeScreenKt.collapsedPreviewRecompose(flags, composer, changed);
            case 16: return HomeScreenKt.expandedPreviewRecompose(flags, composer, changed);
            case 17: return HomeScreenKt.refreshingPreviewRecompose(flags, composer, changed);
            case 18: return HomeScreenKt.stickyAdPreviewRecompose(flags, composer, changed);
            case 19: return HomeScreenKt.midCollapsePreviewRecompose(flags, composer, changed);
            case 20: return HomeScreenPreviewFakesKt.headerBackgroundLambda(flags, composer, changed);
            case 21: return HomeScreenPreviewFakesKt.alertPillLambda(flags, composer, changed);
            case 22: return HomeScreenPreviewFakesKt.navLogoLambda(flags, composer, changed);
            case 23: return HomeScreenPreviewFakesKt.stickyAdLambda(flags, composer, changed);
            case 24: return ForecastCommonKt.retryablePreviewAdapter(flags, composer, changed);
            case 25: return ForecastCommonKt.longCopyPreviewAdapter(flags, composer, changed);
            case 26: return ForecastCommonKt.terminalPreviewAdapter(flags, composer, changed);
            case 27: return HourlyForecastListKt.invokeExpandedPreview(flags, composer, changed);
            case 28: return HourlyForecastListKt.invokeFifteenMinutePreview(flags, composer, changed);
            // Default catches 29 and any value not listed, including negatives, so kind 40 or kind
            // -1 both land on invokeRowStatesPreview rather than failing.
            default: return HourlyForecastListKt.invokeRowStatesPreview(flags, composer, changed);
        }
    }
}
