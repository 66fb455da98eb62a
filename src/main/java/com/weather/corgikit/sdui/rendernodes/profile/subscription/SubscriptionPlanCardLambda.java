/*
 * Captures the arguments of one of two composable calls so that a Function2 can replay it with a
 * fresh Composer and int. Both targets take the Modifier, three strings, the title, the changed
 * flags, the click callback, the Composer, the defaults and the unboxed int, in that order. The
 * two constructors have the same parameter types in different positions, and that position alone
 * selects the variant.
 */
package com.weather.corgikit.sdui.rendernodes.profile.subscription;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.ui.stateless.hourlyscreen.ForecastCommonKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SubscriptionPlanCardLambda implements Function2 {
    public final int variant;
    public final String firstLine;
    public final String secondLine;
    public final String thirdLine;
    public final Modifier modifier;
    public final String title;
    public final Function0 onClick;
    public final int changed;
    public final int defaults;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                // The Composer is passed before the defaults field rather than after the int
                // flags, so a new target must follow this parameter order.
                return SubscriptionPlanCardModuleKt.restartSubscriptionPlanCard(this.modifier, this.firstLine, this.secondLine, this.thirdLine, this.title, this.changed, this.onClick, (Composer) obj, this.defaults, ((Number) obj2).intValue());
            default:
                return ForecastCommonKt.loadFailureAdapter(this.modifier, this.firstLine, this.secondLine, this.thirdLine, this.title, this.changed, this.onClick, (Composer) obj, this.defaults, ((Number) obj2).intValue());
        }
    }

    /**
     * Builds variant 0, the subscription plan card, with the click callback fourth and the
     * Modifier fifth.
     */
    public SubscriptionPlanCardLambda(String str, String str2, String str3, Function0 function0, Modifier modifier, String str4, int i, int i2) {
        this.variant = 0;
        this.firstLine = str;
        this.secondLine = str2;
        this.thirdLine = str3;
        this.onClick = function0;
        this.modifier = modifier;
        this.title = str4;
        this.changed = i;
        this.defaults = i2;
    }

    /**
     * Builds variant 1, the forecast load-failure adapter, with the Modifier fourth and the click
     * callback after the title.
     */
    public SubscriptionPlanCardLambda(String str, String str2, String str3, Modifier modifier, String str4, Function0 function0, int i, int i2) {
        this.variant = 1;
        this.firstLine = str;
        this.secondLine = str2;
        this.thirdLine = str3;
        this.modifier = modifier;
        this.title = str4;
        this.onClick = function0;
        this.changed = i;
        this.defaults = i2;
    }
}
