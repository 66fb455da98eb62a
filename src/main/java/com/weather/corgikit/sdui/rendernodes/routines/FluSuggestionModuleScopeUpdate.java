/*
 * Carries seven strings, a Modifier, a Logger and two ints for two card renderers, and calls one
 * of them when Compose invokes it with a Composer and a boxed Integer. The two constructors differ
 * only in parameter order and in the kind they hardcode. The one taking the detail strings before
 * modifier and logger builds a best-window card caller; the other builds a flu suggestion module
 * caller. Both renderers receive headline, subheadline, modifier, logger, the five details and the
 * two ints, in that order.
 */
package com.weather.corgikit.sdui.rendernodes.routines;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.sdui.rendernodes.coldanflu.FluSuggestionModuleKt;
import com.weather.util.logging.Logger;

import kotlin.jvm.functions.Function2;

/** Adapter for FluSuggestionModuleScopeUpdate lambda: (composer, changed) -> ... */
public final class FluSuggestionModuleScopeUpdate implements Function2 {
    public final String headline;
    public final String subheadline;
    public final String detailA;
    public final String detailB;
    public final String detailC;
    public final String detailD;
    public final String detailE;
    public final int primaryInt;
    public final int secondaryInt;
    /**
     * Never passed in. Each constructor fixes it: 0 for the best-window card, 1 for the flu
     * module.
     */
    public final int kind;

    /**
     * Java picks this overload when the third argument is a String. A Modifier in that position
     * selects the other constructor.
     */
    public FluSuggestionModuleScopeUpdate(String headline, String subheadline, String detailA, String detailB, String detailC, String detailD, String detailE, Modifier modifier, Logger logger, int primaryInt, int secondaryInt) {
        this.kind = 0;
        this.headline = headline;
        this.subheadline = subheadline;
        this.detailA = detailA;
        this.detailB = detailB;
        this.detailC = detailC;
        this.detailD = detailD;
        this.detailE = detailE;
        this.modifier = modifier;
        this.logger = logger;
        this.primaryInt = primaryInt;
        this.secondaryInt = secondaryInt;
    }

    /**
     * These two fields sit below the first constructor, which is legal Java. Every constructor
     * still assigns them, as final fields require.
     */
    public final Modifier modifier;
    public final Logger logger;

    public FluSuggestionModuleScopeUpdate(String headline, String subheadline, Modifier modifier, Logger logger, String detailA, String detailB, String detailC, String detailD, String detailE, int primaryInt, int secondaryInt) {
        this.kind = 1;
        this.headline = headline;
        this.subheadline = subheadline;
        this.modifier = modifier;
        this.logger = logger;
        this.detailA = detailA;
        this.detailB = detailB;
        this.detailC = detailC;
        this.detailD = detailD;
        this.detailE = detailE;
        this.primaryInt = primaryInt;
        this.secondaryInt = secondaryInt;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Only 0 is matched. Kind 1, the only other value the constructors produce, reaches the
        // flu module.
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                // Whatever order the capture used, arguments go out with modifier and logger right
                // after the two headline strings.
                return BestWindowCardKt.renderBestWindowCard(this.headline, this.subheadline, this.modifier, this.logger, this.detailA, this.detailB, this.detailC, this.detailD, this.detailE, this.primaryInt, this.secondaryInt, composer, intValue);
            }
            default: {
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                return FluSuggestionModuleKt.invokeFluSuggestionModule(this.headline, this.subheadline, this.modifier, this.logger, this.detailA, this.detailB, this.detailC, this.detailD, this.detailE, this.primaryInt, this.secondaryInt, composer, intValue);
            }
        }
    }
}
