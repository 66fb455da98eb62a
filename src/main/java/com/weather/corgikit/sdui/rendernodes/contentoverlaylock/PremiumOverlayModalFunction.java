/*
 * Wraps a Modal as a no-argument callback for the premium overlay lock. The kind fixed at
 * construction routes the call to the modal's primary action or its secondary action.
 */
package com.weather.corgikit.sdui.rendernodes.contentoverlaylock;

import com.weather.corgikit.sdui.designlib.globals.Modal;

import kotlin.jvm.functions.Function0;

public final class PremiumOverlayModalFunction implements Function0 {
    public final int kind;
    public final com.weather.corgikit.sdui.designlib.globals.Modal modal;

    public PremiumOverlayModalFunction(com.weather.corgikit.sdui.designlib.globals.Modal modal, int i) {
        this.kind = i;
        this.modal = modal;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only kind 0 runs the primary action; any other kind runs the secondary one.
        switch (this.kind) {
            case 0:
                return PremiumOverlayLockKt.onModalPrimaryAction(this.modal);
            default:
                return PremiumOverlayLockKt.onModalSecondaryAction(this.modal);
        }
    }
}
