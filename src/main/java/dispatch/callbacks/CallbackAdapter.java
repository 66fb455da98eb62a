/*
 * Implements fifteen callback interfaces at once, so one class can stand in for many small
 * callbacks. Each callback forwards to a static helper together with two values captured at
 * construction. Methods with several possible bodies (create, execute, the one-argument invoke and
 * onComplete) switch on kind. The others ignore kind and always use one target, so the meaning of
 * first and second is decided by which interface the instance is used as. Each target casts first
 * and second to its own expected types, so the kind, the interface and the captured pair must be
 * built to match, or the call fails with ClassCastException.
 */
package dispatch.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.composer.RememberManager;
import androidx.compose.runtime.composer.linkbuffer.SlotTableEditor;
import androidx.compose.runtime.composer.linkbuffer.SlotTableEditorKt;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.media3.ui.PlayerView;
import androidx.metrics.performance.JankStats;
import androidx.privacysandbox.ads.adservices.java.internal.CoroutineAdapterKt;
import androidx.webkit.JavaScriptReplyProxy;
import androidx.webkit.WebMessageCompat;
import androidx.webkit.WebViewCompat;

import com.amplitude.android.engagement.utils.PlayStoreHandler;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.util.FlagSet;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.EnhancedIntentService;
import com.weather.corgikit.utils.smartratingsprompt.SmartRatingsPromptModuleKt;
import com.weather.helios.nativeAd.NativeAdViewModel;
import com.weather.performance.utils.MonitorEvent;
import com.weather.util.logging.Logger;
import com.weather.videokit.compose.FullScreenHandler;
import com.weather.videokit.compose.MediaPlayerComposableKt;

import io.bidmachine.iab.script.ScriptInjector;
import io.bidmachine.internal.Q;
import io.bidmachine.media3.common.DeviceInfo;
import io.bidmachine.media3.common.MediaMetadata;
import io.bidmachine.media3.common.Metadata;
import io.bidmachine.media3.common.PlaybackParameters;
import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.TrackSelectionParameters;
import io.bidmachine.media3.common.Tracks;
import io.bidmachine.media3.common.VideoSize;
import io.bidmachine.media3.common.text.CueGroup;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener;
import io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import io.bidmachine.util.version.Version;
import io.bidmachine.utils.lazy.LazyValue;

import java.util.HashMap;
import java.util.List;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.Deferred;

/**
 * One instance answers whichever interface method is called on it, so a caller can register it
 * with several unrelated listener APIs. Only the captured pair and kind determine what each call
 * does.
 */
public final class CallbackAdapter implements CallbackToFutureAdapter.Resolver, OnCompleteListener, OnFailureListener, NativeAd.OnNativeAdLoadedListener, JankStats.OnFrameListener, PlayerView.FullscreenButtonClickListener, WebViewCompat.WebMessageListener, LazyValue, DefaultTrackSelector.TrackInfo.Factory, SlotTableEditor.VisitSlotsInRememberOrderCallback, ListenerSet.Event, ListenerSet.IterationFinishedEvent, SynchronizationGuard.CriticalSection, com.google.android.exoplayer2.util.ListenerSet.Event, com.google.android.exoplayer2.util.ListenerSet.IterationFinishedEvent {
    // Selects which callback body runs; first and second are its captured values.
    public final int kind;
    /**
     * The type of first and second depends on kind and on which interface method is invoked. A
     * null is passed through to the target, since casting null never throws.
     */
    public final Object first;
    public final Object second;

