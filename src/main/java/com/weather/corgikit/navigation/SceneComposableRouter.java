/*
 * Collects thirty three-argument callbacks that capture no data. The index fixed at construction
 * selects a static target, and invoke casts the three arguments to that target's types before
 * calling it. Most targets are composable content taking a scope or value, the Composer and an
 * unboxed int. Two event handlers instead receive an Integer and two Strings with no Composer.
 * Instances share no state.
 */
package com.weather.corgikit.navigation;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.designlib.carousels.modules.ComposableSingletons$InformCarouselKt;
import com.weather.corgikit.sdui.designlib.globals.Modal;
import com.weather.corgikit.sdui.designlib.lists.modules.ComposableSingletons$ReorderListKt;
import com.weather.corgikit.sdui.designlib.lists.modules.ComposableSingletons$SearchResultListsKt;
import com.weather.corgikit.sdui.designlib.notifications.modules.ComposableSingletons$OngoingNotificationListKt;
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.ComposableSingletons$CheckBoxButtonKt;
import com.weather.corgikit.sdui.designlib.utils.elements.ComposableSingletons$LocalizedTextKt;
import com.weather.corgikit.sdui.rendernodes.article.ArticlePageModuleKt;
import com.weather.corgikit.sdui.rendernodes.article.webview.ArticleWebViewKt;
import com.weather.corgikit.sdui.rendernodes.expandableheader.ComposableSingletons$PullToRefreshHeaderKt;
import com.weather.corgikit.sdui.rendernodes.hourlymodule.HourlyListModuleKt;
import com.weather.corgikit.sdui.rendernodes.premiumperks.ComposableSingletons$PremiumPerksParentPageKt;
import com.weather.corgikit.sdui.rendernodes.radar.ComposableSingletons$RadarTimelineModuleKt;
import com.weather.corgikit.sdui.rendernodes.travel.ComposableSingletons$TravelDataEntryModalKt;
import com.weather.corgikit.sdui.rendernodes.travel.tripswitcher.ComposableSingletons$TripSwitcherModalKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.ui.ComposableSingletons$CalendarImportReviewSheetKt;

import kotlin.jvm.functions.Function3;

/** Three-argument lambda that forwards to the static target selected by its route index. */
public final class SceneComposableRouter implements Function3 {
    /**
     * Values 0 to 28 pick named targets, while index 29 and any out-of-range value go to the
     * review sheet list item.
     */
    public final int routeIndex;

    public SceneComposableRouter(int routeIndex) {
        this.routeIndex = routeIndex;
    }

