/*
 * Adapts one immutable triple of target, argument and kind to many unrelated callback interfaces:
 * Play services task callbacks, ad load listeners, media player listener events, WebView message
 * listeners, track selector factories and Compose slot visitors. Each interface method casts the
 * stored target and argument to the types its destination expects. It forwards them, with the
 * callback's own parameters, to a static method and returns that method's result unchanged.
 * Methods with a switch use kind to choose a destination, and the others ignore it. Whoever builds
 * an instance must pair kind with a target and argument of matching types, because a mismatch only
 * shows up as a ClassCastException when the callback fires.
 */
package app.callbacks3;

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
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.EnhancedIntentService;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient;
import com.weather.corgikit.utils.smartratingsprompt.SmartRatingsPromptModuleKt;
import com.weather.helios.nativeAd.NativeAdViewModel;
import com.weather.performance.utils.MonitorEvent;
import com.weather.util.logging.Logger;
import com.weather.videokit.compose.FullScreenHandler;
import com.weather.videokit.compose.MediaPlayerComposableKt;

import io.bidmachine.NetworkAdUnit;
import io.bidmachine.ads.networks.gam.GAMLoader;
import io.bidmachine.ads.networks.gam.InternalGAMAd;
import io.bidmachine.iab.script.ScriptInjector;
import io.bidmachine.internal.Q;
import io.bidmachine.media3.common.DeviceInfo;
import io.bidmachine.media3.common.FlagSet;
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

