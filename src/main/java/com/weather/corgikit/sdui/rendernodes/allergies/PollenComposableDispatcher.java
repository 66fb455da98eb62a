/*
 * Restarts one of thirty preview composables that take only an int, chosen by the caller-supplied
 * caseIndex, by forwarding index, the Composer and the Integer passed to invoke. Cases 0 to 12
 * cover pollen charts and headers in this package. Cases 13 onward cover article, breathing,
 * content banner, lock screen, current conditions and daily modules from other packages. The
 * number-to-preview mapping is positional, so inserting a case shifts the meaning of every later
 * number. Any value above 28 or below 0 reaches the compact daily forecast insight preview.
 */
package com.weather.corgikit.sdui.rendernodes.allergies;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.rendernodes.article.ArticleListItemKt;
import com.weather.corgikit.sdui.rendernodes.article.ArticleListKt;
import com.weather.corgikit.sdui.rendernodes.breathing.views.BreathingDonutChartModuleKt;
import com.weather.corgikit.sdui.rendernodes.contentbanner.ContentBannerContentKt;
import com.weather.corgikit.sdui.rendernodes.contentoverlaylock.PremiumOverlayLockScreenKt;
import com.weather.corgikit.sdui.rendernodes.currentconditionsheadermodule.CurrentConditionsHeaderModuleKt;
import com.weather.corgikit.sdui.rendernodes.daily.ComposableSingletons$DailyHeaderModuleKt;
import com.weather.corgikit.sdui.rendernodes.daily.DailyAdInsightModuleKt;
import com.weather.corgikit.sdui.rendernodes.daily.DailyDetailModuleKt;
import com.weather.corgikit.sdui.rendernodes.daily.DailyForecastInsightModuleKt;

import kotlin.jvm.functions.Function2;

/**
 * Recomposition callback shared by several composables; caseIndex selects which one is restarted.
 */
public final class PollenComposableDispatcher implements Function2 {
    /**
     * index is forwarded unchanged as the first argument of every preview call; nothing here reads
     * or range-checks it.
     */
    public final int index;
    public final int caseIndex;

    /**
     * caseIndex is not validated, so an out-of-range value picks the default preview instead of
     * failing.
     */
    public PollenComposableDispatcher(int index, int caseIndex) {
        super();
        this.caseIndex = caseIndex;
        this.index = index;
    }

