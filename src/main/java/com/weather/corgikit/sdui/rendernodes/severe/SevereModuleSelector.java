/*
 * Maps a small integer to one of thirty zero-argument callbacks from the severe, tropical, skin
 * health, storm cell, sub-tab, travel and calendar modules, so one class can serve wherever a
 * no-argument function is needed. The index is fixed in the constructor, and each invoke calls the
 * matching static function and returns its result. Cases 0 through 28 are listed explicitly, and
 * every other index, including negatives and anything above 28, falls to the import review skip
 * callback.
 */
package com.weather.corgikit.sdui.rendernodes.severe;

import com.weather.corgikit.sdui.rendernodes.severe.tropical.TropicalStormPopUpKt;
import com.weather.corgikit.sdui.rendernodes.skinhealth.SkinHealthModuleKt;
import com.weather.corgikit.sdui.rendernodes.stormcell.StormCellCardPopUpKt;
import com.weather.corgikit.sdui.rendernodes.tabs.ComposableSingletons$SubTabsKt;
import com.weather.corgikit.sdui.rendernodes.tabs.SubTabsKt;
import com.weather.corgikit.sdui.rendernodes.travel.TravelDataEntryModalKt;
import com.weather.corgikit.sdui.rendernodes.travel.TravelHubDriverModuleKt;
import com.weather.corgikit.sdui.rendernodes.travel.TravelNameInputModuleKt;
import com.weather.corgikit.sdui.rendernodes.travel.summarycard.SummaryCardModuleKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.ui.ComposableSingletons$CalendarFlightChoiceSheetKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.ui.ComposableSingletons$CalendarImportReviewSheetKt;

import kotlin.jvm.functions.Function0;

public final class SevereModuleSelector implements Function0 {
    /**
     * Only 0 to 29 reach distinct targets; any value outside that range behaves like 29 and does
     * not fail.
     */
    public final int index;

    /**
     * No range check is made here, and the value is read only when invoke runs.
     */
    public SevereModuleSelector(int index) {
        this.index = index;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Cases are grouped by owning module: 1 to 4 are the severe card pop-up, 5 the tropical
        // storm pop-up, 6 skin health, 7 to 12 the storm cell card pop-up, 13 and 14 sub-tabs, 15
        // to 19 travel, 20 to 22 the flight choice sheet, and 23 onward the import review sheet.
        switch (this.index) {
            case 0:
                return ComposableSingletons$TropicalStormSevereAlertModuleKt.doNothing();
            case 1:
                return SevereCardPopUpKt.onSevereCardDismiss();
            case 2:
                return SevereCardPopUpKt.onSevereCardClick();
            case 3:
                return SevereCardPopUpKt.onSevereCardExpand();
            case 4:
                return SevereCardPopUpKt.onSevereCardShare();
            case 5:
                return TropicalStormPopUpKt.onTropicalStormPopUpDismiss();
            case 6:
                return SkinHealthModuleKt.onSkinHealthClick();
            case 7:
                return StormCellCardPopUpKt.onStormCellCardDismiss();
            case 8:
                return StormCellCardPopUpKt.onStormCellCardClick();
            case 9:
                return StormCellCardPopUpKt.onStormCellCardExpand();
            case 10:
                return StormCellCardPopUpKt.onStormCellCardShare();
            case 11:
                return StormCellCardPopUpKt.onStormCellCardClose();
            case 12:
                return StormCellCardPopUpKt.onStormCellCardOpen();
            case 13:
                return ComposableSingletons$SubTabsKt.lightSubTabBarMode();
            case 14:
                return SubTabsKt.onSubTabClick();
            case 15:
                return TravelDataEntryModalKt.onTravelDataEntryDismiss();
            case 16:
                return TravelHubDriverModuleKt.timeoutParameters();
            case 17:
                // Cases 17 and 18 both come from the travel name input module but call different
                // functions, so the two indices are not interchangeable.
                return TravelNameInputModuleKt.noOpUnit();
            case 18:
                return TravelNameInputModuleKt.noOp();
            case 19:
                return SummaryCardModuleKt.onSummaryCardClick();
            case 20:
                // The flight choice sheet's three callbacks sit at 20, 21 and 22 in dismiss,
                // confirm, select order.
                return ComposableSingletons$CalendarFlightChoiceSheetKt.onFlightChoiceDismiss();
            case 21:
                return ComposableSingletons$CalendarFlightChoiceSheetKt.onFlightChoiceConfirm();
            case 22:
                return ComposableSingletons$CalendarFlightChoiceSheetKt.onFlightChoiceSelect();
            case 23:
                // The import review sheet's callbacks run from 23 to the default branch, so
                // placing a new case anywhere before 29 would push skip out of its current reach.
                return ComposableSingletons$CalendarImportReviewSheetKt.onImportReviewDismiss();
            case 24:
                return ComposableSingletons$CalendarImportReviewSheetKt.onImportReviewConfirm();
            case 25:
                return ComposableSingletons$CalendarImportReviewSheetKt.onImportReviewCancel();
            case 26:
                return ComposableSingletons$CalendarImportReviewSheetKt.onImportReviewBack();
            case 27:
                return ComposableSingletons$CalendarImportReviewSheetKt.onImportReviewEdit();
            case 28:
                return ComposableSingletons$CalendarImportReviewSheetKt.onImportReviewRemove();
            default:
                return ComposableSingletons$CalendarImportReviewSheetKt.onImportReviewSkip();
        }
    }
}