    @Override
    public final Object invoke(Object a1, Object a2, Object a3) {
        switch (this.routeIndex) {
            case 0:
                // Index 0 takes a Modal as its first argument and reaches the deep link
                // converter's modal content.
                return ComposableSingletons$DeepLinkConverterKt.modalContent((Modal) a1, (Composer) a2, ((Integer) a3).intValue());
            case 1:
                // The first argument stays a boxed Integer here, so a null page value is passed on
                // as is, while only the third argument is unboxed.
                return ComposableSingletons$InformCarouselKt.carouselPageContent((Integer) a1, (Composer) a2, ((Integer) a3).intValue());
            case 2:
                return ComposableSingletons$ReorderListKt.reorderListItem((LazyItemScope) a1, (Composer) a2, ((Integer) a3).intValue());
            case 3:
                return ComposableSingletons$SearchResultListsKt.searchResultsColumnContent((ColumnScope) a1, (Composer) a2, ((Integer) a3).intValue());
            case 4:
                return ComposableSingletons$OngoingNotificationListKt.ongoingNotificationItem((LazyItemScope) a1, (Composer) a2, ((Integer) a3).intValue());
            case 5:
                return ComposableSingletons$CheckBoxButtonKt.checkBoxColumnContent((ColumnScope) a1, (Composer) a2, ((Integer) a3).intValue());
            case 6:
                // Indexes 6 and 10 both take a String first, so the same argument shape serves two
                // unrelated targets.
                return ComposableSingletons$LocalizedTextKt.localizedTextContent((String) a1, (Composer) a2, ((Integer) a3).intValue());
            case 7:
                // Indexes 7 and 8 are event handlers, not composable content. All three arguments
                // are passed on as objects, an Integer and two Strings, with nothing unboxed, so
                // nulls reach the handler unchanged.
                return ArticlePageModuleKt.handleArticlePageEvent((Integer) a1, (String) a2, (String) a3);
            case 8:
                return ArticleWebViewKt.handleWebViewEvent((Integer) a1, (String) a2, (String) a3);
            case 9:
                // Index 9 needs a BoxScope, the only box-scoped target in this class.
                return ComposableSingletons$PullToRefreshHeaderKt.refreshHeaderBoxContent((BoxScope) a1, (Composer) a2, ((Integer) a3).intValue());
            case 10:
                return HourlyListModuleKt.hourlyListTextContent((String) a1, (Composer) a2, ((Integer) a3).intValue());
            // Indexes 11 to 19 walk nine perks items in order, with index 11 the first and index
            // 19 the ninth.
            case 11:
                return ComposableSingletons$PremiumPerksParentPageKt.firstPerksItem((LazyItemScope) a1, (Composer) a2, ((Integer) a3).intValue());
            case 12:
                return ComposableSingletons$PremiumPerksParentPageKt.secondPerksItem((LazyItemScope) a1, (Composer) a2, ((Integer) a3).intValue());
            case 13:
                return ComposableSingletons$PremiumPerksParentPageKt.thirdPerksItem((LazyItemScope) a1, (Composer) a2, ((Integer) a3).intValue());
            case 14:
                return ComposableSingletons$PremiumPerksParentPageKt.fourthPerksItem((LazyItemScope) a1, (Composer) a2, ((Integer) a3).intValue());
            case 15:
                return ComposableSingletons$PremiumPerksParentPageKt.fifthPerksItem((LazyItemScope) a1, (Composer) a2, ((Integer) a3).intValue());
            case 16:
                return ComposableSingletons$PremiumPerksParentPageKt.sixthPerksItem((LazyItemScope) a1, (Composer) a2, ((Integer) a3).intValue());
            case 17:
                return ComposableSingletons$PremiumPerksParentPageKt.seventhPerksItem((LazyItemScope) a1, (Composer) a2, ((Integer) a3).intValue());
            case 18:
                return ComposableSingletons$PremiumPerksParentPageKt.eighthPerksItem((LazyItemScope) a1, (Composer) a2, ((Integer) a3).intValue());
            case 19:
                return ComposableSingletons$PremiumPerksParentPageKt.ninthPerksItem((LazyItemScope) a1, (Composer) a2, ((Integer) a3).intValue());
            case 20:
                // Indexes 20 and 21 give the two radar timeline items, and indexes 22 and 23 give
                // the travel entry and trip switcher items.
                return ComposableSingletons$RadarTimelineModuleKt.firstTimelineItem((LazyItemScope) a1, (Composer) a2, ((Integer) a3).intValue());
            case 21:
                return ComposableSingletons$RadarTimelineModuleKt.secondTimelineItem((LazyItemScope) a1, (Composer) a2, ((Integer) a3).intValue());
            case 22:
                return ComposableSingletons$TravelDataEntryModalKt.travelDataEntryItem((LazyItemScope) a1, (Composer) a2, ((Integer) a3).intValue());
            case 23:
                return ComposableSingletons$TripSwitcherModalKt.tripSwitcherItem((LazyItemScope) a1, (Composer) a2, ((Integer) a3).intValue());
            case 24:
                // Indexes 24 to 28 map in order to five column-scoped review sheet sections, while
                // the list item in the default case needs a LazyItemScope instead.
                return ComposableSingletons$CalendarImportReviewSheetKt.firstReviewSheetSection((ColumnScope) a1, (Composer) a2, ((Integer) a3).intValue());
            case 25:
                return ComposableSingletons$CalendarImportReviewSheetKt.secondReviewSheetSection((ColumnScope) a1, (Composer) a2, ((Integer) a3).intValue());
            case 26:
                return ComposableSingletons$CalendarImportReviewSheetKt.thirdReviewSheetSection((ColumnScope) a1, (Composer) a2, ((Integer) a3).intValue());
            case 27:
                return ComposableSingletons$CalendarImportReviewSheetKt.fourthReviewSheetSection((ColumnScope) a1, (Composer) a2, ((Integer) a3).intValue());
            case 28:
                return ComposableSingletons$CalendarImportReviewSheetKt.fifthReviewSheetSection((ColumnScope) a1, (Composer) a2, ((Integer) a3).intValue());
            // Besides index 29, every index not listed above lands here. A mistyped index
            // therefore yields the list item only if the first argument is a LazyItemScope, and
            // otherwise throws ClassCastException.
            default:
                return ComposableSingletons$CalendarImportReviewSheetKt.reviewSheetListItem((LazyItemScope) a1, (Composer) a2, ((Integer) a3).intValue());
        }
    }
}
