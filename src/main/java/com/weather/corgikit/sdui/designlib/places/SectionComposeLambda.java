/*
 * Lets one Function2 class stand in for thirty composable functions across the places, video,
 * recommendation, tooltip and control components. Each instance captures only an int flags value
 * and a selector. invoke passes the flags, the Composer and the unboxed second argument straight
 * to the selected function and returns its result. Selector values 0 to 28 each map to their own
 * function. 29 and every other value, negative or larger, reach the data pill switcher through the
 * default branch.
 */
package com.weather.corgikit.sdui.designlib.places;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.designlib.premium.modules.VerticalVideosKt;
import com.weather.corgikit.sdui.designlib.recommendationengine.RecommendationCardKt;
import com.weather.corgikit.sdui.designlib.recommendationengine.RecommendationEngineCarouselKt;
import com.weather.corgikit.sdui.designlib.tooltip.SwipeOnboardingOverlayKt;
import com.weather.corgikit.sdui.designlib.uicontrols.elements.CircularProgressBarKt;
import com.weather.corgikit.sdui.designlib.uicontrols.elements.DataPillSwitcherKt;

import kotlin.jvm.functions.Function2;

/* Shared restart lambda; switchingField selects which composable is re-invoked. */
public final class SectionComposeLambda implements Function2 {
    /**
     * Groups by target file: 0–2 edit places, 3–8 ongoing notification, 9–11 places card, 12–14
     * card skeleton, 15–16 places module, 17–19 vertical videos, 20–22 recommendation card, 23–25
     * carousel, 26–27 swipe overlay, 28 progress bar.
     */
    public final int switchingField;
    /**
     * Forwarded unchanged as the first argument to every target.
     */
    public final int flags;

    /**
     * Takes flags first and the selector second, so swapping the two ints silently picks another
     * target. For example, new SectionComposeLambda(0, 12) runs invokeNarrowPreviewContent with
     * flags 0, while new SectionComposeLambda(12, 0) runs recomposeEditPlacesPreview with flags
     * 12.
     */
    public SectionComposeLambda(int flags, int switchingField) {
        this.switchingField = switchingField;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each branch casts the first argument to Composer and unboxes the second, so a null or
        // non-Integer second argument throws before any target runs.
        switch (this.switchingField) {
            case 0:
                return EditPlacesKt.recomposeEditPlacesPreview(this.flags, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return EditPlacesKt.recomposeEditPlacesEmptyPreview(this.flags, (Composer) obj, ((Integer) obj2).intValue());
            case 2:
                return EditPlacesKt.recomposeEditPlacesDarkPreview(this.flags, (Composer) obj, ((Integer) obj2).intValue());
            case 3:
                return ListCardOnGoingNotificationKt.recomposeOnGoingNotificationPreview(this.flags, (Composer) obj, ((Integer) obj2).intValue());
            case 4:
                return ListCardOnGoingNotificationKt.recomposeOnGoingNotificationCompactPreview(this.flags, (Composer) obj, ((Integer) obj2).intValue());
            case 5:
                return ListCardOnGoingNotificationKt.recomposeOnGoingNotificationExpandedPreview(this.flags, (Composer) obj, ((Integer) obj2).intValue());
            case 6:
                return ListCardOnGoingNotificationKt.recomposeOnGoingNotificationDarkPreview(this.flags, (Composer) obj, ((Integer) obj2).intValue());
            case 7:
                return ListCardOnGoingNotificationKt.recomposeOnGoingNotificationLongTextPreview(this.flags, (Composer) obj, ((Integer) obj2).intValue());
            case 8:
                return ListCardOnGoingNotificationKt.recomposeOnGoingNotificationEmptyPreview(this.flags, (Composer) obj, ((Integer) obj2).intValue());
            case 9:
                return PlacesCardKt.recomposePlacesCardPreview(this.flags, (Composer) obj, ((Integer) obj2).intValue());
            case 10:
                return PlacesCardKt.recomposePlacesCardDarkPreview(this.flags, (Composer) obj, ((Integer) obj2).intValue());
            case 11:
                return PlacesCardKt.recomposePlacesCardLongNamePreview(this.flags, (Composer) obj, ((Integer) obj2).intValue());
            case 12:
                return PlacesCardSkeletonKt.invokeNarrowPreviewContent(this.flags, (Composer) obj, ((Integer) obj2).intValue());
            case 13:
                return PlacesCardSkeletonKt.invokePreviewContent(this.flags, (Composer) obj, ((Integer) obj2).intValue());
            case 14:
                return PlacesCardSkeletonKt.invokeStackedPreviewContent(this.flags, (Composer) obj, ((Integer) obj2).intValue());
            case 15:
                return PlacesModuleKt.recomposePlacesModulePreview(this.flags, (Composer) obj, ((Integer) obj2).intValue());
            case 16:
                return PlacesModuleKt.recomposePlacesModuleEmptyPreview(this.flags, (Composer) obj, ((Integer) obj2).intValue());
            case 17:
                return VerticalVideosKt.recomposeVideoItemLiveLongTextPreview(this.flags, (Composer) obj, ((Integer) obj2).intValue());
            case 18:
                return VerticalVideosKt.recomposeVideoItemPreview(this.flags, (Composer) obj, ((Integer) obj2).intValue());
            case 19:
                return VerticalVideosKt.recomposeVideoItemLivePreview(this.flags, (Composer) obj, ((Integer) obj2).intValue());
            case 20:
                return RecommendationCardKt.recomposeRecommendationCardPreview(this.flags, (Composer) obj, ((Integer) obj2).intValue());
            case 21:
                return RecommendationCardKt.recomposeRecommendationCardDarkPreview(this.flags, (Composer) obj, ((Integer) obj2).intValue());
            case 22:
                return RecommendationCardKt.recomposeRecommendationCardNoImagePreview(this.flags, (Composer) obj, ((Integer) obj2).intValue());
            case 23:
                return RecommendationEngineCarouselKt.singlePreviewScope(this.flags, (Composer) obj, ((Integer) obj2).intValue());
            case 24:
                return RecommendationEngineCarouselKt.noTitlePreviewScope(this.flags, (Composer) obj, ((Integer) obj2).intValue());
            case 25:
                return RecommendationEngineCarouselKt.multiPreviewScope(this.flags, (Composer) obj, ((Integer) obj2).intValue());
            case 26:
                return SwipeOnboardingOverlayKt.recomposeSwipeOnboardingOverlayPreview(this.flags, (Composer) obj, ((Integer) obj2).intValue());
            case 27:
                return SwipeOnboardingOverlayKt.recomposeSwipeOnboardingOverlayDarkPreview(this.flags, (Composer) obj, ((Integer) obj2).intValue());
            case 28:
                return CircularProgressBarKt.previewContent(this.flags, (Composer) obj, ((Integer) obj2).intValue());
            // Taken for 29 and for any unlisted selector, so an out-of-range value renders this
            // target instead of failing.
            default:
                return DataPillSwitcherKt.recomposeDataPillSwitcherPreview(this.flags, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
