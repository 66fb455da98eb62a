/*
 * A no-argument callback that captures one DialogModalButton. On invoke it passes the button to
 * DialogModalKt's primary tap handler when kind is 0, or to its companion tap handler for any
 * other kind.
 */
package com.weather.corgikit.sdui.designlib.uicontrols.modules;

import kotlin.jvm.functions.Function0;

public final class DialogModalButtonThunk implements Function0 {
    // Selects which call invoke() dispatches to.
    public final int kind;
    public final DialogModalButton button;

    public DialogModalButtonThunk(DialogModalButton dialogModalButton, int kind) {
        this.kind = kind;
        this.button = dialogModalButton;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0:
                return DialogModalKt.invokePrimaryTap$lambda$18(this.button);
            // Any nonzero kind, including negatives, takes this branch.
            default:
                return DialogModalKt.invokeCompanionTap$lambda$19(this.button);
        }
    }
}
