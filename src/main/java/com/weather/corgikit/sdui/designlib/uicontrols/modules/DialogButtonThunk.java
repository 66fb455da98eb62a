/*
 * A zero-argument callback bound to one DialogModalButton. Kind 0 runs
 * DialogModalKt.onDialogButtonClick, and any other kind runs onDialogButtonDismiss, each with the
 * same stored button.
 */
package com.weather.corgikit.sdui.designlib.uicontrols.modules;

import kotlin.jvm.functions.Function0;

public final class DialogButtonThunk implements Function0 {
    public final int kind;
    public final DialogModalButton button;

    public DialogButtonThunk(DialogModalButton dialogModalButton, int kind) {
        this.kind = kind;
        this.button = dialogModalButton;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return DialogModalKt.onDialogButtonClick(this.button);
            default:
                return DialogModalKt.onDialogButtonDismiss(this.button);
        }
    }
}
