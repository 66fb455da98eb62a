/*
 * Runs one of four boolean checks on a stored Md, each from a different class (Mk, o6, yd_2, z3),
 * and returns the answer boxed as a Boolean.
 */
package app.dispatch2;

import com.inmobi.media.Md;
import com.inmobi.media.Mk;
import com.inmobi.media.o6;
import com.inmobi.media.yd_2;
import com.inmobi.media.z3;

import kotlin.jvm.functions.Function0;

public final class MdDispatchFunction0 implements Function0 {
    public final Md target;
    public final int selector;

    public MdDispatchFunction0(Md targetRef, int selectorVal) {
        this.selector = selectorVal;
        this.target = targetRef;
    }

    @Override
    public final Object invoke() {
        boolean result;
        // Selectors 0 to 2 pick Mk, o6 and yd_2. Any other value, e.g. 3 or 10, uses z3.a, so
        // result is set on every path before the return.
        switch (this.selector) {
            case 0:
                result = Mk.a(this.target);
                break;
            case 1:
                result = o6.a(this.target);
                break;
            case 2:
                result = yd_2.a(this.target);
                break;
            default:
                result = z3.a(this.target);
                break;
        }
        // Boxing is needed because Function0.invoke returns Object. Boolean.valueOf returns the
        // shared TRUE or FALSE instance.
        return Boolean.valueOf(result);
    }
}
