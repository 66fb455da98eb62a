/*
 * Captures a title, a subtitle, a card flag and a $$changed value. It forwards them, with the
 * Composer and an int, to one of two restartHeader functions. The constructor used fixes the
 * selector, and the selector fixes the target.
 */
package com.weather.corgikit.sdui.rendernodes.dynamicsectionslayout;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.ui.stateless.onboarding.OnboardingPremiumUpsellScreenKt;

import kotlin.jvm.functions.Function2;

public final class ComposableTextLambda implements Function2 {
    public final int $$changed;
    public final boolean $card;
    public final String $subtitle;
    public final String $title;
    public final int selector;

    /**
     * The parameter order (String, String, boolean, int) sets selector 0, the
     * DynamicSectionsLayoutPageModuleKt target.
     */
    public ComposableTextLambda(String str, String str2, boolean z, int i) {
        this.selector = 0;
        this.$title = str;
        this.$subtitle = str2;
        this.$card = z;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.selector) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                return DynamicSectionsLayoutPageModuleKt.restartHeader(this.$title, this.$subtitle, this.$card, this.$$changed, composer, intValue);
            // Only the two constructors set the selector, to 0 or 1, so in practice only 1 reaches
            // this branch.
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                return OnboardingPremiumUpsellScreenKt.restartHeader(this.$title, this.$subtitle, this.$card, this.$$changed, composer2, intValue2);
        }
    }

    /**
     * Here the flag comes second. new ComposableTextLambda("A", true, "B", 5) sets selector 1,
     * $title "A" and $subtitle "B", routing to OnboardingPremiumUpsellScreenKt.
     */
    public ComposableTextLambda(String str, boolean z, String str2, int i) {
        this.selector = 1;
        this.$title = str;
        this.$card = z;
        this.$subtitle = str2;
        this.$$changed = i;
    }
}
