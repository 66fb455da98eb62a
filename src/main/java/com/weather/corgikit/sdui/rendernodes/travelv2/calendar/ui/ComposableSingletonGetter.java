/*
 * Packs thirty no-argument bodies into one Function0 class. The int given to the constructor
 * decides, on every invoke, which static target runs and whose result is returned. No other state
 * is captured, so instances with the same tag behave identically.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.calendar.ui;

import kotlin.jvm.functions.Function0;

public final class ComposableSingletonGetter implements Function0<Object> {
    // Selects which no-argument lambda body is forwarded to.
    public final int variant;

    /**
     * No range check is made, so 29 and every value outside 0 to 28 reach the default branch.
     */
    public ComposableSingletonGetter(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke() {
        // Cases are grouped by sheet: 0 is the flight-choice sheet, 1 to 21 the import-review
        // sheet, 22 to 27 the selection sheet, and 28 plus default the value-prop sheet.
        switch (this.variant) {
            case 0:
                return ComposableSingletons$CalendarFlightChoiceSheetKt.selectedSecondChoiceNoOp();
            case 1:
                // Within each import-review group the tags run first, second, third. The exception
                // is case 18, which reaches scanErrorNoOp after case 17's scanErrorFirstNoOp.
                return ComposableSingletons$CalendarImportReviewSheetKt.noEventsFirstNoOp();
            case 2:
                return ComposableSingletons$CalendarImportReviewSheetKt.noEventsSecondNoOp();
            case 3:
                return ComposableSingletons$CalendarImportReviewSheetKt.fourFigmaRowsFirstNoOp();
            case 4:
                return ComposableSingletons$CalendarImportReviewSheetKt.fourFigmaRowsSecondNoOp();
            case 5:
                return ComposableSingletons$CalendarImportReviewSheetKt.fourFigmaRowsThirdNoOp();
            case 6:
                return ComposableSingletons$CalendarImportReviewSheetKt.mixedStatusFirstNoOp();
            case 7:
                return ComposableSingletons$CalendarImportReviewSheetKt.mixedStatusSecondNoOp();
            case 8:
                return ComposableSingletons$CalendarImportReviewSheetKt.mixedStatusThirdNoOp();
            case 9:
                return ComposableSingletons$CalendarImportReviewSheetKt.oneRowFirstNoOp();
            case 10:
                return ComposableSingletons$CalendarImportReviewSheetKt.oneRowSecondNoOp();
            case 11:
                return ComposableSingletons$CalendarImportReviewSheetKt.oneRowThirdNoOp();
            case 12:
                return ComposableSingletons$CalendarImportReviewSheetKt.permissionRequiredFirstNoOp();
            case 13:
                return ComposableSingletons$CalendarImportReviewSheetKt.permissionRequiredSecondNoOp();
            case 14:
                return ComposableSingletons$CalendarImportReviewSheetKt.twoFigmaRowsFirstNoOp();
            case 15:
                return ComposableSingletons$CalendarImportReviewSheetKt.twoFigmaRowsSecondNoOp();
            case 16:
                return ComposableSingletons$CalendarImportReviewSheetKt.twoFigmaRowsThirdNoOp();
            case 17:
                return ComposableSingletons$CalendarImportReviewSheetKt.scanErrorFirstNoOp();
            case 18:
                return ComposableSingletons$CalendarImportReviewSheetKt.scanErrorNoOp();
            case 19:
                return ComposableSingletons$CalendarImportReviewSheetKt.longTextFirstNoOp();
            case 20:
                return ComposableSingletons$CalendarImportReviewSheetKt.longTextSecondNoOp();
            case 21:
                return ComposableSingletons$CalendarImportReviewSheetKt.longTextThirdNoOp();
            // Selection-sheet tags come in pairs: unselected first, then selected, then the
            // seven-calendar targets.
            case 22:
                return ComposableSingletons$CalendarSelectionSheetKt.personalWorkUnselectedFirstNoOp();
            case 23:
                return ComposableSingletons$CalendarSelectionSheetKt.personalWorkUnselectedSecondNoOp();
            case 24:
                return ComposableSingletons$CalendarSelectionSheetKt.personalWorkSelectedFirstNoOp();
            case 25:
                return ComposableSingletons$CalendarSelectionSheetKt.personalWorkSelectedSecondNoOp();
            case 26:
                return ComposableSingletons$CalendarSelectionSheetKt.sevenCalendarsFirstNoOp();
            case 27:
                return ComposableSingletons$CalendarSelectionSheetKt.sevenCalendarsSecondNoOp();
            // The value-prop order is reversed. Tag 28 reaches the second target and the default
            // the first, so valuePropFirstNoOp needs 29 or another unlisted tag.
            case 28:
                return ComposableSingletons$CalendarValuePropSheetKt.valuePropSecondNoOp();
            default:
                return ComposableSingletons$CalendarValuePropSheetKt.valuePropFirstNoOp();
        }
    }
}
