/*
 * Zero-argument function that forwards the captured LazyListState to one of two computations of
 * the module list, chosen by the case number.
 */
package com.weather.corgikit.sdui.rendernodes;

import androidx.compose.foundation.lazy.LazyListState;

import kotlin.jvm.functions.Function0;

/** Merged lambdas over the module list's scroll state; {@code $caseIndex} selects the body. */
public final class ListStateLambda implements Function0 {
    public final int $caseIndex;
    public final LazyListState $listState;

    public ListStateLambda(LazyListState listState, int caseIndex) {
        this.$caseIndex = caseIndex;
        this.$listState = listState;
    }

    @Override
    public final Object invoke() {
        // 0 selects the first computation and any other value the second; the computed result is
        // returned unchanged.
        switch (this.$caseIndex) {
            case 0:
                return ModuleListKt$ModuleList$10$2$1.compute(this.$listState);
            default:
                return ModuleListKt$ModuleList$5$1.compute(this.$listState);
        }
    }
}
