package com.weather.corgikit.ui.stateless.activities;

import com.weather.util.ui.compose.DraggableLazyListState;

import kotlin.jvm.functions.Function0;

/**
 * {@link Function0} for the drag callbacks of the reorderable activity list; {@code caseIndex}
 * selects which callback runs on the captured state.
 */
public final class ReorderableActivityListAction implements Function0 {
    /**
     * Whichever callback runs gets this same captured state.
     */
    public final DraggableLazyListState state;
    public final int caseIndex;

    public ReorderableActivityListAction(DraggableLazyListState state, int caseIndex) {
        this.state = state;
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke() {
        // Only 0 selects the cancel callback. Every other index, negative ones included, ends the
        // drag through the default branch.
        switch (this.caseIndex) {
            case 0: return CustomizeActivitiesSheetKt$ReorderableActivityList$1$1.interruptDragOnCancel(this.state);
            default: return CustomizeActivitiesSheetKt$ReorderableActivityList$1$1.interruptDragOnEnd(this.state);
        }
    }
}
