/*
 * Captures a Modifier, a StaticAssetsRepository and two ints so that either the routines loading
 * view or the travel trip card content can run later as a Function2 of a Composer and an int. Both
 * branches pass the same captured values, and only the target function changes.
 */
package com.weather.corgikit.sdui.rendernodes.routines;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.sdui.rendernodes.youtabs.TravelTripCardKt;
import com.weather.corgikit.staticassets.StaticAssetsRepository;

import kotlin.jvm.functions.Function2;

public final class RoutinesLoadingLambda implements Function2 {
    // Selects which lambda body invoke() runs.
    public final int kind;
    /**
     * Forwarded unchanged together with the Composer's int.
     */
    public final int changed;
    public final int defaults;
    public final Modifier modifier;
    public final StaticAssetsRepository staticAssetsRepository;

    public RoutinesLoadingLambda(Modifier modifier, StaticAssetsRepository staticAssetsRepository, int changed, int defaults, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.staticAssetsRepository = staticAssetsRepository;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // Kind 0 renders loadingViewContent. Any other kind uses TravelTripCardKt from the youtabs
        // package, so this class is not limited to routines content.
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) p1;
                // p2 must be a non-null Integer, or unboxing throws NullPointerException.
                int intValue = ((Integer) p2).intValue();
                return RoutinesLoadingViewKt.loadingViewContent(this.modifier, this.staticAssetsRepository, this.changed, this.defaults, composer, intValue);
            }
            default: {
                Composer composer = (Composer) p1;
                int intValue = ((Integer) p2).intValue();
                return TravelTripCardKt.travelTripCardContent(this.modifier, this.staticAssetsRepository, this.changed, this.defaults, composer, intValue);
            }
        }
    }
}
