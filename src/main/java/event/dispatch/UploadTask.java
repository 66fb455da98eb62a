/*
 * Plays two unrelated roles on the same fields. Run as a critical section, execute passes
 * uploader, context and time to Uploader.g and returns its result. Queued as a listener-set event,
 * invoke treats uploader as an EventTime and picks a collector by kind.
 */
package event.dispatch;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener;
import io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector;

// Runs an upload step under the synchronization guard, or forwards an analytics event selected by kind.
public final class UploadTask
    implements ListenerSet.Event, SynchronizationGuard.CriticalSection, com.google.android.exoplayer2.util.ListenerSet.Event {
  public final int kind;
  /**
   * Must be an Uploader when execute runs but an EventTime when invoke runs, or the cast throws
   * ClassCastException.
   */
  public final Object uploader;
  public final Object transportContext;
  public final long timeMs;

  public UploadTask(int kind, long timeMs, Object uploader, Object transportContext) {
    this.kind = kind;
    this.uploader = uploader;
    this.transportContext = transportContext;
    this.timeMs = timeMs;
  }

  @Override
  public Object execute() {
    return Uploader.g((Uploader) this.uploader, (TransportContext) this.transportContext, this.timeMs);
  }

  @Override
  public void invoke(Object listener) {
    // Kind 0 falls through to the imported collector's n0. Every other kind calls K from
    // exoplayer2.
    switch (this.kind) {
      default: {
        com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector.K((com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime) this.uploader, this.transportContext, this.timeMs, (com.google.android.exoplayer2.analytics.AnalyticsListener) listener);
        return;
      }
      case 0: 
    }
    DefaultAnalyticsCollector.n0((AnalyticsListener.EventTime) this.uploader, this.transportContext, this.timeMs, (AnalyticsListener) listener);
  }
}
