/*
 * Turns one int and a branch number into a composable Function2 that can front any of thirty
 * render functions spread over several module files. invoke casts its arguments to Composer and
 * Integer and passes them, after the captured int, to the function picked by branch. No other
 * state is kept, so an instance calls the same target with the same int on every invocation.
 */
package com.weather.corgikit.sdui.rendernodes.dynamicsectionslayout;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.rendernodes.graphs.PrecipitationChartModuleKt;
import com.weather.corgikit.sdui.rendernodes.graphs.SnowfallProbabilityModuleKt;
import com.weather.corgikit.sdui.rendernodes.graphs.SunMoonModuleKt;
import com.weather.corgikit.sdui.rendernodes.graphs.TrendingConditionsGraphModuleKt;
import com.weather.corgikit.sdui.rendernodes.graphs.filterpill.FilterPillPopupKt;
import com.weather.corgikit.sdui.rendernodes.graphs.render.BarChartKt;
import com.weather.corgikit.sdui.rendernodes.graphs.render.ChartWidgetKt;
import com.weather.corgikit.sdui.rendernodes.graphs.render.SunGraphKt;
import com.weather.corgikit.sdui.rendernodes.hourlymodule.FifteenMinuteUpsellBannerKt;
import com.weather.corgikit.sdui.rendernodes.hourlymodule.HourlyListModuleKt;
import com.weather.corgikit.sdui.rendernodes.insight.InsightModuleKt;

import kotlin.jvm.functions.Function2;

/**
 * Forwards a composable invocation with the captured module index to the function selected by {@code branch}.
 */
public final class ModuleContentDispatcher implements Function2 {
    /**
     * Passed unchanged as the first argument to every target; this class never reads or
     * range-checks it.
     */
    public final int moduleIndex;
    public final int branch;

    /**
     * Both parameters are int, so a call site that swaps them still compiles but dispatches on the
     * wrong value. For example, new ModuleContentDispatcher(3, 16) calls BarChartKt.renderBarChart
     * with 3, while new ModuleContentDispatcher(16, 3) calls renderTrendModule with 16.
     */
    public ModuleContentDispatcher(int moduleIndex, int branch) {
        this.branch = branch;
        this.moduleIndex = moduleIndex;
    }

    /**
     * Every branch applies the same casts, p0 to Composer and p1 to Integer, so the calling
     * contract stays the same whatever branch holds; only the target differs.
     */
    @Override
    public final Object invoke(Object p0, Object p1) {
        // Branches 0 to 7 stay inside DynamicSectionsLayoutPageModuleKt, and 8 to 28 route to
        // other module files. Any other value, such as 29, 100 or -1, falls through to
        // renderInsightModule. An out-of-range branch therefore renders that module instead of
        // failing.
        switch (branch) {
            case 0: return DynamicSectionsLayoutPageModuleKt.renderPrimaryModule(moduleIndex, (Composer) p0, (Integer) p1);
            case 1: return DynamicSectionsLayoutPageModuleKt.renderDetailModule(moduleIndex, (Composer) p0, (Integer) p1);
            case 2: return DynamicSectionsLayoutPageModuleKt.renderSummaryModule(moduleIndex, (Composer) p0, (Integer) p1);
            case 3: return DynamicSectionsLayoutPageModuleKt.renderTrendModule(moduleIndex, (Composer) p0, (Integer) p1);
            case 4: return DynamicSectionsLayoutPageModuleKt.renderAlertModule(moduleIndex, (Composer) p0, (Integer) p1);
            case 5: return DynamicSectionsLayoutPageModuleKt.renderForecastModule(moduleIndex, (Composer) p0, (Integer) p1);
            case 6: return DynamicSectionsLayoutPageModuleKt.renderDaypartModule(moduleIndex, (Composer) p0, (Integer) p1);
            case 7: return DynamicSectionsLayoutPageModuleKt.renderTodayModule(moduleIndex, (Composer) p0, (Integer) p1);
            case 8: return PrecipitationChartModuleKt.renderPrecipChart(moduleIndex, (Composer) p0, (Integer) p1);
            case 9: return SnowfallProbabilityModuleKt.renderSnowfallChart(moduleIndex, (Composer) p0, (Integer) p1);
            case 10: return SunMoonModuleKt.renderSunMoonSection(moduleIndex, (Composer) p0, (Integer) p1);
            case 11: return SunMoonModuleKt.renderMoonSection(moduleIndex, (Composer) p0, (Integer) p1);
            case 12: return TrendingConditionsGraphModuleKt.renderTrendingGraph(moduleIndex, (Composer) p0, (Integer) p1);
            case 13: return TrendingConditionsGraphModuleKt.renderTrendingGraphAlt(moduleIndex, (Composer) p0, (Integer) p1);
            case 14: return TrendingConditionsGraphModuleKt.renderTrendingLegend(moduleIndex, (Composer) p0, (Integer) p1);
            case 15: return FilterPillPopupKt.renderFilterPillPopup(moduleIndex, (Composer) p0, (Integer) p1);
            case 16: return BarChartKt.renderBarChart(moduleIndex, (Composer) p0, (Integer) p1);
            case 17: return ChartWidgetKt.rerenderTemperatureChartPreview(moduleIndex, (Composer) p0, (Integer) p1);
            case 18: return SunGraphKt.recomposeSunGraphPreview(moduleIndex, (Composer) p0, (Integer) p1);
            case 19: return SunGraphKt.recomposeInactiveSun(moduleIndex, (Composer) p0, (Integer) p1);
            case 20: return FifteenMinuteUpsellBannerKt.renderUpsellBannerA(moduleIndex, (Composer) p0, (Integer) p1);
            case 21: return FifteenMinuteUpsellBannerKt.renderUpsellBannerB(moduleIndex, (Composer) p0, (Integer) p1);
            case 22: return FifteenMinuteUpsellBannerKt.renderUpsellBannerC(moduleIndex, (Composer) p0, (Integer) p1);
            case 23: return HourlyListModuleKt.renderHourlyListA(moduleIndex, (Composer) p0, (Integer) p1);
            case 24: return HourlyListModuleKt.renderHourlyListB(moduleIndex, (Composer) p0, (Integer) p1);
            case 25: return HourlyListModuleKt.renderHourlyListC(moduleIndex, (Composer) p0, (Integer) p1);
            case 26: return HourlyListModuleKt.renderHourlyListD(moduleIndex, (Composer) p0, (Integer) p1);
            case 27: return HourlyListModuleKt.renderHourlyListE(moduleIndex, (Composer) p0, (Integer) p1);
            case 28: return HourlyListModuleKt.renderHourlyListF(moduleIndex, (Composer) p0, (Integer) p1);
            default: return InsightModuleKt.renderInsightModule(moduleIndex, (Composer) p0, (Integer) p1);
        }
    }
}
