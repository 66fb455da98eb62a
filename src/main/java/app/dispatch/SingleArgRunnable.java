/*
 * Defers a one-object callback behind the Runnable interface. The creator stores a target and an
 * int selector, and run() later uses the selector to choose which static helper or instance method
 * receives the target. One class can thus stand for many different one-argument tasks handed to a
 * handler or executor. Both fields are final and set once, so an instance always runs the same
 * branch each time it is invoked.
 */
package app.dispatch;

import androidx.media3.ui.DefaultTimeBar;
import androidx.media3.ui.PlayerControlView;

/**
 * Runs one of several callbacks on a single target, chosen by the selector.
 */
public final class SingleArgRunnable implements Runnable {
    /**
     * Picks the branch in run(). Values 0 to 22 map to their own cases, and any other value,
     * negative ones included, falls to the default branch.
     */
    public final int selector;
    /**
     * Object given to the chosen callback. It is cast in run(), so it must match the type that the
     * selector's case expects, or run() throws ClassCastException.
     */
    public final Object target;

    /**
     * Takes the target first and the selector second. Nothing is checked here, so a mismatched
     * pair only shows up when run() executes.
     */
    public SingleArgRunnable(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void run() {
        // Each case casts the target, makes one call and returns at once, so exactly one callback
        // runs per invocation.
        switch (selector) {
            case 0:
                androidx.activity.ComponentActivity.c((androidx.activity.ComponentActivity) target);
                return;

            case 1:
                androidx.activity.FullyDrawnReporter.a((androidx.activity.FullyDrawnReporter) target);
                return;

            case 2:
                androidx.fragment.app.Fragment.a((androidx.fragment.app.Fragment) target);
                return;

            case 3:
                androidx.room.RoomTrackingLiveData$observer$1.a((androidx.room.RoomTrackingLiveData) target);
                return;

            case 4:
                org.prebid.mobile.VisibilityMonitor.a((org.prebid.mobile.VisibilityMonitor) target);
                return;

            case 5:
                com.mparticle.internal.a_2.d((com.mparticle.internal.a_2) target);
                return;

            case 6:
                com.newrelic.agent.android.background.ApplicationStateMonitor.b((com.newrelic.agent.android.background.ApplicationStateMonitor) target);
                return;

            case 7:
                ((androidx.appcompat.widget.Toolbar) target).invalidateMenu();
                return;

            case 8:
                androidx.compose.material.ripple.RippleHostView.a((androidx.compose.material.ripple.RippleHostView) target);
                return;

            case 9:
                androidx.compose.ui.platform.AbstractComposeView.a((androidx.compose.ui.platform.AbstractComposeView) target);
                return;

            case 10:
                androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat.a((androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat) target);
                return;

            case 11:
                androidx.compose.ui.text.input.TextInputServiceAndroid.a((androidx.compose.ui.text.input.TextInputServiceAndroid) target);
                return;

            case 12:
                com.airbnb.lottie.LottieTask.a((com.airbnb.lottie.LottieTask) target);
                return;

            case 13:
                com.google.firebase.installations.FirebaseInstallations.c((com.google.firebase.installations.FirebaseInstallations) target);
                return;

            case 14:
                com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer.b((com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer) target);
                return;

            case 15:
                // Here the target is a Throwable handed to the helper, not an instance of the
                // class that owns the helper.
                com.revenuecat.purchases.common.Dispatcher.b((Throwable) target);
                return;

            case 16:
                com.amazon.device.ads.DTBMetricsConfiguration.a((com.amazon.device.ads.DTBMetricsConfiguration) target);
                return;

            case 17:
                com.google.firebase.perf.transport.TransportManager.a((com.google.firebase.perf.transport.TransportManager) target);
                return;

            case 18:
                androidx.compose.ui.contentcapture.AndroidContentCaptureManager.a((androidx.compose.ui.contentcapture.AndroidContentCaptureManager) target);
                return;

            case 19:
                // Cases 19 and 20 pass plain library objects to the helpers, a coroutine Job and
                // an AtomicBoolean, rather than an instance of the helper's class.
                androidx.work.ListenableFutureKt.e((kotlinx.coroutines.Job) target);
                return;

            case 20:
                androidx.work.ListenableFutureKt.c((java.util.concurrent.atomic.AtomicBoolean) target);
                return;

            case 21:
                androidx.media3.ui.DefaultTimeBar.b((DefaultTimeBar) target);
                return;

            case 22:
                androidx.media3.ui.PlayerControlView.b((PlayerControlView) target);
                return;

            default:
                ((androidx.media3.ui.PlayerView) target).invalidate();
                return;

        }
    }

}
