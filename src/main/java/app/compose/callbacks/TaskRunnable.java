/*
 * Packs deferred work for many components into one Runnable that can be posted to any executor or
 * handler. run switches on kind, casts the three captured objects to the types that branch needs,
 * and calls one static helper, returning nothing. The fields never change after construction. The
 * general constructor takes an explicit kind, while the three-argument one always builds kind 1.
 */
package app.compose.callbacks;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.media3.common.Format;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.video.VideoRendererEventListener;
import androidx.work.ListenableFutureKt;
import androidx.work.WorkerParameters;
import androidx.work.impl.Processor;
import androidx.work.impl.StartStopToken;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkLauncherImpl;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkerWrapper;
import androidx.work.impl.utils.CancelWorkRunnable;

import com.google.android.gms.common.util.BiConsumer;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.google.firebase.perf.session.PerfSession;
import com.google.firebase.perf.session.SessionManager;
import com.google.firebase.perf.session.gauges.GaugeManager;
import com.google.firebase.perf.transport.TransportManager;
import com.google.firebase.perf.v1.ApplicationProcessState;
import com.google.firebase.perf.v1.NetworkRequestMetric;
import com.google.firebase.perf.v1.TraceMetric;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler;
import com.mapbox.common.LifecycleMonitorAndroid;
import com.mapbox.common.LifecycleMonitoringState;
import com.mapbox.common.LifecycleUtils;
import com.newrelic.agent.android.activity.NamedActivity;
import com.newrelic.agent.android.measurement.MeasurementEngine;
import com.newrelic.agent.android.measurement.MeasurementPool;
import com.revenuecat.purchases.google.attribution.GoogleDeviceIdentifiersFetcher;
import com.taboola.android.global_components.advertisingid.TBLAdvertisingIdInfo;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TaskRunnable implements Runnable {
    /**
     * Values 0 to 14 each select a specific branch. Any other value, including negatives, falls
     * into the ConfigGetParameterHandler branch.
     */
    public final int kind;
    /**
     * The types of first, second and third are checked only inside run. A wrong pairing throws
     * ClassCastException on whichever thread runs the task, not at construction.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Parameter order is first, kind, second, third, matching the ForwardingCallback layout rather
     * than the field order.
     */
    public TaskRunnable(Object first, int kind, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                CancelWorkRunnable.b((WorkDatabase) this.first, (String) this.second, (WorkManagerImpl) this.third);
                return;
            case 1:
                // The arguments go out as first, third, second, because the helper takes the
                // entry, then the state, then the name. The dedicated constructor stores the state
                // in third and the name in second to line up with this.
                LifecycleMonitorAndroid.d((Map.Entry) this.first, (LifecycleMonitoringState) this.third, (String) this.second);
                return;
            case 2:
                LifecycleUtils.a((Context) this.first, (Looper) this.second, (Function1) this.third);
                return;
            case 3:
                MeasurementEngine.a((MeasurementEngine) this.first, (NamedActivity) this.second, (MeasurementPool) this.third);
                return;
            case 4:
                TBLAdvertisingIdInfo.c((TBLAdvertisingIdInfo) this.first, (Context) this.second, (TBLAdvertisingIdInfo.AdvertisingIdCallback) this.third);
                return;
            case 5:
                // Both strings are forwarded in their captured order; swapping second and third at
                // construction would silently swap them here.
                CrashlyticsCore.e((CrashlyticsCore) this.first, (String) this.second, (String) this.third);
                return;
            case 6:
                VideoRendererEventListener.EventDispatcher.h((VideoRendererEventListener.EventDispatcher) this.first, (Format) this.second, (DecoderReuseEvaluation) this.third);
                return;
            case 7:
                SessionManager.a((SessionManager) this.first, (Context) this.second, (PerfSession) this.third);
                return;
            case 8:
                GaugeManager.d((GaugeManager) this.first, (String) this.second, (ApplicationProcessState) this.third);
                return;
            case 9:
                // Cases 9 and 10 call different TransportManager helpers and differ only in the
                // metric type held in second.
                TransportManager.c((TransportManager) this.first, (TraceMetric) this.second, (ApplicationProcessState) this.third);
                return;
            case 10:
                TransportManager.d((TransportManager) this.first, (NetworkRequestMetric) this.second, (ApplicationProcessState) this.third);
                return;
            case 11:
                ListenableFutureKt.a((AtomicBoolean) this.first, (CallbackToFutureAdapter.Completer) this.second, (Function0) this.third);
                return;
            case 12:
                GoogleDeviceIdentifiersFetcher.a((GoogleDeviceIdentifiersFetcher) this.first, (Application) this.second, (Function1) this.third);
                return;
            case 13:
                Processor.c((Processor) this.first, (ListenableFuture) this.second, (WorkerWrapper) this.third);
                return;
            case 14:
                WorkLauncherImpl.a((WorkLauncherImpl) this.first, (StartStopToken) this.second, (WorkerParameters.RuntimeExtras) this.third);
                return;
            // Reached for any kind outside 0 to 14. first must be a BiConsumer, second a String
            // and third a ConfigContainer.
            default:
                ConfigGetParameterHandler.a((BiConsumer) this.first, (String) this.second, (ConfigContainer) this.third);
                return;
        }
    }

    /**
     * Fixes kind to 1 so callers need not pass a selector. For example, new TaskRunnable(entry,
     * state, "n") stores state in third and "n" in second, and run then calls the case 1 helper
     * with entry, state, "n".
     */
    public TaskRunnable(Map.Entry entry, LifecycleMonitoringState state, String name) {
        this.kind = 1;
        this.first = entry;
        this.third = state;
        this.second = name;
    }
}
