/*
 * Function0 that evaluates one of four static checks on the stored Md target and returns the
 * boolean result.
 */
package app.dispatch5;

import com.inmobi.media.Md;
import com.inmobi.media.Mk;
import com.inmobi.media.o6;
import com.inmobi.media.yd_2;
import com.inmobi.media.z3;

import kotlin.jvm.functions.Function0;

public final class BooleanCheckSupplier implements Function0 {
    public final int kind;
    public final Md target;

    public BooleanCheckSupplier(Md target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Held as a primitive boolean, then autoboxed to Boolean on return because invoke must
        // return Object.
        boolean result;
        // Kinds 0 to 2 pick Mk, o6 and yd_2. Every other value uses z3.
        switch (this.kind) {
            case 0:
                result = Mk.a(target);
                break;
            case 1:
                result = o6.a(target);
                break;
            case 2:
                result = yd_2.a(target);
                break;
            default:
                result = z3.a(target);
        }
        return result;
    }
}