    @Override
    public Object invoke(Object object, Object object2) {
        // 0 to 3 are the historical chart V2 default, dark, compact and large variants. Other
        // modules follow the same default, dark, compact, large order, but not every module has
        // all four.
        switch(this.caseIndex) {
            case 0:
            return HistoricalPollenChartV2Kt.recomposeHistoricalPollenChartV2Preview(this.index,(Composer)object, (Integer)object2);
            case 1:
            return HistoricalPollenChartV2Kt.recomposeHistoricalPollenChartV2DarkPreview(this.index,(Composer)object, (Integer)object2);
            case 2:
            return HistoricalPollenChartV2Kt.recomposeHistoricalPollenChartV2CompactPreview(this.index,(Composer)object, (Integer)object2);
            case 3:
            return HistoricalPollenChartV2Kt.recomposeHistoricalPollenChartV2LargePreview(this.index,(Composer)object, (Integer)object2);
            case 4:
            // 4 to 6 are the hourly bar chart default, dark and compact variants.
            return HourlyPollenBarChartKt.recomposeHourlyPollenBarChartPreview(this.index,(Composer)object, (Integer)object2);
            case 5:
            return HourlyPollenBarChartKt.recomposeHourlyPollenBarChartDarkPreview(this.index,(Composer)object, (Integer)object2);
            case 6:
            return HourlyPollenBarChartKt.recomposeHourlyPollenBarChartCompactPreview(this.index,(Composer)object, (Integer)object2);
            case 7:
            // 7 to 9 are the gated overlay variants, in the same order.
            return HourlyPollenGatedOverlayKt.recomposeHourlyPollenGatedOverlayPreview(this.index,(Composer)object, (Integer)object2);
            case 8:
            return HourlyPollenGatedOverlayKt.recomposeHourlyPollenGatedOverlayDarkPreview(this.index,(Composer)object, (Integer)object2);
            case 9:
            return HourlyPollenGatedOverlayKt.recomposeHourlyPollenGatedOverlayCompactPreview(this.index,(Composer)object, (Integer)object2);
            case 10:
            // 10 to 12 are the pollen section header variants.
            return PollenSectionHeaderKt.recomposePollenSectionHeaderPreview(this.index,(Composer)object, (Integer)object2);
            case 11:
            return PollenSectionHeaderKt.recomposePollenSectionHeaderDarkPreview(this.index,(Composer)object, (Integer)object2);
            case 12:
            return PollenSectionHeaderKt.recomposePollenSectionHeaderCompactPreview(this.index,(Composer)object, (Integer)object2);
            case 13:
            // From 13 on, the targets live outside this package, so each one needs its own import.
            return ArticleListItemKt.recomposeArticleListItemPreview(this.index,(Composer)object, (Integer)object2);
            case 14:
            return ArticleListKt.recomposeArticleListPreview(this.index,(Composer)object, (Integer)object2);
            case 15:
            return BreathingDonutChartModuleKt.recomposeBreathingDonutChartModulePreview(this.index,(Composer)object, (Integer)object2);
            case 16:
            // 16 to 19 give the content banner all four variants; apart from the historical chart,
            // it is the only module here with a large one.
            return ContentBannerContentKt.recomposeContentBannerContentPreview(this.index,(Composer)object, (Integer)object2);
            case 17:
            return ContentBannerContentKt.recomposeContentBannerContentDarkPreview(this.index,(Composer)object, (Integer)object2);
            case 18:
            return ContentBannerContentKt.recomposeContentBannerContentCompactPreview(this.index,(Composer)object, (Integer)object2);
            case 19:
            return ContentBannerContentKt.recomposeContentBannerContentLargePreview(this.index,(Composer)object, (Integer)object2);
            case 20:
            return PremiumOverlayLockScreenKt.recomposePremiumOverlayLockScreenPreview(this.index,(Composer)object, (Integer)object2);
            case 21:
            // 21 and 22 are the current conditions header default and dark previews; it has no
            // compact variant here.
            return CurrentConditionsHeaderModuleKt.recomposeCurrentConditionsHeaderModulePreview(this.index,(Composer)object, (Integer)object2);
            case 22:
            return CurrentConditionsHeaderModuleKt.recomposeCurrentConditionsHeaderModuleDarkPreview(this.index,(Composer)object, (Integer)object2);
            case 23:
            return ComposableSingletons$DailyHeaderModuleKt.recomposeDailyHeaderModulePreview(this.index,(Composer)object, (Integer)object2);
            case 24:
            return DailyAdInsightModuleKt.recomposeDailyAdInsightModulePreview(this.index,(Composer)object, (Integer)object2);
            case 25:
            // 25 and 26 are the daily detail default and dark previews.
            return DailyDetailModuleKt.recomposeDailyDetailModulePreview(this.index,(Composer)object, (Integer)object2);
            case 26:
            return DailyDetailModuleKt.recomposeDailyDetailModuleDarkPreview(this.index,(Composer)object, (Integer)object2);
            case 27:
            // 27, 28 and the default branch are the daily forecast insight default, dark and
            // compact previews, so the compact one also serves as the fallback for unknown
            // indices.
            return DailyForecastInsightModuleKt.recomposeDailyForecastInsightModulePreview(this.index,(Composer)object, (Integer)object2);
            case 28:
            return DailyForecastInsightModuleKt.recomposeDailyForecastInsightModuleDarkPreview(this.index,(Composer)object, (Integer)object2);
            default:
            return DailyForecastInsightModuleKt.recomposeDailyForecastInsightModuleCompactPreview(this.index,(Composer)object, (Integer)object2);
        }
    }
}
