/*
 * Adapts one stored pair of objects, source and value, to several unrelated callback interfaces.
 * One instance can act as an ExoPlayer or Media3 listener-set event, a consumer for a source event
 * dispatcher, a future-adapter resolver or a window-insets listener. Each callback casts source
 * and value to the types its target needs and passes them, with the callback's own arguments, to
 * one static method; all fields are final. Only invoke(Object) reads kind. A non-null object of
 * the wrong type for the path taken fails with a ClassCastException when that callback runs.
 */
package app.analytics.events;

import android.view.View;
import android.view.ViewGroup;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.PlaybackParameters;
import androidx.work.WorkerKt;

import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.util.FlagSet;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.video.VideoSize;
import com.taboola.android.deeperdive.DeeperDiveBottomSheetDialogFragment;
import com.mediatrust.mediafilter.NativeMediaFilterListener;

import io.bidmachine.media3.common.util.Consumer;
import io.bidmachine.media3.exoplayer.source.MediaLoadData;
import io.bidmachine.media3.exoplayer.source.MediaSourceEventListener;

import java.util.List;
import java.util.concurrent.Executor;

import kotlin.jvm.functions.Function0;

// Shared callback holder; which interface is actually used depends on how it was constructed.
public final class MultiTypeCollectorEvent implements ListenerSet.IterationFinishedEvent, ListenerSet.Event, OnApplyWindowInsetsListener, androidx.media3.common.util.ListenerSet.Event, CallbackToFutureAdapter.Resolver, Consumer, NativeMediaFilterListener {

    // Selects which collector callback invoke(Object) forwards to.
    public final int kind;

    /**
     * First half of the pair. The callback in use decides its type: a collector, an event
     * dispatcher, an executor, a dialog fragment or an event time. The creating code must match it
     * to the callback that will fire.
     */
    public final Object source;
    /**
     * Second half of the pair, cast per callback and, inside invoke(Object), per kind; for example
     * kind 4 needs an ExoPlayer Tracks and kind 18 a String.
     */
    public final Object value;

    /**
     * Stores the arguments as given without checking them, so a type mismatch appears only later,
     * inside whichever callback casts the fields.
     */
    public MultiTypeCollectorEvent(Object source, Object value, int kind) {
        this.kind = kind;
        this.source = source;
        this.value = value;
    }

    /**
     * Consumer path: passes the dispatcher in source, the load data in value and the received
     * listener to EventDispatcher.e; kind plays no part.
     */
    public final void accept(Object listener) {
        MediaSourceEventListener.EventDispatcher.e((MediaSourceEventListener.EventDispatcher) this.source, (MediaLoadData) this.value, (MediaSourceEventListener) listener);
    }

