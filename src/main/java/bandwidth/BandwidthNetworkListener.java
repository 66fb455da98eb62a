/*
 * Forwards network type change notifications to a DefaultBandwidthMeter through a static helper on
 * that class.
 */
package bandwidth;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.util.NetworkTypeObserver;

public final class BandwidthNetworkListener implements NetworkTypeObserver.Listener {
    public final DefaultBandwidthMeter bandwidthMeter;

    public BandwidthNetworkListener(DefaultBandwidthMeter defaultBandwidthMeter) {
        this.bandwidthMeter = defaultBandwidthMeter;
    }

    public final void onNetworkTypeChanged(int i) {
        // The new network type is passed through unchanged, together with the stored meter.
        DefaultBandwidthMeter.a(this.bandwidthMeter, i);
    }
}
