/*
 * Defers a call to one of six static PushProcessor helpers behind a Kotlin Function0, so a caller
 * can hand over work to compute later. The int given at construction picks the helper, and invoke
 * returns whatever that helper returns, unchanged.
 */
package app.deferred;

import com.moengage.pushbase.internal.PushProcessor;

import kotlin.jvm.functions.Function0;

public final class PushProcessorSupplier implements Function0 {
    /**
     * Values 0 to 4 each select one helper. Any other value, such as 5 or -1, reaches the default
     * branch and calls a.
     */
    public final int kind;
    public final PushProcessor processor;

    public PushProcessorSupplier(PushProcessor pushProcessor, int i) {
        this.kind = i;
        this.processor = pushProcessor;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return PushProcessor.b(this.processor);
            case 1:
                return PushProcessor.d(this.processor);
            case 2:
                return PushProcessor.f(this.processor);
            case 3:
                return PushProcessor.g(this.processor);
            case 4:
                return PushProcessor.e(this.processor);
            default:
                return PushProcessor.a(this.processor);
        }
    }
}
