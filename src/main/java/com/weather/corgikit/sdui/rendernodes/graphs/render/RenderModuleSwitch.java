/*
 * Uses the single Function2 class to run one of thirty composable functions, chosen by kind. Each
 * branch passes the same captured index, the Composer and the unboxed Integer to a function in the
 * bar chart, chart widget, sun graph, fifteen-minute upsell banner, hourly list, insight, nav
 * item, news hero group or notification management code. Nothing else is captured, so a branch
 * behaves the same on every invocation with the same arguments.
 */
package com.weather.corgikit.sdui.rendernodes.graphs.render;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.rendernodes.hourlymodule.FifteenMinuteUpsellBannerKt;
import com.weather.corgikit.sdui.rendernodes.hourlymodule.HourlyListModuleKt;
import com.weather.corgikit.sdui.rendernodes.insight.InsightModuleKt;
import com.weather.corgikit.sdui.rendernodes.insight.InsightModuleShimmerKt;
import com.weather.corgikit.sdui.rendernodes.navbar.NavItemsKt;
import com.weather.corgikit.sdui.rendernodes.newsherogroup.NewsHeroGroupModuleKt;
import com.weather.corgikit.sdui.rendernodes.notification.NotificationManageModuleKt;

import kotlin.jvm.functions.Function2;

public final class RenderModuleSwitch implements Function2 {
    /**
     * This value selects the target function: 0 to 28 each name one function, and any other value
     * runs updatePermissionPreview.
     */
    public final int kind;
    /**
     * The index is passed unchanged to every target as its first argument. It is never used to
     * pick the branch.
     */
    public final int index;

    /**
     * The constructor takes the index first and the kind second, the reverse of the field order.
     * For example, new RenderModuleSwitch(5, 2) stores index 5 and routes calls to
     * SunGraphKt.restartSunGraphPreview.
     */
    public RenderModuleSwitch(int i2, int i3) {
        this.kind = i3;
        this.index = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // All branches cast in the same way: the first argument must be a Composer and the second
        // a non-null Integer. Otherwise ClassCastException or NullPointerException is thrown
        // before any target runs.
        switch (this.kind) {
            // Kinds 0 to 3 go to functions in this package: bar chart, chart widget and the two
            // sun graph functions.
            case 0:
                return BarChartKt.hourlyBarPreviewRestart(this.index, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return ChartWidgetKt.chartWidgetPreviewRestart(this.index, (Composer) obj, ((Integer) obj2).intValue());
            case 2:
                return SunGraphKt.restartSunGraphPreview(this.index, (Composer) obj, ((Integer) obj2).intValue());
            case 3:
                return SunGraphKt.restartInactiveSun(this.index, (Composer) obj, ((Integer) obj2).intValue());
            // Kinds 4 to 6 call into FifteenMinuteUpsellBannerKt, and each uses a different
            // function.
            case 4:
                return FifteenMinuteUpsellBannerKt.previewLambda(this.index, (Composer) obj, ((Integer) obj2).intValue());
            case 5:
                return FifteenMinuteUpsellBannerKt.longTextPreviewLambda(this.index, (Composer) obj, ((Integer) obj2).intValue());
            case 6:
                return FifteenMinuteUpsellBannerKt.translationKeyPreviewLambda(this.index, (Composer) obj, ((Integer) obj2).intValue());
            // Kinds 7 to 12 all target HourlyListModuleKt, each reaching a separate function.
            case 7:
                return HourlyListModuleKt.invokeShimmerNarrowWidthPreview(this.index, (Composer) obj, ((Integer) obj2).intValue());
            case 8:
                return HourlyListModuleKt.invokeShimmerPreview(this.index, (Composer) obj, ((Integer) obj2).intValue());
            case 9:
                return HourlyListModuleKt.invokeHourlyListPreview(this.index, (Composer) obj, ((Integer) obj2).intValue());
            case 10:
                return HourlyListModuleKt.invokeHourlyTitleBand(this.index, (Composer) obj, ((Integer) obj2).intValue());
            case 11:
                return HourlyListModuleKt.invokeShimmerNavyBackdropPreview(this.index, (Composer) obj, ((Integer) obj2).intValue());
            case 12:
                return HourlyListModuleKt.HourlyListFailedPreview2(this.index, (Composer) obj, ((Integer) obj2).intValue());
            // Kinds 13 to 17 go to InsightModuleKt, and 18 and 19 go to InsightModuleShimmerKt.
            case 13:
                return InsightModuleKt.invokeCenteredFontStylePreview(this.index, (Composer) obj, ((Integer) obj2).intValue());
            case 14:
                return InsightModuleKt.invokeColoredBackgroundPreview(this.index, (Composer) obj, ((Integer) obj2).intValue());
            case 15:
                return InsightModuleKt.invokeBlankInsightPreview(this.index, (Composer) obj, ((Integer) obj2).intValue());
            case 16:
                return InsightModuleKt.invokeDefaultStylePreview(this.index, (Composer) obj, ((Integer) obj2).intValue());
            case 17:
                return InsightModuleKt.invokeInsightModulePreview(this.index, (Composer) obj, ((Integer) obj2).intValue());
            case 18:
                return InsightModuleShimmerKt.invokeInsightModuleShimmer(this.index, (Composer) obj, ((Integer) obj2).intValue());
            case 19:
                return InsightModuleShimmerKt.invokeInsightModuleShimmerPreview(this.index, (Composer) obj, ((Integer) obj2).intValue());
            // Kinds 20 to 24 call NavItemsKt functions.
            case 20:
                return NavItemsKt.invokeGenericNavbarButtonWithActionPreview(this.index, (Composer) obj, ((Integer) obj2).intValue());
            case 21:
                return NavItemsKt.invokeNavPillOnImagePreview(this.index, (Composer) obj, ((Integer) obj2).intValue());
            case 22:
                return NavItemsKt.invokeNavPillOnDarkPreview(this.index, (Composer) obj, ((Integer) obj2).intValue());
            case 23:
                return NavItemsKt.invokeGenericNavbarButtonPreview(this.index, (Composer) obj, ((Integer) obj2).intValue());
            case 24:
                return NavItemsKt.invokeNavPillOnLightPreview(this.index, (Composer) obj, ((Integer) obj2).intValue());
            // Kinds 25 and 26 go to NewsHeroGroupModuleKt.
            case 25:
                return NewsHeroGroupModuleKt.renderFloatingNewsHeroGroupPreview(this.index, (Composer) obj, ((Integer) obj2).intValue());
            case 26:
                return NewsHeroGroupModuleKt.renderNewsHeroGroupPreview(this.index, (Composer) obj, ((Integer) obj2).intValue());
            // Kinds 27 and 28, plus every unmatched kind through the default, call
            // NotificationManageModuleKt functions.
            case 27:
                return NotificationManageModuleKt.updateTrendingPreview(this.index, (Composer) obj, ((Integer) obj2).intValue());
            case 28:
                return NotificationManageModuleKt.updateFlightsPreview(this.index, (Composer) obj, ((Integer) obj2).intValue());
            // Because this is a default and not case 29, an out-of-range kind such as 40 or -1
            // also lands here and raises no error.
            default:
                return NotificationManageModuleKt.updatePermissionPreview(this.index, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
