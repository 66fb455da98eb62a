/*
 * Binds an on-checked-change callback and a checked value into a Function0, so a click can be
 * forwarded to one of four toggle handlers. The handlers are for the checkbox button, the switch,
 * the Material 3 checkbox and the selection control.
 */
package com.weather.corgikit.sdui.designlib.uicontrols.subelements;

import androidx.compose.material3.CheckboxKt;

import com.weather.corgikit.sdui.designlib.uicontrols.elements.selectioncontrols.CheckBoxSelectionControlKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CheckBoxSelectionLambda implements Function0 {
    // Selects which toggle handler invoke() forwards to.
    public final int kind;

    public final Function1 onCheckedChange;
    /**
     * Fixed when the object is built, so a new instance is needed each time the checked value
     * changes.
     */
    public final boolean checked;

    public CheckBoxSelectionLambda(int i, Function1 function1, boolean z) {
        this.kind = i;
        this.onCheckedChange = function1;
        this.checked = z;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kind 3 and any value outside 0 to 2 reach the selection control handler.
        switch (this.kind) {
            case 0:
                return CheckBoxButtonKt.toggleChecked(this.onCheckedChange, this.checked);
            case 1:
                return SwitchKt.toggleSwitch(this.onCheckedChange, this.checked);
            case 2:
                return CheckboxKt.a(this.onCheckedChange, this.checked);
            default:
                return CheckBoxSelectionControlKt.toggleSelection(this.onCheckedChange, this.checked);
        }
    }
}
