/*
 * Function0 that, when invoked, runs one of two static GapComposer routines on the composer
 * captured at construction and returns that routine's result.
 */
package app.runtime;

import androidx.compose.runtime.GapComposer;

import kotlin.jvm.functions.Function0;

public final class GapComposerAction implements Function0 {
    public final int selector;
    public final GapComposer target;

    public GapComposerAction(GapComposer gapComposer, int selector) {
        this.selector = selector;
        this.target = gapComposer;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int selector = this.selector;
        GapComposer gapComposer = this.target;
        // Selector 0 picks d, and 1 or any other value picks b.
        switch (selector) {
            case 0:
                return GapComposer.d(gapComposer);
            default:
                return GapComposer.b(gapComposer);
        }
    }
}
