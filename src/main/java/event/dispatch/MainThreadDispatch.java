/*
 * Bundles a target, an argument and a kind so one Runnable class can carry many different deferred
 * calls. run passes the pair to the static two-argument method that kind selects. Both fields are
 * untyped Objects, so each caller must pair a kind with objects of the types its branch casts to,
 * or run throws ClassCastException. Kinds 0 to 28 have branches, and nothing checks the range at
 * construction.
 */
package event.dispatch;

import android.app.Activity;
import android.app.job.JobParameters;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.media.AudioTrack;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackStateEvent;
import android.net.Uri;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.core.content.res.ResourcesCompat;
import androidx.media3.common.util.BackgroundThreadStateHandler;
import androidx.window.layout.WindowLayoutInfo;
import androidx.window.layout.adapter.sidecar.SidecarWindowBackend;

import com.amplitude.android.engagement.AmplitudeEngagementImpl;
import com.amplitude.android.engagement.ui.DebugOverlayManager;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.exoplayer2.util.ConditionVariable;
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView;
import com.google.common.base.Function;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.perf.v1.TraceMetric;
import com.moengage.analytics.internal.SessionHandler;
import com.moengage.core.internal.lifecycle.ActivityIntentConsumer;
import com.moengage.core.internal.model.analytics.TrafficSource;
import com.moengage.platform.internal.thread.system.AndroidMainThreadHandler;
import com.taboola.lightnetwork.utils.TBLBackgroundExecutors;

import io.bidmachine.ads.networks.adaptiverendering.measurer.OMMeasurer;
import io.bidmachine.media3.common.util.Consumer;
import io.bidmachine.media3.exoplayer.analytics.MediaMetricsListener;
import io.bidmachine.media3.exoplayer.audio.AudioRendererEventListener;
import io.bidmachine.media3.exoplayer.audio.AudioSink;
import io.bidmachine.media3.exoplayer.audio.DefaultAudioSink;
import io.bidmachine.media3.exoplayer.source.MediaSourceEventListener;
import io.bidmachine.media3.ui.PlayerView;
import io.bidmachine.rendering.ad.view.AdView;
import io.bidmachine.rendering.model.BrokenCreativeEvent;
import io.bidmachine.rendering.model.MediaSource;
import io.bidmachine.rendering.model.PrivacySheetParams;

import kotlin.jvm.functions.Function0;