    /**
     * Argument order is first, second, kind, which differs from the field order. No check ties the
     * captured types to the kind.
     */
    public CallbackAdapter(Object obj, Object obj2, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * Ignores kind and passes the captured handler and MutableState, followed by z, to
     * setFullScreenState.
     */
    public void a(boolean z) {
        MediaPlayerComposableKt.setFullScreenState((FullScreenHandler) this.first, (MutableState) this.second, z);
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // Ignores kind and hands the captured Deferred, the untyped second value and the completer
        // to the target, whose return value becomes this method's result.
        return CoroutineAdapterKt.a((Deferred) this.first, this.second, completer);
    }

    @Override // com.google.android.exoplayer2.trackselection.DefaultTrackSelector.TrackInfo.Factory
    public final List create(int i, TrackGroup trackGroup, int[] iArr) {
        // Kind 9 reads second as an int array; every other kind reads it as a String. A kind other
        // than 9 built with an int[] therefore fails at the String cast.
        switch (this.kind) {
            case 9:
                return DefaultTrackSelector.b((DefaultTrackSelector.Parameters) this.first, (int[]) this.second, i, trackGroup, iArr);
            default:
                return DefaultTrackSelector.e((DefaultTrackSelector.Parameters) this.first, (String) this.second, i, trackGroup, iArr);
        }
    }

    @Override // com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
    public final Object execute() {
        // Kind 23 reads second as an Iterable and any other kind reads it as a HashMap; both read
        // first as the Uploader.
        switch (this.kind) {
            case 23:
                return Uploader.e((Uploader) this.first, (Iterable) this.second);
            default:
                return Uploader.h((Uploader) this.first, (HashMap) this.second);
        }
    }

    @Override // io.bidmachine.utils.lazy.LazyValue
    public final Object get() {
        // Ignores kind and forwards both captured Version values, first then second, to Q.f.
        // Nothing is stored here, so every get call reaches Q.f again.
        return Q.f((Version) this.first, (Version) this.second);
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object obj) {
        // first is always the event time and obj the listener being notified. second carries the
        // payload, whose type depends on kind: kind 17 expects a VideoSize and kind 19 a List.
        switch (this.kind) {
            case 12:
                DefaultAnalyticsCollector.F((AnalyticsListener.EventTime) this.first, (MediaMetadata) this.second, (AnalyticsListener) obj);
                return;
            case 13:
                DefaultAnalyticsCollector.S((AnalyticsListener.EventTime) this.first, (PlaybackParameters) this.second, (AnalyticsListener) obj);
                return;
            case 14:
                DefaultAnalyticsCollector.f0((AnalyticsListener.EventTime) this.first, (Tracks) this.second, (AnalyticsListener) obj);
                return;
            case 15:
                DefaultAnalyticsCollector.s((AnalyticsListener.EventTime) this.first, (CueGroup) this.second, (AnalyticsListener) obj);
                return;
            case 16:
                DefaultAnalyticsCollector.M((AnalyticsListener.EventTime) this.first, (Metadata) this.second, (AnalyticsListener) obj);
                return;
            case 17:
                DefaultAnalyticsCollector.Z((AnalyticsListener.EventTime) this.first, (VideoSize) this.second, (AnalyticsListener) obj);
                return;
            case 18:
                DefaultAnalyticsCollector.h((AnalyticsListener.EventTime) this.first, (DeviceInfo) this.second, (AnalyticsListener) obj);
                return;
            case 19:
                DefaultAnalyticsCollector.f((AnalyticsListener.EventTime) this.first, (List) this.second, (AnalyticsListener) obj);
                return;
            case 20:
                DefaultAnalyticsCollector.k((AnalyticsListener.EventTime) this.first, (TrackSelectionParameters) this.second, (AnalyticsListener) obj);
                return;
            case 21:
                DefaultAnalyticsCollector.w((AnalyticsListener.EventTime) this.first, (Player.Commands) this.second, (AnalyticsListener) obj);
                return;
            // Kinds 25, 26 and 28 and the default use com.google.android.exoplayer2 types instead
            // of the types used by kinds 12 to 21. Kind 27 has no case of its own, so it and every
            // other unlisted kind land in the default and need a Player.Commands second.
            case 25:
                com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector.k((com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime) this.first, (com.google.android.exoplayer2.MediaMetadata) this.second, (com.google.android.exoplayer2.analytics.AnalyticsListener) obj);
                return;
            case 26:
                com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector.T((com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime) this.first, (com.google.android.exoplayer2.PlaybackParameters) this.second, (com.google.android.exoplayer2.analytics.AnalyticsListener) obj);
                return;
            case 28:
                com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector.V((com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime) this.first, (com.google.android.exoplayer2.text.CueGroup) this.second, (com.google.android.exoplayer2.analytics.AnalyticsListener) obj);
                return;
            default:
                com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector.A((com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime) this.first, (com.google.android.exoplayer2.Player.Commands) this.second, (com.google.android.exoplayer2.analytics.AnalyticsListener) obj);
                return;
        }
    }

    public void onComplete(Task task) {
        // Kind 1 reads an EnhancedIntentService and an Intent; every other kind reads first as a
        // String and second as an Activity. Both branches also receive the finished Task.
        switch (this.kind) {
            case 1:
                EnhancedIntentService.b((EnhancedIntentService) this.first, (Intent) this.second, task);
                return;
            default:
                PlayStoreHandler.b((String) this.first, (Activity) this.second, task);
                return;
        }
    }

    public void onFailure(Exception exc) {
        // Ignores kind and forwards the exception, after the captured Logger and Function0, to
        // logRequestFailure.
        SmartRatingsPromptModuleKt.logRequestFailure((Logger) this.first, (Function0) this.second, exc);
    }

    public void onNativeAdLoaded(NativeAd nativeAd) {
        // Ignores kind; the captured view model and MonitorEvent precede the loaded ad in the
        // forwarded call.
        NativeAdViewModel.handleNativeAdLoaded((NativeAdViewModel) this.first, (MonitorEvent) this.second, nativeAd);
    }

    public void onPostMessage(WebView webView, WebMessageCompat webMessageCompat, Uri uri, boolean z, JavaScriptReplyProxy javaScriptReplyProxy) {
        // All five message arguments are forwarded in the order received, preceded by the captured
        // ScriptInjector and String.
        ScriptInjector.b((ScriptInjector) this.first, (String) this.second, webView, webMessageCompat, uri, z, javaScriptReplyProxy);
    }

    @Override // androidx.compose.runtime.composer.linkbuffer.SlotTableEditor.VisitSlotsInRememberOrderCallback
    public boolean visit(int i, int i2, Object obj) {
        // Returns the target's boolean unchanged; both ints and the slot value pass straight
        // through after the captured editor and RememberManager.
        return SlotTableEditorKt.a((SlotTableEditor) this.first, (RememberManager) this.second, i, i2, obj);
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.IterationFinishedEvent
    public final void invoke(Object obj, FlagSet flagSet) {
        // This overload and the next differ only in their FlagSet type, and the declared type at
        // the call site selects between them. Each reads first as its own library's collector and
        // second as that library's Player.
        com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector.Q((com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector) this.first, (com.google.android.exoplayer2.Player) this.second, (com.google.android.exoplayer2.analytics.AnalyticsListener) obj, flagSet);
    }

    @Override // io.bidmachine.media3.common.util.ListenerSet.IterationFinishedEvent
    public final void invoke(Object obj, io.bidmachine.media3.common.FlagSet flagSet) {
        // Uses the types imported at the top of the file rather than the
        // com.google.android.exoplayer2 ones. A collector of the wrong family captured in first
        // fails at the cast.
        DefaultAnalyticsCollector.W((DefaultAnalyticsCollector) this.first, (Player) this.second, (AnalyticsListener) obj, flagSet);
    }
}
