/*
 * Reads one float from a captured pull-to-refresh state through one of three screen layout
 * functions chosen by kind. It returns that float boxed as a Float, the form a Function0 result
 * takes.
 */
package com.weather.corgikit.sdui.rendernodes.routines;

import androidx.compose.material3.pulltorefresh.PullToRefreshState;

import kotlin.jvm.functions.Function0;

public final class PullToRefreshValueFunction implements Function0 {
    public final int kind;
    public final PullToRefreshState state;

    public PullToRefreshValueFunction(PullToRefreshState pullToRefreshState, int kind) {
        this.kind = kind;
        this.state = pullToRefreshState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        float computePullOffset;
        // Kinds 0 and 1 name their functions, and any other value goes to computeRefreshThreshold;
        // the result is boxed once, after the switch.
        switch (this.kind) {
            case 0:
                computePullOffset = RoutinesScreenLayoutKt.computePullOffset(this.state);
                break;
            case 1:
                computePullOffset = RoutinesScreenLayoutKt.computeRefreshProgress(this.state);
                break;
            default:
                computePullOffset = RoutinesScreenLayoutKt.computeRefreshThreshold(this.state);
                break;
        }
        return Float.valueOf(computePullOffset);
    }
}
