/*
 * Packs one deferred call into a Runnable: the constructor stores a target object and an integer
 * selector, and run() later switches on the selector, casts the target to the type that case
 * expects and hands it to one static method or interface call. The class keeps no other state, so
 * whoever builds it must pair each index with a target of the matching type; a mismatch shows up
 * only when run() executes, as a ClassCastException. Indices 0 through 28 have their own case, and
 * every other value, including negatives, falls to the default branch.
 */
package app.callbacks;

import android.app.AlertDialog;

import androidx.activity.ComponentDialog;
import androidx.fragment.app.DefaultSpecialEffectsController;
import androidx.media3.exoplayer.hls.HlsSampleStreamWrapper;

import app.concurrency.IndexedArgsInvoker;

import com.appsflyer.AFLogger;
import com.google.android.material.textfield.TextInputLayout;
import com.mapbox.maps.NativeMapImpl;
import com.mapbox.maps.renderer.FpsManager;
import com.moengage.inapp.internal.tasks.ShowTestInApp;
import com.moloco.sdk.acm.eventprocessing.m_2;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.K;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.K$c$a;
import com.newrelic.agent.android.background.ApplicationStateMonitor;
import com.newrelic.agent.android.harvest.HarvestTimer;
import com.revenuecat.purchases.paywalls.PaywallAssetWarming;
import com.revenuecat.purchases.simulatedstore.SimulatedStoreBillingWrapper;
import com.taboola.android.global_components.advertisingid.TBLAdvertisingIdInfo;
import com.taboola.android.zeroimplementation.interstitial.TBLInterstitialZeroImplFeature;
import com.vungle.ads.internal.t2;

import io.bidmachine.ads.networks.gam.InternalGAMAd;
import io.bidmachine.ads.networks.gam_dynamic.InternalAd;
import io.bidmachine.ads.networks.mraid.MraidBannerAd;
import io.bidmachine.ads.networks.mraid.MraidFullScreenAd;
import io.bidmachine.media3.exoplayer.video.PlaybackVideoGraphWrapper;
import io.bidmachine.media3.exoplayer.video.spherical.SphericalGLSurfaceView;

import java.util.ArrayList;

// Runs one of several callbacks on the target, chosen by the action index.
public final class ActionRunnable implements Runnable {
    /**
     * Selector fixed at construction, so every call to run() on one instance takes the same
     * branch; running an instance twice repeats the same call.
     */
    public final int action;
    /**
     * Typed as Object so that one class can carry unrelated types; the branch picked by action
     * decides which cast is applied, and nothing checks the type before run().
     */
    public final Object target;

    /**
     * Arguments come as target first, then index, the reverse of the field order; for example new
     * ActionRunnable(layout, 1) makes run() cast layout to TextInputLayout and take case 1.
     */
    public ActionRunnable(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        // Each case returns right after its single call, so no branch falls through into the next.
        switch (this.action) {
            case 0:
                ComponentDialog.a((ComponentDialog) this.target);
                return;
            case 1:
                TextInputLayout.a((TextInputLayout) this.target);
                return;
            case 2:
                InternalGAMAd.d((InternalGAMAd) this.target);
                return;
            case 3:
                // The cast to a raw ArrayList checks only the list's own class, not its elements,
                // so elements of an unexpected type fail only inside the called method.
                DefaultSpecialEffectsController.g((ArrayList) this.target);
                return;
            // Unlike most cases, this one calls an interface method on the target itself rather
            // than passing it to a static method.
            case 4:
                ((HlsSampleStreamWrapper.Callback) this.target).onPrepared();
                return;
            case 5:
                PaywallAssetWarming.b((PaywallAssetWarming) this.target);
                return;
            case 6:
                InternalAd.a((InternalAd) this.target);
                return;
            case 7:
                PlaybackVideoGraphWrapper.b((PlaybackVideoGraphWrapper) this.target);
                return;
            case 8:
                ShowTestInApp.h((AlertDialog.Builder) this.target);
                return;
            case 9:
                SimulatedStoreBillingWrapper.a((SimulatedStoreBillingWrapper) this.target);
                return;
            case 10:
                MraidBannerAd.b((MraidBannerAd) this.target);
                return;
            case 11:
                MraidFullScreenAd.b((MraidFullScreenAd) this.target);
                return;
            case 12:
                SphericalGLSurfaceView.a((SphericalGLSurfaceView) this.target);
                return;
            // Cases 13, 14, 15 and 18 make the same call with the same cast, so these four indices
            // behave alike.
            case 13:
                AFLogger.n((com.appsflyer.a_2) this.target);
                return;
            case 14:
                AFLogger.n((com.appsflyer.a_2) this.target);
                return;
            case 15:
                AFLogger.n((com.appsflyer.a_2) this.target);
                return;
            // Same method name as the cases around it but a different cast, so the compiler picks
            // another overload; changing the cast changes which method runs.
            case 16:
                AFLogger.n((com.appsflyer.b) this.target);
                return;
            case 17:
                // The target here is an IndexedArgsInvoker from this app's own concurrency
                // package, passed to the same method name as cases 13 to 18 through yet another
                // overload.
                AFLogger.n((IndexedArgsInvoker) this.target);
                return;
            case 18:
                AFLogger.n((com.appsflyer.a_2) this.target);
                return;
            case 19:
                NativeMapImpl.a((NativeMapImpl) this.target);
                return;
            case 20:
                FpsManager.a((FpsManager) this.target);
                return;
            case 21:
                m_2.b((m_2) this.target);
                return;
            case 22:
                K$c$a.a((K) this.target);
                return;
            case 23:
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.blur.b.c((com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.blur.b) this.target);
                return;
            case 24:
                com.mparticle.internal.a_2.e((com.mparticle.internal.a_2) this.target);
                return;
            case 25:
                ApplicationStateMonitor.a((ApplicationStateMonitor) this.target);
                return;
            case 26:
                HarvestTimer.a((HarvestTimer) this.target);
                return;
            case 27:
                TBLAdvertisingIdInfo.b((TBLAdvertisingIdInfo.AdvertisingIdCallback) this.target);
                return;
            case 28:
                TBLInterstitialZeroImplFeature.a((TBLInterstitialZeroImplFeature) this.target);
                return;
            // Catches every index without its own case, such as 29 or -1, and still casts, so an
            // unexpected index fails with a ClassCastException unless the target happens to be
            // this last type.
            default:
                t2.a((t2) this.target);
                return;
        }
    }
}
