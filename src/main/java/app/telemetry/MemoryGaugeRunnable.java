/*
 * Passes a MemoryGaugeCollector and a Timer to one of that class's two static methods when run.
 * Kind 0 calls a, and every other kind calls b, so only 0 picks a distinct path.
 */
package app.telemetry;

import com.google.firebase.perf.session.gauges.MemoryGaugeCollector;
import com.google.firebase.perf.util.Timer;

public final class MemoryGaugeRunnable implements Runnable {

    public final int kind;
    public final MemoryGaugeCollector collector;
    public final Timer timer;

    public MemoryGaugeRunnable(MemoryGaugeCollector collector, Timer timer, int kind) {
        this.kind = kind;
        this.collector = collector;
        this.timer = timer;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                MemoryGaugeCollector.a(this.collector, this.timer);
                return;
            default:
                MemoryGaugeCollector.b(this.collector, this.timer);
                return;
        }
    }
}
