/*
 * Holds three strings and a nullable Integer. When invoked with a Composer and a boxed int, it
 * forwards all of them to one of two SwipeOnboardingCardKt content functions chosen by variant.
 */
package com.weather.corgikit.ui.stateless.components.tooltip;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/** Composable callback forwarding three texts and a number to a swipe onboarding composable. */
public final class SwipeOnboardingContentLambda implements Function2 {
    /**
     * 0 selects firstContentRestart, and every other value selects secondContentRestart.
     */
    public final int variant;

    public final String firstText;

    public final String secondText;
    public final String thirdText;
    public final Integer number;

    public SwipeOnboardingContentLambda(String firstText, String secondText, String thirdText, Integer number, int variant) {
        this.variant = variant;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.number = number;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        // Both branches cast and unbox the same way, inside the case, so a non-Integer flags
        // argument fails there with ClassCastException. The captured fields are passed in
        // constructor order, and number may be null because it is a boxed Integer that is never
        // checked.
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) flagsArg).intValue();
                return SwipeOnboardingCardKt.firstContentRestart(this.firstText, this.secondText, this.thirdText, this.number, composer, intValue);
            default:
                Composer composer2 = (Composer) composerArg;
                int intValue2 = ((Integer) flagsArg).intValue();
                return SwipeOnboardingCardKt.secondContentRestart(this.firstText, this.secondText, this.thirdText, this.number, composer2, intValue2);
        }
    }
}
