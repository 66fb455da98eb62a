/*
 * Wraps a one-object callback as a Runnable, in the same form as SingleArgRunnable but with its
 * own selector numbering. The target and selector are stored at construction, and run() casts the
 * target to the type its case needs before calling a single helper or method. Selector values
 * therefore mean different things here than in SingleArgRunnable, so the same number never implies
 * the same work across the two classes. Each instance is fixed to one branch because both fields
 * are final.
 */
package app.dispatch;

import app.adapters.DispatchLambda;

/**
 * Runs one of several callbacks on a single target, chosen by the selector.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Values 0 to 28 have dedicated cases; every other value, including negatives, runs the
     * default branch.
     */
    public final int selector;
    /**
     * Given to the selected callback after a cast; the type it must have depends on the selector.
     */
    public final Object target;

    /**
     * Stores the values without checking them, so a wrong pairing appears only as a
     * ClassCastException when run() executes.
     */
    public DispatchRunnable(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void run() {
        // Every case returns right after its single call, so no case falls through into the next
        // one.
        switch (selector) {
            case 0:
                androidx.activity.ComponentDialog.a((androidx.activity.ComponentDialog) target);
                return;

            case 1:
                com.revenuecat.purchases.simulatedstore.SimulatedStoreBillingWrapper.a((com.revenuecat.purchases.simulatedstore.SimulatedStoreBillingWrapper) target);
                return;

            case 2:
                io.bidmachine.ads.networks.gam_dynamic.InternalAd.a((io.bidmachine.ads.networks.gam_dynamic.InternalAd) target);
                return;

            case 3:
                io.bidmachine.media3.exoplayer.video.PlaybackVideoGraphWrapper.b((io.bidmachine.media3.exoplayer.video.PlaybackVideoGraphWrapper) target);
                return;

            case 4:
                // The target here is a list and, in case 5, a dialog builder, not an instance of
                // the helper's own class.
                androidx.fragment.app.DefaultSpecialEffectsController.g((java.util.ArrayList) target);
                return;

            case 5:
                com.moengage.inapp.internal.tasks.ShowTestInApp.h((android.app.AlertDialog.Builder) target);
                return;

            case 6:
                com.vungle.ads.internal.t2_2.a((com.vungle.ads.internal.t2_2) target);
                return;

            case 7:
                io.bidmachine.ads.networks.mraid.MraidBannerAd.b((io.bidmachine.ads.networks.mraid.MraidBannerAd) target);
                return;

            case 8:
                io.bidmachine.ads.networks.mraid.MraidFullScreenAd.b((io.bidmachine.ads.networks.mraid.MraidFullScreenAd) target);
                return;

            case 9:
                io.bidmachine.media3.exoplayer.video.spherical.SphericalGLSurfaceView.a((io.bidmachine.media3.exoplayer.video.spherical.SphericalGLSurfaceView) target);
                return;

            case 10:
                // Cases 10 to 15 all call the same method name, and the cast decides at compile
                // time which overload is chosen. Cases 10, 11, 12 and 15 use the same cast and so
                // make the same call, while 13 and 14 reach other overloads.
                com.appsflyer.AFLogger.n((com.appsflyer.a_2) target);
                return;

            case 11:
                com.appsflyer.AFLogger.n((com.appsflyer.a_2) target);
                return;

            case 12:
                com.appsflyer.AFLogger.n((com.appsflyer.a_2) target);
                return;

            case 13:
                com.appsflyer.AFLogger.n((com.appsflyer.b) target);
                return;

            case 14:
                // Case 14 casts to the imported DispatchLambda type rather than to a library
                // class.
                com.appsflyer.AFLogger.n((DispatchLambda) target);
                return;

            case 15:
                com.appsflyer.AFLogger.n((com.appsflyer.a_2) target);
                return;

            case 16:
                com.mapbox.maps.NativeMapImpl.a((com.mapbox.maps.NativeMapImpl) target);
                return;

            case 17:
                com.mapbox.maps.renderer.FpsManager.a((com.mapbox.maps.renderer.FpsManager) target);
                return;

            case 18:
                com.moloco.sdk.acm.eventprocessing.m_2.b((com.moloco.sdk.acm.eventprocessing.m_2) target);
                return;

            case 19:
                // The helper is declared on a nested class but receives the outer type as its
                // argument.
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.K$c$a.a((com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.K) target);
                return;

            case 20:
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.blur.b.c((com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.blur.b) target);
                return;

            case 21:
                com.mparticle.internal.a_2.e((com.mparticle.internal.a_2) target);
                return;

            case 22:
                com.newrelic.agent.android.background.ApplicationStateMonitor.a((com.newrelic.agent.android.background.ApplicationStateMonitor) target);
                return;

            case 23:
                com.newrelic.agent.android.harvest.HarvestTimer.a((com.newrelic.agent.android.harvest.HarvestTimer) target);
                return;

            case 24:
                // The target is a callback interface instance rather than the helper's class, so
                // any implementation of that interface fits.
                com.taboola.android.global_components.advertisingid.TBLAdvertisingIdInfo.b((com.taboola.android.global_components.advertisingid.TBLAdvertisingIdInfo.AdvertisingIdCallback) target);
                return;

            case 25:
                com.taboola.android.zeroimplementation.interstitial.TBLInterstitialZeroImplFeature.a((com.taboola.android.zeroimplementation.interstitial.TBLInterstitialZeroImplFeature) target);
                return;

            case 26:
                androidx.media3.exoplayer.source.ads.AdsMediaSource.d((androidx.media3.exoplayer.source.ads.AdsMediaSource) target);
                return;

            case 27:
                io.bidmachine.ads.networks.vast.VastFullScreenAd.a((io.bidmachine.ads.networks.vast.VastFullScreenAd) target);
                return;

            case 28:
                ((androidx.appcompat.widget.Toolbar) target).collapseActionView();
                return;

            default:
                // Covers any selector above 28 or below 0, so such a runnable needs an InMobiAudio
                // target or the cast fails.
                com.inmobi.ads.InMobiAudio.a((com.inmobi.ads.InMobiAudio) target);
                return;

        }
    }

}
