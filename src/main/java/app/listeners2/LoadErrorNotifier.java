/*
 * Carries one load error for any of three player libraries in untyped fields, casting them at
 * delivery time to the types of the library picked by kind. invoke serves analytics listener sets
 * and accept serves media source listener consumers. Both forward the IOException and the canceled
 * flag unchanged, right after the data argument. Because dispatcher, info and data are stored as
 * Object, a kind that does not match the objects given only shows up as a ClassCastException when
 * the event is delivered.
 */
package app.listeners2;

import androidx.media3.common.util.Consumer;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener;
import io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector;

import java.io.IOException;

// Forwards a load error to a listener of one of several player implementations, selected by kind.
public final class LoadErrorNotifier
    implements com.google.android.exoplayer2.util.ListenerSet.Event,
        ListenerSet.Event,
        Consumer,
        androidx.media3.common.util.ListenerSet.Event,
        io.bidmachine.media3.common.util.Consumer {

  /**
   * dispatcher holds either an event dispatcher or an analytics event time, depending on which
   * method the instance is used through.
   */
  public LoadErrorNotifier(Object dispatcher, Object info, Object data, IOException error, boolean canceled, int kind) {
    this.kind = kind;
    this.dispatcher = dispatcher;
    this.info = info;
    this.data = data;
    this.error = error;
    this.canceled = canceled;
  }

  @Override
  public void invoke(Object listener) {
    // Kind 1 targets the io.bidmachine media3 classes and kind 2 the com.google.android.exoplayer2
    // classes. Every other kind, including 0, targets the androidx.media3 analytics collector.
    switch (kind) {
      case 1 -> DefaultAnalyticsCollector.d(
          (AnalyticsListener.EventTime) dispatcher,
          (io.bidmachine.media3.exoplayer.source.LoadEventInfo) info,
          (io.bidmachine.media3.exoplayer.source.MediaLoadData) data,
          error,
          canceled,
          (AnalyticsListener) listener);
      case 2 -> com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector.t(
          (com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime) dispatcher,
          (com.google.android.exoplayer2.source.LoadEventInfo) info,
          (com.google.android.exoplayer2.source.MediaLoadData) data,
          error,
          canceled,
          (com.google.android.exoplayer2.analytics.AnalyticsListener) listener);
      default -> androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector.L((androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime) dispatcher, (LoadEventInfo) info,
          (MediaLoadData) data, error, canceled, (androidx.media3.exoplayer.analytics.AnalyticsListener) listener);
    }
  }

  @Override
  public void accept(Object listener) {
    // Kind 0 uses the androidx.media3 dispatcher; every other kind, including 1 and 2, uses the
    // io.bidmachine media3 dispatcher.
    switch (kind) {
      case 0 -> MediaSourceEventListener.EventDispatcher.b((MediaSourceEventListener.EventDispatcher) dispatcher,
          (LoadEventInfo) info, (MediaLoadData) data, error, canceled,
          (MediaSourceEventListener) listener);
      default -> io.bidmachine.media3.exoplayer.source.MediaSourceEventListener.EventDispatcher.b((io.bidmachine.media3.exoplayer.source.MediaSourceEventListener.EventDispatcher) dispatcher,
          (io.bidmachine.media3.exoplayer.source.LoadEventInfo) info, (io.bidmachine.media3.exoplayer.source.MediaLoadData) data,
          error, canceled, (io.bidmachine.media3.exoplayer.source.MediaSourceEventListener) listener);
    }
  }

  public final int kind;
  public final Object dispatcher;
  public final Object info;
  public final Object data;
  public final IOException error;
  public final boolean canceled;
}
