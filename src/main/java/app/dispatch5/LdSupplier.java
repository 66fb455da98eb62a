/*
 * Function0 returning the result of one of five static Ld methods applied to the stored target.
 */
package app.dispatch5;

import com.inmobi.media.Ld;

import kotlin.jvm.functions.Function0;

public final class LdSupplier implements Function0 {
    public final int kind;
    public final Ld target;

    public LdSupplier(Ld target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 through 3 select c, e, b and a in that order. Anything else falls to d.
        switch (kind) {
            case 0:
                return Ld.c(target);
            case 1:
                return Ld.e(target);
            case 2:
                return Ld.b(target);
            case 3:
                return Ld.a(target);
            default:
                return Ld.d(target);
        }
    }
}
