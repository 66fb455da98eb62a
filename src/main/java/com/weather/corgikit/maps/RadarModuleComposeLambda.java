/*
 * Bundles a float size, one object payload and a changed mask into a Kotlin Function2 over the
 * Composer and a flag word, so one of four small composables can be rerun with the same inputs.
 * The payload's type depends on the variant: an ImmutableList for the legend scale, a Modifier for
 * a skeleton bar, a String label for the radar module label and a content Function2 for the nav
 * bar region. invoke casts the payload back and forwards it with the size and mask.
 */
package com.weather.corgikit.maps;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.sdui.designlib.places.PlacesCardSkeletonKt;
import com.weather.corgikit.sdui.rendernodes.RadarModuleKt;
import com.weather.corgikit.ui.stateless.navbar.NavBarRegionKt;

import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;

public final class RadarModuleComposeLambda implements Function2 {
    // Selects which restart function the lambda forwards to.
    public final int variant;
    public final float size;
    public final Object payload;
    public final int changed;

    /**
     * General constructor. The variant and payload type must agree, since invoke casts the payload
     * without checking.
     */
    public RadarModuleComposeLambda(int changed, float size, int variant, Object payload) {
        this.variant = variant;
        this.size = size;
        this.payload = payload;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object forceArg) {
        Composer composer = (Composer) composerArg;
        int force = ((Integer) forceArg).intValue();
        switch (this.variant) {
            case 0:
                return RadarLegendKt.invokeLegendScaleRestart(this.size, (ImmutableList) this.payload, this.changed, composer, force);
            case 1:
                return PlacesCardSkeletonKt.invokeSkeletonBarContent((Modifier) this.payload, this.size, this.changed, composer, force);
            case 2:
                // The label target takes changed first and the label last. The other targets start
                // with the size or the payload.
                return RadarModuleKt.invokeRadarModuleLabelRestart(this.changed, this.size, (String) this.payload, composer, force);
            default:
                // Variant 3 and any unmatched value end here, so the payload must be a Function2.
                return NavBarRegionKt.invokeNavBarRegionRestart(this.size, (Function2) this.payload, this.changed, composer, force);
        }
    }

    /**
     * Variant 2 constructor for the module label.
     */
    public RadarModuleComposeLambda(int changed, String label, float size) {
        this.variant = 2;
        this.changed = changed;
        this.size = size;
        this.payload = label;
    }

    /**
     * Variant 1 constructor for the skeleton bar; the Modifier becomes the payload.
     */
    public RadarModuleComposeLambda(Modifier modifier, float size, int changed) {
        this.variant = 1;
        this.payload = modifier;
        this.size = size;
        this.changed = changed;
    }
}