// Shared callback object; kind selects which target each callback is routed to.
public final class DispatchingCallback implements LazyValue, Continuation, CallbackToFutureAdapter.Resolver, OnCompleteListener,
        OnFailureListener, NativeAd.OnNativeAdLoadedListener, JankStats.OnFrameListener,
        PlayerView.FullscreenButtonClickListener, WebViewCompat.WebMessageListener,
        DefaultTrackSelector.TrackInfo.Factory, SlotTableEditor.VisitSlotsInRememberOrderCallback, ListenerSet.Event,
        ListenerSet.IterationFinishedEvent, SynchronizationGuard.CriticalSection,
        com.google.android.exoplayer2.util.ListenerSet.Event {

    /**
     * Picks the destination in the methods that switch on it. Any value not named in a case goes
     * to that method's default branch, so a wrong kind still dispatches, just to the default
     * target.
     */
    public final int kind;
    /**
     * First captured value, cast per destination: an AnalyticsListener.EventTime for kinds 15 to
     * 24, an EnhancedIntentService for kind 4 in onComplete, or an Uploader in execute.
     */
    public final Object target;
    /**
     * Second captured value. Its expected type depends on both the interface method called and
     * kind, for example a Tracks for kind 17 or an Intent for kind 4.
     */
    public final Object argument;

    /**
     * Stores the three values without checks. Nothing here verifies that kind matches the types of
     * target and argument, and all three stay fixed for the object's lifetime.
     */
    public DispatchingCallback(
            Object target,
            Object argument,
            int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Ignores kind. It always treats target as a DefaultAnalyticsCollector and argument as a
     * Player, and forwards the listener together with the FlagSet of events gathered during the
     * iteration.
     */
    @Override // io.bidmachine.media3.common.util.ListenerSet.IterationFinishedEvent
    public final void invoke(Object listener, FlagSet flags) {
        DefaultAnalyticsCollector.W(
                (DefaultAnalyticsCollector) this.target,
                (Player) this.argument,
                (AnalyticsListener) listener, flags);
    }

    /**
     * Serves both ListenerSet.Event interfaces, which share this signature, so one switch covers
     * two player libraries. Kinds 15 to 24 go to the media3 collector, and kind 28 plus every
     * other value go to the exoplayer2 collector; each case passes the EventTime target, the event
     * payload and the listener being notified.
     */
    @Override // io.bidmachine.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        // Worked case: kind 17 casts argument to Tracks and calls f0 with the event time, the
        // tracks and the listener. Kind 25 or 3 matches no case and falls to the default
        // exoplayer2 PlaybackParameters branch.
        switch (this.kind) {
            case 15:
                DefaultAnalyticsCollector.F(
                        (AnalyticsListener.EventTime) this.target,
                        (MediaMetadata) this.argument,
                  (AnalyticsListener) obj);
                return;
            case 16:
                DefaultAnalyticsCollector.S(
                        (AnalyticsListener.EventTime) this.target,
                        (PlaybackParameters) this.argument,
                  (AnalyticsListener) obj);
                return;
            case 17:
                DefaultAnalyticsCollector.f0(
                        (AnalyticsListener.EventTime) this.target,
                        (Tracks) this.argument,
                  (AnalyticsListener) obj);
                return;
            case 18:
                DefaultAnalyticsCollector.s(
                        (AnalyticsListener.EventTime) this.target,
                        (CueGroup) this.argument,
                  (AnalyticsListener) obj);
                return;
            case 19:
                DefaultAnalyticsCollector.M(
                        (AnalyticsListener.EventTime) this.target,
                        (Metadata) this.argument,
                  (AnalyticsListener) obj);
                return;
            case 20:
                DefaultAnalyticsCollector.Z(
                        (AnalyticsListener.EventTime) this.target,
                        (VideoSize) this.argument,
                  (AnalyticsListener) obj);
                return;
            case 21:
                DefaultAnalyticsCollector.h(
                        (AnalyticsListener.EventTime) this.target,
                        (DeviceInfo) this.argument,
                  (AnalyticsListener) obj);
                return;
            case 22:
                DefaultAnalyticsCollector.f(
                        (AnalyticsListener.EventTime) this.target,
                        (List) this.argument,
                  (AnalyticsListener) obj);
                return;
            case 23:
                DefaultAnalyticsCollector.k(
                        (AnalyticsListener.EventTime) this.target,
                        (TrackSelectionParameters) this.argument,
                  (AnalyticsListener) obj);
                return;
            case 24:
                DefaultAnalyticsCollector.w(
                        (AnalyticsListener.EventTime) this.target,
                        (Player.Commands) this.argument,
                  (AnalyticsListener) obj);
                return;
            case 28:
                com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector.k(
                        (com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime) this.target, (com.google.android.exoplayer2.MediaMetadata) this.argument, (com.google.android.exoplayer2.analytics.AnalyticsListener) obj);
                return;
            // Catch-all for every kind other than 15 to 24 and 28. Target must be an exoplayer2
            // EventTime and argument an exoplayer2 PlaybackParameters, or the cast fails.
            default:
                com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector.T((com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime) this.target, (com.google.android.exoplayer2.PlaybackParameters) this.argument, (com.google.android.exoplayer2.analytics.AnalyticsListener) obj);
                return;
        }
    }

    /**
     * Ignores kind and passes the new fullscreen flag to handleFullscreenChange along with the
     * captured FullScreenHandler and MutableState.
     */
    @Override // androidx.media3.ui.PlayerView.FullscreenButtonClickListener
    public final void onFullscreenButtonClick(boolean fullscreen) {
        MediaPlayerComposableKt.handleFullscreenChange((FullScreenHandler) this.target, (MutableState) this.argument, fullscreen);
    }

    /**
     * Receives the finished Task. Kind 4 hands it to EnhancedIntentService with the captured
     * Intent; every other kind reads target as a String and argument as an Activity for
     * PlayStoreHandler.
     */
    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(com.google.android.gms.tasks.Task task) {
        switch (this.kind) {
            case 4:
                EnhancedIntentService.b(
                        (EnhancedIntentService) this.target,
                        (Intent) this.argument,
                        task);
                return;
            default:
                PlayStoreHandler.b(
                        (String) this.target,
                        (Activity) this.argument,
                        task);
                return;
        }
    }

    /**
     * Returns whatever the chosen destination computes as the continuation's result. Kind 1 uses
     * ConfigFetchHandler with a HashMap argument; any other kind uses ConfigRealtimeHttpClient,
     * where argument is a second Task passed alongside the one that just completed.
     */
    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(com.google.android.gms.tasks.Task task) {
        switch (this.kind) {
            case 1:
                return ConfigFetchHandler.d(
                        (ConfigFetchHandler) this.target,
                        (HashMap) this.argument,
                        task);
            default:
                return ConfigRealtimeHttpClient.a(
                        (ConfigRealtimeHttpClient) this.target,
                        (com.google.android.gms.tasks.Task)
                                this.argument,
                        task);
        }
    }

    /**
     * Ignores kind and hands the loaded NativeAd to the captured NativeAdViewModel along with the
     * MonitorEvent stored in argument.
     */
    @Override // com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        NativeAdViewModel.onNativeAdLoaded(
                (NativeAdViewModel) this.target,
                (MonitorEvent) this.argument,
                nativeAd);
    }

    /**
     * Ignores kind and forwards the failure exception, with the captured Logger and Function0, to
     * handleRatingsPromptFailure.
     */
    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exc) {
        SmartRatingsPromptModuleKt.handleRatingsPromptFailure((Logger) this.target, (Function0) this.argument, exc);
    }

    /**
     * Ignores kind and forwards every message parameter, including the main frame flag and the
     * reply proxy, after the captured ScriptInjector and String.
     */
    @Override // androidx.webkit.WebViewCompat.WebMessageListener
    public final void onPostMessage(WebView webView, WebMessageCompat webMessageCompat, Uri uri, boolean isMainFrame,
            JavaScriptReplyProxy javaScriptReplyProxy) {
        ScriptInjector.b(
                (ScriptInjector) this.target,
                (String) this.argument,
                webView,
                webMessageCompat,
                uri,
                isMainFrame,
                javaScriptReplyProxy);
    }

    /**
     * Returns what CoroutineAdapterKt.a returns, which CallbackToFutureAdapter uses as the
     * future's debug label. Argument is passed without a cast, so it may be any object.
     */
    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public final Object attachCompleter(
            CallbackToFutureAdapter.Completer completerCastToAnyType) {
        return CoroutineAdapterKt.a(
                (Deferred) this.target,
                this.argument,
                completerCastToAnyType);
    }

    /**
     * Kind 0 obtains the value through GAMLoader from the ad unit and the GAM ad; any other kind
     * passes two Version values to Q.f.
     */
    @Override // io.bidmachine.utils.lazy.LazyValue
    public final Object get() {
        switch (this.kind) {
            case 0:
                return GAMLoader.e((NetworkAdUnit) this.target, (InternalGAMAd) this.argument);
            default:
                return Q.f(
                        (Version) this.target,
                        (Version) this.argument);
        }
    }

    /**
     * Kind 12 pairs the Parameters target with an int[] argument, and every other kind expects a
     * String argument. The group index, the TrackGroup and the int array are passed through
     * unchanged.
     */
    @Override // com.google.android.exoplayer2.trackselection.DefaultTrackSelector.TrackInfo.Factory
    public final List create(
            int trackGroupInfoIndex, TrackGroup trackGroup, int[] iArr) {
        switch (this.kind) {
            case 12:
                return DefaultTrackSelector.b(
                        (DefaultTrackSelector.Parameters) this.target,
                        (int[]) this.argument,
                        trackGroupInfoIndex,
                        trackGroup,
                        iArr);
            default:
                return DefaultTrackSelector.e(
                        (DefaultTrackSelector.Parameters) this.target,
                        (String) this.argument,
                        trackGroupInfoIndex,
                        trackGroup,
                        iArr);
        }
    }

    /**
     * Runs as the guarded critical section and returns its result. Kind 26 passes an Iterable to
     * Uploader.e, and any other kind passes a HashMap to Uploader.h.
     */
    @Override // com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
    public final Object execute() {
        switch (this.kind) {
            case 26:
                return Uploader.e(
                        (Uploader) this.target,
                  (Iterable) this.argument);
            default:
                return Uploader.h(
                        (Uploader) this.target,
                        (HashMap) this.argument);
        }
    }

    /**
     * Ignores kind. The two int positions and the slot value follow the editor and
     * RememberManager, and the boolean from SlotTableEditorKt.a goes back to the caller unchanged.
     */
    @Override // androidx.compose.runtime.composer.linkbuffer.SlotTableEditor.VisitSlotsInRememberOrderCallback
    public final boolean visit(int i, int i2, Object obj) {
        return SlotTableEditorKt.a((SlotTableEditor) this.target, (RememberManager) this.argument, i, i2, obj);
    }
}
