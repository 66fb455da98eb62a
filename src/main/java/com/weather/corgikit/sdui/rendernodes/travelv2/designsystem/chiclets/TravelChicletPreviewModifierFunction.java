/*
 * Twenty-nine composable singletons that take a Modifier are grouped in one Function3. All of them
 * are members of ComposableSingletons$TravelChicletPreviewsKt, and the code fixed at construction
 * picks one. invoke casts its three arguments to a Modifier, a Composer and an Integer. It then
 * forwards them unchanged and in the same order to the chosen member, and returns that member's
 * result.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function3;

public final class TravelChicletPreviewModifierFunction implements Function3 {
    /**
     * This is the only state kept. Each instance is tied to one member for its whole life.
     */
    public final int switchingField;

    public TravelChicletPreviewModifierFunction(int i) {
        this.switchingField = i;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // All casts run before the switch, so a bad Modifier or Composer argument throws
        // ClassCastException for every code alike. A null Integer throws NullPointerException on
        // unboxing.
        int i = this.switchingField;
        Modifier modifier = (Modifier) obj;
        Composer composer = (Composer) obj2;
        int intValue = (Integer) obj3;
        // Cases run 0 to 27 with no gaps, and the member names are not in code order; for example,
        // code 1 calls J and code 2 calls c. Changing one case changes every instance built with
        // that number.
        switch (i) {
            case 0:
                return ComposableSingletons$TravelChicletPreviewsKt.l(modifier, composer, intValue);
            case 1:
                return ComposableSingletons$TravelChicletPreviewsKt.J(modifier, composer, intValue);
            case 2:
                return ComposableSingletons$TravelChicletPreviewsKt.c(modifier, composer, intValue);
            case 3:
                return ComposableSingletons$TravelChicletPreviewsKt.x(modifier, composer, intValue);
            case 4:
                return ComposableSingletons$TravelChicletPreviewsKt.e(modifier, composer, intValue);
            case 5:
                return ComposableSingletons$TravelChicletPreviewsKt.O(modifier, composer, intValue);
            case 6:
                return ComposableSingletons$TravelChicletPreviewsKt.v(modifier, composer, intValue);
            case 7:
                return ComposableSingletons$TravelChicletPreviewsKt.o(modifier, composer, intValue);
            case 8:
                return ComposableSingletons$TravelChicletPreviewsKt.P(modifier, composer, intValue);
            case 9:
                return ComposableSingletons$TravelChicletPreviewsKt.z(modifier, composer, intValue);
            case 10:
                return ComposableSingletons$TravelChicletPreviewsKt.D(modifier, composer, intValue);
            case 11:
                return ComposableSingletons$TravelChicletPreviewsKt.w(modifier, composer, intValue);
            case 12:
                return ComposableSingletons$TravelChicletPreviewsKt.y(modifier, composer, intValue);
            case 13:
                return ComposableSingletons$TravelChicletPreviewsKt.E(modifier, composer, intValue);
            case 14:
                return ComposableSingletons$TravelChicletPreviewsKt.I(modifier, composer, intValue);
            case 15:
                return ComposableSingletons$TravelChicletPreviewsKt.V(modifier, composer, intValue);
            case 16:
                return ComposableSingletons$TravelChicletPreviewsKt.g(modifier, composer, intValue);
            case 17:
                return ComposableSingletons$TravelChicletPreviewsKt.L(modifier, composer, intValue);
            case 18:
                return ComposableSingletons$TravelChicletPreviewsKt.j(modifier, composer, intValue);
            case 19:
                return ComposableSingletons$TravelChicletPreviewsKt.C(modifier, composer, intValue);
            case 20:
                return ComposableSingletons$TravelChicletPreviewsKt.a0(modifier, composer, intValue);
            case 21:
                return ComposableSingletons$TravelChicletPreviewsKt.d0(modifier, composer, intValue);
            case 22:
                return ComposableSingletons$TravelChicletPreviewsKt.Z(modifier, composer, intValue);
            case 23:
                return ComposableSingletons$TravelChicletPreviewsKt.h0(modifier, composer, intValue);
            case 24:
                return ComposableSingletons$TravelChicletPreviewsKt.i0(modifier, composer, intValue);
            case 25:
                return ComposableSingletons$TravelChicletPreviewsKt.e0(modifier, composer, intValue);
            case 26:
                return ComposableSingletons$TravelChicletPreviewsKt.r(modifier, composer, intValue);
            case 27:
                return ComposableSingletons$TravelChicletPreviewsKt.p(modifier, composer, intValue);
            default:
                // Reached by 28, every larger code and negative codes.
                return ComposableSingletons$TravelChicletPreviewsKt.W(modifier, composer, intValue);
        }
    }
}
