/*
 * Hands a CpuGaugeCollector and a Timer to one of that class's two static methods when run: kind 0
 * selects a, and every other kind selects b.
 */
package app.telemetry;

import com.google.firebase.perf.session.gauges.CpuGaugeCollector;
import com.google.firebase.perf.util.Timer;

public final class CpuGaugeRunnable implements Runnable {

    public final int kind;
    public final CpuGaugeCollector collector;
    public final Timer timer;

    public CpuGaugeRunnable(CpuGaugeCollector collector, Timer timer, int kind) {
        this.kind = kind;
        this.collector = collector;
        this.timer = timer;
    }

    @Override
    public final void run() {
        // Any nonzero kind reaches b, not just 1.
        switch (this.kind) {
            case 0:
                CpuGaugeCollector.a(this.collector, this.timer);
                return;
            default:
                CpuGaugeCollector.b(this.collector, this.timer);
                return;
        }
    }
}
