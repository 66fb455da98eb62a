/*
 * Bundles one target object with an integer selector so that a single Runnable class can stand for
 * many different deferred calls, with run() casting the target to the type that the selector
 * expects and handing it to exactly one method. Both fields are final and set only in the
 * constructor. Each instance therefore makes the same call every time it runs, and instances share
 * no state.
 */
package app.dispatch6;

import androidx.core.util.Consumer;
import androidx.window.layout.adapter.extensions.ExtensionWindowBackendApi0;
import androidx.work.WorkerKt;

import com.amazon.device.ads.DTBMetricsProcessor;
import com.amplitude.android.engagement.bridge.handlers.HideDebugToolbarHandler;
import com.amplitude.android.engagement.bridge.handlers.ShowDebugToolbarHandler;
import com.amplitude.android.engagement.plugin.RageTapDetector;
import com.amplitude.android.engagement.ui.DebugOverlayManager;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.perf.transport.TransportManager;
import com.mapbox.maps.plugin.gestures.GesturesPluginImpl;
import com.mapbox.maps.plugin.indoorselector.IndoorSelectorViewImpl;
import com.mapbox.maps.plugin.scalebar.ScaleBarImpl;
import com.moengage.core.internal.logger.RemoteLogHandler;
import com.moengage.inapp.internal.html.HtmlJavaScriptInterface;
import com.revenuecat.purchases.paywalls.PaywallAssetWarming;
import com.mediatrust.mediafilter.e0;

import io.bidmachine.ads.networks.gam.InternalGAMAd;
import io.bidmachine.media3.exoplayer.audio.DefaultAudioSink;
import io.bidmachine.media3.exoplayer.hls.HlsSampleStreamWrapper;
import io.bidmachine.media3.ui.PlayerControlView;
import io.bidmachine.media3.ui.PlayerView;
import io.bidmachine.nativead.view.VideoPlayerActivity;

import java.util.concurrent.atomic.AtomicBoolean;

// Runs the deferred action selected by actionId on target.
public final class ViewActionRunnable implements Runnable {
    /**
     * Selector read by run(): values 0 through 26 pick a listed case, and every other value,
     * including negatives and anything above 26, falls to the default branch.
     */
    public final int actionId;
    /**
     * Receiver for the selected call. Its runtime type must match the cast in the chosen case, or
     * run() throws ClassCastException before any call is made; for example, actionId 19 needs an
     * AtomicBoolean and actionId 13 needs a Consumer.
     */
    public final Object target;

    /**
     * Parameters are target first, then selector, the reverse of the field order. No check happens
     * here, so a mismatched pair only shows up when run() executes.
     */
    public ViewActionRunnable(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    /**
     * Makes exactly one call and returns. Nothing is caught, so an exception from the cast or the
     * callee propagates to the code that runs this task.
     */
    @Override
    public final void run() {
        switch (actionId) {
            case 0:
                PlayerControlView.a((PlayerControlView) target);
                return;
            // Cases 1 and 17 call invalidate and requestLayout directly on the cast target instead
            // of passing it to a static method.
            case 1:
                ((PlayerView) target).invalidate();
                return;
            case 2:
                SphericalGLSurfaceView.a((SphericalGLSurfaceView) target);
                return;
            case 3:
                GesturesPluginImpl.a((GesturesPluginImpl) target);
                return;
            case 4:
                DefaultAudioSink.c((DefaultAudioSink) target);
                return;
            case 5:
                DTBMetricsProcessor.a((DTBMetricsProcessor) target);
                return;
            case 6:
                IndoorSelectorViewImpl.f((IndoorSelectorViewImpl) target);
                return;
            case 7:
                RemoteLogHandler.a((RemoteLogHandler) target);
                return;
            case 8:
                VideoPlayerActivity.d((VideoPlayerActivity) target);
                return;
            case 9:
                DefaultAnalyticsCollector.a0((DefaultAnalyticsCollector) target);
                return;
            case 10:
                HtmlJavaScriptInterface.j0((HtmlJavaScriptInterface) target);
                return;
            case 11:
                CarouselLayoutManager.a((CarouselLayoutManager) target);
                return;
            case 12:
                ((HlsSampleStreamWrapper.Callback) target).onPrepared();
                return;
            case 13:
                ExtensionWindowBackendApi0.a((Consumer) target);
                return;
            case 14:
                HideDebugToolbarHandler.a((HideDebugToolbarHandler) target);
                return;
            case 15:
                ShowDebugToolbarHandler.a((ShowDebugToolbarHandler) target);
                return;
            case 16:
                TransportManager.e((TransportManager) target);
                return;
            case 17:
                ((ScaleBarImpl) target).requestLayout();
                return;
            case 18:
                // Fully qualified because a DefaultAnalyticsCollector of the same name from the
                // exoplayer2 package is already imported for case 9.
                androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector.O((androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector) target);
                return;
            case 19:
                // Here the target is a bare AtomicBoolean rather than an owning object.
                WorkerKt.b((AtomicBoolean) target);
                return;
            case 20:
                RageTapDetector.a((RageTapDetector) target);
                return;
            case 21:
                // Fully qualified for the same reason as case 18: the imported DefaultAudioSink of
                // the same name is used by case 4.
                androidx.media3.exoplayer.audio.DefaultAudioSink.b((androidx.media3.exoplayer.audio.DefaultAudioSink) target);
                return;
            case 22:
                e0.a((e0) target);
                return;
            case 23:
                DebugOverlayManager.b((DebugOverlayManager) target);
                return;
            case 24:
                TextInputLayout.a((TextInputLayout) target);
                return;
            case 25:
                ((androidx.media3.exoplayer.hls.HlsSampleStreamWrapper.Callback) target).onPrepared();
                return;
            case 26:
                PaywallAssetWarming.b((PaywallAssetWarming) target);
                return;
            // Any unmatched id lands here, so an out-of-range actionId still casts target to
            // InternalGAMAd and throws ClassCastException unless the target happens to be one.
            default:
                InternalGAMAd.d((InternalGAMAd) target);
                return;
        }
    }
}
