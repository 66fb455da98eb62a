/*
 * Function0 that reads a long from one of two BasicTextKt helpers for the stored
 * SelectionRegistrar. Kind 0 calls e, and any other kind calls l.
 */
package app.compose.text;

import androidx.compose.foundation.text.BasicTextKt;
import androidx.compose.foundation.text.selection.SelectionRegistrar;

import kotlin.jvm.functions.Function0;

public final class BasicTextLongSupplier implements Function0 {
    public final int kind;
    public final SelectionRegistrar registrar;

    public BasicTextLongSupplier(SelectionRegistrar selectionRegistrar, int i) {
        this.kind = i;
        this.registrar = selectionRegistrar;
    }

    @Override
    public final Object invoke() {
        long l;
        switch (this.kind) {
            case 0:
                l = BasicTextKt.e(this.registrar);
                break;
            default:
                l = BasicTextKt.l(this.registrar);
                break;
        }
        // invoke must return Object, so the primitive long is boxed into a Long here; callers get
        // a Long, never a raw long.
        return l;
    }
}
