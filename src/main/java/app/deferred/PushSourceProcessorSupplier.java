/*
 * Follows the same pattern for PushSourceProcessor: a Function0 that, when invoked, passes the
 * stored processor to one of six static helpers chosen by the int fixed at construction, and
 * returns that helper's result unchanged.
 */
package app.deferred;

import com.moengage.pushbase.internal.PushSourceProcessor;

import kotlin.jvm.functions.Function0;

public final class PushSourceProcessorSupplier implements Function0 {
    /**
     * Values 0 to 4 select f, g, e, a and i in that order. Everything else, for example 5 or -1,
     * selects c, so an unknown value does not fail but runs c.
     */
    public final int kind;
    public final PushSourceProcessor processor;

    public PushSourceProcessorSupplier(PushSourceProcessor pushSourceProcessor, int i) {
        this.kind = i;
        this.processor = pushSourceProcessor;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return PushSourceProcessor.f(this.processor);
            case 1:
                return PushSourceProcessor.g(this.processor);
            case 2:
                return PushSourceProcessor.e(this.processor);
            case 3:
                return PushSourceProcessor.a(this.processor);
            case 4:
                return PushSourceProcessor.i(this.processor);
            default:
                return PushSourceProcessor.c(this.processor);
        }
    }
}
