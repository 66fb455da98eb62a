/*
 * Function0 that returns the result of one of eight static vf_2 methods applied to the stored
 * target. The kind picks the method and stays fixed for the instance's life.
 */
package app.dispatch5;

import com.inmobi.media.vf_2;

import kotlin.jvm.functions.Function0;

public final class VfSupplier implements Function0 {
    public final int kind;
    public final vf_2 target;

    public VfSupplier(vf_2 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // The cases do not follow the method names: kind 0 calls g, 1 calls c, 2 calls e, and so
        // on. Any kind other than 0 to 6 returns d(target).
        switch (kind) {
            case 0:
                return vf_2.g(target);
            case 1:
                return vf_2.c(target);
            case 2:
                return vf_2.e(target);
            case 3:
                return vf_2.h(target);
            case 4:
                return vf_2.b(target);
            case 5:
                return vf_2.a(target);
            case 6:
                return vf_2.f(target);
            default:
                return vf_2.d(target);
        }
    }
}
