/*
 * Relays audio capability changes reported by an AudioCapabilitiesReceiver to the DefaultAudioSink
 * fixed at construction, by handing the sink and the new capabilities to the sink class's static B
 * method.
 */
package app.audio.notify;

import io.bidmachine.media3.exoplayer.audio.AudioCapabilities;
import io.bidmachine.media3.exoplayer.audio.AudioCapabilitiesReceiver;
import io.bidmachine.media3.exoplayer.audio.DefaultAudioSink;

public final class AudioCapabilitiesListener implements AudioCapabilitiesReceiver.Listener {
    public final DefaultAudioSink sink;

    public AudioCapabilitiesListener(DefaultAudioSink sink) {
        this.sink = sink;
    }

    @Override
    public final void onAudioCapabilitiesChanged(AudioCapabilities audioCapabilities) {
        DefaultAudioSink.B(this.sink, audioCapabilities);
    }
}
