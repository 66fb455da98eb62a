/*
 * Maps one integer, fixed at construction, to one of thirty argument-free composable functions.
 * They are spread over the pollen gated overlay, pollen section header, content banner, current
 * conditions header, pull-to-refresh header, filter row, fifteen-minute upsell banner, insight,
 * insight shimmer, key factors and nav item ComposableSingletons classes. invoke casts its two
 * arguments for the chosen target and returns that target's result. The instance holds only
 * branch, so one instance per number can be reused across calls.
 */
package com.weather.corgikit.sdui.rendernodes.allergies;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.rendernodes.contentbanner.ComposableSingletons$ContentBannerContentKt;
import com.weather.corgikit.sdui.rendernodes.currentconditionsheadermodule.ComposableSingletons$CurrentConditionsHeaderModuleKt;
import com.weather.corgikit.sdui.rendernodes.expandableheader.ComposableSingletons$PullToRefreshHeaderKt;
import com.weather.corgikit.sdui.rendernodes.graphs.filterpill.ComposableSingletons$FilterRowKt;
import com.weather.corgikit.sdui.rendernodes.hourlymodule.ComposableSingletons$FifteenMinuteUpsellBannerKt;
import com.weather.corgikit.sdui.rendernodes.insight.ComposableSingletons$InsightModuleKt;
import com.weather.corgikit.sdui.rendernodes.insight.ComposableSingletons$InsightModuleShimmerKt;
import com.weather.corgikit.sdui.rendernodes.keyfactors.ComposableSingletons$KeyFactorsModuleKt;
import com.weather.corgikit.sdui.rendernodes.navbar.ComposableSingletons$NavItemsKt;

import kotlin.jvm.functions.Function2;

public final class SectionComposableDispatcher implements Function2 {
    // Selects which composable this instance forwards to.
    public final int branch;

    /**
     * Any int is accepted; numbers outside 0 to 28 all end in the default case.
     */
    public SectionComposableDispatcher(int branch) {
        this.branch = branch;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Grouped by source: 0 to 5 gated overlay, 6 to 8 section header, 9 to 12 content banner,
        // 13 and 14 current conditions header, 15 pull-to-refresh, 16 filter row. Then 17 to 19
        // upsell banner, 20 to 24 insight module, 25 and 26 shimmer, 27 and 28 key factors, and
        // the default nav items.
        switch (this.branch) {
            case 0:
                // Takes an Integer and a Boolean instead of a Composer and an Integer. Case 5 has
                // the same shape; every other case does not.
                return ComposableSingletons$HourlyPollenGatedOverlayKt.lockedLabelContent((Integer) composer, (Boolean) changed);
            case 1:
                // From here to case 4, the overlay targets go back to the Composer and Integer
                // pair.
                return ComposableSingletons$HourlyPollenGatedOverlayKt.gatedOverlayPreview((Composer) composer, (Integer) changed);
            case 2:
                return ComposableSingletons$HourlyPollenGatedOverlayKt.themedGatedOverlayPreview((Composer) composer, (Integer) changed);
            case 3:
                return ComposableSingletons$HourlyPollenGatedOverlayKt.gatedOverlayButtonContent((Composer) composer, (Integer) changed);
            case 4:
                return ComposableSingletons$HourlyPollenGatedOverlayKt.gatedOverlayTitleContent((Composer) composer, (Integer) changed);
            case 5:
                return ComposableSingletons$HourlyPollenGatedOverlayKt.lockedAxisContent((Integer) composer, (Boolean) changed);
            case 6:
                return ComposableSingletons$PollenSectionHeaderKt.sectionHeaderPreview((Composer) composer, (Integer) changed);
            case 7:
                return ComposableSingletons$PollenSectionHeaderKt.themedSectionHeaderPreview((Composer) composer, (Integer) changed);
            case 8:
                return ComposableSingletons$PollenSectionHeaderKt.sectionHeaderIconContent((Composer) composer, (Integer) changed);
            case 9:
                // The four banner cases differ only in which function they call. Their order here
                // is what the numbers 9 to 12 mean to callers.
                return ComposableSingletons$ContentBannerContentKt.renderBloodMoonBanner((Composer) composer, (Integer) changed);
            case 10:
                return ComposableSingletons$ContentBannerContentKt.renderFollowBanner((Composer) composer, (Integer) changed);
            case 11:
                return ComposableSingletons$ContentBannerContentKt.renderTipBanner((Composer) composer, (Integer) changed);
            case 12:
                return ComposableSingletons$ContentBannerContentKt.renderHurricaneBanner((Composer) composer, (Integer) changed);
            case 13:
                return ComposableSingletons$CurrentConditionsHeaderModuleKt.headerPreview((Composer) composer, (Integer) changed);
            case 14:
                return ComposableSingletons$CurrentConditionsHeaderModuleKt.themedHeaderPreview((Composer) composer, (Integer) changed);
            case 15:
                return ComposableSingletons$PullToRefreshHeaderKt.content((Composer) composer, (Integer) changed);
            case 16:
                return ComposableSingletons$FilterRowKt.FilterIcon((Composer) composer, (Integer) changed);
            case 17:
                return ComposableSingletons$FifteenMinuteUpsellBannerKt.unlockDetailsBanner((Composer) composer, (Integer) changed);
            case 18:
                return ComposableSingletons$FifteenMinuteUpsellBannerKt.forecastDetailsBanner((Composer) composer, (Integer) changed);
            case 19:
                return ComposableSingletons$FifteenMinuteUpsellBannerKt.premiumUnlockBanner((Composer) composer, (Integer) changed);
            case 20:
                // The five insight module targets occupy 20 to 24. Inserting one would shift the
                // shimmer, key factors and nav item numbers after it.
                return ComposableSingletons$InsightModuleKt.insightModulePreview((Composer) composer, (Integer) changed);
            case 21:
                return ComposableSingletons$InsightModuleKt.todaysOutlookPlainSection((Composer) composer, (Integer) changed);
            case 22:
                return ComposableSingletons$InsightModuleKt.thisWeekSection((Composer) composer, (Integer) changed);
            case 23:
                return ComposableSingletons$InsightModuleKt.todaysOutlookHeadingSection((Composer) composer, (Integer) changed);
            case 24:
                return ComposableSingletons$InsightModuleKt.todaysOutlookStyledSection((Composer) composer, (Integer) changed);
            case 25:
                return ComposableSingletons$InsightModuleShimmerKt.shimmerPreview((Composer) composer, (Integer) changed);
            case 26:
                return ComposableSingletons$InsightModuleShimmerKt.shimmerWithActionPreview((Composer) composer, (Integer) changed);
            case 27:
                return ComposableSingletons$KeyFactorsModuleKt.keyFactorsPreview((Composer) composer, (Integer) changed);
            case 28:
                return ComposableSingletons$KeyFactorsModuleKt.historicalDataPreview((Composer) composer, (Integer) changed);
            default:
                // Reached by branch 29 and by any out-of-range value such as 30 or -1, so an
                // unknown number calls the nav item function instead of failing.
                return ComposableSingletons$NavItemsKt.renderNavbarPreviewPlus((Composer) composer, (Integer) changed);
        }
    }
}
