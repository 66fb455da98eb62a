/*
 * Chooses between two lazy-list item composables in OverrideContextKt, passing them a captured
 * MutableState plus the item scope, Composer and integer given to invoke.
 */
package com.weather.corgikit.diagnostics.ui.overridecontext;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function3;

public final class MutableStateItemAdapter implements Function3 {
    public final int caseId;
    /**
     * For caseId 0 this must actually be a MutableIntState, because that branch casts it; any
     * other type throws ClassCastException there.
     */
    public final MutableState state;

    public MutableStateItemAdapter(int i, MutableState mutableState) {
        this.caseId = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Every value other than 0, including negatives, calls stateItemContent with the state
        // uncast.
        switch (this.caseId) {
            case 0:
                return OverrideContextKt.selectedIndexItemContent((MutableIntState) this.state, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            default:
                return OverrideContextKt.stateItemContent(this.state, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
        }
    }
}
