/*
 * Reads a Compose State through one of two helpers chosen by the branch fixed at construction. It
 * returns the helper's result boxed with Boolean.valueOf, for callers that expect a no-argument
 * function.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs;

import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;

public final class YouTabsStateSupplier implements Function0 {
    public final int branch;
    public final State state;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // 0 uses isDragged. Any other value uses isReachedBottom.
        switch (this.branch) {
            case 0:
                return Boolean.valueOf(AgendaZeroStateCarouselKt$AgendaZeroStateCarousel$2$1.isDragged(this.state));
            default:
                return Boolean.valueOf(YouHubAgendaListKt$AgendaLoadMoreEffect$2$1.isReachedBottom(this.state));
        }
    }

    public YouTabsStateSupplier(State state, int i) {
        this.branch = i;
        this.state = state;
    }
}
