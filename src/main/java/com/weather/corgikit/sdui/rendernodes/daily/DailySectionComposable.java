/*
 * Adapts thirty different preview composables to Compose's two-argument lambda shape, so one class
 * can stand in for many preview bodies. The constructor captures a selector that picks the target
 * and an index that is handed to the target. invoke casts its first argument to the Composer and
 * unboxes the second as the int flag word, then forwards both with the captured index. Both fields
 * are final, so an instance always routes to the same preview with the same index.
 */
package com.weather.corgikit.sdui.rendernodes.daily;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.rendernodes.dynamicsectionslayout.DynamicSectionsLayoutPageModuleKt;
import com.weather.corgikit.sdui.rendernodes.graphs.PrecipitationChartModuleKt;
import com.weather.corgikit.sdui.rendernodes.graphs.SnowfallProbabilityModuleKt;
import com.weather.corgikit.sdui.rendernodes.graphs.SunMoonModuleKt;
import com.weather.corgikit.sdui.rendernodes.graphs.TrendingConditionsGraphModuleKt;
import com.weather.corgikit.sdui.rendernodes.graphs.filterpill.FilterPillPopupKt;

import kotlin.jvm.functions.Function2;

public final class DailySectionComposable implements Function2 {
    /**
     * Chooses the branch in invoke: 0 through 28 map to the numbered cases, and every other value,
     * negative or larger, falls through to the filter pill popup preview.
     */
    public final int selector;
    /**
     * Passed unchanged as the first argument of whichever preview is called; this class never
     * reads or checks it itself.
     */
    public final int pageIndex;

    /**
     * Argument order is the reverse of field order: the first parameter becomes pageIndex and the
     * second becomes the selector, so new DailySectionComposable(3, 7) runs case 7 with index 3.
     */
    public DailySectionComposable(final int n, final int selector) {
        this.selector = selector;
        this.pageIndex = n;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // The (int) cast on o2 unboxes an Integer, so a null second argument throws
        // NullPointerException and a non-Integer throws ClassCastException before any preview
        // runs.
        switch (this.selector) {
            case 0: {
                return DailyHeaderModuleKt.modulePreviewUpdate(this.pageIndex, (Composer)o, (int)o2);
            }
            case 1: {
                return DailyHeaderModuleKt.forecastPreviewUpdate(this.pageIndex, (Composer)o, (int)o2);
            }
            case 2: {
                return DailyHeaderModuleKt.shimmerPreviewUpdate(this.pageIndex, (Composer)o, (int)o2);
            }
            case 3: {
                return DailyMosquitoModuleKt.recomposeMosquitoPreview(this.pageIndex, (Composer)o, (int)o2);
            }
            case 4: {
                return DailyMosquitoModuleKt.recomposeMosquitoPreviewAlt(this.pageIndex, (Composer)o, (int)o2);
            }
            case 5: {
                return DynamicDailyDetailModuleKt.recomposeDailyDetailModulePreview(this.pageIndex, (Composer)o, (int)o2);
            }
            // Cases 6 through 21 all dispatch into the same page layout module, one preview
            // variant per case; renumbering them changes which preview an existing selector value
            // produces.
            case 6: {
                return DynamicSectionsLayoutPageModuleKt.noFabPreview(this.pageIndex, (Composer)o, (int)o2);
            }
            case 7: {
                return DynamicSectionsLayoutPageModuleKt.previewYouHubYouHeaderAllTab(this.pageIndex, (Composer)o, (int)o2);
            }
            case 8: {
                return DynamicSectionsLayoutPageModuleKt.youHubHeaderLongTranslationPreview(this.pageIndex, (Composer)o, (int)o2);
            }
            case 9: {
                return DynamicSectionsLayoutPageModuleKt.fabCirclePreview(this.pageIndex, (Composer)o, (int)o2);
            }
            case 10: {
                return DynamicSectionsLayoutPageModuleKt.fullYouHubPagePreview(this.pageIndex, (Composer)o, (int)o2);
            }
            case 11: {
                return DynamicSectionsLayoutPageModuleKt.previewFabMorphDisabled(this.pageIndex, (Composer)o, (int)o2);
            }
            case 12: {
                return DynamicSectionsLayoutPageModuleKt.fabExpandedTravelPreview(this.pageIndex, (Composer)o, (int)o2);
            }
            case 13: {
                return DynamicSectionsLayoutPageModuleKt.fabClosedPreviewWithIndex(this.pageIndex, (Composer)o, (int)o2);
            }
            case 14: {
                return DynamicSectionsLayoutPageModuleKt.previewFabExpanded(this.pageIndex, (Composer)o, (int)o2);
            }
            case 15: {
                return DynamicSectionsLayoutPageModuleKt.fabPulsingPreview(this.pageIndex, (Composer)o, (int)o2);
            }
            case 16: {
                return DynamicSectionsLayoutPageModuleKt.previewInterestsGrid(this.pageIndex, (Composer)o, (int)o2);
            }
            case 17: {
                return DynamicSectionsLayoutPageModuleKt.dynamicSectionsLayoutPageFabPillPreview(this.pageIndex, (Composer)o, (int)o2);
            }
            case 18: {
                return DynamicSectionsLayoutPageModuleKt.previewFullYouHubPlacesTab(this.pageIndex, (Composer)o, (int)o2);
            }
            case 19: {
                return DynamicSectionsLayoutPageModuleKt.youHubHeaderActivitiesTabPreview(this.pageIndex, (Composer)o, (int)o2);
            }
            case 20: {
                return DynamicSectionsLayoutPageModuleKt.FullYouHubActivitiesTabPreview2(this.pageIndex, (Composer)o, (int)o2);
            }
            case 21: {
                return DynamicSectionsLayoutPageModuleKt.fullYouHubInterestsTabPreview(this.pageIndex, (Composer)o, (int)o2);
            }
            case 22: {
                return PrecipitationChartModuleKt.recomposePrecipitationChartModulePreview(this.pageIndex, (Composer)o, (int)o2);
            }
            case 23: {
                return SnowfallProbabilityModuleKt.recomposePreviewCard(this.pageIndex, (Composer)o, (int)o2);
            }
            case 24: {
                return SunMoonModuleKt.renderSunMoonShimmerPreview(this.pageIndex, (Composer)o, (int)o2);
            }
            case 25: {
                return SunMoonModuleKt.renderSunMoonModulePreview(this.pageIndex, (Composer)o, (int)o2);
            }
            case 26: {
                return TrendingConditionsGraphModuleKt.modulePreviewContent(this.pageIndex, (Composer)o, (int)o2);
            }
            case 27: {
                return TrendingConditionsGraphModuleKt.shimmerTodayDailyPreviewContent(this.pageIndex, (Composer)o, (int)o2);
            }
            case 28: {
                return TrendingConditionsGraphModuleKt.shimmerPreviewContent(this.pageIndex, (Composer)o, (int)o2);
            }
            // Reached for selector 29 and for any value outside 0 to 28, so an out-of-range
            // selector renders this popup preview rather than failing.
            default: {
                return FilterPillPopupKt.recomposeFilterPillPopupPreview(this.pageIndex, (Composer)o, (int)o2);
            }
        }
    }
}
