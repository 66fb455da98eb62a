/*
 * A zero-argument callback with no captured state. Kind 0 returns
 * ListDialogModalKt.defaultOnDismiss(), 1 returns defaultOnSelect(), and any other value returns
 * WebViewPageKt.defaultOnClose().
 */
package com.weather.corgikit.sdui.designlib.uicontrols.modules;

import kotlin.jvm.functions.Function0;

public final class ListDialogDefaultsThunk implements Function0 {
    public final int kind;

    public ListDialogDefaultsThunk(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ListDialogModalKt.defaultOnDismiss();
            case 1:
                return ListDialogModalKt.defaultOnSelect();
            default:
                return WebViewPageKt.defaultOnClose();
        }
    }
}
