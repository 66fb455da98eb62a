/*
 * Lets two unrelated no-argument actions share one class: a data filter pill click handler and an
 * HTML nudge view engine call. Each constructor sets kind and fills three Object slots and three
 * boolean flags in its target's order. invoke() casts the slots back and passes them on together
 * with the flags.
 */
package com.weather.corgikit.sdui.designlib.uicontrols.subelements;

import androidx.compose.runtime.MutableState;

import com.moengage.inapp.internal.engine.HtmlNudgeViewEngine;
import com.moengage.inapp.internal.model.Margin;
import com.moengage.inapp.model.enums.InAppPosition;

import kotlin.jvm.functions.Function0;

public final class NudgeViewAction implements Function0 {
    // Selects which target invoke() forwards to; the Object fields hold that target's arguments.
    public final int kind;

    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;

    public final boolean firstFlag;
    public final boolean secondFlag;
    public final boolean thirdFlag;

    /**
     * Kind 0: firstArg is the MutableState, and secondArg and thirdArg are the two Function0
     * callbacks. The target receives first flag, state, second flag, third flag, then both
     * callbacks.
     */
    public NudgeViewAction(boolean z, MutableState mutableState, boolean z2, boolean z3, Function0 function0, Function0 function02) {
        this.kind = 0;
        this.firstFlag = z;
        this.firstArg = mutableState;
        this.secondFlag = z2;
        this.thirdFlag = z3;
        this.secondArg = function0;
        this.thirdArg = function02;
    }

    /**
     * Kind 1: the slots hold engine, position and margin, which are passed first, followed by the
     * three flags in constructor order.
     */
    public NudgeViewAction(HtmlNudgeViewEngine htmlNudgeViewEngine, InAppPosition inAppPosition, Margin margin, boolean z, boolean z2, boolean z3) {
        this.kind = 1;
        this.firstArg = htmlNudgeViewEngine;
        this.secondArg = inAppPosition;
        this.thirdArg = margin;
        this.firstFlag = z;
        this.secondFlag = z2;
        this.thirdFlag = z3;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only the constructors set kind, and each fills the slots for its own branch, so these
        // casts always match. Any kind other than 0 goes to HtmlNudgeViewEngine.w.
        switch (this.kind) {
            case 0:
                return DataFilterPillKt.onDataFilterPillClick(this.firstFlag, (MutableState) this.firstArg, this.secondFlag, this.thirdFlag, (Function0) this.secondArg, (Function0) this.thirdArg);
            default:
                return HtmlNudgeViewEngine.w((HtmlNudgeViewEngine) this.firstArg, (InAppPosition) this.secondArg, (Margin) this.thirdArg, this.firstFlag, this.secondFlag, this.thirdFlag);
        }
    }
}
