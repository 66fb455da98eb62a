/*
 * One-argument function tied to an n1_2 owner. invoke passes the owner and the cast argument to
 * j1_2.a, l1.a or n1_2.a, depending on the selector.
 */
package app.dispatch2;

import com.inmobi.media.B6;
import com.inmobi.media.X;
import com.inmobi.media.j1_2;
import com.inmobi.media.l1;
import com.inmobi.media.n1_2;

import kotlin.jvm.functions.Function1;

public final class RequestDispatchFunction1 implements Function1 {
    public final n1_2 owner;
    public final int selector;

    public RequestDispatchFunction1(n1_2 ownerRef, int selectorVal) {
        this.selector = selectorVal;
        this.owner = ownerRef;
    }

    @Override
    public final Object invoke(Object arg) {
        // Selectors 0 and 1 need an X argument and all others need a B6. A non-null argument of
        // the wrong type throws ClassCastException.
        switch (this.selector) {
            case 0:
                return j1_2.a(this.owner, (X) arg);
            case 1:
                return l1.a(this.owner, (X) arg);
            default:
                return n1_2.a(this.owner, (B6) arg);
        }
    }
}
