/*
 * Turns either a legend-segment row or a skeleton block into a Compose content lambda. Both cases
 * share an elevation float and a flags int. The content slot holds an ImmutableList for case 0 and
 * a Modifier for case 1.
 */
package com.weather.corgikit.maps;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.sdui.designlib.places.PlacesCardSkeletonKt;

import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;

public final class ComposeLegendSkeletonFunction implements Function2 {
    // Selects which composable invoke dispatches to.
    public final int caseIndex;
    public final float elevation;
    public final Object content;
    public final int flags;

    public ComposeLegendSkeletonFunction(float f, ImmutableList immutableList, int i2) {
        this.caseIndex = 0;
        this.elevation = f;
        this.content = immutableList;
        this.flags = i2;
    }

    /**
     * Stores the Modifier in content and fixes caseIndex to 1, so invoke casts it back to Modifier
     * for skeletonBlock.
     */
    public ComposeLegendSkeletonFunction(Modifier modifier, float f, int i) {
        this.caseIndex = 1;
        this.content = modifier;
        this.elevation = f;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (caseIndex) {
            case 0:
                return RadarLegendKt.legendSegments(this.elevation, (ImmutableList) this.content, this.flags, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return PlacesCardSkeletonKt.skeletonBlock((Modifier) this.content, this.elevation, this.flags, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
