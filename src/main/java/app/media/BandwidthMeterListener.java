/*
 * Network-type observer listener that keeps a final, public reference to the bandwidth meter
 * passed in at construction.
 */
package app.media;

import androidx.media3.common.util.NetworkTypeObserver;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;

public final class BandwidthMeterListener implements NetworkTypeObserver.Listener {
    public final DefaultBandwidthMeter bandwidthMeter;

    public BandwidthMeterListener(DefaultBandwidthMeter defaultBandwidthMeter) {
        this.bandwidthMeter = defaultBandwidthMeter;
    }

    @Override
    public void onNetworkTypeChanged(int networkType) {
        bandwidthMeter.setNetworkTypeOverride(networkType);
    }
}
