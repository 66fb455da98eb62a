/*
 * Adapts a two-argument callback into a one-argument one. invoke() casts its single argument
 * according to kind, passes it with the stored Function2 to a static helper, and returns that
 * helper's result.
 */
package com.weather.corgikit.privacy.ui;

import com.weather.helios.ui.backfill.ImBackfillAdHostKt;
import com.weather.helios.utils.DetailAdError;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TouNoticeToastCallback implements Function1 {
    public final Function2 callback;

    public TouNoticeToastCallback(Function2 function2, int kind) {
        this.kind = kind;
        this.callback = function2;
    }

    // Selects which target invoke() dispatches to.
    public final int kind;

    @Override
    public final Object invoke(Object argument) {
        // Kind 0 expects a String and every other kind expects a DetailAdError. A mismatched
        // argument throws ClassCastException here.
        switch (this.kind) {
            case 0:
                return TouUpdateNoticeToastKt.invokeCallbackWithText(this.callback, (String) argument);
            default:
                return ImBackfillAdHostKt.onDetailAdError(this.callback, (DetailAdError) argument);
        }
    }
}
