/*
 * Function0 wrapping two Oa.a overloads. Kind 0 passes the stored target plus the fixed label
 * "IncompleteLogFinalizer"; any other kind passes the target alone.
 */
package app.dispatch5;

import com.inmobi.media.Oa;

import kotlin.jvm.functions.Function0;

public final class LogFinalizerSupplier implements Function0 {
    public final int kind;
    public final Oa target;

    public LogFinalizerSupplier(Oa target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return Oa.a(target, "IncompleteLogFinalizer");
            default:
                return Oa.a(target);
        }
    }
}
