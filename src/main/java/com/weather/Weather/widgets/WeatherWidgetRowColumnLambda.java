/*
 * A Glance content lambda with three arguments, a layout scope, a Composer and a boxed integer,
 * that forwards four captured values to one of two WeatherWidget1x1 helpers. The constructor used
 * decides the selector. The (String, long, float, int) constructor sets 0 for the column-scoped
 * ForecastIcon helper, and the (float, int, long, String) one sets 1 for the row-scoped
 * WidgetFooter helper.
 */
package com.weather.Weather.widgets;

import androidx.compose.runtime.Composer;
import androidx.glance.layout.ColumnScope;
import androidx.glance.layout.RowScope;

import kotlin.jvm.functions.Function3;

public final class WeatherWidgetRowColumnLambda implements Function3 {
    public final int variant;
    public final int count;
    public final long duration;
    public final String label;
    public final float weight;

    public WeatherWidgetRowColumnLambda(float f, int i, long j, String str) {
        this.variant = 1;
        this.weight = f;
        this.count = i;
        this.duration = j;
        this.label = str;
    }

    public WeatherWidgetRowColumnLambda(String str, long j, float f, int i) {
        this.variant = 0;
        this.label = str;
        this.duration = j;
        this.weight = f;
        this.count = i;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Each helper receives the captured values in its own parameter order. The third argument
        // is unboxed, so a null throws NullPointerException.
        switch (this.variant) {
            case 0:
                return WeatherWidget1x1.ForecastIcon$lambda$38(this.label, this.duration, this.weight, this.count, (ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            default:
                return WeatherWidget1x1.WidgetFooter$lambda$7(this.weight, this.count, this.duration, this.label, (RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
        }
    }
}
