/*
 * Serves as a Composer-and-int content lambda for two unrelated bodies, the animated splash screen
 * and a bar chart, telling them apart by which constructor built it rather than by a
 * caller-supplied index. Both bodies take a long, a payload, a spec and flags, so the four fields
 * are shared and typed as Object where the two bodies differ.
 */
package com.weather.corgikit.sdui.designlib.launcscreen;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.rendernodes.graphs.render.BarChartKt;
import com.weather.corgikit.staticassets.SplashScreenConfig;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;

/**
 * Function2 over a {@link Composer} and an int; the constructor used selects whether the
 * animated splash screen or the bar chart body is invoked.
 */
public final class SplashAnimatedComposable implements Function2 {

    public final long longArg;
    /**
     * Holds a String for the splash body and an ImmutableList for the bar chart; the cast in
     * invoke relies on branch matching the constructor that stored it.
     */
    public final Object payload;
    public final Object spec;
    public final int flags;
    public final int branch;


    /**
     * Sets branch to 0 for the splash body; here the long comes before the payload, the reverse of
     * the other constructor.
     */
    public SplashAnimatedComposable(
            long longArg,
            String payload,
            SplashScreenConfig.Animation spec,
            int flags

    ) {
        this.branch = 0;
        this.longArg = longArg;
        this.payload = payload;
        this.spec = spec;
        this.flags = flags;
    }


    /**
     * Sets branch to 1, so invoke reaches the default bar chart case and its casts to
     * ImmutableList and Function1 match what was stored.
     */
    public SplashAnimatedComposable(
            ImmutableList payload,
            long longArg,
            Function1 spec,
            int flags

    ) {
        this.branch = 1;
        this.longArg = longArg;
        this.payload = payload;
        this.spec = spec;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        switch (branch) {
            case 0:
                return SplashScreenKt.animatedSplashContent
                        ( this.longArg,
                                (String) this.payload,
                                (SplashScreenConfig.Animation) this.spec,
                                this.flags,
                                (Composer) p1, ((Integer) p2).intValue());
            default:
                return BarChartKt.barChartContent
                        ( (ImmutableList) this.payload,
                                this.longArg,
                                (Function1) this.spec,
                                this.flags,
                                (Composer) p1, ((Integer) p2).intValue());

        }
    }
}
