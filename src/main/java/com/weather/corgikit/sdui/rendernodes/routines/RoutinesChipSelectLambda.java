/*
 * Captures a selection callback and a SelectableChipItem and, when invoked with no arguments,
 * passes both to one of two chip click handlers, the first for code 0 and the second for any other
 * code.
 */
package com.weather.corgikit.sdui.rendernodes.routines;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Chip click actions chosen by index. */
public final class RoutinesChipSelectLambda implements Function0<Object> {
    public final int dispatchIndex;
    /**
     * Raw Function1, so the type it accepts is not checked here.
     */
    public final Function1 onSelect;
    public final SelectableChipItem chipItem;

    public RoutinesChipSelectLambda(Function1 onSelect, SelectableChipItem chipItem, int dispatchIndex) {
        this.dispatchIndex = dispatchIndex;
        this.onSelect = onSelect;
        this.chipItem = chipItem;
    }

    @Override
    public Object invoke() {
        switch (dispatchIndex) {
            case 0: return RoutinesMonitorConditionsSectionKt.onChipClickedFirst(onSelect, chipItem);
            default: return RoutinesMonitorConditionsSectionKt.onChipClickedSecond(onSelect, chipItem);
        }
    }
}
