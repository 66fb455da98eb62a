/*
 * Stateless Function2 that casts a Composer and an Integer and forwards them, in that order, to
 * the native route handler's content.
 */
package com.weather.corgikit.ui;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class NativeRouteHandlerComposable implements Function2 {
    @Override
    public final Object invoke(Object o, Object o1) {
        return ComposableSingletons$NativeUIRouteHandlerKt.routeHandlerContent((Composer) o, (Integer) o1);
    }
}
