/*
 * Captures an EventTime and an AudioTrackConfig so a listener set can hand them to every listener
 * later. Each invoke passes both, plus the listener, to a static collector method.
 */
package event.dispatch;

import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener;
import io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import io.bidmachine.media3.exoplayer.audio.AudioSink;

// Forwards an audio track configuration to the collector callback selected by kind.
public final class AudioTrackConfigDispatch
    implements ListenerSet.Event {
  public final int kind;
  public final AnalyticsListener.EventTime eventTime;
  public final AudioSink.AudioTrackConfig trackConfig;

  public AudioTrackConfigDispatch(AnalyticsListener.EventTime eventTime, AudioSink.AudioTrackConfig audioTrackConfig, int kind) {
    this.kind = kind;
    this.eventTime = eventTime;
    this.trackConfig = audioTrackConfig;
  }

  @Override
  public final void invoke(Object listener) {
    // Kind 0 has an empty case, so it leaves the switch and calls l. Every other value, negative
    // ones included, calls X.
    switch (this.kind) {
      default: {
        DefaultAnalyticsCollector.X(this.eventTime, this.trackConfig, (AnalyticsListener) listener);
        return;
      }
      case 0: 
    }
    DefaultAnalyticsCollector.l(this.eventTime, this.trackConfig, (AnalyticsListener) listener);
  }
}
