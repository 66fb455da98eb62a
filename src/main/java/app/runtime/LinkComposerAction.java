/*
 * Function0 that works like GapComposerAction but for a LinkComposer: invoke calls one of two
 * static LinkComposer routines with the captured composer and returns the result.
 */
package app.runtime;

import androidx.compose.runtime.LinkComposer;

import kotlin.jvm.functions.Function0;

public final class LinkComposerAction implements Function0 {
    public final int selector;
    public final LinkComposer target;

    public LinkComposerAction(LinkComposer linkComposer, int selector) {
        this.selector = selector;
        this.target = linkComposer;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int selector = this.selector;
        LinkComposer linkComposer = this.target;
        // Selector 0 calls f, and 1 or every other value calls b.
        switch (selector) {
            case 0:
                return LinkComposer.f(linkComposer);
            default:
                return LinkComposer.b(linkComposer);
        }
    }
}
