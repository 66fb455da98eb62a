/*
 * Implements many single-method callback interfaces in one class, so a single object can be handed
 * to task, media, web view, networking, window inset and lazy-value APIs. Each instance holds one
 * target and a selector. A callback casts the target to the type it expects and forwards it, with
 * the callback's arguments, to a static helper or to the target's own method. The selector matters
 * only in methods whose name several interfaces share. If the target's type does not match the
 * callback that is invoked, the cast throws ClassCastException.
 */
package app.callbacks4;

import android.net.Uri;
import android.view.Display;
import android.view.View;
import android.webkit.WebView;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.media3.extractor.BinarySearchSeeker;
import androidx.media3.extractor.FlacStreamMetadata;
import androidx.webkit.JavaScriptReplyProxy;
import androidx.webkit.WebMessageCompat;
import androidx.webkit.WebViewCompat;
import androidx.webkit.WebViewOutcomeReceiver;
import androidx.webkit.WebViewStartUpResult;
import androidx.webkit.internal.WebViewProviderFactoryAdapter;

import app.dispatch5.MultiDispatchFunction;

import com.google.ads.mediation.bidmachine.BidMachineMediationAdapter;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.exoplayer2.source.ProgressiveMediaExtractor;
import com.google.android.exoplayer2.video.VideoFrameReleaseHelper;
import com.google.android.gms.ads.mediation.rtb.SignalCallbacks;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker;
import com.inmobi.media.V1;
import com.mapbox.bindgen.Expected;
import com.mapbox.maps.extension.style.types.PromoteId;
import com.moengage.geofence.internal.GeofenceController;
import com.revenuecat.purchases.ui.revenuecatui.components.webview.WebViewJavaScriptBridge;
import com.vungle.ads.internal.platform.c_2;
import com.vungle.ads.internal.ui.l_2;
import com.vungle.ads.internal.ui.view.b;
import com.vungle.ads.internal.ui.view.m_2;
import com.weather.pangea.time.f_2;

import io.bidmachine.BidTokenCallback;
import io.bidmachine.ContextProvider;
import io.bidmachine.media3.common.util.Consumer;
import io.bidmachine.media3.common.util.ParsableByteArray;
import io.bidmachine.media3.container.ReorderingSeiMessageQueue;
import io.bidmachine.media3.extractor.mp4.FragmentedMp4Extractor;
import io.bidmachine.media3.extractor.text.CuesWithTiming;
import io.bidmachine.media3.extractor.text.SubtitleExtractor;
import io.bidmachine.media3.extractor.ts.SeiReader;
import io.bidmachine.nativead.NativeAdObject;
import io.bidmachine.nativead.view.VideoPlayerActivity;
import io.bidmachine.protobuf.sdk.LifecycleMetric;
import io.bidmachine.protobuf.sdk.MetricRequirement;
import io.bidmachine.protobuf.sdk.OverlapMetric;
import io.bidmachine.protobuf.sdk.VisibilityMetric;
import io.bidmachine.utils.ProtoUtilsKt;
import io.bidmachine.utils.lazy.LazyValue;

import java.util.concurrent.Callable;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.internal._UtilJvmKt;

public final class MultiCallbackAdapter implements Continuation, OnSuccessListener, OnFailureListener, LazyValue, ProgressiveMediaExtractor.Factory, BinarySearchSeeker.SeekTimestampConverter, ReorderingSeiMessageQueue.SeiConsumer, Expected.Transformer, OnApplyWindowInsetsListener, b, Consumer, BidTokenCallback, WebViewCompat.WebViewStartUpCallback, WebViewCompat.WebMessageListener, EventListener.Factory, VideoFrameReleaseHelper.DisplayHelper.Listener, SynchronizationGuard.CriticalSection, androidx.media3.common.util.Consumer {
    /**
     * Its runtime type must match the cast applied by whichever callback gets invoked; nothing
     * checks this when the adapter is built.
     */
    public final Object target;
    // Selects which target member a shared callback method forwards to.
    public final int kind;

    /**
     * Neither argument is checked; a wrong target type or selector only shows up when a callback
     * runs.
     */
    public MultiCallbackAdapter(Object object, int kind) {
        this.kind = kind;
        this.target = object;
    }

    /**
     * Ignores the selector, always treats the target as m_2, and passes both floats through in
     * order.
     */
    public final void a(float first, float second) {
        m_2.a((m_2)this.target, first, second);
    }

    @Override
    public final void accept(Object object) {
        // Serves both Consumer interfaces. Selector 15 casts to the bidmachine subtitle extractor
        // and cue types, while every other selector uses the androidx media3 ones. The two
        // packages' classes are distinct, so a target from the other package fails the cast.
        switch (this.kind) {
            default: {
                androidx.media3.extractor.text.SubtitleExtractor subtitleExtractor = (androidx.media3.extractor.text.SubtitleExtractor)this.target;
                androidx.media3.extractor.text.CuesWithTiming cuesWithTiming = (androidx.media3.extractor.text.CuesWithTiming)object;
                androidx.media3.extractor.text.SubtitleExtractor.a(subtitleExtractor, cuesWithTiming);
                break;
            }
            case 15: {
                SubtitleExtractor subtitleExtractor = (SubtitleExtractor)this.target;
                CuesWithTiming cuesWithTiming = (CuesWithTiming)object;
                SubtitleExtractor.a(subtitleExtractor, cuesWithTiming);
            }
        }
    }

    /**
     * Passes the display to VideoFrameReleaseHelper whatever the selector is.
     */
    public final void b(Display display) {
        VideoFrameReleaseHelper.a((VideoFrameReleaseHelper)this.target, display);
    }

