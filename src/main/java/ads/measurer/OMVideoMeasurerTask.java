/*
 * Runnable that defers one of seven static OMVideoMeasurer calls on the measurer it holds, chosen
 * by the kind fixed at construction.
 */
package ads.measurer;

import io.bidmachine.ads.networks.adaptiverendering.measurer.OMVideoMeasurer;

public final class OMVideoMeasurerTask implements Runnable {

    /**
     * Final, so every run() on the same task repeats the same call.
     */
    public final int kind;
    public final OMVideoMeasurer measurer;

    public OMVideoMeasurerTask(OMVideoMeasurer measurer, int kind) {
        this.kind = kind;
        this.measurer = measurer;
    }

    @Override
    public final void run() {
        // Kinds 0 through 5 each map to their own call, and any other value, such as 6 or -1, runs
        // the default branch, so a new kind needs its case above the default.
        switch (this.kind) {
            case 0:
                OMVideoMeasurer.l(this.measurer);
                return;
            case 1:
                OMVideoMeasurer.k(this.measurer);
                return;
            case 2:
                OMVideoMeasurer.n(this.measurer);
                return;
            case 3:
                OMVideoMeasurer.m(this.measurer);
                return;
            case 4:
                OMVideoMeasurer.o(this.measurer);
                return;
            case 5:
                OMVideoMeasurer.h(this.measurer);
                return;
            default:
                OMVideoMeasurer.j(this.measurer);
                return;
        }
    }
}
