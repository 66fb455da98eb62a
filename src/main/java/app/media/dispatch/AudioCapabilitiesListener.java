/*
 * Implements AudioCapabilitiesReceiver.Listener and holds the DefaultAudioSink it was built for,
 * keeping that sink reachable from the receiver.
 */
package app.media.dispatch;

import io.bidmachine.media3.exoplayer.audio.AudioCapabilitiesReceiver;
import io.bidmachine.media3.exoplayer.audio.DefaultAudioSink;

public final class AudioCapabilitiesListener implements AudioCapabilitiesReceiver.Listener {
    public final DefaultAudioSink sink;

    public AudioCapabilitiesListener(DefaultAudioSink defaultAudioSink) {
        this.sink = defaultAudioSink;
    }
}
