/*
 * Routes a two-argument call to one of thirty functions across the text-link, daily placeholder,
 * forecast strip, daily header, daily screen and compact animated header files. The constructor
 * fixes a stored integer and a variant number. invoke uses the variant to pick the target, then
 * passes the stored integer first, followed by the Composer and the unboxed integer it was given.
 * Nothing changes after construction, so an instance calls the same target with the same stored
 * value every time.
 */
package com.weather.corgikit.ui.stateless.components;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.ui.stateless.dailyscreen.ComposableSingletons$DailyForecastPlaceholdersKt;
import com.weather.corgikit.ui.stateless.dailyscreen.DailyForecastPlaceholdersKt;
import com.weather.corgikit.ui.stateless.dailyscreen.DailyForecastStripKt;
import com.weather.corgikit.ui.stateless.dailyscreen.DailyHeaderKt;
import com.weather.corgikit.ui.stateless.dailyscreen.DailyScreenKt;
import com.weather.corgikit.ui.stateless.header.CompactAnimatedHeaderKt;

import kotlin.jvm.functions.Function2;

/**
 * The first argument is cast to Composer and the second must be an Integer; anything else throws
 * ClassCastException when invoke runs.
 */
public final class ComponentContentDispatcher implements Function2 {
    /**
     * Selects the branch in invoke: 0 to 28 each have their own target, and any other number,
     * negative ones included, falls to the default.
     */
    public final int variant;
    /**
     * Integer handed as the first argument to whichever function the variant picks.
     */
    public final int value;

    /**
     * Argument order differs from field order: the first parameter becomes value and the second
     * becomes variant, so new ComponentContentDispatcher(7, 2) stores value 7 and later calls
     * TextLinkKt.a(7, composer, n).
     */
    public ComponentContentDispatcher(int i, int i2) {
        this.variant = i2;
        this.value = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Object result;
        // Unboxed once before the switch, so a null or non-Integer second argument fails here for
        // every variant, before any target runs.
        int intValue = ((Integer) obj2).intValue();
        // Cases are grouped by file: 0 to 2 go to TextLinkKt, 3 to 6 to the placeholder files, 7
        // to 12 to the forecast strip, 13 to 20 to the daily header, 21 to 26 to the daily screen,
        // and 27 upward to the compact animated header.
        switch (this.variant) {
            case 0:
                result = TextLinkKt.b(this.value, (Composer) obj, intValue);
                break;
            case 1:
                result = TextLinkKt.d(this.value, (Composer) obj, intValue);
                break;
            case 2:
                result = TextLinkKt.a(this.value, (Composer) obj, intValue);
                break;
            case 3:
                result = ComposableSingletons$DailyForecastPlaceholdersKt.d(this.value, (Composer) obj, intValue);
                break;
            case 4:
                result = DailyForecastPlaceholdersKt.b(this.value, (Composer) obj, intValue);
                break;
            case 5:
                result = DailyForecastPlaceholdersKt.a(this.value, (Composer) obj, intValue);
                break;
            case 6:
                result = DailyForecastPlaceholdersKt.c(this.value, (Composer) obj, intValue);
                break;
            case 7:
                result = DailyForecastStripKt.k(this.value, (Composer) obj, intValue);
                break;
            case 8:
                result = DailyForecastStripKt.l(this.value, (Composer) obj, intValue);
                break;
            case 9:
                result = DailyForecastStripKt.c(this.value, (Composer) obj, intValue);
                break;
            case 10:
                result = DailyForecastStripKt.h(this.value, (Composer) obj, intValue);
                break;
            case 11:
                result = DailyForecastStripKt.o(this.value, (Composer) obj, intValue);
                break;
            case 12:
                result = DailyForecastStripKt.f(this.value, (Composer) obj, intValue);
                break;
            case 13:
                result = DailyHeaderKt.s(this.value, (Composer) obj, intValue);
                break;
            case 14:
                result = DailyHeaderKt.o(this.value, (Composer) obj, intValue);
                break;
            case 15:
                result = DailyHeaderKt.f(this.value, (Composer) obj, intValue);
                break;
            case 16:
                result = DailyHeaderKt.a(this.value, (Composer) obj, intValue);
                break;
            case 17:
                result = DailyHeaderKt.p(this.value, (Composer) obj, intValue);
                break;
            case 18:
                result = DailyHeaderKt.h(this.value, (Composer) obj, intValue);
                break;
            case 19:
                result = DailyHeaderKt.n(this.value, (Composer) obj, intValue);
                break;
            case 20:
                result = DailyHeaderKt.k(this.value, (Composer) obj, intValue);
                break;
            case 21:
                result = DailyScreenKt.g(this.value, (Composer) obj, intValue);
                break;
            case 22:
                result = DailyScreenKt.m(this.value, (Composer) obj, intValue);
                break;
            case 23:
                result = DailyScreenKt.k(this.value, (Composer) obj, intValue);
                break;
            case 24:
                result = DailyScreenKt.b(this.value, (Composer) obj, intValue);
                break;
            case 25:
                result = DailyScreenKt.i(this.value, (Composer) obj, intValue);
                break;
            case 26:
                result = DailyScreenKt.f(this.value, (Composer) obj, intValue);
                break;
            case 27:
                result = CompactAnimatedHeaderKt.i(this.value, (Composer) obj, intValue);
                break;
            case 28:
                result = CompactAnimatedHeaderKt.a(this.value, (Composer) obj, intValue);
                break;
            // Taken for 29 and for every value not listed, so an out-of-range variant is not
            // rejected but calls CompactAnimatedHeaderKt.h.
            default:
                result = CompactAnimatedHeaderKt.h(this.value, (Composer) obj, intValue);
                break;
        }
        return result;
    }
}
