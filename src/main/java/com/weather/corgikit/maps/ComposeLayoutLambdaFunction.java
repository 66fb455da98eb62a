/*
 * Captures three objects and a float for one of four single-argument callbacks: a legend size
 * handler, a conveyor graphics layer, a radar drawer list builder and an ad size handler. invoke
 * casts first, second and third back to the types each target expects. The float goes in whatever
 * position that target takes, and in every case the runtime argument comes last.
 */
package com.weather.corgikit.maps;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.IntSize;

import com.weather.corgikit.sdui.rendernodes.youtabs.AgendaConveyorAnimationKt;
import com.weather.corgikit.ui.stateless.radar.RadarDrawerData;
import com.weather.corgikit.ui.stateless.radar.RadarScreenActions;
import com.weather.corgikit.ui.stateless.radar.RadarScreenData;
import com.weather.corgikit.ui.stateless.radar.RadarScreenKt;
import com.weather.helios.AdParameters;
import com.weather.helios.ui.AdViewComposeKt;
import com.weather.util.logging.Logger;

import kotlin.jvm.functions.Function1;

public final class ComposeLayoutLambdaFunction implements Function1 {
    // Selects which callback invoke dispatches to.
    public final int caseIndex;
    public final Object first;
    public final Object second;
    public final Object third;
    public final float padding;

    public ComposeLayoutLambdaFunction(Density density, float f, MutableState mutableState, MutableState mutableState2) {
        this.caseIndex = 0;
        this.first = density;
        this.padding = f;
        this.second = mutableState;
        this.third = mutableState2;
    }

    public ComposeLayoutLambdaFunction(State state, State state2, float f, State state3) {
        this.caseIndex = 1;
        this.first = state;
        this.second = state2;
        this.padding = f;
        this.third = state3;
    }

    /**
     * Takes caseIndex from the caller, with the float first. For value 2 the objects must be a
     * RadarDrawerData, RadarScreenData and RadarScreenActions. For any value of 3 or above they
     * must be a Logger, a MutableState and AdParameters; otherwise invoke's casts throw
     * ClassCastException.
     */
    public ComposeLayoutLambdaFunction(float f, int i, Object obj, Object obj2, Object obj3) {
        this.caseIndex = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.padding = f;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (caseIndex) {
            case 0:
                // Cases 0 and 1 are normally built by the typed constructors, which store exactly
                // the types cast here.
                return RadarLegendKt.onLegendSizeChanged((Density) this.first, this.padding, (MutableState) this.second, (MutableState) this.third, (IntSize) obj);
            case 1:
                return AgendaConveyorAnimationKt.applyConveyorLayer((State) this.first, (State) this.second, this.padding, (State) this.third, (GraphicsLayerScope) obj);
            case 2:
                return RadarScreenKt.drawerListContent((RadarDrawerData) this.first, (RadarScreenData) this.second, (RadarScreenActions) this.third, this.padding, (LazyListScope) obj);
            default:
                return AdViewComposeKt.onAdSizeChanged((Logger) this.first, (MutableState) this.second, (AdParameters) this.third, this.padding, (IntSize) obj);
        }
    }
}
