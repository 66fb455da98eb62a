/*
 * Maps a case number to one of seven functions behind a single Function2 that captures nothing but
 * the case. Cases 0 to 5 treat the two arguments as a Composer and a boxed Integer and forward
 * them to members of ComposableSingletons$CollapsibleRadarLegendKt or
 * ComposableSingletons$ConsolidatedMapMenuKt. The default case instead treats both arguments as
 * OverlayConfiguration values and returns the result of RadarOverlayZoomPolicyKt.a.
 */
package com.weather.corgikit.maps;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.maps.config.OverlayConfiguration;

import kotlin.jvm.functions.Function2;

public final class SingletonComposableLambda implements Function2 {
    public final int caseIndex;

    public SingletonComposableLambda(int i) {
        this.caseIndex = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int intValue;
        // Argument types depend on the case, so a caller holding this as a plain Function2 must
        // pass what its case expects. Composer arguments sent to the default case, or two
        // OverlayConfiguration values sent to cases 0 to 5, throw ClassCastException.
        switch (this.caseIndex) {
            case 0:
                Composer composer = (Composer) obj;
                intValue = ((Integer) obj2).intValue();
                return ComposableSingletons$CollapsibleRadarLegendKt.e(composer, intValue);
            case 1:
                Composer composer2 = (Composer) obj;
                intValue = ((Integer) obj2).intValue();
                return ComposableSingletons$CollapsibleRadarLegendKt.c(composer2, intValue);
            case 2:
                Composer composer3 = (Composer) obj;
                intValue = ((Integer) obj2).intValue();
                return ComposableSingletons$CollapsibleRadarLegendKt.b(composer3, intValue);
            case 3:
                Composer composer4 = (Composer) obj;
                intValue = ((Integer) obj2).intValue();
                return ComposableSingletons$ConsolidatedMapMenuKt.f(composer4, intValue);
            case 4:
                Composer composer5 = (Composer) obj;
                intValue = ((Integer) obj2).intValue();
                return ComposableSingletons$ConsolidatedMapMenuKt.b(composer5, intValue);
            case 5:
                Composer composer6 = (Composer) obj;
                intValue = ((Integer) obj2).intValue();
                return ComposableSingletons$ConsolidatedMapMenuKt.c(composer6, intValue);
            // Reached for 6 and for any other value outside 0 to 5.
            default:
                OverlayConfiguration overlayConfiguration = (OverlayConfiguration) obj;
                OverlayConfiguration overlayConfiguration2 = (OverlayConfiguration) obj2;
                return RadarOverlayZoomPolicyKt.a(overlayConfiguration, overlayConfiguration2);
        }
    }
}
