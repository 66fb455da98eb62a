/*
 * Adapts three logging calls to Kotlin's one-argument function shape. The logger and name are
 * captured at construction. Each invoke() passes them, together with the incoming argument, to the
 * call chosen by variant. The argument is cast to the type that call expects, so whoever builds
 * the handler must pair the variant with the argument type the caller will supply.
 */
package com.weather.corgikit.sdui.designlib.carousels.modules;

import androidx.compose.runtime.DisposableEffectScope;

import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.corgikit.analytics.util.SwipeEvent;
import com.weather.corgikit.sdui.rendernodes.travelv2.analytics.TravelPageHandBackKt;
import com.weather.corgikit.sdui.rendernodes.yourplans.YourPlansModuleKt;

import kotlin.jvm.functions.Function1;

public final class AnalyticsEventHandler implements Function1 {
    // selects which of the wrapped calls invoke() makes
    public final int variant;
    public final AnalyticsLogger analyticsLogger;
    public final String name;

    public AnalyticsEventHandler(AnalyticsLogger analyticsLogger, String name, int variant) {
        this.variant = variant;
        this.analyticsLogger = analyticsLogger;
        this.name = name;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Variant 0 expects a SwipeEvent and 1 a DisposableEffectScope. Any other value, not just
        // 2, takes a String. A mismatched argument fails the cast with ClassCastException.
        switch (this.variant) {
            case 0:
                return DataCarouselKt.logSwipeEvent(this.analyticsLogger, this.name, (SwipeEvent) obj);
            case 1:
                return TravelPageHandBackKt.createHandPageBackDisposable(this.analyticsLogger, this.name, (DisposableEffectScope) obj);
            default:
                return YourPlansModuleKt.logPlanSelection(this.analyticsLogger, this.name, (String) obj);
        }
    }
}
