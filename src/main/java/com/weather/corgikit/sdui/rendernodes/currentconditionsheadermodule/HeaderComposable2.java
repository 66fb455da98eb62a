/*
 * A two-argument composable function object that draws one of four text elements: an insight
 * message, a cancelled badge, a legal disclaimer or a compact header title. Every branch gets the
 * same stored index, text, modifier and color, followed by the Composer, the stored flags and the
 * call's int value, in that order.
 */
package com.weather.corgikit.sdui.rendernodes.currentconditionsheadermodule;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.sdui.rendernodes.youtabs.TravelTripCardKt;
import com.weather.corgikit.ui.impl.onboarding.OnboardingLegalDisclaimerKt;
import com.weather.corgikit.ui.stateless.header.CompactHeaderKt;

import kotlin.jvm.functions.Function2;

public final class HeaderComposable2 implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final String text;
    public final long color;
    public final int index;
    public final int flags;

    /**
     * This five-argument form always sets kind 0, the insight message branch. Use the six-argument
     * constructor to reach any other branch.
     */
    public HeaderComposable2(final Modifier modifier, final String text, final long color, final int index, final int flags) {
        this.kind = 0;
        this.modifier = modifier;
        this.text = text;
        this.color = color;
        this.index = index;
        this.flags = flags;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        final int kind = this.kind;
        final long color = this.color;
        final Modifier modifier = this.modifier;
        final String text = this.text;
        switch (kind) {
            // Handles kind 3 and any other unlisted value. Note that flags is placed after the
            // Composer, not after color.
            default: {
                return CompactHeaderKt.compactHeaderTitle(this.index, text, modifier, color, (Composer)p1, this.flags, (int)p2);
            }
            case 2: {
                return OnboardingLegalDisclaimerKt.legalDisclaimerText(this.index, text, modifier, color, (Composer)p1, this.flags, (int)p2);
            }
            case 1: {
                return TravelTripCardKt.cancelledBadge(this.index, text, modifier, color, (Composer)p1, this.flags, (int)p2);
            }
            case 0: {
                return CurrentConditionsHeaderModuleKt.insightMessage(this.index, text, modifier, color, (Composer)p1, this.flags, (int)p2);
            }
        }
    }

    /**
     * Takes kind as a parameter, so kinds 1 and 2 and the default branch can be built only through
     * this constructor. Its parameter order is index, flags, kind, color, modifier, text, which
     * differs from the five-argument form.
     */
    public HeaderComposable2(final int index, final int flags, final int kind, final long color, final Modifier modifier, final String text) {
        this.kind = kind;
        this.text = text;
        this.color = color;
        this.modifier = modifier;
        this.index = index;
        this.flags = flags;
    }
}
