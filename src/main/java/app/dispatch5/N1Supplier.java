/*
 * Function0 returning n1.d(target) for kind 0, n1.e(target) for kind 1 and n1.a(target) for any
 * other kind.
 */
package app.dispatch5;

import com.inmobi.media.n1;

import kotlin.jvm.functions.Function0;

public final class N1Supplier implements Function0 {
    public final int kind;
    public final n1 target;

    public N1Supplier(n1 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return n1.d(target);
            case 1:
                return n1.e(target);
            default:
                return n1.a(target);
        }
    }
}
