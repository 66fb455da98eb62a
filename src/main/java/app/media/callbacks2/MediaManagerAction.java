/*
 * Wraps one of three static M calls on a stored M instance as a Function0. Selector 0 picks a, 1
 * picks c, every other value picks b, and invoke returns that call's result.
 */
package app.media.callbacks2;

import com.mediatrust.mediafilter.M;

import kotlin.jvm.functions.Function0;

public final class MediaManagerAction implements Function0 {
    public final int selector;

    public final M manager;

    public MediaManagerAction(M manager, int selector) {
        this.selector = selector;
        this.manager = manager;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            default:
                return M.b(manager);
            case 0:
                return M.a(manager);
            case 1:
                return M.c(manager);
        }
    }
}
