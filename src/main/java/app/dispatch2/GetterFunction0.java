/*
 * Exposes one of eight static vf accessors as a Function0 bound to a single vf instance; the
 * selector fixed at construction picks which accessor invoke calls.
 */
package app.dispatch2;

import com.inmobi.media.vf;

import kotlin.jvm.functions.Function0;

// Returns the result of one of several vf getters, chosen by selector.
public final class GetterFunction0 implements Function0 {
    public final int selector;
    public final vf receiver;

    public GetterFunction0(vf _this, int selector) {
        this.selector = selector;
        this.receiver = _this;
    }

    @Override
    public final Object invoke() {
        // Nothing is cached here: every invoke calls the accessor again on the same vf instance.
        // Values outside 0 to 6 go to vf.d, and the selector order does not follow the method
        // letters.
        switch (selector) {
            case 0:
                return vf.g((vf) this.receiver);
            case 1:
                return vf.c((vf) this.receiver);
            case 2:
                return vf.e((vf) this.receiver);
            case 3:
                return vf.h((vf) this.receiver);
            case 4:
                return vf.b((vf) this.receiver);
            case 5:
                return vf.a((vf) this.receiver);
            case 6:
                return vf.f((vf) this.receiver);
            default:
                return vf.d((vf) this.receiver);
        }
    }
}
