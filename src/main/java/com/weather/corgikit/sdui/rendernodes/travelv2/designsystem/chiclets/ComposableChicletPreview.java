/*
 * Twenty-three zero-argument composable singletons sit behind one Function2, chosen by the code
 * fixed at construction. invoke casts its arguments to a Composer and an Integer and passes just
 * those two to the chosen member. Codes 0 to 11 call members of
 * ComposableSingletons$ChicletDetailSheetPreviewsKt, and 12 calls
 * ComposableSingletons$TravelChicletGridSkeletonKt. Codes 13 to 21, and all other codes, call
 * members of ComposableSingletons$TravelChicletPreviewsKt.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ComposableChicletPreview implements Function2 {
    /**
     * No other state is kept, so two instances with the same code act the same way.
     */
    public final int switchingField;

    public ComposableChicletPreview(int i) {
        this.switchingField = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The casts happen before the switch. A null second argument therefore throws
        // NullPointerException on unboxing whatever the code is.
        int i = this.switchingField;
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        switch (i) {
            case 0:
                // The member letters do not follow the code order; for example, code 0 calls l and
                // code 2 calls a. Map each case on its own.
                return ComposableSingletons$ChicletDetailSheetPreviewsKt.l(composer, intValue);
            case 1:
                return ComposableSingletons$ChicletDetailSheetPreviewsKt.e(composer, intValue);
            case 2:
                return ComposableSingletons$ChicletDetailSheetPreviewsKt.a(composer, intValue);
            case 3:
                return ComposableSingletons$ChicletDetailSheetPreviewsKt.k(composer, intValue);
            case 4:
                return ComposableSingletons$ChicletDetailSheetPreviewsKt.i(composer, intValue);
            case 5:
                return ComposableSingletons$ChicletDetailSheetPreviewsKt.c(composer, intValue);
            case 6:
                return ComposableSingletons$ChicletDetailSheetPreviewsKt.m(composer, intValue);
            case 7:
                return ComposableSingletons$ChicletDetailSheetPreviewsKt.g(composer, intValue);
            case 8:
                return ComposableSingletons$ChicletDetailSheetPreviewsKt.f(composer, intValue);
            case 9:
                return ComposableSingletons$ChicletDetailSheetPreviewsKt.b(composer, intValue);
            case 10:
                return ComposableSingletons$ChicletDetailSheetPreviewsKt.j(composer, intValue);
            case 11:
                return ComposableSingletons$ChicletDetailSheetPreviewsKt.n(composer, intValue);
            case 12:
                // Code 12 is the only one that calls the grid skeleton singletons.
                return ComposableSingletons$TravelChicletGridSkeletonKt.b(composer, intValue);
            case 13:
                return ComposableSingletons$TravelChicletPreviewsKt.h(composer, intValue);
            case 14:
                return ComposableSingletons$TravelChicletPreviewsKt.F(composer, intValue);
            case 15:
                return ComposableSingletons$TravelChicletPreviewsKt.n(composer, intValue);
            case 16:
                return ComposableSingletons$TravelChicletPreviewsKt.d(composer, intValue);
            case 17:
                return ComposableSingletons$TravelChicletPreviewsKt.b(composer, intValue);
            case 18:
                return ComposableSingletons$TravelChicletPreviewsKt.f(composer, intValue);
            case 19:
                return ComposableSingletons$TravelChicletPreviewsKt.A(composer, intValue);
            case 20:
                return ComposableSingletons$TravelChicletPreviewsKt.G(composer, intValue);
            case 21:
                return ComposableSingletons$TravelChicletPreviewsKt.k(composer, intValue);
            default:
                // Reached by 22, every larger code and negative codes.
                return ComposableSingletons$TravelChicletPreviewsKt.c0(composer, intValue);
        }
    }
}
