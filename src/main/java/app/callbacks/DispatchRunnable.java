/*
 * Wraps one deferred call in a Runnable: the constructor records a target and a selector, and
 * run() casts the target to the type the selected case expects and either passes it to a static
 * method or calls a method on it directly. Both fields are final and nothing else is stored, so an
 * instance always performs the same call each time it runs. Indices 0 to 22 have explicit cases,
 * and any other value takes the default. Pairing an index with a target of the wrong type throws
 * ClassCastException only when run() executes.
 */
package app.callbacks;

import androidx.activity.ComponentActivity;
import androidx.activity.FullyDrawnReporter;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.material.ripple.RippleHostView;
import androidx.compose.ui.contentcapture.AndroidContentCaptureManager;
import androidx.compose.ui.platform.AbstractComposeView;
import androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat;
import androidx.compose.ui.text.input.TextInputServiceAndroid;
import androidx.fragment.app.Fragment;
import androidx.media3.ui.DefaultTimeBar;
import androidx.media3.ui.PlayerControlView;
import androidx.media3.ui.PlayerView;
import androidx.room.RoomTrackingLiveData;
import androidx.room.RoomTrackingLiveData$observer$1;
import androidx.work.ListenableFutureKt;

import com.airbnb.lottie.LottieTask;
import com.amazon.device.ads.DTBMetricsConfiguration;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.perf.transport.TransportManager;
import com.newrelic.agent.android.background.ApplicationStateMonitor;
import com.revenuecat.purchases.common.Dispatcher;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlinx.coroutines.Job;

import org.prebid.mobile.VisibilityMonitor;

// Runs one of several callbacks on the target, chosen by the action index.
public final class DispatchRunnable implements Runnable {
    /**
     * Read once per run(); the value picks the cast and the call, so index and target must be
     * chosen together.
     */
    public final int action;
    /**
     * Held as Object; for case 15 this is a Throwable, and for cases 19 and 20 a Job or an
     * AtomicBoolean, rather than an object that owns the method being called.
     */
    public final Object target;

    /**
     * Target comes first and index second; for example new DispatchRunnable(toolbar, 7) makes
     * run() call invalidateMenu on that toolbar.
     */
    public DispatchRunnable(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                ComponentActivity.c((ComponentActivity) this.target);
                return;
            case 1:
                FullyDrawnReporter.a((FullyDrawnReporter) this.target);
                return;
            case 2:
                Fragment.a((Fragment) this.target);
                return;
            case 3:
                // The wildcard cast checks only that the target is a RoomTrackingLiveData; its
                // type argument is not verified at runtime.
                RoomTrackingLiveData$observer$1.a((RoomTrackingLiveData<?>) this.target);
                return;
            case 4:
                com.mparticle.internal.a_2.d((com.mparticle.internal.a_2) this.target);
                return;
            case 5:
                ApplicationStateMonitor.b((ApplicationStateMonitor) this.target);
                return;
            case 6:
                VisibilityMonitor.a((VisibilityMonitor) this.target);
                return;
            // Calls the toolbar's own invalidateMenu instead of a static helper, so the menu is
            // rebuilt on whatever thread runs this Runnable.
            case 7:
                ((Toolbar) this.target).invalidateMenu();
                return;
            case 8:
                RippleHostView.a((RippleHostView) this.target);
                return;
            case 9:
                AbstractComposeView.a((AbstractComposeView) this.target);
                return;
            case 10:
                AndroidComposeViewAccessibilityDelegateCompat.a((AndroidComposeViewAccessibilityDelegateCompat) this.target);
                return;
            case 11:
                TextInputServiceAndroid.a((TextInputServiceAndroid) this.target);
                return;
            case 12:
                LottieTask.a((LottieTask) this.target);
                return;
            case 13:
                WorkInitializer.b((WorkInitializer) this.target);
                return;
            case 14:
                FirebaseInstallations.c((FirebaseInstallations) this.target);
                return;
            // The target is an exception object, passed on as the argument of the static method.
            case 15:
                Dispatcher.b((Throwable) this.target);
                return;
            case 16:
                DTBMetricsConfiguration.a((DTBMetricsConfiguration) this.target);
                return;
            case 17:
                AndroidContentCaptureManager.a((AndroidContentCaptureManager) this.target);
                return;
            case 18:
                TransportManager.a((TransportManager) this.target);
                return;
            // Cases 19 and 20 call different methods of ListenableFutureKt, one with a coroutine
            // Job and one with an AtomicBoolean flag.
            case 19:
                ListenableFutureKt.e((Job) this.target);
                return;
            case 20:
                ListenableFutureKt.c((AtomicBoolean) this.target);
                return;
            case 21:
                DefaultTimeBar.b((DefaultTimeBar) this.target);
                return;
            case 22:
                PlayerControlView.b((PlayerControlView) this.target);
                return;
            // Any index not listed above, such as 23 or -1, lands here and casts the target to
            // PlayerView, calling the View method invalidate, which requests a redraw.
            default:
                ((PlayerView) this.target).invalidate();
                return;
        }
    }
}
