/*
 * Thirty composable entry points sit behind one Function2. Each instance keeps a branch code and
 * an int. invoke casts its arguments to a Composer and an Integer and forwards them, with the
 * stored int first, to the function the code picks. Codes 0 to 10 reach
 * ChicletDetailSheetPreviewsKt, 11 reaches ChicletDetailSheetsKt, 12 to 20 reach
 * TravelChicletPreviewsKt and 21 reaches TravelChicletsKt. Codes 22 to 27 reach
 * TravelAirlinePickerKt, and 28 and every other code reach TravelFlightCandidatePickerKt.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput.TravelAirlinePickerKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput.TravelFlightCandidatePickerKt;

import kotlin.jvm.functions.Function2;

public final class ChicletPreviewRenderer implements Function2 {
    public final int switchingField;
    public final int changed;

    /**
     * The parameters arrive in the reverse of the field order: the first is the forwarded int and
     * the second is the code. For example, new ChicletPreviewRenderer(1, 12) later calls
     * TravelChicletPreviewsKt.a(1, composer, n).
     */
    public ChicletPreviewRenderer(int changed, int i) {
        this.switchingField = i;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Both casts run before the switch. A wrong argument type therefore fails the same way for
        // every code, and a null second argument throws NullPointerException on unboxing.
        int i = this.switchingField;
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        switch (i) {
            // Cases run 0 to 28 without gaps. Renumbering one changes which function is called by
            // every instance built with that number.
            case 0:
                return ChicletDetailSheetPreviewsKt.b(changed, composer, intValue);
            case 1:
                return ChicletDetailSheetPreviewsKt.f(changed, composer, intValue);
            case 2:
                return ChicletDetailSheetPreviewsKt.l(changed, composer, intValue);
            case 3:
                return ChicletDetailSheetPreviewsKt.c(changed, composer, intValue);
            case 4:
                return ChicletDetailSheetPreviewsKt.e(changed, composer, intValue);
            case 5:
                return ChicletDetailSheetPreviewsKt.g(changed, composer, intValue);
            case 6:
                return ChicletDetailSheetPreviewsKt.d(changed, composer, intValue);
            case 7:
                return ChicletDetailSheetPreviewsKt.a(changed, composer, intValue);
            case 8:
                return ChicletDetailSheetPreviewsKt.k(changed, composer, intValue);
            case 9:
                return ChicletDetailSheetPreviewsKt.h(changed, composer, intValue);
            case 10:
                return ChicletDetailSheetPreviewsKt.i(changed, composer, intValue);
            case 11:
                // Code 11 is the only one that reaches ChicletDetailSheetsKt; its neighbours on
                // both sides go to other classes.
                return ChicletDetailSheetsKt.j(changed, composer, intValue);
            case 12:
                return TravelChicletPreviewsKt.a(changed, composer, intValue);
            case 13:
                return TravelChicletPreviewsKt.e(changed, composer, intValue);
            case 14:
                return TravelChicletPreviewsKt.g(changed, composer, intValue);
            case 15:
                return TravelChicletPreviewsKt.b(changed, composer, intValue);
            case 16:
                return TravelChicletPreviewsKt.d(changed, composer, intValue);
            case 17:
                return TravelChicletPreviewsKt.i(changed, composer, intValue);
            case 18:
                return TravelChicletPreviewsKt.c(changed, composer, intValue);
            case 19:
                return TravelChicletPreviewsKt.h(changed, composer, intValue);
            case 20:
                return TravelChicletPreviewsKt.f(changed, composer, intValue);
            case 21:
                return TravelChicletsKt.g(changed, composer, intValue);
            case 22:
                return TravelAirlinePickerKt.e(changed, composer, intValue);
            case 23:
                return TravelAirlinePickerKt.d(changed, composer, intValue);
            case 24:
                return TravelAirlinePickerKt.n(changed, composer, intValue);
            case 25:
                return TravelAirlinePickerKt.s(changed, composer, intValue);
            case 26:
                return TravelAirlinePickerKt.r(changed, composer, intValue);
            case 27:
                return TravelAirlinePickerKt.a(changed, composer, intValue);
            case 28:
                return TravelFlightCandidatePickerKt.a(changed, composer, intValue);
            default:
                // Catches 29, every larger code and negative codes.
                return TravelFlightCandidatePickerKt.i(changed, composer, intValue);
        }
    }
}
