/*
 * Supplies a value on demand from one of thirty branches, drawing on the daily screen, forecast
 * strip, daily header, compact header, home screen and hourly screen files. Six variants read a
 * float from their target and return it boxed as a Float. The rest return the target's object
 * directly. A caller therefore receives either a Float or whatever object the target gives,
 * depending on the variant.
 */
package com.weather.corgikit.ui.stateless.dailyscreen;

import com.weather.corgikit.ui.stateless.header.ComposableSingletons$CompactAnimatedHeaderKt;
import com.weather.corgikit.ui.stateless.header.ComposableSingletons$CompactHeaderKt;
import com.weather.corgikit.ui.stateless.homescreen.HomeScreenData;
import com.weather.corgikit.ui.stateless.homescreen.HomeScreenPreviewFakesKt;
import com.weather.corgikit.ui.stateless.homescreen.HomeScreenStateKt;
import com.weather.corgikit.ui.stateless.hourlyscreen.ComposableSingletons$ForecastCommonKt;
import com.weather.corgikit.ui.stateless.hourlyscreen.ComposableSingletons$HourlyForecastListKt;
import com.weather.corgikit.ui.stateless.hourlyscreen.ComposableSingletons$HourlyScreenKt;
import com.weather.corgikit.ui.stateless.hourlyscreen.ComposableSingletons$HourlyUpsellsKt;

import kotlin.jvm.functions.Function0;

public final class DailyValueSupplier implements Function0 {
    public final int variant;

    public DailyValueSupplier(int i) {
        this.variant = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Assigned only by the float branches; every other branch returns straight out of the
        // switch and never reaches the final return.
        float value;
        switch (this.variant) {
            case 0:
                return ComposableSingletons$DailyScreenKt.f();
            case 1:
                // Variants 1, 2, 3, 5, 6 and 8 break out with a float. Returning it from a method
                // typed Object boxes it, so variant 2 yields a Float object rather than a
                // primitive.
                value = DailyForecastStripKt.p();
                break;
            case 2:
                value = DailyHeaderKt.l();
                break;
            case 3:
                value = DailyHeaderKt.r();
                break;
            // Object-returning branches like this one return immediately and skip the boxing path
            // below.
            case 4:
                return DailyScreenData.a();
            case 5:
                value = ComposableSingletons$CompactAnimatedHeaderKt.i();
                break;
            case 6:
                value = ComposableSingletons$CompactAnimatedHeaderKt.m();
                break;
            case 7:
                return ComposableSingletons$CompactAnimatedHeaderKt.h();
            case 8:
                value = ComposableSingletons$CompactAnimatedHeaderKt.k();
                break;
            case 9:
                return ComposableSingletons$CompactHeaderKt.b();
            // From variant 10 onward every target lives in the home screen or hourly screen
            // packages and returns its object directly.
            case 10:
                return HomeScreenData.a();
            case 11:
                return HomeScreenPreviewFakesKt.f();
            case 12:
                return HomeScreenPreviewFakesKt.a();
            case 13:
                return HomeScreenPreviewFakesKt.g();
            case 14:
                return HomeScreenStateKt.a();
            case 15:
                return ComposableSingletons$ForecastCommonKt.c();
            case 16:
                return ComposableSingletons$ForecastCommonKt.b();
            case 17:
                return ComposableSingletons$HourlyForecastListKt.j();
            case 18:
                return ComposableSingletons$HourlyForecastListKt.a();
            case 19:
                return ComposableSingletons$HourlyForecastListKt.h();
            case 20:
                return ComposableSingletons$HourlyScreenKt.i();
            case 21:
                return ComposableSingletons$HourlyScreenKt.v();
            case 22:
                return ComposableSingletons$HourlyScreenKt.q();
            case 23:
                return ComposableSingletons$HourlyScreenKt.D();
            case 24:
                return ComposableSingletons$HourlyScreenKt.P();
            case 25:
                return ComposableSingletons$HourlyUpsellsKt.i();
            case 26:
                return ComposableSingletons$HourlyUpsellsKt.j();
            case 27:
                return ComposableSingletons$HourlyUpsellsKt.l();
            case 28:
                return ComposableSingletons$HourlyUpsellsKt.m();
            // Covers 29 and any unlisted variant, negatives included.
            default:
                return ComposableSingletons$HourlyUpsellsKt.c();
        }
        // Reached only from the six float branches.
        return value;
    }
}
