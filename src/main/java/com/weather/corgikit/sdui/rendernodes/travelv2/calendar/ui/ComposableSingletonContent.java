/*
 * Dispatches thirty preview composables through one Function2 class. The constructor's tag picks
 * the target, and invoke passes the Composer and unboxed integer straight through and returns the
 * target's result. The previews run in blocks: import-review and value-prop sheets, the travel
 * calendar's day cells, months and date-range calendar, then the airline picker, the
 * flight-candidate picker and the flight-confirm sheets.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.calendar.ui;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.calendar.ComposableSingletons$TravelCalendarDayCellKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.calendar.ComposableSingletons$TravelCalendarMonthKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.calendar.ComposableSingletons$TravelDateRangeCalendarKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput.ComposableSingletons$TravelAirlinePickerKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput.ComposableSingletons$TravelFlightCandidatePickerKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput.ComposableSingletons$TravelFlightConfirmKt;

import kotlin.jvm.functions.Function2;

/**
 * Each instance holds only its tag, so two instances built with the same tag are interchangeable.
 */
public final class ComposableSingletonContent implements Function2<Object, Object, Object> {
    // Selects which preview composable body is forwarded to.
    public final int variant;

    /**
     * No check is made on the tag; 29 and every other value outside 0 to 28 fall to the final
     * confirm preview.
     */
    public ComposableSingletonContent(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both arguments are cast and unboxed before the switch. A non-Composer first argument
        // fails here with ClassCastException, before any target runs and whatever the tag. A
        // non-Integer second argument does the same, and a null one fails with
        // NullPointerException.
        int variant = this.variant;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (variant) {
            // Tags 0 to 6 are the seven import-review previews in order, and tags 7 and 8 the two
            // value-prop previews.
            case 0:
                return ComposableSingletons$CalendarImportReviewSheetKt.importReviewFirstPreview(composer, intValue);
            case 1:
                return ComposableSingletons$CalendarImportReviewSheetKt.importReviewSecondPreview(composer, intValue);
            case 2:
                return ComposableSingletons$CalendarImportReviewSheetKt.importReviewThirdPreview(composer, intValue);
            case 3:
                return ComposableSingletons$CalendarImportReviewSheetKt.importReviewFourthPreview(composer, intValue);
            case 4:
                return ComposableSingletons$CalendarImportReviewSheetKt.importReviewFifthPreview(composer, intValue);
            case 5:
                return ComposableSingletons$CalendarImportReviewSheetKt.importReviewSixthPreview(composer, intValue);
            case 6:
                return ComposableSingletons$CalendarImportReviewSheetKt.importReviewSeventhPreview(composer, intValue);
            case 7:
                return ComposableSingletons$CalendarValuePropSheetKt.valuePropFirstPreview(composer, intValue);
            case 8:
                return ComposableSingletons$CalendarValuePropSheetKt.valuePropSecondPreview(composer, intValue);
            // Tags 9 to 12 are day-cell previews, 13 to 15 month previews, and 16 to 18 date-range
            // calendar previews.
            case 9:
                return ComposableSingletons$TravelCalendarDayCellKt.rangeDaysPreview(composer, intValue);
            case 10:
                return ComposableSingletons$TravelCalendarDayCellKt.pastAndSelectablePreview(composer, intValue);
            case 11:
                return ComposableSingletons$TravelCalendarDayCellKt.singleDayPreview(composer, intValue);
            case 12:
                return ComposableSingletons$TravelCalendarDayCellKt.selectableRangePreview(composer, intValue);
            case 13:
                return ComposableSingletons$TravelCalendarMonthKt.aprilRangeMonthPreview(composer, intValue);
            case 14:
                return ComposableSingletons$TravelCalendarMonthKt.aprilMonthPreview(composer, intValue);
            case 15:
                return ComposableSingletons$TravelCalendarMonthKt.juneMonthPreview(composer, intValue);
            case 16:
                return ComposableSingletons$TravelDateRangeCalendarKt.rangeCalendarPreview(composer, intValue);
            case 17:
                return ComposableSingletons$TravelDateRangeCalendarKt.openRangeCalendarPreview(composer, intValue);
            case 18:
                return ComposableSingletons$TravelDateRangeCalendarKt.generatedMonthsCalendarPreview(composer, intValue);
            // Tags 19 to 23 are the five airline-picker popup previews.
            case 19:
                return ComposableSingletons$TravelAirlinePickerKt.previewPinnedAirlinesPopup(composer, intValue);
            case 20:
                return ComposableSingletons$TravelAirlinePickerKt.previewPinnedAirAlgeriePopup(composer, intValue);
            case 21:
                return ComposableSingletons$TravelAirlinePickerKt.previewPinnedNoMatchPopup(composer, intValue);
            case 22:
                return ComposableSingletons$TravelAirlinePickerKt.previewPinnedLufthansaPopup(composer, intValue);
            case 23:
                return ComposableSingletons$TravelAirlinePickerKt.previewPinnedTopThreePopup(composer, intValue);
            // Tags 24 to 26 are the candidate-picker previews, and tags 27, 28 and the default are
            // the flight-confirm sheet previews.
            case 24:
                return ComposableSingletons$TravelFlightCandidatePickerKt.candidatePickerFirstPreview(composer, intValue);
            case 25:
                return ComposableSingletons$TravelFlightCandidatePickerKt.candidatePickerSecondPreview(composer, intValue);
            case 26:
                return ComposableSingletons$TravelFlightCandidatePickerKt.candidatePickerThirdPreview(composer, intValue);
            case 27:
                return ComposableSingletons$TravelFlightConfirmKt.twoLayoverSheetPreview(composer, intValue);
            case 28:
                return ComposableSingletons$TravelFlightConfirmKt.tampaPinnedSheetPreview(composer, intValue);
            // The default branch also catches negative tags, so a mistyped tag renders this
            // preview instead of failing.
            default:
                return ComposableSingletons$TravelFlightConfirmKt.tampaDirectSheetPreview(composer, intValue);
        }
    }
}
