/*
 * Calls a static Oa.a overload on a stored Oa target and returns its result, with or without a
 * fixed label, depending on the selector.
 */
package app.dispatch2;

import com.inmobi.media.Oa;

import kotlin.jvm.functions.Function0;

public final class OaDispatchFunction0 implements Function0 {
    public final Oa target;
    public final int selector;

    public OaDispatchFunction0(Oa targetRef, int selectorVal) {
        this.selector = selectorVal;
        this.target = targetRef;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                // Selector 0 adds the literal "IncompleteLogFinalizer" as a second argument. Every
                // other value uses the one-argument overload.
                return Oa.a(this.target, "IncompleteLogFinalizer");
            default:
                return Oa.a(this.target);
        }
    }
}
