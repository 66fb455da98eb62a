/*
 * Uses the same two-way pattern over a TextLinkScope, returning a boolean from BasicTextKt.d for
 * kind 0 or from BasicTextKt.h otherwise.
 */
package app.compose.text;

import androidx.compose.foundation.text.BasicTextKt;
import androidx.compose.foundation.text.TextLinkScope;

import kotlin.jvm.functions.Function0;

public final class BasicTextBooleanSupplier implements Function0 {
    public final int kind;
    public final TextLinkScope scope;

    public BasicTextBooleanSupplier(TextLinkScope textLinkScope, int i) {
        this.kind = i;
        this.scope = textLinkScope;
    }

    @Override
    public final Object invoke() {
        boolean b;
        switch (this.kind) {
            case 0:
                b = BasicTextKt.d(this.scope);
                break;
            default:
                b = BasicTextKt.h(this.scope);
                break;
        }
        // Boxed to Boolean because Function0.invoke returns Object.
        return b;
    }
}
