/*
 * Packs a Function1 callback and a boolean into a no-argument Function0, so the pair can be handed
 * over as one action. When invoked, the action forwards both values, in that order, to one of four
 * selection-control functions chosen by kind.
 */
package com.weather.corgikit.sdui.designlib.uicontrols.subelements;

import androidx.compose.material3.CheckboxKt;

import com.weather.corgikit.sdui.designlib.uicontrols.elements.selectioncontrols.CheckBoxSelectionControlKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SelectionControlAction implements Function0 {
    public final int kind;
    public final Function1 onCheckedChange;
    /**
     * Forwarded unchanged on every invocation. Because the field is final, the action keeps
     * passing the value captured at construction even if the caller's state changes later.
     */
    public final boolean checked;

    public SelectionControlAction(Function1 onCheckedChange, boolean checked, int kind) {
        this.kind = kind;
        this.onCheckedChange = onCheckedChange;
        this.checked = checked;
    }

    @Override
    public final Object invoke() {
        // Kinds 0, 1 and 2 pick CheckBoxButtonKt, SwitchKt and CheckboxKt respectively. Kind 3 and
        // any other value, including negative ones, reach CheckBoxSelectionControlKt.
        switch (kind) {
            case 0:
                return CheckBoxButtonKt.firstLambda(onCheckedChange, checked);
            case 1:
                return SwitchKt.firstLambda(onCheckedChange, checked);
            case 2:
                return CheckboxKt.a(onCheckedChange, checked);
            default:
                return CheckBoxSelectionControlKt.firstLambda(onCheckedChange, checked);
        }
    }
}
