/*
 * Holds an EventTime and a PlaybackException until a listener set calls invoke for each listener.
 * invoke forwards both, with the listener, to a collector method chosen by kind.
 */
package event.dispatch;

import io.bidmachine.media3.common.PlaybackException;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener;
import io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector;

// Forwards a playback error to the collector callback selected by kind.
public final class PlaybackErrorDispatch
    implements ListenerSet.Event {
  public final int kind;
  public final AnalyticsListener.EventTime eventTime;
  public final PlaybackException playbackError;

  public PlaybackErrorDispatch(AnalyticsListener.EventTime eventTime, PlaybackException playbackException, int kind) {
    this.kind = kind;
    this.eventTime = eventTime;
    this.playbackError = playbackException;
  }

  @Override
  public final void invoke(Object listener) {
    // Default is listed first yet matches every kind but 0. For example, kind 1 calls p, while
    // kind 0 falls through to B.
    switch (this.kind) {
      default: {
        DefaultAnalyticsCollector.p(this.eventTime, this.playbackError, (AnalyticsListener) listener);
        return;
      }
      case 0: 
    }
    DefaultAnalyticsCollector.B(this.eventTime, this.playbackError, (AnalyticsListener) listener);
  }
}
