/*
 * Defers a call into TravelHubDriverGraphKt until a Composer is supplied. The constructor captures
 * riskData, title, subtitle, index and a selector. invoke then appends the Composer and unboxed
 * Integer it receives and forwards all six values to one of two functions, returning that
 * function's result.
 */
package com.weather.corgikit.sdui.designlib.dataviz.modules;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.rendernodes.travel.upcomingcarousel.RiskData;

import kotlin.jvm.functions.Function2;

public final class CallbackAdapter implements Function2 {

    // Selects which composable invoke() calls
    public final int kind;
    public final RiskData riskData;
    public final String title;
    public final String subtitle;
    public final int index;

    public CallbackAdapter(RiskData riskData, String title, String subtitle, int index, int kind) {
        this.kind = kind;
        this.riskData = riskData;
        this.title = title;
        this.subtitle = subtitle;
        this.index = index;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Kind 0 selects TravelHubDriverGraphKt.c; every other value, not only 1, selects
        // TravelHubDriverGraphKt.g.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int changed = ((Integer) obj2).intValue();
                return TravelHubDriverGraphKt.c(this.riskData, this.title, this.subtitle, this.index, composer, changed);
            default:
                Composer composer2 = (Composer) obj;
                int changed2 = ((Integer) obj2).intValue();
                return TravelHubDriverGraphKt.g(this.riskData, this.title, this.subtitle, this.index, composer2, changed2);
        }
    }
}
