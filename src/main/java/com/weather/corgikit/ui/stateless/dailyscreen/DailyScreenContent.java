/*
 * Adapts DailyScreenKt.j to a four-argument function. The constructor captures the Function3
 * content and two bit fields up front, and each call adds two Function0 values, a Composer and an
 * Integer.
 */
package com.weather.corgikit.ui.stateless.dailyscreen;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public final class DailyScreenContent implements Function4 {
    public final Function3 content;
    public final int changedBits;
    public final int defaultBits;

    /**
     * The parameter order is changed bits, default bits, then content, which differs from the
     * order the fields are declared.
     */
    public DailyScreenContent(int i, int i2, Function3 function3) {
        this.content = function3;
        this.changedBits = i;
        this.defaultBits = i2;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        return DailyScreenKt.j(this.content, this.changedBits, this.defaultBits, (Function0) obj, (Function0) obj2, (Composer) obj3, ((Integer) obj4).intValue());
    }
}
