/*
 * Stores a string, an int, a Modifier and two int flags so that a Function2 can replay one of
 * three composable entry points with a new Composer and int. Variants 0 and 1 restart the two
 * About This App entries, and any other value restarts an hourly forecast list item. All three
 * take the arguments in the same order.
 */
package com.weather.corgikit.sdui.rendernodes.profile.additionalresources.aboutthisapp;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.ui.stateless.hourlyscreen.HourlyForecastListKt;

import kotlin.jvm.functions.Function2;

public final class AboutAppContentLambda implements Function2 {
    public final int variant;
    public final String text;
    public final int value;
    public final Modifier modifier;
    public final int changed;
    public final int defaults;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                return AboutThisAppModuleKt.restartAboutThisAppEntryFirst(this.text, this.value, this.modifier, this.changed, this.defaults, (Composer) obj, ((Number) obj2).intValue());
            case 1:
                return AboutThisAppModuleKt.restartAboutThisAppEntrySecond(this.text, this.value, this.modifier, this.changed, this.defaults, (Composer) obj, ((Number) obj2).intValue());
            default:
                return HourlyForecastListKt.restartHourlyForecastListItem(this.text, this.value, this.modifier, this.changed, this.defaults, (Composer) obj, ((Number) obj2).intValue());
        }
    }

    /**
     * The variant comes last here, as the sixth argument, after all of the call's own arguments.
     * It is not fixed by the constructor.
     */
    public AboutAppContentLambda(String str, int i, Modifier modifier, int i2, int i3, int i4) {
        this.variant = i4;
        this.text = str;
        this.value = i;
        this.modifier = modifier;
        this.changed = i2;
        this.defaults = i3;
    }
}
