/*
 * A composable function object that dispatches on kind to one of three calls, each taking a flag,
 * an int and one captured target object. Kind 0 treats target as a Function0 for the trailing
 * icon, and kind 1 treats it as a SearchContext for the underline. Any other kind treats it as a
 * TextFieldSelectionManager passed to CoreTextFieldKt.q.
 */
package com.weather.corgikit.sdui.designlib.uicontrols.elements;

import androidx.compose.foundation.text.CoreTextFieldKt;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SearchOrTextFieldComposable implements Function2 {
    // Selects which call invoke() dispatches to.
    public final int kind;
    public final boolean flag;
    public final int start;
    public final Object target;

    /**
     * The caller supplies kind, so target must match it; for example, kind 1 with a Function0
     * target throws ClassCastException when invoked.
     */
    public SearchOrTextFieldComposable(int start, boolean flag, int kind, Object target) {
        this.kind = kind;
        this.flag = flag;
        this.target = target;
        this.start = start;
    }

    /**
     * Fixes kind to 2, which reaches the default branch.
     */
    public SearchOrTextFieldComposable(TextFieldSelectionManager target, boolean flag, int start) {
        this.kind = 2;
        this.target = target;
        this.flag = flag;
        this.start = start;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                return SearchFieldsKt.invokeTrailingIcon$lambda$3(this.flag, this.start, (Function0) this.target, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 1:
                return SearchFieldsKt.invokeUnderline$lambda$10(this.flag, (SearchContext) this.target, this.start, (Composer) composerArg, ((Integer) changedArg).intValue());
            default:
                // The argument order here differs from the other branches: target, flag, then
                // start.
                return CoreTextFieldKt.q((TextFieldSelectionManager) this.target, this.flag, this.start, (Composer) composerArg, ((Integer) changedArg).intValue());
        }
    }
}
