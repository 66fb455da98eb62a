/*
 * Packs thirty unrelated three-argument bodies from many screens and modules into one Function3
 * type, so an instance is fully described by its variant number. invoke switches on that number,
 * casts each of the three arguments to the type the chosen target expects and returns the target's
 * result. Most targets take a layout or item scope, a Composer and an int, but several take a
 * String or Integer first and two take no Composer at all. The caller must pass argument types
 * that match the variant it built, since nothing checks this before the casts.
 */
package com.weather.corgikit.diagnostics.ui.home;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import com.weather.corgikit.diagnostics.ui.privacy.ComposableSingletons$PrivacyTestPageKt;
import com.weather.corgikit.diagnostics.ui.sduinodeinspector.ComposableSingletons$SduiNodeInspectorKt;
import com.weather.corgikit.maps.ComposableSingletons$RadarLegendKt;
import com.weather.corgikit.sdui.designlib.carousels.modules.ComposableSingletons$InformCarouselKt;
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
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.ui.ComposableSingletons$CalendarImportReviewSheetKt;

import kotlin.jvm.functions.Function3;

// Shared lambda class; variant selects which three-argument lambda body runs.
public final class ComposableSingletonsDispatcher implements Function3 {
    /**
     * Holds no other state, so the same variant value always selects the same target, and any
     * value outside 0 to 28 goes to the default branch.
     */
    public final int variant;

    public ComposableSingletonsDispatcher(int i) {
        this.variant = i;
    }

    /**
     * No argument is checked up front: a wrong type fails with ClassCastException at the cast for
     * that variant, and in every branch except 10 and 11 a null third argument fails when it is
     * unboxed to int.
     */
    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.variant) {
            case 0:
                return HomeDiagnosticsKt.renderTestCrashItem((LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 1:
                return ComposableSingletons$PrivacyTestPageKt.privacyTestRowContent((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 2:
                return ComposableSingletons$SduiNodeInspectorKt.nodeInspectorRowContent((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 3:
                return ComposableSingletons$RadarLegendKt.animatedLegendContent((AnimatedVisibilityScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            // Unlike its neighbours, variant 4 expects an Integer in the first position rather
            // than a scope object. It is passed on boxed, so a null first argument reaches
            // carouselPageContent as null.
            case 4:
                return ComposableSingletons$InformCarouselKt.carouselPageContent((Integer) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 5:
                return ComposableSingletons$ReorderListKt.reorderListItemContent((LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 6:
                return ComposableSingletons$SearchResultListsKt.searchResultColumnContent((ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 7:
                return ComposableSingletons$OngoingNotificationListKt.ongoingNotificationItemContent((LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 8:
                return ComposableSingletons$CheckBoxButtonKt.checkBoxColumnContent((ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            // Variant 9 expects a String first, as variant 13 does below, while the second and
            // third positions keep the Composer and int shape.
            case 9:
                return ComposableSingletons$LocalizedTextKt.localizedTextContent((String) obj, (Composer) obj2, ((Integer) obj3).intValue());
            // Variants 10 and 11 are the only ones with no Composer: the arguments are cast to
            // Integer, String and String and handed over boxed. None of them is unboxed here, so
            // nulls in any position pass through the cast.
            case 10:
                return ArticlePageModuleKt.articlePageCallback((Integer) obj, (String) obj2, (String) obj3);
            case 11:
                return ArticleWebViewKt.ignoreCallback((Integer) obj, (String) obj2, (String) obj3);
            case 12:
                return ComposableSingletons$PullToRefreshHeaderKt.pullToRefreshBoxContent((BoxScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 13:
                return HourlyListModuleKt.formatHourlyWind((String) obj, (Composer) obj2, ((Integer) obj3).intValue());
            // Variants 14 to 22 map in order to nine PremiumPerksParentPageKt functions with
            // identical signatures: variant 14 gives firstPerksItem and variant 22 gives
            // ninthPerksItem.
            case 14:
                return ComposableSingletons$PremiumPerksParentPageKt.firstPerksItem((LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 15:
                return ComposableSingletons$PremiumPerksParentPageKt.secondPerksItem((LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 16:
                return ComposableSingletons$PremiumPerksParentPageKt.thirdPerksItem((LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 17:
                return ComposableSingletons$PremiumPerksParentPageKt.fourthPerksItem((LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 18:
                return ComposableSingletons$PremiumPerksParentPageKt.fifthPerksItem((LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 19:
                return ComposableSingletons$PremiumPerksParentPageKt.sixthPerksItem((LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 20:
                return ComposableSingletons$PremiumPerksParentPageKt.seventhPerksItem((LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 21:
                return ComposableSingletons$PremiumPerksParentPageKt.eighthPerksItem((LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 22:
                return ComposableSingletons$PremiumPerksParentPageKt.ninthPerksItem((LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            // Variants 23 to 27 and the default all take a ColumnScope, while variant 28 between
            // them takes a LazyItemScope, so a caller building variant 28 must pass a different
            // first argument than for its neighbours.
            case 23:
                return ComposableSingletons$CalendarImportReviewSheetKt.twoFigmaRowsPreview((ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 24:
                return ComposableSingletons$CalendarImportReviewSheetKt.fourFigmaRowsPreview((ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 25:
                return ComposableSingletons$CalendarImportReviewSheetKt.mixedStatusPreview((ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 26:
                return ComposableSingletons$CalendarImportReviewSheetKt.oneRowPreview((ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 27:
                return ComposableSingletons$CalendarImportReviewSheetKt.longTextRowPreview((ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 28:
                return ComposableSingletons$CalendarImportReviewSheetKt.farFutureNoteItem((LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            // Catches variant 29 and any other unmatched value, such as -1 or 40, so an
            // out-of-range number still casts its first argument to ColumnScope and calls
            // noEventsMessagePreview.
            default:
                return ComposableSingletons$CalendarImportReviewSheetKt.noEventsMessagePreview((ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
        }
    }
}
