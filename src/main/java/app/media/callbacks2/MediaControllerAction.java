/*
 * Packs one of eight static q1 calls on a stored q1 into a Function0. invoke switches on the
 * selector and returns the chosen call's result.
 */
package app.media.callbacks2;

import com.mediatrust.mediafilter.q1;

import kotlin.jvm.functions.Function0;

public final class MediaControllerAction implements Function0 {
    /**
     * Selectors 0 to 5 call e, d, f, g, a and c in that order, 6 calls h after the switch, and all
     * other values call b.
     */
    public final int selector;

    public final q1 controller;

    public MediaControllerAction(q1 controller, int selector) {
        this.selector = selector;
        this.controller = controller;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            default:
                return q1.b(controller);
            case 0:
                return q1.e(controller);
            case 1:
                return q1.d(controller);
            case 2:
                return q1.f(controller);
            case 3:
                return q1.g(controller);
            case 4:
                return q1.a(controller);
            case 5:
                return q1.c(controller);
            case 6:
                break;
        }
        return q1.h(controller);
    }
}
