/*
 * Packs three captured values and a case number into one object that can serve five unrelated
 * callback interfaces: task listeners and continuations, a track-selector factory, a listener-set
 * event and a future resolver. Whichever callback fires, its method adds its own runtime argument
 * to the three stored values and passes all four to a static handler. Only attachCompleter and
 * then read caseIndex; create, invoke and onSuccess each have one fixed target and ignore it.
 */
package app.callbacks;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.media3.common.Format;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.work.ListenableFutureKt;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsTasks;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.rollouts.RolloutsStateSubscriptionsHandler;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineStart;

/** Forwards several callback interfaces to three-argument handlers, chosen by caseIndex. */
public final class CallbackRouter implements OnSuccessListener, DefaultTrackSelector.TrackInfo.Factory, Continuation, ListenerSet.Event, CallbackToFutureAdapter.Resolver {
    /**
     * attachCompleter treats 4 as the coroutine path and then treats 2 as the CrashlyticsTasks
     * path; every other value takes each method's default branch.
     */
    public final int caseIndex;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;

    /**
     * The case number is the second parameter, between the first and second stored values, unlike
     * the Runnable classes that take it last.
     */
    public CallbackRouter(Object obj, int i, Object obj2, Object obj3) {
        this.caseIndex = i;
        this.firstArg = obj;
        this.secondArg = obj2;
        this.thirdArg = obj3;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        switch (this.caseIndex) {
            case 4:
                // A CoroutineContext, a CoroutineStart and a Function2 block are passed with the
                // completer appended last; the result becomes the resolver's tag.
                return ListenableFutureKt.b((CoroutineContext) this.firstArg, (CoroutineStart) this.secondArg, (Function2) this.thirdArg, completer);
            default:
                // Every value other than 4 arrives here, so the stored values must be an Executor,
                // a String and a Function0.
                return ListenableFutureKt.d((Executor) this.firstArg, (String) this.secondArg, (Function0) this.thirdArg, completer);
        }
    }

    @Override
    public final List create(int i, TrackGroup trackGroup, int[] iArr) {
        // The runtime arguments follow the three stored ones, so the Parameters and both Strings
        // must be captured at construction.
        return DefaultTrackSelector.f((DefaultTrackSelector.Parameters) this.firstArg, (String) this.secondArg, (String) this.thirdArg, i, trackGroup, iArr);
    }

    @Override
    public final void invoke(Object obj) {
        // The ListenerSet supplies one listener per call; the stored event time, format and
        // evaluation are the same for every listener notified by this event.
        DefaultAnalyticsCollector.T((AnalyticsListener.EventTime) this.firstArg, (Format) this.secondArg, (DecoderReuseEvaluation) this.thirdArg, (AnalyticsListener) obj);
    }

    @Override
    public final void onSuccess(Object obj) {
        // The successful result, cast to ConfigContainer, is passed after the stored handler, Task
        // and subscriber.
        RolloutsStateSubscriptionsHandler.a((RolloutsStateSubscriptionsHandler) this.firstArg, (Task) this.secondArg, (RolloutsStateSubscriber) this.thirdArg, (ConfigContainer) obj);
    }

    @Override
    public final Object then(Task task) {
        switch (this.caseIndex) {
            case 2:
                return CrashlyticsTasks.a((TaskCompletionSource) this.firstArg, (AtomicBoolean) this.secondArg, (CancellationTokenSource) this.thirdArg, task);
            default:
                // The default branch treats the second and third stored values as Tasks; the Task
                // given to then goes fourth, and its return value becomes the continuation's
                // result.
                return FirebaseRemoteConfig.d((FirebaseRemoteConfig) this.firstArg, (Task) this.secondArg, (Task) this.thirdArg, task);
        }
    }
}
