/*
 * Holds the inputs for four effect-style callbacks and dispatches on caseIndex, which each
 * constructor fixes. Cases 0 and 1 run with a DisposableEffectScope, case 2 with a
 * GraphicsLayerScope and case 3 with a WebView. Four Object slots and one boolean are shared
 * across cases, and the constructors fill them in differing orders. invoke must therefore read
 * each slot with the cast that matches the constructor that set caseIndex.
 */
package com.weather.corgikit.media;

import android.webkit.WebView;

import androidx.compose.animation.core.MutableTransitionState;
import androidx.compose.material3.MenuKt;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.lifecycle.Lifecycle;

import com.mediatrust.mediafilter.MediaFilterListener;
import com.mediatrust.mediafilter.model.AdUnitDetails;
import com.mediatrust.mediafilter.u0;
import com.weather.corgikit.ui.impl.radar.RadarChromeState;
import com.weather.corgikit.ui.impl.radar.RadarKt;
import com.weather.corgikit.ui.impl.radar.RadarSideCardState;
import com.weather.corgikit.ui.stateless.radar.RadarMapMenuActions;
import com.weather.corgikit.view.FullScreenState;

import kotlin.jvm.functions.Function1;

public final class MediaEffectFunction implements Function1 {
    // Selects which effect invoke dispatches to.
    public final int caseIndex;
    public final Object first;
    public final Object second;
    /**
     * Passed through unchanged, but its position in the target call differs per case: first for
     * cases 1 and 2, third for case 0 and fifth for case 3.
     */
    public final boolean flag;
    public final Object third;
    public final Object fourth;

    public MediaEffectFunction(Lifecycle lifecycle, VideoPlayerViewModel videoPlayerViewModel, boolean z, MutableState mutableState, FullScreenState fullScreenState) {
        this.caseIndex = 0;
        this.first = lifecycle;
        this.second = videoPlayerViewModel;
        this.flag = z;
        this.third = mutableState;
        this.fourth = fullScreenState;
    }

    public MediaEffectFunction(boolean z, RadarChromeState radarChromeState, RadarSideCardState radarSideCardState, RadarMapMenuActions radarMapMenuActions, State state) {
        this.caseIndex = 1;
        this.flag = z;
        this.first = radarChromeState;
        this.second = radarSideCardState;
        this.third = radarMapMenuActions;
        this.fourth = state;
    }

    /**
     * mutableState is stored in third and the first State in second, the reverse of the parameter
     * order. invoke case 2 reads them back in that swapped layout, so MenuKt.c receives them in
     * this constructor's order.
     */
    public MediaEffectFunction(boolean z, MutableTransitionState mutableTransitionState, MutableState mutableState, State state, State state2) {
        this.caseIndex = 2;
        this.flag = z;
        this.first = mutableTransitionState;
        this.third = mutableState;
        this.second = state;
        this.fourth = state2;
    }

    /**
     * The trailing boolean is stored in flag and handed to u0.a after the four objects, in this
     * parameter order.
     */
    public MediaEffectFunction(u0 filter, MediaFilterListener mediaFilterListener, AdUnitDetails adUnitDetails, com.mediatrust.mediafilter.b details, boolean z) {
        this.caseIndex = 3;
        this.first = filter;
        this.second = mediaFilterListener;
        this.third = adUnitDetails;
        this.fourth = details;
        this.flag = z;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (caseIndex) {
            case 0:
                return VideoPlayerKt.observeLifecycleEffect((Lifecycle) this.first, (VideoPlayerViewModel) this.second, this.flag, (MutableState) this.third, (FullScreenState) this.fourth, (DisposableEffectScope) obj);
            case 1:
                return RadarKt.mapMenuEffect(this.flag, (RadarChromeState) this.first, (RadarSideCardState) this.second, (RadarMapMenuActions) this.third, (State) this.fourth, (DisposableEffectScope) obj);
            case 2:
                return MenuKt.c(this.flag, (MutableTransitionState) this.first, (MutableState) this.third, (State) this.second, (State) this.fourth, (GraphicsLayerScope) obj);
            // Every caseIndex of 3 or above lands here. Among the typed constructors, only the
            // fourth sets such a value.
            default:
                return u0.a((u0) this.first, (MediaFilterListener) this.second, (AdUnitDetails) this.third, (com.mediatrust.mediafilter.b) this.fourth, this.flag, (WebView) obj);
        }
    }
}
