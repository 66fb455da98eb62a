/*
 * Captures the shared arguments of the daily ad insight module functions. On invoke with a
 * Composer and an int, it forwards them to the update, render or rerender function, depending on
 * arg2.
 */
package com.weather.corgikit.sdui.rendernodes.daily;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.util.logging.Logger;

import kotlin.jvm.functions.Function2;

public final class DailyAdInsightPairLambda implements Function2 {

    /**
     * arg0 and arg1 are forwarded last, after the Logger, in every case.
     */
    public final int arg0;
    public final int arg1;
    /**
     * Selector, not forwarded: 0 gives updateDailyAdInsightModule, 1 gives
     * renderDailyAdInsightModule, and any other value gives rerenderDailyAdInsightModule.
     */
    public final int arg2;
    public final Modifier arg3;
    public final Logger arg4;
    public final String anchorStr1;
    public final String anchorStr2;
    public final String anchorStr3;

    public DailyAdInsightPairLambda(final int arg0, final int arg1, final int arg2, final Modifier arg3, final Logger arg4, final String anchorStr1, final String anchorStr2, final String anchorStr3) {
        this.arg2 = arg2;
        this.anchorStr1 = anchorStr1;
        this.arg3 = arg3;
        this.anchorStr2 = anchorStr2;
        this.anchorStr3 = anchorStr3;
        this.arg4 = arg4;
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

    @Override
    public final Object invoke(final Object p0, final Object p1) {
        switch (arg2) {
            case 0:
                // All three targets take the same argument order, with the Modifier placed between
                // the first and second strings.
                return DailyAdInsightModuleKt.updateDailyAdInsightModule(anchorStr1, arg3, anchorStr2, anchorStr3, arg4, arg0, arg1, (Composer) p0, (Integer) p1);
            case 1:
                return DailyAdInsightModuleKt.renderDailyAdInsightModule(anchorStr1, arg3, anchorStr2, anchorStr3, arg4, arg0, arg1, (Composer) p0, (Integer) p1);
            default:
                return DailyAdInsightModuleKt.rerenderDailyAdInsightModule(anchorStr1, arg3, anchorStr2, anchorStr3, arg4, arg0, arg1, (Composer) p0, (Integer) p1);
        }
    }
}
