/*
 * Wraps either a switch content call or a clickable-modifier call as a three-argument function,
 * choosing by kind. It forwards the caller's scope or Modifier, Composer and unboxed Integer
 * together with the captured boolean and target.
 */
package com.weather.corgikit.sdui.designlib.uicontrols.subelements;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.util.ui.ComposeExtensionsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class ComposableLambda3 implements Function3 {
    // Selects which wrapped call invoke() dispatches to
    public final int kind;
    public final boolean flag;
    /**
     * Holds a SwitchStyle for kind 0 and a Function0 for any other kind, and nothing checks this
     * at construction.
     */
    public final Object target;

    public ComposableLambda3(boolean flag, Object target, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.target = target;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                return SwitchKt.switchContent(this.flag, (SwitchStyle) this.target, (ColumnScope) p0, (Composer) p1, ((Integer) p2).intValue());
            default:
                return ComposeExtensionsKt.composedClickable((Modifier) p0, (Function0) this.target, this.flag, (Composer) p1, ((Integer) p2).intValue());
        }
    }
}
