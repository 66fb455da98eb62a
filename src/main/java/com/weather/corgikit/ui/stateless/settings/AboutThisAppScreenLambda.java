/*
 * Dispatches a call taking a Compose Composer and a number to one of two AboutThisAppScreenKt
 * functions. Both get the captured screen data and changed value first, then the call's own two
 * arguments, and classId picks which function runs.
 */
package com.weather.corgikit.ui.stateless.settings;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class AboutThisAppScreenLambda implements Function2 {
    // Selects which recompose block this instance runs.
    public final int classId;
    public final AboutThisAppScreenData screenData;
    public final int changed;

    /**
     * The first int becomes changed and the second becomes classId, so the argument order is the
     * reverse of the field order. Any classId other than 0, not only 1, runs the credits block.
     */
    public AboutThisAppScreenLambda(AboutThisAppScreenData screenData, int i, int i2) {
        this.classId = i2;
        this.screenData = screenData;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                return AboutThisAppScreenKt.recomposeIdentityBlock(this.screenData, this.changed, composer, intValue);
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                return AboutThisAppScreenKt.recomposeCreditsBlock(this.screenData, this.changed, composer2, intValue2);
        }
    }
}
