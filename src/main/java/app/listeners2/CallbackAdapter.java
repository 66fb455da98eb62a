/*
 * Captures a target object and one argument at construction. When any implemented callback fires,
 * it passes both, together with the callback's own parameter, to a static handler. Several
 * interfaces share the two fields, so their meaning depends on the interface and kind. In most
 * branches target is the receiver and argument the extra value. For permission results the roles
 * swap, and target holds the PublishSubject. An instance is only meaningful through the interface
 * its kind was chosen for, because the other methods cast the same fields to unrelated types.
 */
package app.listeners2;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.compose.foundation.text.TextRangeScopeMeasurePolicy;
import androidx.media3.common.FlagSet;
import androidx.media3.common.Player;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.mparticle.internal.KitManager;
import com.mparticle.internal.KitsLoadedCallback;
import com.mparticle.l0;
import com.weather.corgikit.privacy.jsbridge.authentication.AuthenticationResultStreamer;
import com.weather.permissions.PermissionResultStreamer;

import io.reactivex.subjects.PublishSubject;

import java.util.Date;

import org.prebid.mobile.AdUnit;
import org.prebid.mobile.OnCompleteListener;
import org.prebid.mobile.ResultCode;
import org.prebid.mobile.api.original.OnFetchDemandResult;

// Routes callbacks of several listener interfaces to the static handler selected by kind.
public final class CallbackAdapter implements Consumer, OnCompleteListener, l0, ActivityResultCallback,
        TextRangeScopeMeasurePolicy, ListenerSet.IterationFinishedEvent, ListenerSet.Event, Continuation {

  public CallbackAdapter(Object target, Object argument, int kind) {
    this.kind = kind;
    this.target = target;
    this.argument = argument;
  }

  @Override
  public void a() {
    // Kind 2 passes argument as a KitManager, and any other kind expects a KitsLoadedCallback. In
    // both cases target is cast the same way.
    switch (kind) {
      case 2 -> com.mparticle.internal.d.b((com.mparticle.internal.d) this.target, (KitManager) argument);
      default -> com.mparticle.internal.d.a((com.mparticle.internal.d) this.target, (KitsLoadedCallback) argument);
    }
  }

  @Override
  public void accept(Object mediaSourceEventListener) {
    // Ignores kind: target must be the event dispatcher and argument the MediaLoadData, with the
    // listener supplied per call.
    MediaSourceEventListener.EventDispatcher.e((MediaSourceEventListener.EventDispatcher) this.target, (MediaLoadData) argument, (MediaSourceEventListener) mediaSourceEventListener);
  }

  @Override
  public void invoke(Object listener) {
    // Kinds 8 to 11 each pair the event time in target with a different payload in argument: a
    // String, Tracks, MediaLoadData and VideoSize. Every other kind expects Player.Commands.
    switch (kind) {
      case 8 -> DefaultAnalyticsCollector.b0(
          (AnalyticsListener.EventTime) target, (String) argument, (AnalyticsListener) listener);
      case 9 -> DefaultAnalyticsCollector.t(
          (AnalyticsListener.EventTime) target, (Tracks) argument, (AnalyticsListener) listener);
      case 10 -> DefaultAnalyticsCollector.G(
          (AnalyticsListener.EventTime) target, (MediaLoadData) argument, (AnalyticsListener) listener);
      case 11 -> DefaultAnalyticsCollector.m((AnalyticsListener.EventTime) target, (VideoSize) argument, (AnalyticsListener) listener);
      default -> DefaultAnalyticsCollector.Z((AnalyticsListener.EventTime) target, (Player.Commands) argument, (AnalyticsListener) listener);
    }
  }

  @Override
  public void invoke(Object listener, FlagSet flags) {
    // This two-argument form ignores kind and forwards the FlagSet it receives along with the
    // player held in argument.
    DefaultAnalyticsCollector.y((DefaultAnalyticsCollector) this.target, (Player) argument, (AnalyticsListener) listener,
        flags);
  }

  @Override
  public void onActivityResult(Object result) {
    // Kind 4 casts result to ActivityResult and uses target as the streamer. The default branch
    // swaps roles, casting target to PublishSubject and argument to PermissionResultStreamer, and
    // passes result uncast.
    switch (kind) {
      case 4 -> AuthenticationResultStreamer.onAuthenticationResult((AuthenticationResultStreamer) target, (PublishSubject) argument,
          (ActivityResult) result);
      default -> PermissionResultStreamer.onPermissionResult((PublishSubject) target, (PermissionResultStreamer) argument, result);
    }
  }

  @Override
  public Object then(Task task) {
    // Ignores kind; the handler's return value becomes this continuation's result and is returned
    // unchanged to the Task chain.
    return ConfigFetchHandler.c((ConfigFetchHandler) this.target, (Date) argument, task);
  }

  @Override
  public void onComplete(ResultCode resultCode) {
    // Ignores kind: target must be the AdUnit and argument the OnFetchDemandResult, and the
    // ResultCode is passed through as given.
    AdUnit.b((AdUnit) this.target, (OnFetchDemandResult) argument, resultCode);
  }

  public final int kind;
  public final Object target;
  public final Object argument;
}
