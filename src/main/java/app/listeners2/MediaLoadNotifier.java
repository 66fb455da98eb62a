/*
 * Captures a dispatcher with one load event's info and data. Each time a listener is handed in, it
 * calls one of two dispatcher helpers with all four values. It keeps no per-call state, so the
 * same instance can be applied to every listener in turn.
 */
package app.listeners2;

import androidx.media3.common.util.Consumer;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

// Forwards a load event to a media source listener; kind selects the dispatcher callback.
public final class MediaLoadNotifier implements Consumer {

  public MediaLoadNotifier(
      MediaSourceEventListener.EventDispatcher eventDispatcher,
      LoadEventInfo loadEventInfo,
      MediaLoadData mediaLoadData,
      int kind) {
    this.kind = kind;
    dispatcher = eventDispatcher;
    info = loadEventInfo;
    data = mediaLoadData;
  }

  @Override
  public final void accept(Object listener) {
    // Kind 0 uses EventDispatcher.f and any other kind uses EventDispatcher.g. Both take
    // dispatcher, info, data and the listener in that order.
    switch (kind) {
      case 0 -> {
        MediaLoadData mediaLoadData = data;
        MediaSourceEventListener mediaSourceEventListener = (MediaSourceEventListener) listener;
        MediaSourceEventListener.EventDispatcher.f(dispatcher, info, mediaLoadData, mediaSourceEventListener);
      }
      default -> {
        MediaLoadData mediaLoadData2 = data;
        MediaSourceEventListener mediaSourceEventListener2 = (MediaSourceEventListener) listener;
        MediaSourceEventListener.EventDispatcher.g(dispatcher, info, mediaLoadData2, mediaSourceEventListener2);
      }
    }
  }

  public final int kind;
  public final MediaSourceEventListener.EventDispatcher dispatcher;
  public final LoadEventInfo info;
  public final MediaLoadData data;
}
