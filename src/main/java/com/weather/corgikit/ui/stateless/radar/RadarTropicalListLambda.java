/*
 * Captures a list, a label, a modifier and two flag ints for the tropical popup data box and
 * replays them through Function2. invoke appends the call's composer and unboxed integer and
 * forwards everything to one of two targets chosen by variant.
 */
package com.weather.corgikit.ui.stateless.radar;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;

public final class RadarTropicalListLambda implements Function2 {
    public final int variant;
    public final int changedFlags;
    public final int defaultFlags;
    public final Modifier modifier;
    public final ImmutableList items;
    public final String label;

    /**
     * Variant is the final parameter. A value of 0 picks radarPopupDataBoxContent and anything
     * else picks radarPopupDataBoxRecompose; both get the list and label in the same positions.
     */
    public RadarTropicalListLambda(ImmutableList immutableList, String str, Modifier modifier, int changedFlags, int defaultFlags, int variant) {
        this.variant = variant;
        this.items = immutableList;
        this.label = str;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                return RadarPopupTropicalKt.radarPopupDataBoxContent(this.items, this.label, this.modifier, this.changedFlags, this.defaultFlags, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return RadarPopupTropicalKt.radarPopupDataBoxRecompose(this.items, this.label, this.modifier, this.changedFlags, this.defaultFlags, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
