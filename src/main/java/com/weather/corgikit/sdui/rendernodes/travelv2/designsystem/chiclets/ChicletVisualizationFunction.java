/*
 * Three composables that need a long colour and two ints are wrapped as one Function2, with one
 * Object slot reused for a Modifier or a String. Codes 0 and 1 cast the slot to Modifier and call
 * ChicletVisualizationsKt.d or HairlineKt.a. Any other code casts it to String and calls
 * SearchResultListsKt.c. The Composer and Integer from invoke go into fixed positions that differ
 * between the targets.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.sdui.designlib.lists.modules.SearchResultListsKt;
import com.weather.corgikit.ui.stateless.components.HairlineKt;

import kotlin.jvm.functions.Function2;

public final class ChicletVisualizationFunction implements Function2 {
    public final int switchingField;
    public final Object target;
    public final long color;
    public final int changed;
    public final int defaults;

    /**
     * The code is the last argument, and the first argument goes into changed. For example, (7, s,
     * c, 0, 2) stores changed 7 and code 2, which sends the String s to SearchResultListsKt.c.
     */
    public ChicletVisualizationFunction(int i, Object obj, long j, int i2, int i3) {
        this.switchingField = i3;
        this.target = obj;
        this.color = j;
        this.changed = i;
        this.defaults = i2;
    }

    /**
     * This overload fixes code 0, so its Modifier always reaches ChicletVisualizationsKt.d. Note
     * that it takes the colour before the Modifier.
     */
    public ChicletVisualizationFunction(long j, Modifier modifier, int i, int i2) {
        this.switchingField = 0;
        this.color = j;
        this.target = modifier;
        this.changed = i;
        this.defaults = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.switchingField) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                // The arguments do not follow the field order here: changed comes first, and the
                // Composer is placed before defaults.
                return ChicletVisualizationsKt.d(this.changed, (Modifier) this.target, this.color, composer, this.defaults, intValue);
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = (Integer) obj2;
                return HairlineKt.a(this.changed, (Modifier) this.target, this.color, composer2, this.defaults, intValue2);
            default:
                Composer composer3 = (Composer) obj;
                int intValue3 = (Integer) obj2;
                // Only this branch treats target as a String. An instance built with a Modifier
                // and a code outside 0 and 1 throws ClassCastException here.
                return SearchResultListsKt.c((String) this.target, this.color, this.changed, this.defaults, composer3, intValue3);
        }
    }
}
