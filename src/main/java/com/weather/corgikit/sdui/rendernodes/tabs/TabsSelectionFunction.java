/*
 * Packs thirty unrelated single-argument functions into one Function1 class. A caller picks a
 * behaviour by passing an integer tag to the constructor, then calls invoke with the argument type
 * that tag expects. The tag is final, so an instance always runs the same body. invoke casts its
 * Object argument and returns whatever the chosen target returns, and instances share no other
 * state.
 */
package com.weather.corgikit.sdui.rendernodes.tabs;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.unit.IntRect;

import com.weather.corgikit.context.AppState;
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.CalendarImportRow;
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.CalendarImportViewModel;
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.data.device.AndroidCalendarContentReader;
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.ui.CalendarFlightChoiceSheetKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.ui.CalendarImportReviewSheetKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.ui.CalendarSelectionSheetKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.ui.CalendarValuePropSheetKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.ui.ComposableSingletons$CalendarFlightChoiceSheetKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.ui.ComposableSingletons$CalendarImportReviewSheetKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.ui.ComposableSingletons$CalendarSelectionSheetKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.data.airline.TravelRecentAirlinesStore;
import com.weather.corgikit.sdui.rendernodes.travelv2.data.airport.TravelTripIcaoCodesKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.calendar.ComposableSingletons$TravelCalendarDayCellKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.calendar.ComposableSingletons$TravelCalendarMonthKt;
import com.weather.util.persistance.preferences.Prefs;

import java.time.LocalDate;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

public final class TabsSelectionFunction implements Function1<Object, Object> {
    // Selects which single-argument lambda body is forwarded to.
    public final int variant;

    /**
     * Any int is accepted without a range check, so 29 and every value outside 0 to 28 select the
     * final default branch.
     */
    public TabsSelectionFunction(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // Each case casts obj before calling its target, so an argument of the wrong type for the
        // tag throws ClassCastException here. For example, an instance built with 3 must receive a
        // Long, and a null argument passes through the cast unchanged.
        switch (this.variant) {
            case 0:
                return SubTabsKt.ignoreRect((IntRect) obj);
            case 1:
                // Tags 1 to 3 map data for the import view model and calendar reader: tag 1 takes
                // the whole AppState, tag 2 one CalendarImportRow and tag 3 a Long calendar id.
                return CalendarImportViewModel.mapAppState((AppState) obj);
            case 2:
                return CalendarImportViewModel.mapImportRow((CalendarImportRow) obj);
            case 3:
                return AndroidCalendarContentReader.mapCalendarId((Long) obj);
            case 4:
                // Tags 4 to 11 all take a SemanticsPropertyReceiver and are interchangeable in
                // type. A wrong tag here still compiles and runs, but it applies a different
                // sheet's semantics.
                return CalendarFlightChoiceSheetKt.headingSemanticsLambda((SemanticsPropertyReceiver) obj);
            case 5:
                return CalendarImportReviewSheetKt.headingSemantics((SemanticsPropertyReceiver) obj);
            case 6:
                return CalendarImportReviewSheetKt.importRowEmptySemantics((SemanticsPropertyReceiver) obj);
            case 7:
                return CalendarImportReviewSheetKt.clearSemanticsNoop((SemanticsPropertyReceiver) obj);
            case 8:
                return CalendarSelectionSheetKt.applyHeadingSemantics((SemanticsPropertyReceiver) obj);
            case 9:
                return CalendarValuePropSheetKt.applyDisclaimerSemantics((SemanticsPropertyReceiver) obj);
            case 10:
                return CalendarValuePropSheetKt.applyBenefitRowSemantics((SemanticsPropertyReceiver) obj);
            case 11:
                return CalendarValuePropSheetKt.applyHeadingSemantics((SemanticsPropertyReceiver) obj);
            case 12:
                // Tags 12 to 22 take a String and reach text targets of the flight-choice,
                // import-review and selection sheets. They differ only in which target they call.
                return ComposableSingletons$CalendarFlightChoiceSheetKt.unselectedChoiceTextNoOp((String) obj);
            case 13:
                return ComposableSingletons$CalendarFlightChoiceSheetKt.fourChoiceTextNoOp((String) obj);
            case 14:
                return ComposableSingletons$CalendarFlightChoiceSheetKt.selectedSecondChoiceTextNoOp((String) obj);
            case 15:
                return ComposableSingletons$CalendarImportReviewSheetKt.fourFigmaRowsTextNoOp((String) obj);
            case 16:
                return ComposableSingletons$CalendarImportReviewSheetKt.mixedStatusTextNoOp((String) obj);
            case 17:
                return ComposableSingletons$CalendarImportReviewSheetKt.oneRowTextNoOp((String) obj);
            case 18:
                return ComposableSingletons$CalendarImportReviewSheetKt.twoFigmaRowsTextNoOp((String) obj);
            case 19:
                return ComposableSingletons$CalendarImportReviewSheetKt.longTextTextNoOp((String) obj);
            case 20:
                return ComposableSingletons$CalendarSelectionSheetKt.personalWorkSelectedTextNoOp((String) obj);
            case 21:
                return ComposableSingletons$CalendarSelectionSheetKt.sevenCalendarsTextNoOp((String) obj);
            case 22:
                return ComposableSingletons$CalendarSelectionSheetKt.personalWorkUnselectedTextNoOp((String) obj);
            case 23:
                // Tag 23 forwards a Prefs.Editor to the recent-airlines store, and tag 24 forwards
                // a kotlin Pair to the ICAO code mapping.
                return TravelRecentAirlinesStore.editPrefs((Prefs.Editor) obj);
            case 24:
                return TravelTripIcaoCodesKt.mapCodePair((Pair) obj);
            case 25:
                // Tags 25 to 28 and the default all take a LocalDate and call date-click targets
                // of the day-cell and month calendars.
                return ComposableSingletons$TravelCalendarDayCellKt.ignoreDateClickSingleDay((LocalDate) obj);
            case 26:
                return ComposableSingletons$TravelCalendarDayCellKt.ignoreDateClickSelectableRange((LocalDate) obj);
            case 27:
                return ComposableSingletons$TravelCalendarDayCellKt.ignoreDateClickPastAndSelectable((LocalDate) obj);
            case 28:
                return ComposableSingletons$TravelCalendarDayCellKt.ignoreDateClickRangeDays((LocalDate) obj);
            // default covers 29 and every other unlisted tag, including negative ones, so an
            // out-of-range tag reaches the month target instead of failing.
            default:
                return ComposableSingletons$TravelCalendarMonthKt.ignoreDateClickAprilRange((LocalDate) obj);
        }
    }
}
