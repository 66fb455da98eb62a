/*
 * Captures an elevation, a two-argument content function and two ints. Each call passes them,
 * followed by the Composer and unboxed int it receives, to PullToRefreshHeaderKt.v.
 */
package com.weather.corgikit.sdui.rendernodes.expandableheader;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class PullToRefreshContentLambda implements Function2 {
    public final float elevation;
    public final Function2 content;
    public final int flagsA;
    public final int flagsB;

    /**
     * flagsA and flagsB are kept apart from the int received at call time and forwarded as given.
     * None of the four values is checked here.
     */
    public PullToRefreshContentLambda(
            float elevation, Function2 content, int flagsA, int flagsB) {
        this.elevation = elevation;
        this.content = content;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
    }

    @Override
    public final Object invoke(Object composer, Object p1) {
        return PullToRefreshHeaderKt.v(
                this.elevation,
                this.content,
                this.flagsA,
                this.flagsB,
                (Composer) composer,
                ((Integer) p1).intValue());
    }
}
