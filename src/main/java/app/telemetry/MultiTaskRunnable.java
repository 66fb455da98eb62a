/*
 * Packs one deferred static call into a Runnable, so it can go where a Runnable is expected
 * without a separate class for each call. The kind fixed at construction picks one of sixteen
 * targets in unrelated libraries. run casts the three stored objects to that target's parameter
 * types and makes the call. No field changes after construction, so running the same instance
 * twice repeats the same call with the same arguments.
 */
package app.telemetry;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.compose.ui.platform.ComposeView;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.media3.common.Format;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.work.WorkerKt;

import com.amplitude.android.engagement.plugin.ElementTapDetector;
import com.amplitude.android.engagement.plugin.TapData;
import com.amplitude.android.engagement.ui.NudgeViewManager;
import com.google.firebase.perf.session.gauges.GaugeManager;
import com.google.firebase.perf.transport.TransportManager;
import com.google.firebase.perf.v1.ApplicationProcessState;
import com.google.firebase.perf.v1.GaugeMetric;
import com.iab.omid.library.appodeal.adsession.ErrorType;
import com.mapbox.maps.plugin.viewport.ViewportPluginImpl;
import com.mapbox.maps.plugin.viewport.ViewportStatus;
import com.mapbox.maps.plugin.viewport.data.ViewportStatusChangeReason;
import com.moengage.core.internal.ComplianceHelper;
import com.moengage.core.internal.model.ComplianceType;
import com.revenuecat.purchases.paywalls.PaywallAssetWarmer;
import com.revenuecat.purchases.paywalls.PaywallAssetWarming;
import com.mediatrust.mediafilter.a0_2;
import com.mediatrust.mediafilter.e0;

import io.bidmachine.ads.networks.adaptiverendering.measurer.OMMeasurer;
import io.bidmachine.ads.networks.gam.InternalGAMAd;
import io.bidmachine.ads.networks.gam.InternalGAMFullscreenAd;
import io.bidmachine.ads.networks.gam.InternalGAMFullscreenAdPresentListener;
import io.bidmachine.ads.networks.gam.InternalLoadListener;
import io.bidmachine.rendering.model.MediaSource;

import java.util.Collection;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function0;

public final class MultiTaskRunnable implements Runnable {

    /**
     * Selects the case in run: values 0 to 14 each have their own case, and every other value,
     * negatives included, reaches the default.
     */
    public final int kind;
    /**
     * Always the first argument. In most cases it belongs to the target method's own declaring
     * class, but in cases 2, 3, 4 and 9 it is an AtomicBoolean, Activity, ViewportStatus or
     * ViewGroup.
     */
    public final Object owner;
    /**
     * Usually the third argument; only case 10 passes it second, ahead of value.
     */
    public final Object extra;
    /**
     * Usually the second argument; case 10 passes it third.
     */
    public final Object value;

    /**
     * Fixes kind 10, storing the ErrorType in extra and the String in value. This matches case 10,
     * which calls OMMeasurer.c with owner, extra and value in that order.
     */
    public MultiTaskRunnable(OMMeasurer owner, ErrorType extra, String value) {
        this.kind = 10;
        this.owner = owner;
        this.extra = extra;
        this.value = value;
    }

    /**
     * Parameters come in the order owner, kind, value, extra. The objects must have the types the
     * chosen case casts to, or run throws ClassCastException. A null passes its cast and reaches
     * the target as null.
     */
    public MultiTaskRunnable(Object owner, int kind, Object value, Object extra) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
        this.extra = extra;
    }

    @Override
    public final void run() {
        // Casts are checked only here, so a wrong type shows up when the task runs, not when it is
        // built.
        switch (this.kind) {
            case 0:
                GaugeManager.a((GaugeManager) this.owner, (String) this.value, (ApplicationProcessState) this.extra);
                return;
            case 1:
                TransportManager.f((TransportManager) this.owner, (GaugeMetric) this.value, (ApplicationProcessState) this.extra);
                return;
            case 2:
                WorkerKt.a((AtomicBoolean) this.owner, (CallbackToFutureAdapter.Completer) this.value, (Function0) this.extra);
                return;
            case 3:
                ElementTapDetector.a((Activity) this.owner, (ElementTapDetector) this.value, (TapData) this.extra);
                return;
            case 4:
                // Both status arguments come from owner and value, so swapping them at
                // construction swaps which status goes first.
                ViewportPluginImpl.a((ViewportStatus) this.owner, (ViewportStatus) this.value, (ViewportStatusChangeReason) this.extra);
                return;
            case 5:
                io.bidmachine.rendering.internal.adform.video.a_2.Q((io.bidmachine.rendering.internal.adform.video.a_2) this.owner, (String) this.value, (MediaSource) this.extra);
                return;
            case 6:
                AudioRendererEventListener.EventDispatcher.h((AudioRendererEventListener.EventDispatcher) this.owner, (Format) this.value, (DecoderReuseEvaluation) this.extra);
                return;
            case 7:
                e0.a((e0) this.owner, (WebView) this.value, (a0_2) this.extra);
                return;
            case 8:
                DrmSessionEventListener.EventDispatcher.e((DrmSessionEventListener.EventDispatcher) this.owner, (DrmSessionEventListener) this.value, (Exception) this.extra);
                return;
            case 9:
                // The NudgeViewManager comes last here, after the ViewGroup and ComposeView.
                NudgeViewManager.a((ViewGroup) this.owner, (ComposeView) this.value, (NudgeViewManager) this.extra);
                return;
            case 10:
                // Extra comes before value here, unlike every other case.
                OMMeasurer.c((OMMeasurer) this.owner, (ErrorType) this.extra, (String) this.value);
                return;
            case 11:
                OMMeasurer.f((OMMeasurer) this.owner, (Runnable) this.value, (Handler) this.extra);
                return;
            case 12:
                ComplianceHelper.k((ComplianceHelper) this.owner, (Context) this.value, (ComplianceType) this.extra);
                return;
            case 13:
                PaywallAssetWarming.a((PaywallAssetWarming) this.owner, (PaywallAssetWarmer) this.value, (Collection) this.extra);
                return;
            case 14:
                InternalGAMAd.b((InternalGAMAd) this.owner, (Context) this.value, (InternalLoadListener) this.extra);
                return;
            default:
                // Every kind above 14 or below 0 lands here and casts owner to
                // InternalGAMFullscreenAd.
                InternalGAMFullscreenAd.h((InternalGAMFullscreenAd) this.owner, (Activity) this.value, (InternalGAMFullscreenAdPresentListener) this.extra);
                return;
        }
    }
}
