/*
 * Captures a char, a long and an int, and on invoke forwards them with the cast Composer and
 * Integer to one of two tab-icon helpers chosen by selector, returning its result.
 */
package com.weather.corgikit.ui.stateless;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.ui.stateless.landingpage.LandingPageKt;

import kotlin.jvm.functions.Function2;

public final class LandingExperiencePreviewLambda implements Function2 {
    public final int selector;
    /**
     * These three values are passed through unchanged; the class itself never reads or combines
     * them beyond forwarding.
     */
    public final char charValue;
    public final long longValue;
    public final int intValue;

    public LandingExperiencePreviewLambda(char c, long l, int i, int s) {
        this.selector = s;
        this.charValue = c;
        this.longValue = l;
        this.intValue = i;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (selector) {
            case 0: {
                Composer c = (Composer) composer;
                int ch = (Integer) changed;
                return LandingExperiencePreviewKt.invokeDemoTabIcon(charValue, longValue, intValue, c, ch);
            }
            // Every selector except 0 uses the landing-page fake tab icon.
            default: {
                Composer c = (Composer) composer;
                int ch = (Integer) changed;
                return LandingPageKt.invokeFakeTabIcon(charValue, longValue, intValue, c, ch);
            }
        }
    }
}
