/*
 * Turns captured layout values into a (Composer, Int) composable body that Compose can rerun. Kind
 * 0 recomposes the current conditions header body, and kind 1 replays the daily header sheet
 * content. Each constructor fixes the kind and stores its arguments in shared fields whose meaning
 * differs by kind, so invoke must cast them back in that kind's layout. The Integer argument is
 * unboxed and passed to the target unchanged.
 */
package com.weather.corgikit.sdui.rendernodes.currentconditionsheadermodule;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.unit.Density;

import com.weather.corgikit.sdui.rendernodes.expandableheader.ExpandableHeaderState;
import com.weather.corgikit.ui.stateless.dailyscreen.DailyHeaderData;
import com.weather.corgikit.ui.stateless.dailyscreen.DailyHeaderKt;
import com.weather.performance.utils.Monitor;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CurrentConditionsBodyFunction implements Function2 {
    public final float offset;
    public final Density density;
    public final Object headerState;
    public final Object visibilityState;
    public final Object headerData;
    public final MutableState offsetState;
    /**
     * Holds a Monitor for kind 0 and a Function0 for kind 1. headerState, visibilityState and
     * headerData likewise change type with kind.
     */
    public final Object callback;
    /**
     * Passed through unchanged as the long argument of either target: placed after the Monitor for
     * kind 0 and first for kind 1.
     */
    public final long tint;
    public final int kind;

    public CurrentConditionsBodyFunction(Density density, float f, ExpandableHeaderState expandableHeaderState, State state, MutableState mutableState, MutableState mutableState2, Monitor monitor, long j) {
        this.kind = 0;
        this.density = density;
        this.offset = f;
        this.headerState = expandableHeaderState;
        this.visibilityState = state;
        this.headerData = mutableState;
        this.offsetState = mutableState2;
        this.callback = monitor;
        this.tint = j;
    }

    /**
     * Kind 1 constructor. headerState and visibilityState hold two Function0 callbacks, headerData
     * holds the DailyHeaderData and offsetState holds a MutableFloatState; case 1 casts each back
     * before calling.
     */
    public CurrentConditionsBodyFunction(long j, Function0 function0, Function0 function02, float f, DailyHeaderData dailyHeaderData, MutableFloatState mutableFloatState, Density density, Function0 function03) {
        this.kind = 1;
        this.tint = j;
        this.headerState = function0;
        this.visibilityState = function02;
        this.offset = f;
        this.headerData = dailyHeaderData;
        this.offsetState = mutableFloatState;
        this.density = density;
        this.callback = function03;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int intValue;
        // Both branches cast the first argument to Composer and unbox the second as the Compose
        // change mask. A non-Integer second argument throws ClassCastException.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                intValue = ((Integer) obj2).intValue();
                return CurrentConditionsHeaderModuleKt.headerBodyRecompose(this.density, this.offset, (ExpandableHeaderState) this.headerState, (State) this.visibilityState, (MutableState) this.headerData, this.offsetState, (Monitor) this.callback, this.tint, composer, intValue);
            default:
                // Any kind other than 0 takes this path and reads the fields in the kind-1 layout.
                Function0 function0 = (Function0) this.headerState;
                Function0 function02 = (Function0) this.visibilityState;
                DailyHeaderData dailyHeaderData = (DailyHeaderData) this.headerData;
                MutableFloatState mutableFloatState = (MutableFloatState) this.offsetState;
                Function0 function03 = (Function0) this.callback;
                Composer composer2 = (Composer) obj;
                intValue = ((Integer) obj2).intValue();
                return DailyHeaderKt.replayHeaderSheetContent(this.tint, function0, function02, this.offset, dailyHeaderData, mutableFloatState, this.density, function03, composer2, intValue);
        }
    }
}
