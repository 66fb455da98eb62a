/*
 * Replays a composable call that takes a Modifier, a boolean and two integer masks, choosing among
 * five targets by kind. The first constructor always sets kind 0, the trending-conditions graph.
 * The second constructor takes kind as an argument to reach the splash, app switch or radar
 * chiclet row calls. invoke casts its two arguments once at the start and forwards them after the
 * stored values.
 */
package com.weather.corgikit.sdui.rendernodes.graphs;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.ui.impl.splash.SplashKt;
import com.weather.corgikit.ui.stateless.components.AppSwitchKt;
import com.weather.corgikit.ui.stateless.radar.RadarLayerChicletRowKt;

import kotlin.jvm.functions.Function2;

public final class ModifiedComposable implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final boolean flag;
    public final int changed;
    public final int defaults;

    /**
     * This constructor puts Modifier first and takes no kind, which is how the two overloads are
     * told apart.
     */
    public ModifiedComposable(Modifier modifier, boolean flag, int changed, int defaults) {
        this.kind = 0;
        this.modifier = modifier;
        this.flag = flag;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Unboxing here throws NullPointerException if the second argument is null, and
        // ClassCastException if it is not an Integer.
        int intValue = ((Integer) changedArg).intValue();
        // Mapping: 0 is the trending graph, 1 splash primary, 2 splash secondary, 3 app switch,
        // and any other value the radar chiclet row.
        switch (this.kind) {
            case 0:
                return TrendingConditionsGraphModuleKt.trendingConditionsGraphRecompose(this.modifier, this.flag, this.changed, this.defaults, composer, intValue);
            case 1:
                return SplashKt.splashPrimaryRecompose(this.modifier, this.flag, this.changed, this.defaults, composer, intValue);
            case 2:
                return SplashKt.splashSecondaryRecompose(this.modifier, this.flag, this.changed, this.defaults, composer, intValue);
            case 3:
                return AppSwitchKt.appSwitchRecompose(this.modifier, this.flag, this.changed, this.defaults, composer, intValue);
            default:
                return RadarLayerChicletRowKt.radarLayerChicletRowRecompose(this.modifier, this.flag, this.changed, this.defaults, composer, intValue);
        }
    }

    /**
     * Callers pick the target by passing kind; for example, 3 reaches appSwitchRecompose.
     */
    public ModifiedComposable(boolean flag, Modifier modifier, int changed, int defaults, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }
}
