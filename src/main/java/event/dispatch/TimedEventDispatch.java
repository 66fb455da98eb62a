/*
 * Defers a position event until a listener set delivers it, then passes event time, positionMs and
 * listener to a collector from one of three player libraries. The class fits all three
 * listener-set types, but kind alone decides which library's types the fields are cast to.
 */
package event.dispatch;

import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener;
import io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector;

// Forwards a position event to the collector of the player library selected by kind.
public final class TimedEventDispatch
    implements ListenerSet.Event, com.google.android.exoplayer2.util.ListenerSet.Event, androidx.media3.common.util.ListenerSet.Event {
  public final int kind;
  /**
   * Must be the EventTime of the library that kind selects, and the listener must match it too, or
   * the cast throws ClassCastException.
   */
  public final Object eventTime;
  public final long positionMs;

  public TimedEventDispatch(Object eventTime, long positionMs, int kind) {
    this.kind = kind;
    this.eventTime = eventTime;
    this.positionMs = positionMs;
  }

  @Override
  public final void invoke(Object listener) {
    switch (this.kind) {
      default: {
        androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector.w((androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime) this.eventTime, this.positionMs, (androidx.media3.exoplayer.analytics.AnalyticsListener) listener);
        return;
      }
      case 1: {
        com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector.D((com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime) this.eventTime, this.positionMs, (com.google.android.exoplayer2.analytics.AnalyticsListener) listener);
        return;
      }
      case 0: 
    }
    DefaultAnalyticsCollector.I((AnalyticsListener.EventTime) this.eventTime, this.positionMs, (AnalyticsListener) listener);
  }
}
