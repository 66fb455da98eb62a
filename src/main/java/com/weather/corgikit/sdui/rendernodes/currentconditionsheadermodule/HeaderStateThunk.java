/*
 * A no-argument callback over one stored object. Kind 0 collapses the header through an
 * ExpandableHeaderViewModel, and every other kind resets the state held in a MutableState.
 */
package com.weather.corgikit.sdui.rendernodes.currentconditionsheadermodule;

import androidx.compose.runtime.MutableState;

import com.weather.corgikit.sdui.rendernodes.expandableheader.ExpandableHeaderViewModel;

import kotlin.jvm.functions.Function0;

public final class HeaderStateThunk implements Function0 {
    public final int kind;
    /**
     * Has to be an ExpandableHeaderViewModel when kind is 0 and a MutableState otherwise, or
     * invoke throws ClassCastException.
     */
    public final Object source;

    public HeaderStateThunk(final Object source, final int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        final int kind = this.kind;
        final Object source = this.source;
        switch (kind) {
            default: {
                return CurrentConditionsHeaderModuleKt.resetImState((MutableState)source);
            }
            case 0: {
                return CurrentConditionsHeaderModuleKt.collapseHeader((ExpandableHeaderViewModel)source);
            }
        }
    }
}
