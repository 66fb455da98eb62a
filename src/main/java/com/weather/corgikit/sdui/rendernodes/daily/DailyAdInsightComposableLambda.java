/*
 * Captures the eleven values DailyAdInsightContent needs and forwards them, with the four
 * arguments given to invoke, in a single call. The first two invoke arguments must be a Function8
 * and a Function5, and the last two a Composer and an int. Any other types throw
 * ClassCastException.
 */
package com.weather.corgikit.sdui.rendernodes.daily;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;

import com.weather.util.logging.Logger;

import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.functions.Function8;

public final class DailyAdInsightComposableLambda implements Function4 {

    public final DailyAdInsightViewModel any0;
    public final Logger any1;
    public final MutableState any2;
    public final MutableState any3;
    public final MutableState any4;
    public final MutableState any5;
    public final State any6;
    public final State any7;
    public final String value0;
    public final long value1;
    public final Modifier value2;

    /**
     * Field numbers do not follow the parameter order. invoke passes the fields in this
     * constructor's order, starting with any7 and value2, so adding or moving a parameter means
     * changing both places together.
     */
    public DailyAdInsightComposableLambda(final State any7, final Modifier value2, final String value0, final long value1, final State any6, final MutableState any2, final MutableState any4, final MutableState any5, final MutableState any3, final DailyAdInsightViewModel any0, final Logger any1) {
        this.any7 = any7;
        this.value2 = value2;
        this.value0 = value0;
        this.value1 = value1;
        this.any6 = any6;
        this.any2 = any2;
        this.any4 = any4;
        this.any5 = any5;
        this.any3 = any3;
        this.any0 = any0;
        this.any1 = any1;
    }

    @Override
    public final Object invoke(final Object p0, final Object p1, final Object p2, final Object p3) {
        return DailyAdInsightModuleKt.DailyAdInsightContent(any7, value2, value0, value1, any6, any2, any4, any5, any3, any0, any1, (Function8) p0, (Function5) p1, (Composer) p2, (Integer) p3);
    }
}
