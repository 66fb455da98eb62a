/*
 * Binds one captured value to a one-argument function that the vertical video page and its view
 * model use for attribute building, ad cleanup, progress updates, likes and a scale effect. The
 * kind passed at construction decides both how the captured value is cast and which call receives
 * it together with the incoming argument.
 */
package com.weather.corgikit.sdui.rendernodes.stories;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.GraphicsLayerScope;

import com.weather.corgikit.sdui.viewdata.VideoContentViewData;
import com.weather.helios.nativeAd.NativeAdViewModel;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class VerticalVideoPageCallback implements Function1 {
    public final int kind;
    /**
     * Holds a different type for each kind: an Exception, view data, an ad view model, a float
     * state, the page view model or a State. A mismatch fails at the cast in invoke.
     */
    public final Object value;

    public VerticalVideoPageCallback(Object obj, int i3) {
        this.kind = i3;
        this.value = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Kinds 0 and 1 take a Map as the incoming argument, kind 2 takes a disposable-effect
        // scope, kind 3 takes a boxed Float and kind 4 takes a Story. Every other kind takes a
        // graphics layer scope.
        switch (this.kind) {
            case 0:
                return VerticalVideoPageViewModel$onDataChanged$2.withErrorMessage((Exception) this.value, (Map) obj);
            case 1:
                return VerticalVideoPageViewModel$onDataChanged$2$3.buildEmptyListAttrs((VideoContentViewData) this.value, (Map) obj);
            case 2:
                return NativeAdOverlayKt.disposeAdViewModelOnExit((NativeAdViewModel) this.value, (DisposableEffectScope) obj);
            case 3:
                // The incoming Float is unboxed here, so a null argument throws a
                // NullPointerException before the state is touched.
                return VerticalVideoPageKt.setVideoProgress((MutableFloatState) this.value, ((Float) obj).floatValue());
            case 4:
                return VerticalVideoPageKt.toggleStoryLike((VerticalVideoPageViewModel) this.value, (Story) obj);
            default:
                // Every kind above 4 lands here, not only 5.
                return VerticalVideoPageKt.applyLikeScale((State) this.value, (GraphicsLayerScope) obj);
        }
    }
}
