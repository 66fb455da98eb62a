/*
 * Dispatches a two-argument call, chosen by a fixed variant, to functions in the daily header,
 * daily screen, forecast strip, compact animated header and compact header files. Most variants
 * treat the arguments as a Composer and an Integer. Variant 17 reads them the other way round, as
 * an Integer and a DailyForecastDay, so callers must know which variant they built before choosing
 * what to pass. Each branch returns its target's result directly.
 */
package com.weather.corgikit.ui.stateless.dailyscreen;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.ui.stateless.header.ComposableSingletons$CompactAnimatedHeaderKt;
import com.weather.corgikit.ui.stateless.header.ComposableSingletons$CompactHeaderKt;

import kotlin.jvm.functions.Function2;

/**
 * Implements the raw Function2, so argument types are not checked where invoke is called; a
 * mismatch appears as ClassCastException inside the branch.
 */
public final class DailyHeaderContentDispatcher implements Function2 {
    public final int variant;

    /**
     * The variant is the only state; values outside 0 to 28 are accepted and reach the default
     * branch.
     */
    public DailyHeaderContentDispatcher(int i) {
        this.variant = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Grouping: 0 to 2 go to ComposableSingletons$DailyHeaderKt, 3 to 16 to
        // ComposableSingletons$DailyScreenKt, 17 to DailyForecastStripKt, 18 to 23 to
        // ComposableSingletons$CompactAnimatedHeaderKt, and 24 upward to
        // ComposableSingletons$CompactHeaderKt.
        switch (this.variant) {
            case 0:
                // Unboxing happens inside each branch rather than before the switch, because
                // variant 17 needs the first argument, not the second, as the Integer.
                return ComposableSingletons$DailyHeaderKt.w((Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return ComposableSingletons$DailyHeaderKt.v((Composer) obj, ((Integer) obj2).intValue());
            case 2:
                return ComposableSingletons$DailyHeaderKt.j((Composer) obj, ((Integer) obj2).intValue());
            case 3:
                return ComposableSingletons$DailyScreenKt.b((Composer) obj, ((Integer) obj2).intValue());
            case 4:
                return ComposableSingletons$DailyScreenKt.g((Composer) obj, ((Integer) obj2).intValue());
            case 5:
                return ComposableSingletons$DailyScreenKt.l((Composer) obj, ((Integer) obj2).intValue());
            case 6:
                return ComposableSingletons$DailyScreenKt.p((Composer) obj, ((Integer) obj2).intValue());
            case 7:
                return ComposableSingletons$DailyScreenKt.n((Composer) obj, ((Integer) obj2).intValue());
            case 8:
                return ComposableSingletons$DailyScreenKt.a((Composer) obj, ((Integer) obj2).intValue());
            case 9:
                return ComposableSingletons$DailyScreenKt.e((Composer) obj, ((Integer) obj2).intValue());
            case 10:
                return ComposableSingletons$DailyScreenKt.j((Composer) obj, ((Integer) obj2).intValue());
            case 11:
                return ComposableSingletons$DailyScreenKt.c((Composer) obj, ((Integer) obj2).intValue());
            case 12:
                return ComposableSingletons$DailyScreenKt.k((Composer) obj, ((Integer) obj2).intValue());
            case 13:
                return ComposableSingletons$DailyScreenKt.d((Composer) obj, ((Integer) obj2).intValue());
            case 14:
                return ComposableSingletons$DailyScreenKt.m((Composer) obj, ((Integer) obj2).intValue());
            case 15:
                return ComposableSingletons$DailyScreenKt.o((Composer) obj, ((Integer) obj2).intValue());
            case 16:
                return ComposableSingletons$DailyScreenKt.q((Composer) obj, ((Integer) obj2).intValue());
            case 17:
                // Argument roles are swapped here: obj is unboxed as an int, obj2 is cast to
                // DailyForecastDay, and no Composer is used. For example, invoke(3, day) calls
                // DailyForecastStripKt.m(3, day). A null first argument throws
                // NullPointerException on unboxing.
                return DailyForecastStripKt.m(((Integer) obj).intValue(), (DailyForecastDay) obj2);
            case 18:
                return ComposableSingletons$CompactAnimatedHeaderKt.o((Composer) obj, ((Integer) obj2).intValue());
            case 19:
                return ComposableSingletons$CompactAnimatedHeaderKt.n((Composer) obj, ((Integer) obj2).intValue());
            case 20:
                return ComposableSingletons$CompactAnimatedHeaderKt.c((Composer) obj, ((Integer) obj2).intValue());
            case 21:
                return ComposableSingletons$CompactAnimatedHeaderKt.b((Composer) obj, ((Integer) obj2).intValue());
            case 22:
                return ComposableSingletons$CompactAnimatedHeaderKt.f((Composer) obj, ((Integer) obj2).intValue());
            case 23:
                return ComposableSingletons$CompactAnimatedHeaderKt.d((Composer) obj, ((Integer) obj2).intValue());
            case 24:
                return ComposableSingletons$CompactHeaderKt.d((Composer) obj, ((Integer) obj2).intValue());
            case 25:
                return ComposableSingletons$CompactHeaderKt.e((Composer) obj, ((Integer) obj2).intValue());
            case 26:
                return ComposableSingletons$CompactHeaderKt.g((Composer) obj, ((Integer) obj2).intValue());
            case 27:
                return ComposableSingletons$CompactHeaderKt.j((Composer) obj, ((Integer) obj2).intValue());
            case 28:
                return ComposableSingletons$CompactHeaderKt.f((Composer) obj, ((Integer) obj2).intValue());
            // Reached for 29 and any unlisted variant.
            default:
                return ComposableSingletons$CompactHeaderKt.a((Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
