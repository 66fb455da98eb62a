/*
 * Converts one argument to a route-level value chosen by variant. Variant 0 passes an AppState to
 * buildContextParams, and variants 1 and 2 pass one to the device-class and orientation readers.
 */
package com.weather.corgikit.ui;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import com.weather.corgikit.context.AppState;

import kotlin.jvm.functions.Function1;

public final class RouteStateMapper implements Function1 {
    public final int variant;

    public RouteStateMapper(int i) {
        variant = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return SduiRootPageKt$rememberPageRefresh$2$1.buildContextParams((AppState) obj);
            case 1:
                return NativeUIRouteHandlerKt.readDeviceClass((AppState) obj);
            case 2:
                return NativeUIRouteHandlerKt.readScreenOrientation((AppState) obj);
            // Any variant other than 0 to 2 lands here, so the argument must then be a
            // SemanticsPropertyReceiver rather than an AppState.
            default:
                return NativeUIRouteHandlerKt.clearSemanticsContent((SemanticsPropertyReceiver) obj);
        }
    }
}
