/*
 * Adapts a single static composable to the two-argument function form: invoke casts its arguments
 * to Composer and Integer and forwards them unchanged.
 */
package com.weather.corgikit.ui.impl.landing;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class LandingRouteSingletonComposable implements Function2 {
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ComposableSingletons$LandingRouteKt.singletonContent((Composer) obj, ((Integer) obj2).intValue());
    }
}
