/*
 * Adapts a fixed set of card values into a Compose content lambda that takes a ColumnScope, a
 * Composer and an int, passing the captured values unchanged to currentWeatherCardContent on each
 * call.
 */
package com.weather.corgikit.sdui.rendernodes.routines;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

public final class CurrentWeatherCardLambda implements Function3 {
    public final String headline;
    public final String subheadline;
    public final String description;
    public final int iconResId;
    public final String footer;

    /**
     * The icon id comes first here but is handed fourth to the content function, after the three
     * leading strings.
     */
    public CurrentWeatherCardLambda(int i, String str, String str2, String str3, String str4) {
        this.headline = str;
        this.subheadline = str2;
        this.description = str3;
        this.iconResId = i;
        this.footer = str4;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ColumnScope BentoCard = (ColumnScope) obj;
        Composer composer = (Composer) obj2;
        // The third argument must be a boxed Integer, or the cast or unboxing fails before any
        // content is built.
        int intValue = ((Integer) obj3).intValue();
        return CurrentWeatherCardKt.currentWeatherCardContent(this.headline, this.subheadline, this.description, this.iconResId, this.footer, BentoCard, composer, intValue);
    }
}
