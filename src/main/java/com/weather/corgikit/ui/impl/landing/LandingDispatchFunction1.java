/*
 * Packs seven one-argument callbacks from the landing, login drawer and tablet shell screens into
 * one Function1. The constructor stores one captured object and a selector. invoke casts that
 * object and its argument to the types the chosen target needs and forwards both to it. Both
 * fields are final, so an instance stays bound to one target for its whole life.
 */
package com.weather.corgikit.ui.impl.landing;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.State;

import com.weather.corgikit.context.AppState;
import com.weather.corgikit.view.FullScreenState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LandingDispatchFunction1 implements Function1 {
    // Chooses which lambda body invoke() runs
    public final int selector;
    /**
     * The single value the chosen callback closes over. Its runtime type must match the cast in
     * the selected case, for example a LandingViewModel for selector 1, or invoke throws
     * ClassCastException.
     */
    public final Object captured;

    @Override
    public final Object invoke(Object obj) {
        switch (this.selector) {
            case 0:
                return LandingTooltipsViewModel$persistTooltips$1.applyTooltipsChange((Function1) this.captured, (AppState) obj);
            case 1:
                return LandingRouteKt.onLandingShownEffect((LandingViewModel) this.captured, (DisposableEffectScope) obj);
            case 2:
                return LandingRouteKt.onTooltipsShownEffect((LandingTooltipsViewModel) this.captured, (DisposableEffectScope) obj);
            case 3:
                return LandingRouteKt.setFullScreen((FullScreenState) this.captured, (Boolean) obj);
            case 4:
                return LandingRouteKt.radarDisposeEffect((State) this.captured, (DisposableEffectScope) obj);
            case 5:
                return LoginDrawerKt.invokeCleanUpAndCallback((Function0) this.captured, (Function0) obj);
            default:
                // Any selector other than 0 to 5, negative values included, lands here and calls
                // setLeftPaneFullScreen.
                return TabletShellKt.setLeftPaneFullScreen((TabletSplitState) this.captured, (Boolean) obj);
        }
    }

    /**
     * The captured object comes first and the selector second.
     */
    public LandingDispatchFunction1(Object obj, int i) {
        this.selector = i;
        this.captured = obj;
    }
}
