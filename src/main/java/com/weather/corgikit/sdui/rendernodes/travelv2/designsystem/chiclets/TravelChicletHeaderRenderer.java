/*
 * Two composables that take a captured object, a float and two more captures are wrapped as one
 * Function2. Code 0 treats the captures as an ImmutableList, a Legend and an Integer and calls
 * ChicletDetailSheetsKt.e. Any other code treats them as a Function0, a State and
 * CompactHeaderData and calls CompactAnimatedHeaderKt.f. Both branches append the Composer and
 * Integer from invoke.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import com.weather.corgikit.maps.config.Legend;
import com.weather.corgikit.ui.stateless.header.CompactAnimatedHeaderKt;
import com.weather.corgikit.ui.stateless.header.CompactHeaderData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;

public final class TravelChicletHeaderRenderer implements Function2 {
    public final int switchingField;
    public final Object first;
    public final float value;
    public final Object second;
    public final Object third;

    /**
     * The code is the last argument. The three Object captures must match the casts of the branch
     * the code selects.
     */
    public TravelChicletHeaderRenderer(Object obj, float f, Object obj2, Object obj3, int i) {
        this.switchingField = i;
        this.first = obj;
        this.value = f;
        this.second = obj2;
        this.third = obj3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.switchingField) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                // The third capture is cast to Integer but not unboxed, so a null capture is
                // passed through as null instead of throwing here.
                return ChicletDetailSheetsKt.e((ImmutableList) this.first, this.value, (Legend) this.second, (Integer) this.third, composer, intValue);
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = (Integer) obj2;
                // Reached by every code other than 0, negative codes included.
                return CompactAnimatedHeaderKt.f((Function0) this.first, this.value, (State) this.second, (CompactHeaderData) this.third, composer2, intValue2);
        }
    }
}
