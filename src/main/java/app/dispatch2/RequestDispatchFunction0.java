/*
 * Returns the result of one of three static n1_2 methods applied to a stored n1_2 instance, chosen
 * by the selector.
 */
package app.dispatch2;

import com.inmobi.media.n1_2;

import kotlin.jvm.functions.Function0;

public final class RequestDispatchFunction0 implements Function0 {
    public final n1_2 target;
    public final int selector;

    public RequestDispatchFunction0(n1_2 targetRef, int selectorVal) {
        this.selector = selectorVal;
        this.target = targetRef;
    }

    @Override
    public final Object invoke() {
        // 0 uses d and 1 uses e. Any other value, e.g. 2, uses a.
        switch (this.selector) {
            case 0:
                return n1_2.d(this.target);
            case 1:
                return n1_2.e(this.target);
            default:
                return n1_2.a(this.target);
        }
    }
}
