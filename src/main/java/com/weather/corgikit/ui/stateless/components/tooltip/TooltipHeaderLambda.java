/*
 * Captures the full argument set of a header composable and replays it later against the Composer
 * it is given. The set is a modifier, four strings, a click action, a nullable number and two flag
 * ints. The constructor used fixes the target. The Modifier-first constructor sets variant 1,
 * which routes to ModuleSectionHeaderKt.headerRestart. The strings-first constructor sets variant
 * 0, which routes to SwipeOnboardingCardKt.cardRestart. Both targets receive the fields in the
 * same order, whichever constructor filled them.
 */
package com.weather.corgikit.ui.stateless.components.tooltip;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.sdui.designlib.header.elements.ModuleSectionHeaderKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Composable callback for the swipe onboarding card or the module section header. */
public final class TooltipHeaderLambda implements Function2 {
    /**
     * Never passed in; each constructor writes it, so only 0 and 1 occur.
     */
    public final int variant;

    public final Modifier modifier;

    public final String firstText;
    public final Function0 action;
    public final String secondText;
    public final Integer number;
    public final String thirdText;
    public final String fourthText;
    /**
     * changedFlags and defaultFlags are stored as given and forwarded just before the composer;
     * the int received by invoke is passed last.
     */
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * Sets variant 1, so invoke calls the module section header.
     */
    public TooltipHeaderLambda(Modifier modifier, String firstText, Function0 action, String secondText, Integer number, String thirdText, String fourthText, int changedFlags, int defaultFlags) {
        this.variant = 1;
        this.modifier = modifier;
        this.firstText = firstText;
        this.action = action;
        this.secondText = secondText;
        this.number = number;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        int variant = this.variant;
        Modifier modifier = this.modifier;
        String firstText = this.firstText;
        Function0 action = this.action;
        String secondText = this.secondText;
        Integer number = this.number;
        String thirdText = this.thirdText;
        String fourthText = this.fourthText;
        int changedFlags = this.changedFlags;
        int defaultFlags = this.defaultFlags;
        int intValue = ((Integer) flagsArg).intValue();
        Composer composer = (Composer) composerArg;
        // Because variant is only 0 or 1, the default branch is reached only by instances built
        // with the Modifier-first constructor.
        switch (variant) {
            case 0:
                return SwipeOnboardingCardKt.cardRestart(modifier, firstText, action, secondText, number, thirdText, fourthText, changedFlags, defaultFlags, composer, intValue);
            default:
                return ModuleSectionHeaderKt.headerRestart(modifier, firstText, action, secondText, number, thirdText, fourthText, changedFlags, defaultFlags, composer, intValue);
        }
    }

    /**
     * Sets variant 0. Its parameters come in a different order from the first constructor: strings
     * first, then action, modifier and number. A call site must follow this order to land each
     * value in the right field.
     */
    public TooltipHeaderLambda(String firstText, String secondText, String thirdText, String fourthText, Function0 action, Modifier modifier, Integer number, int changedFlags, int defaultFlags) {
        this.variant = 0;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.action = action;
        this.modifier = modifier;
        this.number = number;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }
}
