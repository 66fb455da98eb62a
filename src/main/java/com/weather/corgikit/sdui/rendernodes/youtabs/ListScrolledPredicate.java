/*
 * Answers a yes/no question about a LazyListState each time it is invoked; variant chooses between
 * the add-button check and the agenda scroll check.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs;

import androidx.compose.foundation.lazy.LazyListState;

import kotlin.jvm.functions.Function0;

public final class ListScrolledPredicate implements Function0 {
    public final int variant;
    /**
     * Held by reference, so every call passes the same state object to the target rather than a
     * copy made at construction.
     */
    public final LazyListState listState;

    public ListScrolledPredicate(LazyListState listState, int variant) {
        this.variant = variant;
        this.listState = listState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Boolean.valueOf boxes the primitive result, because invoke must return an
                // Object.
                return Boolean.valueOf(TravelAddButtonKt.isAddButtonExpanded(this.listState));
            default:
                return Boolean.valueOf(YouHubAgendaListKt.isAgendaListScrolled(this.listState));
        }
    }
}
