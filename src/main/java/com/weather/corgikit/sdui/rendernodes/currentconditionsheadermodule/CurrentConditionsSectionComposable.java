/*
 * Captures flags, text, modifier and color so four text composables can be rerun as (Composer,
 * Int) lambdas. Kind 0 is the current conditions header section, 1 a travel trip card section, 2
 * the onboarding legal disclaimer, and any higher kind the compact header's collapsed title. All
 * four targets take the same argument order, with the Composer before extraFlags and the change
 * mask last.
 */
package com.weather.corgikit.sdui.rendernodes.currentconditionsheadermodule;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.sdui.rendernodes.youtabs.TravelTripCardKt;
import com.weather.corgikit.ui.impl.onboarding.OnboardingLegalDisclaimerKt;
import com.weather.corgikit.ui.stateless.header.CompactHeaderKt;

import kotlin.jvm.functions.Function2;

public final class CurrentConditionsSectionComposable implements Function2 {
    public final Modifier modifier;
    public final int kind;
    public final int extraFlags;
    public final String text;
    public final long color;
    public final int flags;

    /**
     * General constructor whose int order is flags, extraFlags, then kind, followed by color,
     * modifier and text. Swapping the ints silently changes which composable runs.
     */
    public CurrentConditionsSectionComposable(int i, int i2, int i3, long j, Modifier modifier, String str) {
        this.kind = i3;
        this.text = str;
        this.color = j;
        this.modifier = modifier;
        this.flags = i;
        this.extraFlags = i2;
    }

    /**
     * Shortcut fixed to kind 0, taking modifier, text, color, flags and extraFlags in that order.
     */
    public CurrentConditionsSectionComposable(Modifier modifier, String str, long j, int i, int i2) {
        this.kind = 0;
        this.modifier = modifier;
        this.text = str;
        this.color = j;
        this.flags = i;
        this.extraFlags = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Every branch casts the first argument to Composer and unboxes the second as an Integer
        // before calling.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                return CurrentConditionsHeaderModuleKt.headerSectionRecompose(this.flags, this.text, this.modifier, this.color, composer, this.extraFlags, intValue);
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                return TravelTripCardKt.tripCardSectionRecompose(this.flags, this.text, this.modifier, this.color, composer2, this.extraFlags, intValue2);
            case 2:
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Integer) obj2).intValue();
                return OnboardingLegalDisclaimerKt.invokeOnboardingLegalDisclaimer(this.flags, this.text, this.modifier, this.color, composer3, this.extraFlags, intValue3);
            default:
                Composer composer4 = (Composer) obj;
                int intValue4 = ((Integer) obj2).intValue();
                return CompactHeaderKt.collapsedTitleTextRecompose(this.flags, this.text, this.modifier, this.color, composer4, this.extraFlags, intValue4);
        }
    }
}
