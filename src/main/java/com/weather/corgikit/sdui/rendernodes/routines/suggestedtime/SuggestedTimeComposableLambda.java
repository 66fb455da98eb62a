/*
 * Packs thirty two-argument callbacks into one class whose fixed index selects a static target in
 * invoke. Most cases cast the arguments to a Composer and an Integer and forward them in that
 * order. Three cases use other types and orders, so each instance's arguments must match the case
 * its index chooses. Targets span the suggested-time, severe, tabs, topic-menu and calendar-import
 * packages, and each target's return value is passed back unchanged.
 */
package com.weather.corgikit.sdui.rendernodes.routines.suggestedtime;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.rendernodes.severe.ComposableSingletons$PulsingInsightModuleKt;
import com.weather.corgikit.sdui.rendernodes.severe.ComposableSingletons$SevereInsightHeaderKt;
import com.weather.corgikit.sdui.rendernodes.severe.ComposableSingletons$TropicalStormSevereAlertModuleKt;
import com.weather.corgikit.sdui.rendernodes.severe.winter.ComposableSingletons$SnowAccumulationModuleKt;
import com.weather.corgikit.sdui.rendernodes.tabs.ComposableSingletons$SubTabsKt;
import com.weather.corgikit.sdui.rendernodes.tabs.SubTabsKt;
import com.weather.corgikit.sdui.rendernodes.topicmenu.ComposableSingletons$TopicMenuPageKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.ui.CalendarImportReviewSheetKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.ui.ComposableSingletons$CalendarFlightChoiceSheetKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.ui.ComposableSingletons$CalendarImportReviewSheetKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.ui.ImportRowUi;

import kotlin.jvm.functions.Function2;

public final class SuggestedTimeComposableLambda implements Function2 {
    /**
     * Chosen at construction and never changed. Only 0 through 28 have their own case, and any
     * other value reaches the default.
     */
    public final int index;

    public SuggestedTimeComposableLambda(int i) {
        this.index = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Casts happen inside each case, so a wrong argument type surfaces as ClassCastException
        // only for the case actually taken. A null Integer argument throws NullPointerException on
        // unboxing.
        switch (this.index) {
            case 0:
                return ComposableSingletons$SuggestedTimeConditionTilesKt.invokeConditionTilesSparsePreview((Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return ComposableSingletons$SuggestedTimeConditionTilesKt.invokeConditionTilesSnowPreview((Composer) obj, ((Integer) obj2).intValue());
            case 2:
                return ComposableSingletons$SuggestedTimeSectionKt.invokeSectionSkeletonPreview((Composer) obj, ((Integer) obj2).intValue());
            case 3:
                return ComposableSingletons$SuggestedTimeSectionKt.invokeSectionUnavailablePreview((Composer) obj, ((Integer) obj2).intValue());
            case 4:
                return ComposableSingletons$SuggestedTimeSectionKt.invokeSectionSuccessPreview((Composer) obj, ((Integer) obj2).intValue());
            case 5:
                return ComposableSingletons$SuggestedTimeSectionKt.invokeSectionLoadingPreview((Composer) obj, ((Integer) obj2).intValue());
            case 6:
                return ComposableSingletons$SuggestedTimeSectionKt.invokeSectionNoSubtitlePreview((Composer) obj, ((Integer) obj2).intValue());
            case 7:
                return ComposableSingletons$SuggestedTimeSectionKt.invokeSectionErrorPreview((Composer) obj, ((Integer) obj2).intValue());
            // Cases 8 to 15 reach ComposableSingletons classes in the severe packages, with the
            // same Composer-then-Integer order as cases 0 to 7.
            case 8:
                return ComposableSingletons$PulsingInsightModuleKt.RenderSevereStormHeaderPreview((Composer) obj, ((Integer) obj2).intValue());
            case 9:
                return ComposableSingletons$PulsingInsightModuleKt.RenderLastUpdatedPreview((Composer) obj, ((Integer) obj2).intValue());
            case 10:
                return ComposableSingletons$SevereInsightHeaderKt.RenderHeadlinePreview((Composer) obj, ((Integer) obj2).intValue());
            case 11:
                return ComposableSingletons$TropicalStormSevereAlertModuleKt.RenderTropicalStormPreview((Composer) obj, ((Integer) obj2).intValue());
            case 12:
                return ComposableSingletons$SnowAccumulationModuleKt.previewNextSnowfallHours((Composer) obj, ((Integer) obj2).intValue());
            case 13:
                return ComposableSingletons$SnowAccumulationModuleKt.previewNextSnowfallWithResources((Composer) obj, ((Integer) obj2).intValue());
            case 14:
                return ComposableSingletons$SnowAccumulationModuleKt.previewPastAndNextSnowfall((Composer) obj, ((Integer) obj2).intValue());
            case 15:
                return ComposableSingletons$SnowAccumulationModuleKt.previewSnowfallWithResources((Composer) obj, ((Integer) obj2).intValue());
            case 16:
                return ComposableSingletons$SubTabsKt.subTabsPreview((Composer) obj, ((Integer) obj2).intValue());
            // Here the first argument is a String and the second an Integer, and the Integer is
            // passed to the target first. For example, invoke("Radar", 2) calls onTabSelected(2,
            // "Radar").
            case 17:
                return ComposableSingletons$SubTabsKt.onTabSelected(((Integer) obj2).intValue(), (String) obj);
            // Same argument shape as case 17, but routed to SubTabsKt rather than to its
            // ComposableSingletons class.
            case 18:
                return SubTabsKt.onTabSelected(((Integer) obj2).intValue(), (String) obj);
            case 19:
                return ComposableSingletons$TopicMenuPageKt.previewContent((Composer) obj, ((Integer) obj2).intValue());
            // Here the Integer comes first and an ImportRowUi second, and both are forwarded in
            // that order, so invoke(3, row) calls importRowKey(3, row).
            case 20:
                return CalendarImportReviewSheetKt.importRowKey(((Integer) obj).intValue(), (ImportRowUi) obj2);
            // Cases 21 to 29 return to the Composer-then-Integer shape and target the
            // ComposableSingletons classes of the calendar flight-choice and import-review sheets.
            case 21:
                return ComposableSingletons$CalendarFlightChoiceSheetKt.flightChoiceTitle((Composer) obj, ((Integer) obj2).intValue());
            case 22:
                return ComposableSingletons$CalendarFlightChoiceSheetKt.flightChoiceSubtitle((Composer) obj, ((Integer) obj2).intValue());
            case 23:
                return ComposableSingletons$CalendarFlightChoiceSheetKt.flightChoiceConfirmButton((Composer) obj, ((Integer) obj2).intValue());
            case 24:
                return ComposableSingletons$CalendarFlightChoiceSheetKt.flightChoiceDismissButton((Composer) obj, ((Integer) obj2).intValue());
            case 25:
                return ComposableSingletons$CalendarFlightChoiceSheetKt.flightChoiceHeader((Composer) obj, ((Integer) obj2).intValue());
            case 26:
                return ComposableSingletons$CalendarFlightChoiceSheetKt.flightChoiceFooter((Composer) obj, ((Integer) obj2).intValue());
            case 27:
                return ComposableSingletons$CalendarImportReviewSheetKt.importReviewTitle((Composer) obj, ((Integer) obj2).intValue());
            case 28:
                return ComposableSingletons$CalendarImportReviewSheetKt.importReviewConfirmButton((Composer) obj, ((Integer) obj2).intValue());
            // Index 29 lands here, as does every value outside 0 to 28, such as -1.
            default:
                return ComposableSingletons$CalendarImportReviewSheetKt.importReviewDismissButton((Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
