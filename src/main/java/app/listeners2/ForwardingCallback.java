/*
 * Lets one immutable object stand in for many unrelated callback interfaces. It captures three
 * objects at construction. Each interface method casts them to the types that use needs and passes
 * them, followed by its own call arguments, to a single static helper. The casts only succeed if
 * the constructor got objects of the right types for the interface the instance is actually handed
 * out as. Only accept reads kind; every other method ignores it.
 */
package app.listeners2;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.core.os.CancellationSignal;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.media3.common.Format;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.MediaSourceEventListener;
import androidx.transition.FragmentTransitionSupport;
import androidx.transition.Transition;
import androidx.webkit.JavaScriptReplyProxy;
import androidx.webkit.WebMessageCompat;
import androidx.webkit.WebViewCompat;

import com.amplitude.android.engagement.utils.PlayStoreHandler;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewManager;
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient;
import com.mapbox.bindgen.Expected;
import com.mapbox.maps.SnapshotCompleteCallback;
import com.mapbox.maps.SnapshotOverlayCallback;
import com.mapbox.maps.SnapshotResultCallback;
import com.mapbox.maps.Snapshotter;
import com.moengage.core.internal.model.SdkInstance;
import com.moengage.inapp.internal.engine.BaseViewEngine;
import com.weather.helios.web.WebAdSessionKt;
import com.weather.util.logging.Logger;

import io.bidmachine.internal.Q;
import io.bidmachine.media3.common.TrackGroup;
import io.bidmachine.media3.exoplayer.trackselection.DefaultTrackSelector;
import io.bidmachine.util.version.Version;
import io.bidmachine.utils.lazy.LazyValue;

import java.util.List;

public final class ForwardingCallback implements Consumer, SnapshotCompleteCallback, WebViewCompat.WebMessageListener, OnCompleteListener, LazyValue, CancellationSignal.OnCancelListener, OnApplyWindowInsetsListener, SynchronizationGuard.CriticalSection, ListenerSet.Event, io.bidmachine.media3.common.util.Consumer, DefaultTrackSelector.TrackInfo.Factory, Continuation {
    /**
     * Read only by accept: 0 routes to the androidx media3 dispatcher helper, and any other value
     * routes to the bidmachine one.
     */
    public final int kind;
    /**
     * The runtime types of first, second and third depend on the use. For example, execute needs a
     * DefaultScheduler, a TransportContext and an EventInternal. A mismatch throws
     * ClassCastException when the callback fires, not when the object is built.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Parameters come as first, kind, second, third, which differs from the field order. Values
     * are stored without null checks, so a null only shows up inside the helper that receives it.
     */
    public ForwardingCallback(Object first, int kind, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // androidx.core.os.CancellationSignal.OnCancelListener
    public final void onCancel() {
        // Fires when the cancellation signal is cancelled, passing the two runnables around the
        // transition in the order the helper takes them.
        FragmentTransitionSupport.a((Runnable) this.first, (Transition) this.second, (Runnable) this.third);
    }

    @Override // com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
    public final Object execute() {
        // Whatever the helper returns becomes the critical section's result, returned to the guard
        // unchanged.
        return DefaultScheduler.a((DefaultScheduler) this.first, (TransportContext) this.second, (EventInternal) this.third);
    }

    @Override // io.bidmachine.utils.lazy.LazyValue
    public final Object get() {
        // Nothing is cached here, so each get call runs the helper again with the same three
        // captured values.
        return Q.c((Version) this.first, (Version) this.second, (Version) this.third);
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object listener) {
        // ListenerSet calls this once per registered listener. The same captured event time,
        // format and evaluation go to each one, with the current listener appended last.
        DefaultAnalyticsCollector.v((AnalyticsListener.EventTime) this.first, (Format) this.second, (DecoderReuseEvaluation) this.third, (AnalyticsListener) listener);
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // The framework's view and insets follow the captured values. The helper's return value is
        // the insets result for this view.
        return BaseViewEngine.d((BaseViewEngine) this.first, (SdkInstance) this.second, (RelativeLayout) this.third, view, windowInsetsCompat);
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        // Runs on completion whether the task succeeded or failed; inspecting the outcome is left
        // to the helper.
        PlayStoreHandler.a((ReviewManager) this.first, (Activity) this.second, (String) this.third, task);
    }

    @Override // com.mapbox.maps.SnapshotCompleteCallback
    public final void run(Expected expected) {
        // The snapshot outcome arrives as an Expected and is passed last, after the snapshotter
        // and its two callbacks.
        Snapshotter.b((Snapshotter) this.first, (SnapshotResultCallback) this.second, (SnapshotOverlayCallback) this.third, expected);
    }

    @Override // androidx.webkit.WebViewCompat.WebMessageListener
    public final void onPostMessage(WebView webView, WebMessageCompat webMessageCompat, Uri uri, boolean isMainFrame, JavaScriptReplyProxy javaScriptReplyProxy) {
        // The page's message, origin, main-frame flag and reply proxy are forwarded unchanged
        // after the captured logger and two strings.
        WebAdSessionKt.c((Logger) this.first, (String) this.second, (String) this.third, webView, webMessageCompat, uri, isMainFrame, javaScriptReplyProxy);
    }

    @Override // io.bidmachine.media3.exoplayer.trackselection.DefaultTrackSelector.TrackInfo.Factory
    public final List create(int rendererIndex, TrackGroup trackGroup, int[] formatSupports) {
        // The helper's list is returned directly as the track info for this renderer index and
        // track group.
        return DefaultTrackSelector.a((DefaultTrackSelector.Parameters) this.first, (String) this.second, (String) this.third, rendererIndex, trackGroup, formatSupports);
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        // The task Continuation supplies comes last, after the two captured tasks; the helper's
        // value becomes the continuation's result.
        return ConfigRealtimeHttpClient.b((ConfigRealtimeHttpClient) this.first, (Task) this.second, (Task) this.third, task);
    }

    @Override // io.bidmachine.media3.common.util.Consumer
    public final void accept(Object listener) {
        // One method serves both Consumer interfaces, because their accept methods share a
        // signature. Kind 0 treats everything as androidx media3 types; any other value, such as 1
        // or 7, takes the bidmachine branch, so an unexpected kind falls through to it rather than
        // being rejected.
        switch (this.kind) {
            case 0:
                MediaSourceEventListener.EventDispatcher.d((MediaSourceEventListener.EventDispatcher) this.first, (MediaSource.MediaPeriodId) this.second, (MediaLoadData) this.third, (MediaSourceEventListener) listener);
                return;
            default:
                io.bidmachine.media3.exoplayer.source.MediaSourceEventListener.EventDispatcher.c((io.bidmachine.media3.exoplayer.source.MediaSourceEventListener.EventDispatcher) this.first, (io.bidmachine.media3.exoplayer.source.MediaSource.MediaPeriodId) this.second, (io.bidmachine.media3.exoplayer.source.MediaLoadData) this.third, (io.bidmachine.media3.exoplayer.source.MediaSourceEventListener) listener);
                return;
        }
    }
}