    /**
     * Resolver path: hands the executor in source, the Function0 in value and the completer to
     * WorkerKt.c, and returns that call's result to the future adapter.
     */
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        return WorkerKt.c((Executor) this.source, (Function0) this.value, completer);
    }

    /**
     * Iteration-finished path: forwards the ExoPlayer collector in source, the player in value,
     * the listener and the flag set to DefaultAnalyticsCollector.Q, whatever kind holds.
     */
    public final void invoke(Object listener, FlagSet flagSet) {
        DefaultAnalyticsCollector.Q((DefaultAnalyticsCollector) this.source, (Player) this.value, (AnalyticsListener) listener, flagSet);
    }

    /**
     * Insets path: passes the fragment in source, the view group in value, the view and the insets
     * to DeeperDiveBottomSheetDialogFragment.d, and returns the insets it yields.
     */
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        return DeeperDiveBottomSheetDialogFragment.d((DeeperDiveBottomSheetDialogFragment) this.source, (ViewGroup) this.value, view, windowInsetsCompat);
    }

    /**
     * One method body satisfies invoke(Object) for both the ExoPlayer and the Media3
     * ListenerSet.Event interfaces. Every branch treats source as an event time and casts the
     * listener to the analytics listener type of the library that branch targets.
     */
    public final void invoke(Object listener) {
        switch (this.kind) {
            // Kinds 1 to 9 go to the ExoPlayer collector, so source must be an ExoPlayer EventTime
            // in these branches.
            case 1:
                DefaultAnalyticsCollector.V((AnalyticsListener.EventTime) this.source, (CueGroup) this.value, (AnalyticsListener) listener);
                return;
            case 2:
                DefaultAnalyticsCollector.A((AnalyticsListener.EventTime) this.source, (Player.Commands) this.value, (AnalyticsListener) listener);
                return;
            case 3:
                // The raw List cast checks only that value is a List; its element types are not
                // verified at this point.
                DefaultAnalyticsCollector.Z((AnalyticsListener.EventTime) this.source, (List) this.value, (AnalyticsListener) listener);
                return;
            case 4:
                DefaultAnalyticsCollector.O((AnalyticsListener.EventTime) this.source, (Tracks) this.value, (AnalyticsListener) listener);
                return;
            case 5:
                DefaultAnalyticsCollector.B((AnalyticsListener.EventTime) this.source, (DeviceInfo) this.value, (AnalyticsListener) listener);
                return;
            case 6:
                DefaultAnalyticsCollector.R((AnalyticsListener.EventTime) this.source, (Metadata) this.value, (AnalyticsListener) listener);
                return;
            case 7:
                DefaultAnalyticsCollector.I((AnalyticsListener.EventTime) this.source, (VideoSize) this.value, (AnalyticsListener) listener);
                return;
            case 8:
                // Written with its full name because the simple name MediaLoadData is imported for
                // the class that accept uses.
                DefaultAnalyticsCollector.p((AnalyticsListener.EventTime) this.source, (com.google.android.exoplayer2.source.MediaLoadData) this.value, (AnalyticsListener) listener);
                return;
            case 9:
                DefaultAnalyticsCollector.n((AnalyticsListener.EventTime) this.source, (TrackSelectionParameters) this.value, (AnalyticsListener) listener);
                return;
            // Kinds 11 to 19 go to the Media3 collector; kind 10 has no case of its own.
            case 11:
                androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector.F((androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime) this.source, (PlaybackParameters) this.value, (androidx.media3.exoplayer.analytics.AnalyticsListener) listener);
                return;
            case 12:
                androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector.B((androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime) this.source, (androidx.media3.common.Metadata) this.value, (androidx.media3.exoplayer.analytics.AnalyticsListener) listener);
                return;
            case 13:
                androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector.J((androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime) this.source, (List) this.value, (androidx.media3.exoplayer.analytics.AnalyticsListener) listener);
                return;
            case 14:
                androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector.h0((androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime) this.source, (androidx.media3.common.text.CueGroup) this.value, (androidx.media3.exoplayer.analytics.AnalyticsListener) listener);
                return;
            case 15:
                androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector.l((androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime) this.source, (MediaMetadata) this.value, (androidx.media3.exoplayer.analytics.AnalyticsListener) listener);
                return;
            case 16:
                androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector.u((androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime) this.source, (androidx.media3.common.DeviceInfo) this.value, (androidx.media3.exoplayer.analytics.AnalyticsListener) listener);
                return;
            case 17:
                androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector.n0((androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime) this.source, (androidx.media3.exoplayer.source.MediaLoadData) this.value, (androidx.media3.exoplayer.analytics.AnalyticsListener) listener);
                return;
            case 18:
                androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector.m0((androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime) this.source, (String) this.value, (androidx.media3.exoplayer.analytics.AnalyticsListener) listener);
                return;
            case 19:
                androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector.a((androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime) this.source, (androidx.media3.common.TrackSelectionParameters) this.value, (androidx.media3.exoplayer.analytics.AnalyticsListener) listener);
                return;
            // Kind 0, kind 10 and every value outside 1 to 19 land here, where value must be
            // Media3 AudioAttributes. For example, kind 0 with such attributes reaches the Media3
            // collector's h method.
            default:
                androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector.h((androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime) this.source, (AudioAttributes) this.value, (androidx.media3.exoplayer.analytics.AnalyticsListener) listener);
                return;
        }
    }
}