// Runnable that calls one of several two-argument callbacks, selected by kind.
public final class MainThreadDispatch
    implements Runnable {
  /**
   * Any value outside 0 to 28, e.g. 29 or -1, reaches the default and calls OMMeasurer.b with a
   * View argument.
   */
  public final int kind;
  /**
   * Passed as the first argument in every branch except kind 6, where it is the Function0 passed
   * second.
   */
  public final Object target;
  /**
   * Kind 11 passes it uncast, so any type is accepted there. Every other branch casts it.
   */
  public final Object argument;

  /**
   * Same as the general constructor with kind 1, so run will call MediaMetricsListener.e with the
   * error event.
   */
  public MainThreadDispatch(MediaMetricsListener mediaMetricsListener, PlaybackErrorEvent playbackErrorEvent) {
    this.kind = 1;
    this.target = mediaMetricsListener;
    this.argument = playbackErrorEvent;
  }

  @Override
  public final void run() {
    // Java matches cases by value, so the descending order and default-first layout change
    // nothing. The one exception is case 0: it has no body and falls out of the switch.
    switch (this.kind) {
      default: {
        OMMeasurer.b((OMMeasurer) this.target, (View) this.argument);
        return;
      }
      case 28: {
        SessionHandler.w((SessionHandler) this.target, (TrafficSource) this.argument);
        return;
      }
      // Unlike kind 26, the Activity is the target here and a ComposeView is the argument.
      case 27: {
        DebugOverlayManager.a((Activity) this.target, (ComposeView) this.argument);
        return;
      }
      case 26: {
        DebugOverlayManager.c((DebugOverlayManager) this.target, (Activity) this.argument);
        return;
      }
      case 25: {
        ResourcesCompat.FontCallback.a((ResourcesCompat.FontCallback) this.target, (Typeface) this.argument);
        return;
      }
      case 24: {
        MediaSourceEventListener.EventDispatcher.f((Consumer) this.target, (MediaSourceEventListener) this.argument);
        return;
      }
      // Uses the androidx.media3 PlayerView. Kind 2 makes the same Bitmap call on the imported
      // PlayerView class.
      case 23: {
        androidx.media3.ui.PlayerView.a((androidx.media3.ui.PlayerView) this.target, (Bitmap) this.argument);
        return;
      }
      // Same listener and config shape as kind 8, but routed to androidx.media3's
      // DefaultAudioSink.a instead of the imported sink's b.
      case 22: {
        androidx.media3.exoplayer.audio.DefaultAudioSink.a((androidx.media3.exoplayer.audio.AudioSink.Listener) this.target, (androidx.media3.exoplayer.audio.AudioSink.AudioTrackConfig) this.argument);
        return;
      }
      // Kinds 21, 13 and 7 all send a String to an audio EventDispatcher, from androidx.media3,
      // exoplayer2 and the imported media3 package respectively.
      case 21: {
        androidx.media3.exoplayer.audio.AudioRendererEventListener.EventDispatcher.m((androidx.media3.exoplayer.audio.AudioRendererEventListener.EventDispatcher) this.target, (String) this.argument);
        return;
      }
      case 20: {
        io.bidmachine.rendering.internal.adform.video.a_2.b.b((io.bidmachine.rendering.internal.adform.video.a_2) this.target, (Uri) this.argument);
        return;
      }
      case 19: {
        TBLBackgroundExecutors.a((TBLBackgroundExecutors.ContextTask) this.target, (Context) this.argument);
        return;
      }
      case 18: {
        io.bidmachine.rendering.internal.adform.html.a_2.O((io.bidmachine.rendering.internal.adform.html.a_2) this.target, (MediaSource) this.argument);
        return;
      }
      case 17: {
        SidecarWindowBackend.WindowLayoutChangeCallbackWrapper.a((SidecarWindowBackend.WindowLayoutChangeCallbackWrapper) this.target, (WindowLayoutInfo) this.argument);
        return;
      }
      case 16: {
        AdView.b((AdView) this.target, (PrivacySheetParams) this.argument);
        return;
      }
      case 15: {
        AdView.l((AdView) this.target, (BrokenCreativeEvent) this.argument);
        return;
      }
      // Here the target is an AudioTrack and the argument a ConditionVariable, both handed to
      // exoplayer2's DefaultAudioSink.a.
      case 14: {
        com.google.android.exoplayer2.audio.DefaultAudioSink.a((AudioTrack) this.target, (ConditionVariable) this.argument);
        return;
      }
      case 13: {
        com.google.android.exoplayer2.audio.AudioRendererEventListener.EventDispatcher.c((com.google.android.exoplayer2.audio.AudioRendererEventListener.EventDispatcher) this.target, (String) this.argument);
        return;
      }
      case 12: {
        AmplitudeEngagementImpl.c((AmplitudeEngagementImpl) this.target, (String) this.argument);
        return;
      }
      case 11: {
        BackgroundThreadStateHandler.c((BackgroundThreadStateHandler) this.target, this.argument);
        return;
      }
      // Kinds 10 and 11 share one BackgroundThreadStateHandler target type. Kind 10 requires a
      // Function argument, while kind 11 passes whatever object was stored.
      case 10: {
        BackgroundThreadStateHandler.a((BackgroundThreadStateHandler) this.target, (Function) this.argument);
        return;
      }
      case 9: {
        AppStartTrace.a((AppStartTrace) this.target, (TraceMetric.Builder) this.argument);
        return;
      }
      case 8: {
        DefaultAudioSink.b((AudioSink.Listener) this.target, (AudioSink.AudioTrackConfig) this.argument);
        return;
      }
      case 7: {
        AudioRendererEventListener.EventDispatcher.g((AudioRendererEventListener.EventDispatcher) this.target, (String) this.argument);
        return;
      }
      case 6: {
        // The roles are reversed: the handler is stored in argument and the Function0 in target,
        // and the call passes the handler first.
        Function0 task = (Function0) this.target;
        AndroidMainThreadHandler.a((AndroidMainThreadHandler) this.argument, task);
        return;
      }
      // The Intent is stored as target and passed first, with the consumer as the second argument.
      case 5: {
        ActivityIntentConsumer.a((Intent) this.target, (ActivityIntentConsumer) this.argument);
        return;
      }
      case 4: {
        SphericalGLSurfaceView.b((SphericalGLSurfaceView) this.target, (SurfaceTexture) this.argument);
        return;
      }
      case 3: {
        JobInfoSchedulerService.a((JobInfoSchedulerService) this.target, (JobParameters) this.argument);
        return;
      }
      case 2: {
        PlayerView.a((PlayerView) this.target, (Bitmap) this.argument);
        return;
      }
      case 1: {
        MediaMetricsListener.e((MediaMetricsListener) this.target, (PlaybackErrorEvent) this.argument);
        return;
      }
      // Kind 0 ends up at the statement after the switch, calling MediaMetricsListener.a with a
      // PlaybackStateEvent.
      case 0: 
    }
    MediaMetricsListener.a((MediaMetricsListener) this.target, (PlaybackStateEvent) this.argument);
  }

  /**
   * Takes kind last and stores it unchecked, so a mistyped kind only shows up when run picks the
   * wrong branch or the default.
   */
  public MainThreadDispatch(Object target, Object argument, int kind) {
    this.kind = kind;
    this.target = target;
    this.argument = argument;
  }
}