    @Override
    public final void consume(long timeUs, ParsableByteArray parsableByteArray) {
        // Selector 11 routes the SEI payload to FragmentedMp4Extractor, and every other value
        // treats the target as a SeiReader. The timestamp and the buffer are passed on unchanged.
        switch (this.kind) {
            default: {
                SeiReader.a((SeiReader)this.target, timeUs, parsableByteArray);
                break;
            }
            case 11: {
                FragmentedMp4Extractor.a((FragmentedMp4Extractor)this.target, timeUs, parsableByteArray);
            }
        }
    }

    /**
     * Builds a per-call EventListener by handing the stored listener and the Call to an okhttp
     * internal helper.
     */
    public final EventListener create(Call call) {
        return _UtilJvmKt.b((EventListener)this.target, call);
    }

    @Override
    public final Object execute() {
        // Serves SynchronizationGuard.CriticalSection. Selector 25 calls Uploader, 24 calls
        // EventStore.cleanUp, and 23 falls through its empty case to loadClientMetrics. Any other
        // value calls WorkInitializer. For example, with selector 24 the section's result is
        // whatever cleanUp returns.
        switch (this.kind) {
            default: {
                return WorkInitializer.a((WorkInitializer)this.target);
            }
            case 25: {
                return Uploader.c((Uploader)this.target);
            }
            case 24: {
                return ((EventStore)this.target).cleanUp();
            }
            case 23: 
        }
        return ((ClientHealthMetricsStore)this.target).loadClientMetrics();
    }

    @Override
    public final Object get() {
        // Serves LazyValue. Selectors 4 to 7 convert bidmachine protobuf metric values through
        // ProtoUtilsKt, with 4 falling through to the final return. Selector 27 asks
        // NativeAdObject, using the target as a ContextProvider. Any other value casts the target
        // to VideoPlayerActivity.
        switch (this.kind) {
            default: {
                return VideoPlayerActivity.e((VideoPlayerActivity)this.target);
            }
            case 27: {
                return NativeAdObject.b((ContextProvider)this.target);
            }
            case 7: {
                return ProtoUtilsKt.b((LifecycleMetric.LifecycleState)this.target);
            }
            case 6: {
                return ProtoUtilsKt.a((OverlapMetric.OverlapScope)this.target);
            }
            case 5: {
                return ProtoUtilsKt.d((VisibilityMetric.VisibilityScope)this.target);
            }
            case 4: 
        }
        return ProtoUtilsKt.c((MetricRequirement)this.target);
    }

    /**
     * Serves Expected.Transformer: the incoming value is cast to String and passed with the stored
     * PromoteId, so a non-String value throws ClassCastException.
     */
    @Override
    public final Object invoke(Object object) {
        return PromoteId.a((PromoteId)this.target, (String)object);
    }

    /**
     * Hands the view and the insets to l_2 and returns its result, so l_2 decides which insets are
     * consumed or passed on.
     */
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        return l_2.a((l_2)this.target, view, windowInsetsCompat);
    }

    /**
     * Passes the collected bid token, together with the target cast to SignalCallbacks, to
     * BidMachineMediationAdapter.
     */
    public final void onCollected(String token) {
        BidMachineMediationAdapter.b((SignalCallbacks)this.target, token);
    }

    /**
     * Reports a failed task's exception to GeofenceController, with the target cast to that type.
     */
    public final void onFailure(Exception exception) {
        GeofenceController.A((GeofenceController)this.target, exception);
    }

    /**
     * Forwards every argument of a posted web message, including the main-frame flag and the reply
     * proxy, to WebViewJavaScriptBridge unchanged.
     */
    @Override
    public final void onPostMessage(WebView webView, WebMessageCompat webMessageCompat, Uri uri, boolean isMainFrame, JavaScriptReplyProxy javaScriptReplyProxy) {
        WebViewJavaScriptBridge.a((WebViewJavaScriptBridge)this.target, webView, webMessageCompat, uri, isMainFrame, javaScriptReplyProxy);
    }

    @Override
    public final void onSuccess(WebViewStartUpResult webViewStartUpResult) {
        // Selector 18 delivers the start-up result directly to a WebViewOutcomeReceiver target.
        // Any other selector treats the target as a start-up callback and goes through
        // WebViewProviderFactoryAdapter.
        switch (this.kind) {
            default: {
                WebViewProviderFactoryAdapter.e((WebViewCompat.WebViewStartUpCallback)this.target, webViewStartUpResult);
                break;
            }
            case 18: {
                ((WebViewOutcomeReceiver)this.target).onResult(webViewStartUpResult);
            }
        }
    }

    /**
     * Serves a Task continuation: the target is used as a Callable and passed with the finished
     * task to CrashlyticsWorker, whose return value becomes the continuation's result.
     */
    public final Object then(Task task) {
        return CrashlyticsWorker.b((Callable)this.target, task);
    }

    /**
     * Maps a time in microseconds to a FLAC sample number for binary-search seeking, using the
     * stream metadata held as the target.
     */
    public final long timeUsToTargetTime(long timeUs) {
        return ((FlacStreamMetadata)this.target).getSampleNumber(timeUs);
    }

    public final void onSuccess(Object object) {
        // Overload serving OnSuccessListener with a plain Object result. Selector 2 passes the
        // result and an f_2 target to GeofenceController. Selector 1 hands it to V1 with a
        // MultiDispatchFunction target. Any other value casts the result to AppSetIdInfo for c_2.
        switch (this.kind) {
            default: {
                c_2.a((c_2)this.target, (AppSetIdInfo)object);
                break;
            }
            case 2: {
                GeofenceController.d((f_2)this.target, object);
                break;
            }
            case 1: {
                V1.a((MultiDispatchFunction)this.target, object);
            }
        }
    }
}
