/*
 * Works like the other suppliers but also captures a TrafficSource, so a helper that needs both
 * the processor and the source can be deferred as a no-argument Function0.
 */
package app.deferred;

import com.moengage.core.internal.model.analytics.TrafficSource;
import com.moengage.pushbase.internal.PushSourceProcessor;

import kotlin.jvm.functions.Function0;

public final class PushSourceTrafficSupplier implements Function0 {
    /**
     * 0 calls h with the processor and source; any other value calls j with the same pair.
     */
    public final int kind;
    public final PushSourceProcessor processor;
    /**
     * Passed to the helper exactly as given, with no null check here.
     */
    public final TrafficSource source;

    public PushSourceTrafficSupplier(PushSourceProcessor pushSourceProcessor, TrafficSource trafficSource, int i) {
        this.kind = i;
        this.processor = pushSourceProcessor;
        this.source = trafficSource;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return PushSourceProcessor.h(this.processor, this.source);
            default:
                return PushSourceProcessor.j(this.processor, this.source);
        }
    }
}
