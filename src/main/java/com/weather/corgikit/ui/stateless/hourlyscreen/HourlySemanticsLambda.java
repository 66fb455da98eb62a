/*
 * Defers setting semantics properties. The captured flag and two strings are passed, ahead of the
 * SemanticsPropertyReceiver that invoke receives, to a static method. That method is in
 * HourlyForecastListKt for selector 0 and in AllergyTipsSectionKt for any other value.
 */
package com.weather.corgikit.ui.stateless.hourlyscreen;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import com.weather.corgikit.sdui.designlib.wellbeing.elements.AllergyTipsSectionKt;

import kotlin.jvm.functions.Function1;

public final class HourlySemanticsLambda implements Function1 {
    public final int selector;
    public final boolean flag;
    public final String text;
    public final String label;

    /**
     * The selector is the last argument. str is stored in text and str2 in label, and they keep
     * that order when forwarded.
     */
    public HourlySemanticsLambda(boolean z, String str, String str2, int i) {
        this.selector = i;
        this.flag = z;
        this.text = str;
        this.label = str2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.selector) {
            case 0:
                {
                    SemanticsPropertyReceiver semantics = (SemanticsPropertyReceiver) obj;
                    return HourlyForecastListKt.l(this.flag, this.text, this.label, semantics);
                }
            default:
                {
                    SemanticsPropertyReceiver semantics = (SemanticsPropertyReceiver) obj;
                    return AllergyTipsSectionKt.i(this.flag, this.text, this.label, semantics);
                }
        }
    }
}
