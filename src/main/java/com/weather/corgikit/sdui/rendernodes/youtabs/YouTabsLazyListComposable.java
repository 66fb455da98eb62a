/*
 * Holds the inputs for one agenda list call: a LazyListState, an expanded flag, an index, a click
 * callback and an int of changed bits. When invoked with a Composer and a Number, it forwards all
 * of them to one of two YouHubAgendaListKt helpers picked by the branch.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class YouTabsLazyListComposable implements Function2 {
    public final int branch;
    public final int changedBits;
    public final boolean expanded;
    public final int index;
    public final LazyListState listState;
    public final Function0 onClick;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // 0 selects youHubAgendaListContent. Any other value selects youHubAgendaListPreview.
        switch (this.branch) {
            case 0:
                return YouHubAgendaListKt.youHubAgendaListContent(this.listState, this.expanded, this.index, this.onClick, this.changedBits, (Composer) obj, ((Number) obj2).intValue());
            default:
                return YouHubAgendaListKt.youHubAgendaListPreview(this.listState, this.expanded, this.index, this.onClick, this.changedBits, (Composer) obj, ((Number) obj2).intValue());
        }
    }

    /**
     * The fifth argument becomes changedBits and the sixth becomes the branch. These two adjacent
     * ints must not be swapped, or the wrong helper runs with wrong bits.
     */
    public YouTabsLazyListComposable(LazyListState lazyListState, boolean z, int i, Function0 function0, int i2, int i3) {
        this.branch = i3;
        this.listState = lazyListState;
        this.expanded = z;
        this.index = i;
        this.onClick = function0;
        this.changedBits = i2;
    }
}
