/*
 * Three composable calls that take a ChicletSeverity, an ImmutableList, a Modifier and two ints
 * are wrapped as one Function2. Codes 0 and 1 go to ChicletTurbulenceAnimationKt.a and .b, and any
 * other code goes to ChicletVisualizationsKt.g. Every branch then appends the Composer and Integer
 * from invoke. Of the two constructors, only one lets the caller choose the code; the other fixes
 * it at 2.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;

public final class ChicletSeverityVisualFunction implements Function2 {
    public final int switchingField;
    public final ChicletSeverity severity;
    public final ImmutableList items;
    public final Modifier modifier;
    public final int changed;
    public final int defaults;

    /**
     * The code is taken as the final argument, so this overload can build any branch.
     */
    public ChicletSeverityVisualFunction(ChicletSeverity chicletSeverity, ImmutableList immutableList, Modifier modifier, int i, int i2, int i3) {
        this.switchingField = i3;
        this.severity = chicletSeverity;
        this.items = immutableList;
        this.modifier = modifier;
        this.changed = i;
        this.defaults = i2;
    }

    /**
     * Here the list comes before the severity, the reverse of the other overload. Both overloads
     * store into the same fields, so invoke passes the arguments in the same order either way.
     * Code 2 has no case of its own and falls to the default branch.
     */
    public ChicletSeverityVisualFunction(ImmutableList immutableList, ChicletSeverity chicletSeverity, Modifier modifier, int i, int i2) {
        this.switchingField = 2;
        this.items = immutableList;
        this.severity = chicletSeverity;
        this.modifier = modifier;
        this.changed = i;
        this.defaults = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Each branch casts and unboxes its own arguments, so a null second argument throws
        // NullPointerException in every branch.
        switch (this.switchingField) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                return ChicletTurbulenceAnimationKt.a(this.severity, this.items, this.modifier, this.changed, this.defaults, composer, intValue);
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = (Integer) obj2;
                return ChicletTurbulenceAnimationKt.b(this.severity, this.items, this.modifier, this.changed, this.defaults, composer2, intValue2);
            default:
                Composer composer3 = (Composer) obj;
                int intValue3 = (Integer) obj2;
                return ChicletVisualizationsKt.g(this.severity, this.items, this.modifier, this.changed, this.defaults, composer3, intValue3);
        }
    }
}
