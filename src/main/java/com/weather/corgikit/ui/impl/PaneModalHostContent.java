/*
 * Defers a pane modal host's body as a Function2 that Compose calls with a Composer and an int.
 * The modal, the content and the stored changed value are captured at construction and passed to
 * whichever restart lambda the variant picks: 0 for the host, and any other value for the host
 * scope.
 */
package com.weather.corgikit.ui.impl;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.designlib.globals.ApplicationModal;

import kotlin.jvm.functions.Function2;

public final class PaneModalHostContent implements Function2 {
    public final int variant;
    public final ApplicationModal modal;
    public final Function2 content;
    public final int changed;

    /**
     * The changed value is the third parameter and the variant is the fourth, so swapping the two
     * ints would select the wrong branch.
     */
    public PaneModalHostContent(ApplicationModal applicationModal, Function2 function2, int i, int i2) {
        this.variant = i2;
        this.modal = applicationModal;
        this.content = function2;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Unboxed once before the switch so both branches receive the same int; a null argument
        // throws NullPointerException here.
        int intValue = ((Integer) obj2).intValue();
        switch (this.variant) {
            case 0:
                return PaneModalHostKt.restartPaneModalHost$lambda$1(this.modal, this.content, this.changed, (Composer) obj, intValue);
            default:
                return PaneModalHostKt.restartPaneModalHostScope$lambda$1(this.modal, this.content, this.changed, (Composer) obj, intValue);
        }
    }
}
