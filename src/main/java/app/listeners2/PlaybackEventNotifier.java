/*
 * Holds either a position-discontinuity event or a load event in the same four loosely typed
 * fields, so the field names describe only the first case. The four-argument constructor fixes
 * kind to 1 and stores two PositionInfo values. The five-argument constructor stores a
 * LoadEventInfo and MediaLoadData in the same slots, with whatever kind the caller gives.
 */
package app.listeners2;

import androidx.media3.common.Player;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

// Forwards load events or position discontinuities to a listener; kind selects the event.
public final class PlaybackEventNotifier implements Consumer, ListenerSet.Event {

  public PlaybackEventNotifier(
      AnalyticsListener.EventTime eventTime, Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
    kind = 1;
    this.eventTime = eventTime;
    this.reason = reason;
    this.oldPosition = oldPosition;
    this.newPosition = newPosition;
  }

  @Override
  public void accept(Object listener) {
    // Ignores kind and always reads the fields as a load event, so it only fits instances built
    // with the five-argument constructor.
    MediaSourceEventListener.EventDispatcher.c((MediaSourceEventListener.EventDispatcher) eventTime, (LoadEventInfo) oldPosition, (MediaLoadData) newPosition, reason, (MediaSourceEventListener) listener);
  }

  @Override
  public void invoke(Object listener) {
    switch (kind) {
      case 1 -> {
        AnalyticsListener.EventTime eventTime1 = (AnalyticsListener.EventTime) eventTime;
        Player.PositionInfo positionInfo = (Player.PositionInfo) oldPosition;
        Player.PositionInfo positionInfo2 = (Player.PositionInfo) newPosition;
        AnalyticsListener analyticsListener = (AnalyticsListener) listener;
        // The helper takes reason before the two positions, unlike the order in which the fields
        // are declared.
        DefaultAnalyticsCollector.M(eventTime1, reason, positionInfo, positionInfo2, analyticsListener);
      }
      // Any kind other than 1 reads the fields as a load event for an analytics listener.
      default -> DefaultAnalyticsCollector.n((AnalyticsListener.EventTime) this.eventTime, (LoadEventInfo) this.oldPosition,
          (MediaLoadData) this.newPosition, this.reason, (AnalyticsListener) listener);
    }
  }

  public PlaybackEventNotifier(Object source, LoadEventInfo info, MediaLoadData data, int reason, int kind) {
    this.kind = kind;
    this.eventTime = source;
    this.oldPosition = info;
    this.newPosition = data;
    this.reason = reason;
  }

  public final int kind;
  public final Object eventTime;
  public final int reason;
  public final Object oldPosition;
  public final Object newPosition;
}
