/*
 * Holds an InstrumentationSettingsActivity and a String label, and exposes one of two content
 * functions of that activity as a Function2, picked by kind. When Compose calls invoke with a
 * Composer and an Integer, both are forwarded, the Integer unboxed, together with the captured
 * activity and label.
 */
package com.weather.corgikit.diagnostics;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class InstrumentationSettingsContentFunction implements Function2 {
    public final InstrumentationSettingsActivity activity;
    public final int kind;
    public final String label;

    public InstrumentationSettingsContentFunction(InstrumentationSettingsActivity instrumentationSettingsActivity, String str, int i) {
        this.kind = i;
        this.activity = instrumentationSettingsActivity;
        this.label = str;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return InstrumentationSettingsActivity.onCreate$lambda$2$lambda$1$lambda$0$lambda$0(this.activity, this.label, (Composer) obj, ((Integer) obj2).intValue());
            // Any kind other than 0 selects the second content function.
            default:
                return InstrumentationSettingsActivity.onCreate$lambda$2$lambda$1$lambda$0$lambda$1(this.activity, this.label, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
