/*
 * Delays a volume change until a listener set calls invoke, then sends the event time, volume and
 * listener to one collector method. Which of three player libraries receives it depends only on
 * kind, not on which listener set queued the instance.
 */
package event.dispatch;

import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener;
import io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector;

// Forwards a volume event to the collector of the player library selected by kind.
public final class VolumeEventDispatch
    implements ListenerSet.Event, com.google.android.exoplayer2.util.ListenerSet.Event, androidx.media3.common.util.ListenerSet.Event {
  public final int kind;
  /**
   * Its real type must match the kind's library: kind 0 needs the imported media3 EventTime, kind
   * 1 the exoplayer2 one, and anything else the androidx.media3 one.
   */
  public final Object eventTime;
  public final float volume;

  public VolumeEventDispatch(Object eventTime, float volume, int kind) {
    this.kind = kind;
    this.eventTime = eventTime;
    this.volume = volume;
  }

  @Override
  public final void invoke(Object listener) {
    switch (this.kind) {
      default: {
        androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector.c0((androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime) this.eventTime, this.volume, (androidx.media3.exoplayer.analytics.AnalyticsListener) listener);
        return;
      }
      case 1: {
        com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector.v((com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime) this.eventTime, this.volume, (com.google.android.exoplayer2.analytics.AnalyticsListener) listener);
        return;
      }
      case 0: 
    }
    DefaultAnalyticsCollector.Q((AnalyticsListener.EventTime) this.eventTime, this.volume, (AnalyticsListener) listener);
  }
}
