/*
 * A no-argument check over a captured LazyListState that reports, as a Boolean, the result of one
 * of two list-position functions, chosen by the index.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs;

import androidx.compose.foundation.lazy.LazyListState;

import kotlin.jvm.functions.Function0;

public final class LazyListAtEndFunction0 implements Function0 {
    public final int index;
    public final LazyListState listState;

    public LazyListAtEndFunction0(LazyListState lazyListState, int i) {
        this.index = i;
        this.listState = lazyListState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        boolean isAtEndOfTravelList;
        switch (this.index) {
            case 0:
                // Index 0 uses the travel list check, and every other value uses x from the agenda
                // list.
                isAtEndOfTravelList = TravelAddButtonKt.isAtEndOfTravelList(this.listState);
                break;
            default:
                isAtEndOfTravelList = YouHubAgendaListKt.x(this.listState);
                break;
        }
        // Boxed because Function0 returns Object, so callers receive a Boolean rather than a
        // primitive.
        return Boolean.valueOf(isAtEndOfTravelList);
    }
}
