/*
 * Relays each network type change that a NetworkTypeObserver reports into the wrapped
 * DefaultBandwidthMeter as its network type override, with no filtering or state of its own.
 */
package app.bandwidth;

import io.bidmachine.media3.common.util.NetworkTypeObserver;
import io.bidmachine.media3.exoplayer.upstream.DefaultBandwidthMeter;

public final class BandwidthMeterListener
        implements NetworkTypeObserver.Listener {
    public final DefaultBandwidthMeter meter;

    public BandwidthMeterListener(DefaultBandwidthMeter defaultBandwidthMeter) {
        this.meter = defaultBandwidthMeter;
    }

    @Override
    public void onNetworkTypeChanged(int networkType) {
        meter.setNetworkTypeOverride(networkType);
    }
}
