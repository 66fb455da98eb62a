/*
 * Two composable calls that take the same shape of arguments are wrapped as one Function2. Each
 * instance holds two ints, a Modifier and two more ints. invoke casts its arguments to a Composer
 * and an Integer and forwards everything to ChicletDetailSheetsKt.d for code 0 or to
 * AgendaZeroStateCarouselKt.j for any other code.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.sdui.rendernodes.youtabs.AgendaZeroStateCarouselKt;

import kotlin.jvm.functions.Function2;

public final class ChicletCarouselFunction implements Function2 {
    public final int switchingField;
    public final int firstValue;
    public final int secondValue;
    public final Modifier modifier;
    public final int changed;
    public final int defaults;

    /**
     * The branch code is the sixth argument, not the first. For example, new
     * ChicletCarouselFunction(3, 5, m, 0, 0, 1) stores 3 and 5 as the values and routes to
     * AgendaZeroStateCarouselKt.j.
     */
    public ChicletCarouselFunction(int i, int i2, Modifier modifier, int i3, int i4, int i5) {
        this.switchingField = i5;
        this.firstValue = i;
        this.secondValue = i2;
        this.modifier = modifier;
        this.changed = i3;
        this.defaults = i4;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.switchingField) {
            case 0:
                Composer composer = (Composer) obj;
                // Unboxing the Integer throws NullPointerException if the second argument is null.
                int intValue = (Integer) obj2;
                return ChicletDetailSheetsKt.d(this.firstValue, this.secondValue, this.modifier, this.changed, this.defaults, composer, intValue);
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = (Integer) obj2;
                return AgendaZeroStateCarouselKt.j(this.firstValue, this.secondValue, this.modifier, this.changed, this.defaults, composer2, intValue2);
        }
    }
}
