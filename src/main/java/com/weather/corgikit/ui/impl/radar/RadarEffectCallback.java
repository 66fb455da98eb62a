/*
 * Wraps two stored objects into a one-argument function whose meaning depends on kind. Kinds 0 and
 * 1 build disposable effects from a DisposableEffectScope. Kinds 2 and up map a radar data model
 * using a ResourceProvider. Both target and argument are untyped, so each kind needs its own pair
 * of types.
 */
package com.weather.corgikit.ui.impl.radar;

import android.app.Activity;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.State;

import com.weather.corgikit.ui.impl.radar.data.RadarAccumulationModel;
import com.weather.corgikit.ui.impl.radar.data.RadarFifteenMinuteModel;
import com.weather.util.ui.ResourceProvider;

import kotlin.jvm.functions.Function1;

public final class RadarEffectCallback implements Function1 {
    // Selects which call invoke() makes.
    public final int kind;
    public final Object target;
    public final Object argument;

    public RadarEffectCallback(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.kind) {
            case 0:
                // Kind 0 expects a ShownModal array and a State, and the scope comes from the
                // caller.
                return RadarKt$RadarModalSync$1$1.createDisposableEffect((ShownModal[]) this.target, (State) this.argument, (DisposableEffectScope) p1);
            case 1:
                return RadarRouteKt.createActivityDisposable((RadarPageViewModel) this.target, (Activity) this.argument, (DisposableEffectScope) p1);
            case 2:
                // Kind 2 pairs the provider with a String. Any kind above 2, or below 0, takes the
                // fifteen-minute mapping and needs a RadarFormats instead.
                return RadarScreenMapperKt.toAccumulationData((ResourceProvider) this.target, (String) this.argument, (RadarAccumulationModel) p1);
            default:
                return RadarScreenMapperKt.toFifteenMinuteItems((ResourceProvider) this.target, (RadarFormats) this.argument, (RadarFifteenMinuteModel) p1);
        }
    }
}
