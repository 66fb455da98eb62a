/*
 * Provides two no-argument defaults: variant 0 returns defaultSkeletonState from SkeletonKt, and
 * any other variant returns zeroProgress from PullToRefreshViewModel.
 */
package com.weather.corgikit.view;

import kotlin.jvm.functions.Function0;

public final class SkeletonRefreshLambda implements Function0 {
    public final int variant;

    public SkeletonRefreshLambda(int i) {
        this.variant = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return SkeletonKt.defaultSkeletonState();
            default:
                return PullToRefreshViewModel.zeroProgress();
        }
    }
}
