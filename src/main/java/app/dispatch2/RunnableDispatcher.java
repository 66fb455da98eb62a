/*
 * Packs a case number and two values into one Runnable, so a single class can stand in for many
 * different deferred calls. A caller builds it with the two values, passes it to an executor or
 * handler, and later run casts both fields to the types that case expects and makes one static
 * call. The fields are final and there is no other state, so running the same instance twice
 * repeats the same call.
 */
package app.dispatch2;

import android.content.Context;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;

import androidx.media3.common.VideoSize;
import androidx.media3.common.audio.AudioManagerCompat;
import androidx.media3.common.util.BackgroundThreadStateHandler;
import androidx.media3.common.util.ConditionVariable;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.NetworkTypeObserver;
import androidx.media3.exoplayer.analytics.MediaMetricsListener;
import androidx.media3.exoplayer.source.MediaSourceEventListener;
import androidx.media3.exoplayer.video.VideoRendererEventListener;
import androidx.room.TransactionExecutor;
import androidx.work.impl.StartStopToken;
import androidx.work.impl.background.greedy.TimeLimiter;
import androidx.work.impl.constraints.trackers.ConstraintTracker;

import com.android.billingclient.api.BillingResult;
import com.appsflyer.internal.AFe1fSDK;
import com.appsflyer.sdk_base.referrer.Referrer;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.google.firebase.crashlytics.internal.settings.SettingsProvider;
import com.google.firebase.perf.config.DeviceCacheManager;
import com.google.firebase.remoteconfig.internal.rollouts.RolloutsStateSubscriptionsHandler;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsState;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber;
import com.mapbox.common.LifecycleMonitorAndroid;
import com.mapbox.common.LifecycleState;
import com.mapbox.common.LifecycleUtils;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.common.Dispatcher;
import com.revenuecat.purchases.google.BillingWrapper;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.android.HandlerContext;

/** Runs one of several two-argument callbacks, chosen by caseIndex. */
public final class RunnableDispatcher implements Runnable {
    /**
     * Values 0 through 22 select named branches; every other value, including negatives, falls to
     * the default branch instead of failing.
     */
    public final int caseIndex;
    /**
     * Typed as Object so that one class fits every case; the real type is checked only by the cast
     * in run, so a mismatch throws ClassCastException when the task runs, not when it is built. A
     * null value passes any cast and reaches the callee unchanged.
     */
    public final Object firstArg;
    public final Object secondArg;

    /**
     * The case number is the last parameter, after the two values, while the fields list it first.
     */
    public RunnableDispatcher(Object obj, Object obj2, int i) {
        this.caseIndex = i;
        this.firstArg = obj;
        this.secondArg = obj2;
    }

    @Override
    public final void run() {
        // Each branch returns straight after its call, so exactly one callee runs per invocation
        // and nothing falls through.
        switch (this.caseIndex) {
            case 0:
                ConstraintTracker.a((List) this.firstArg, (ConstraintTracker) this.secondArg);
                return;
            case 1:
                RolloutsStateSubscriptionsHandler.c((RolloutsStateSubscriber) this.firstArg, (RolloutsState) this.secondArg);
                return;
            case 2:
                TransactionExecutor.a((Runnable) this.firstArg, (TransactionExecutor) this.secondArg);
                return;
            case 3:
                MediaSourceEventListener.EventDispatcher.a((Consumer) this.firstArg, (MediaSourceEventListener) this.secondArg);
                return;
            case 4:
                AFe1fSDK.a((Referrer) this.firstArg, (AFe1fSDK) this.secondArg);
                return;
            case 5:
                // Cases 5 and 6 both take a LifecycleState second; they differ only in the first
                // value, a Map.Entry here and a Function1 in case 6.
                LifecycleMonitorAndroid.b((Map.Entry) this.firstArg, (LifecycleState) this.secondArg);
                return;
            case 6:
                LifecycleUtils.c((Function1) this.firstArg, (LifecycleState) this.secondArg);
                return;
            case 7:
                CrashlyticsCore.g((CrashlyticsCore) this.firstArg, (SettingsProvider) this.secondArg);
                return;
            case 8:
                VideoRendererEventListener.EventDispatcher.f((VideoRendererEventListener.EventDispatcher) this.firstArg, (VideoSize) this.secondArg);
                return;
            case 9:
                VideoRendererEventListener.EventDispatcher.i((VideoRendererEventListener.EventDispatcher) this.firstArg, (String) this.secondArg);
                return;
            case 10:
                HandlerContext.c((CancellableContinuation) this.firstArg, (HandlerContext) this.secondArg);
                return;
            case 11:
                Dispatcher.a((Runnable) this.firstArg, (Dispatcher) this.secondArg);
                return;
            case 12:
                // Cases 12, 13 and 15 all carry a Context but in different slots: first here,
                // second in 13 and 15, so swapping the constructor arguments makes the cast fail.
                AudioManagerCompat.a((Context) this.firstArg, (ConditionVariable) this.secondArg);
                return;
            case 13:
                DeviceCacheManager.a((DeviceCacheManager) this.firstArg, (Context) this.secondArg);
                return;
            case 14:
                // This is the only branch that passes its second value without a cast, so any
                // object reaches the callee.
                BackgroundThreadStateHandler.b((BackgroundThreadStateHandler) this.firstArg, this.secondArg);
                return;
            case 15:
                NetworkTypeObserver.a((NetworkTypeObserver) this.firstArg, (Context) this.secondArg);
                return;
            case 16:
                BillingWrapper.d((BillingResult) this.firstArg, (BillingWrapper) this.secondArg);
                return;
            case 17:
                // Unlike case 16, this branch has no BillingWrapper instance; it pairs a Function1
                // with a PurchasesError.
                BillingWrapper.e((Function1) this.firstArg, (PurchasesError) this.secondArg);
                return;
            case 18:
                // Cases 18 to 22 all take one MediaMetricsListener and differ only in the event
                // class of the second value, so the case number must match the event type being
                // passed.
                MediaMetricsListener.d((MediaMetricsListener) this.firstArg, (TrackChangeEvent) this.secondArg);
                return;
            case 19:
                MediaMetricsListener.c((MediaMetricsListener) this.firstArg, (NetworkEvent) this.secondArg);
                return;
            case 20:
                MediaMetricsListener.a((MediaMetricsListener) this.firstArg, (PlaybackErrorEvent) this.secondArg);
                return;
            case 21:
                MediaMetricsListener.b((MediaMetricsListener) this.firstArg, (PlaybackMetrics) this.secondArg);
                return;
            case 22:
                MediaMetricsListener.e((MediaMetricsListener) this.firstArg, (PlaybackStateEvent) this.secondArg);
                return;
            default:
                // Reached for 23 and for every unlisted number, so a wrong index fails here at run
                // time unless the values happen to fit TimeLimiter and StartStopToken.
                TimeLimiter.a((TimeLimiter) this.firstArg, (StartStopToken) this.secondArg);
                return;
        }
    }
}
