/*
 * Holds an OMMeasurer and a fixed kind so that one Runnable class can later run one of three
 * static OMMeasurer calls on that measurer.
 */
package ads.measurer;

import io.bidmachine.ads.networks.adaptiverendering.measurer.OMMeasurer;

public final class OMMeasurerTask implements Runnable {

    public final int kind;
    public final OMMeasurer measurer;

    public OMMeasurerTask(OMMeasurer measurer, int kind) {
        this.kind = kind;
        this.measurer = measurer;
    }

    @Override
    public final void run() {
        // Kinds 0 and 1 each have their own call, and every other value, such as 2, 7 or -1, takes
        // the default branch.
        switch (this.kind) {
            case 0:
                OMMeasurer.d(this.measurer);
                return;
            case 1:
                OMMeasurer.e(this.measurer);
                return;
            default:
                OMMeasurer.a(this.measurer);
                return;
        }
    }
}
