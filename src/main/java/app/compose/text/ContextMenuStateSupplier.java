/*
 * Function0 that passes the stored ContextMenuState to CommonContextMenuAreaKt.a for kind 0, or to
 * CommonContextMenuAreaKt.e for any other kind, and returns that result as is.
 */
package app.compose.text;

import androidx.compose.foundation.contextmenu.ContextMenuState;
import androidx.compose.foundation.text.CommonContextMenuAreaKt;

import kotlin.jvm.functions.Function0;

public final class ContextMenuStateSupplier implements Function0 {
    /**
     * Fixed at construction. Only 0 is singled out, so kinds 1 and 7 behave the same.
     */
    public final int kind;
    public final ContextMenuState state;

    public ContextMenuStateSupplier(ContextMenuState contextMenuState, int i) {
        this.kind = i;
        this.state = contextMenuState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return CommonContextMenuAreaKt.a(this.state);
            default:
                return CommonContextMenuAreaKt.e(this.state);
        }
    }
}
