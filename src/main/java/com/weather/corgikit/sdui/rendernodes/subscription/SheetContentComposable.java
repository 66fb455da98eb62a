/*
 * Routes a Composer call to one of thirty preview and sheet functions in the subscription, tabs,
 * topic menu and travel calendar packages. It chooses the target by selector and passes the stored
 * int value, the Composer and the unboxed Integer argument. All targets share this three-argument
 * shape, which lets one class serve them all. Beyond those two ints the object holds no state.
 */
package com.weather.corgikit.sdui.rendernodes.subscription;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.rendernodes.tabs.SubTabsKt;
import com.weather.corgikit.sdui.rendernodes.topicmenu.TopicMenuPageKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.CalendarImportSheetKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.ui.CalendarFlightChoiceSheetKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.ui.CalendarImportReviewSheetKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.ui.CalendarSelectionSheetKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.ui.CalendarValuePropSheetKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.calendar.TravelCalendarDayCellKt;

import kotlin.jvm.functions.Function2;

public final class SheetContentComposable implements Function2 {
    /**
     * Picks the branch in invoke; values 0 to 28 map to named cases.
     */
    public final int selector;
    /**
     * Passed unchanged as the first argument to whichever target selector picks.
     */
    public final int value;

    /**
     * Parameter order is the reverse of field order: the first argument is the value and the
     * second the selector. For example, new SheetContentComposable(7, 3) calls
     * previewModuleContent with 7.
     */
    public SheetContentComposable(int i, int i2) {
        this.selector = i2;
        this.value = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.selector;
        // Both arguments are cast before the switch, so a wrong type throws ClassCastException
        // even for a branch that would not use it. A null obj2 throws NullPointerException on
        // intValue.
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                return SubscriptionDetailsViewKt.subscriptionDetailsPreviewRestart(this.value, composer, intValue);
            case 1:
                return SubscriptionDetailsViewKt.subscriptionDetailsAppleSubPreviewRestart(this.value, composer, intValue);
            case 2:
                return SubscriptionDetailsViewModelOverrideKt.overridePreviewRestart(this.value, composer, intValue);
            case 3:
                return SubscriptionPurchaseModuleKt.previewModuleContent(this.value, composer, intValue);
            case 4:
                return SubTabsKt.previewUpdate(this.value, composer, intValue);
            case 5:
                return TopicMenuPageKt.titleHeaderModulePreviewContent(this.value, composer, intValue);
            case 6:
                return CalendarImportSheetKt.sheetLoadingUpdate(this.value, composer, intValue);
            case 7:
                return CalendarFlightChoiceSheetKt.manyCandidatesPreviewLambda(this.value, composer, intValue);
            case 8:
                return CalendarFlightChoiceSheetKt.nothingSelectedPreviewLambda(this.value, composer, intValue);
            case 9:
                return CalendarFlightChoiceSheetKt.selectedPreviewLambda(this.value, composer, intValue);
            case 10:
                return CalendarImportReviewSheetKt.statusesPreviewRecompose(this.value, composer, intValue);
            case 11:
                return CalendarImportReviewSheetKt.longTitlesPreviewRecompose(this.value, composer, intValue);
            case 12:
                return CalendarImportReviewSheetKt.scanErrorPreviewRecompose(this.value, composer, intValue);
            case 13:
                return CalendarImportReviewSheetKt.flightIconRecompose(this.value, composer, intValue);
            case 14:
                return CalendarImportReviewSheetKt.messageSheetNoEventsPreviewRecompose(this.value, composer, intValue);
            case 15:
                return CalendarImportReviewSheetKt.allSelectedPreviewRecompose(this.value, composer, intValue);
            case 16:
                return CalendarImportReviewSheetKt.rowSeparatorRecompose(this.value, composer, intValue);
            case 17:
                return CalendarImportReviewSheetKt.farFutureNoteRecompose(this.value, composer, intValue);
            case 18:
                return CalendarImportReviewSheetKt.figmaPreviewRecompose(this.value, composer, intValue);
            case 19:
                return CalendarImportReviewSheetKt.permissionRequiredPreviewRecompose(this.value, composer, intValue);
            case 20:
                return CalendarImportReviewSheetKt.untitledEventsPreviewRecompose(this.value, composer, intValue);
            case 21:
                return CalendarSelectionSheetKt.recomposeRowSeparator(this.value, composer, intValue);
            case 22:
                return CalendarSelectionSheetKt.recomposeFigmaPreview(this.value, composer, intValue);
            case 23:
                return CalendarSelectionSheetKt.recomposeCalendarGlyph(this.value, composer, intValue);
            case 24:
                return CalendarSelectionSheetKt.recomposeManyAccountsPreview(this.value, composer, intValue);
            case 25:
                return CalendarSelectionSheetKt.recomposeNothingSelectedPreview(this.value, composer, intValue);
            case 26:
                return CalendarValuePropSheetKt.longCopyPreviewUpdate(this.value, composer, intValue);
            case 27:
                return CalendarValuePropSheetKt.previewUpdate(this.value, composer, intValue);
            case 28:
                return CalendarValuePropSheetKt.unpublishedKeysPreviewUpdate(this.value, composer, intValue);
            // Covers selector 29 and every value outside 0 to 28, so an out-of-range selector
            // calls invokeSingleDayPreview instead of failing.
            default:
                return TravelCalendarDayCellKt.invokeSingleDayPreview(this.value, composer, intValue);
        }
    }
}
