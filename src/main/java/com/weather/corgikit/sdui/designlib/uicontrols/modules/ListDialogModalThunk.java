/*
 * A no-argument callback whose only stored data is kind. Kind 0 runs the default primary action, 1
 * the default secondary action, and every other kind calls WebViewPageKt.noOpUnit.
 */
package com.weather.corgikit.sdui.designlib.uicontrols.modules;

import kotlin.jvm.functions.Function0;

public final class ListDialogModalThunk implements Function0 {
    // Selects which call invoke() dispatches to.
    public final int kind;

    /**
     * Nothing besides kind is stored, so two instances with the same kind behave identically.
     */
    public ListDialogModalThunk(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0:
                return ListDialogModalKt.defaultPrimaryAction();
            case 1:
                return ListDialogModalKt.defaultSecondaryAction();
            default:
                return WebViewPageKt.noOpUnit();
        }
    }
}
