/*
 * Maps a variant code chosen at construction to a no-argument call on one of several static
 * holders and returns whatever that call returns, typed only as Object. There is no other state,
 * so each invoke on the same instance reaches the same target; the caller must know from the code
 * it passed what kind of value comes back.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets;

import kotlin.jvm.functions.Function0;

public final class ChicletSheetSupplier implements Function0 {
    /**
     * Any int is accepted and nothing checks the range, so a code such as 40 or -1 is not an error
     * but selects the default target.
     */
    public final int variant;

    public ChicletSheetSupplier(int i) {
        this.variant = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            // Codes 0 and 1 reach holders outside the ChicletDetailSheets group, 2 through 6 go to
            // ChicletDetailSheetsKt, 7 through 9 to the ChicletDetailSheetPreviews singletons, and
            // 10 upward to the TravelChicletPreviews singletons.
            case 0:
                return TurbulenceRouteMapKt$rememberTurbulenceLegend$1$1.defaultRadarConfig();
            case 1:
                return ChicletDetailSheetKt.access$noOpAction();
            case 2:
                return ChicletDetailSheetsKt.t();
            case 3:
                return ChicletDetailSheetsKt.x();
            case 4:
                return ChicletDetailSheetsKt.p();
            case 5:
                return ChicletDetailSheetsKt.A();
            case 6:
                return ChicletDetailSheetsKt.i();
            case 7:
                return ComposableSingletons$ChicletDetailSheetPreviewsKt.h();
            case 8:
                return ComposableSingletons$ChicletDetailSheetPreviewsKt.o();
            case 9:
                return ComposableSingletons$ChicletDetailSheetPreviewsKt.d();
            case 10:
                return ComposableSingletons$TravelChicletPreviewsKt.U();
            case 11:
                return ComposableSingletons$TravelChicletPreviewsKt.f0();
            case 12:
                return ComposableSingletons$TravelChicletPreviewsKt.T();
            case 13:
                return ComposableSingletons$TravelChicletPreviewsKt.s();
            case 14:
                return ComposableSingletons$TravelChicletPreviewsKt.M();
            case 15:
                return ComposableSingletons$TravelChicletPreviewsKt.u();
            case 16:
                return ComposableSingletons$TravelChicletPreviewsKt.R();
            case 17:
                return ComposableSingletons$TravelChicletPreviewsKt.t();
            case 18:
                return ComposableSingletons$TravelChicletPreviewsKt.X();
            case 19:
                return ComposableSingletons$TravelChicletPreviewsKt.H();
            case 20:
                return ComposableSingletons$TravelChicletPreviewsKt.m();
            case 21:
                return ComposableSingletons$TravelChicletPreviewsKt.g0();
            case 22:
                return ComposableSingletons$TravelChicletPreviewsKt.K();
            case 23:
                return ComposableSingletons$TravelChicletPreviewsKt.i();
            case 24:
                return ComposableSingletons$TravelChicletPreviewsKt.b0();
            case 25:
                return ComposableSingletons$TravelChicletPreviewsKt.q();
            case 26:
                return ComposableSingletons$TravelChicletPreviewsKt.N();
            case 27:
                return ComposableSingletons$TravelChicletPreviewsKt.Q();
            case 28:
                return ComposableSingletons$TravelChicletPreviewsKt.Y();
            // Serves 29 and any code outside 0 to 28, so adding a case 29 would take that code
            // away from this target.
            default:
                return ComposableSingletons$TravelChicletPreviewsKt.a();
        }
    }
}
