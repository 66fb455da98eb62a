/*
 * Keeps one analytics event's arguments so a listener set can replay them to each listener later.
 * invoke passes them, plus the listener, to a static collector method chosen by kind. Implementing
 * both Event interfaces lets one instance go on either listener set.
 */
package event.dispatch;

import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener;
import io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector;

// Forwards a timed analytics event to the collector callback selected by kind.
public final class AnalyticsEventDispatch
    implements ListenerSet.Event, androidx.media3.common.util.ListenerSet.Event {
  public final int kind;
  public final Object payload;
  public final int index;
  public final long timeMs;
  public final long durationMs;

  /**
   * Takes index before kind, unlike the field order, so swapping the two silently picks a
   * different callback.
   */
  public AnalyticsEventDispatch(int index, int kind, long timeMs, long durationMs, Object payload) {
    this.kind = kind;
    this.payload = payload;
    this.index = index;
    this.timeMs = timeMs;
    this.durationMs = durationMs;
  }

  @Override
  public final void invoke(Object listener) {
    // Kind 1 calls G, and kind 0 drops out to y below. Any other kind, e.g. 2, calls the
    // androidx.media3 p.
    switch (this.kind) {
      default: {
        androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector.p((androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime) this.payload, this.index, this.timeMs, this.durationMs, (androidx.media3.exoplayer.analytics.AnalyticsListener) listener);
        return;
      }
      case 1: {
        DefaultAnalyticsCollector.G((AnalyticsListener.EventTime) this.payload, this.index, this.timeMs, this.durationMs, (AnalyticsListener) listener);
        return;
      }
      case 0: 
    }
    DefaultAnalyticsCollector.y((AnalyticsListener.EventTime) this.payload, this.index, this.timeMs, this.durationMs, (AnalyticsListener) listener);
  }
}
