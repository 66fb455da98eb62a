/*
 * Lets one Runnable class carry any of twenty-nine deferred two-argument calls, across media
 * playback, background work, caching, messaging, map rendering, navigation and several ad and
 * analytics libraries. A caller stores two values and a case number, posts the object to a thread
 * or executor, and run later casts the fields to the types that case needs and calls one static
 * method. The fields are final and nothing is shared between instances, so each object carries
 * only its construction arguments.
 */
package app.callbacks;

import android.graphics.SurfaceTexture;
import android.os.HandlerThread;
import android.view.View;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavOptions;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.CancelWorkRunnable;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.common.cache.RemovalListener;
import com.google.common.cache.RemovalListeners;
import com.google.common.cache.RemovalNotification;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.ImageDownload;
import com.google.firebase.remoteconfig.internal.rollouts.RolloutsStateSubscriptionsHandler;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsState;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber;
import com.mapbox.bindgen.Expected;
import com.mapbox.common.BatteryMonitorObserver;
import com.mapbox.common.MovementInfo;
import com.mapbox.common.MovementModeObserver;
import com.mapbox.common.battery.AndroidBatteryMonitor;
import com.mapbox.common.movement.AndroidMovementMonitor;
import com.mapbox.maps.renderer.MapboxRenderThread;
import com.mapbox.maps.renderer.RenderEvent;
import com.mapbox.maps.renderer.RendererError;
import com.mapbox.maps.renderer.RendererSetupErrorListener;
import com.mapbox.maps.renderer.egl.EGLCore;
import com.moengage.inapp.internal.model.testinapp.TestInAppEventTrackingData;
import com.moengage.inapp.internal.testinapp.TestInAppEventProcessor;
import com.moloco.sdk.internal.unity_bridge.MolocoUnityShowCallback;
import com.moloco.sdk.internal.unity_bridge.internal.a_2$b;
import com.moloco.sdk.publisher.MolocoAdError;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.t;
import com.mparticle.MParticle;
import com.mparticle.MParticleOptions;
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController;
import com.taboola.android.global_components.advertisingid.TBLAdvertisingIdInfo;
import com.taboola.android.global_components.eventsmanager.events.TBLSupplyFeatureEvent;
import com.taboola.android.plugins.topon.TBLTopOnPlugin;
import com.taboola.android.tblweb.TBLWebViewManager;
import com.taboola.android.tblweb.TBLWebViewPreloader;
import com.taboola.android.zeroimplementation.interstitial.TBLInterstitialTrigger;
import com.taboola.android.zeroimplementation.interstitial.TBLInterstitialZeroImplFeature;
import com.vungle.ads.BidTokenCallback;
import com.vungle.ads.internal.w2_2;

import io.bidmachine.media3.common.VideoSize;
import io.bidmachine.media3.exoplayer.video.VideoRendererEventListener;
import io.bidmachine.media3.exoplayer.video.spherical.SphericalGLSurfaceView;
import io.bidmachine.rendering.internal.view.f_2;
import io.bidmachine.rendering.model.BrokenCreativeEvent;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.UUID;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

import org.json.JSONObject;

/** Runs one of several two-argument listener callbacks, chosen by caseIndex. */
public final class ListenerRunnable implements Runnable {
    /**
     * 0 through 27 select named calls; any other value, including negatives, reaches the
     * TBLInterstitialZeroImplFeature branch.
     */
    public final int caseIndex;
    /**
     * Typed as Object; the expected type depends on caseIndex and is checked only by the cast in
     * run, so a mismatch throws ClassCastException on whichever thread runs the task. A null value
     * passes the cast and reaches the callee.
     */
    public final Object firstArg;
    public final Object secondArg;

    /**
     * Parameter order is first value, second value, then case number.
     */
    public ListenerRunnable(Object obj, Object obj2, int i) {
        this.caseIndex = i;
        this.firstArg = obj;
        this.secondArg = obj2;
    }

    @Override
    public final void run() {
        // Every branch returns right after its call, so exactly one static method runs per call to
        // run.
        switch (this.caseIndex) {
            case 0:
                RolloutsStateSubscriptionsHandler.b((RolloutsStateSubscriber) this.firstArg, (RolloutsState) this.secondArg);
                return;
            case 1:
                // Cases 1 to 3 all go through VideoRendererEventListener.EventDispatcher and
                // differ in the second value: an Exception, a String, or the VideoSize imported
                // here, which is not the androidx one.
                VideoRendererEventListener.EventDispatcher.f((VideoRendererEventListener.EventDispatcher) this.firstArg, (Exception) this.secondArg);
                return;
            case 2:
                VideoRendererEventListener.EventDispatcher.c((VideoRendererEventListener.EventDispatcher) this.firstArg, (String) this.secondArg);
                return;
            case 3:
                VideoRendererEventListener.EventDispatcher.j((VideoRendererEventListener.EventDispatcher) this.firstArg, (VideoSize) this.secondArg);
                return;
            case 4:
                f_2.f((f_2) this.firstArg, (BrokenCreativeEvent) this.secondArg);
                return;
            case 5:
                w2_2.a((BidTokenCallback) this.firstArg, (Lazy) this.secondArg);
                return;
            case 6:
                SphericalGLSurfaceView.b((SphericalGLSurfaceView) this.firstArg, (SurfaceTexture) this.secondArg);
                return;
            case 7:
                CancelWorkRunnable.d((WorkManagerImpl) this.firstArg, (UUID) this.secondArg);
                return;
            case 8:
                TestInAppEventProcessor.e((TestInAppEventProcessor) this.firstArg, (TestInAppEventTrackingData) this.secondArg);
                return;
            case 9:
                RemovalListeners.a((RemovalListener) this.firstArg, (RemovalNotification) this.secondArg);
                return;
            case 10:
                // Cases 10 and 11 both take a TaskCompletionSource second, paired with a
                // FirebaseMessaging or an ImageDownload.
                FirebaseMessaging.i((FirebaseMessaging) this.firstArg, (TaskCompletionSource) this.secondArg);
                return;
            case 11:
                ImageDownload.a((ImageDownload) this.firstArg, (TaskCompletionSource) this.secondArg);
                return;
            case 12:
                AndroidBatteryMonitor.a((BatteryMonitorObserver) this.firstArg, (Expected) this.secondArg);
                return;
            case 13:
                AndroidMovementMonitor.a((MovementModeObserver) this.firstArg, (MovementInfo) this.secondArg);
                return;
            case 14:
                MapboxRenderThread.c((MapboxRenderThread) this.firstArg, (RenderEvent) this.secondArg);
                return;
            case 15:
                // Cases 15 and 16 both go to EGLCore but with different layouts: 15 takes a
                // HashSet and a RendererError, 16 a LinkedList and a RendererSetupErrorListener,
                // so the collection in the first slot must match the case.
                EGLCore.a((HashSet) this.firstArg, (RendererError) this.secondArg);
                return;
            case 16:
                EGLCore.b((LinkedList) this.firstArg, (RendererSetupErrorListener) this.secondArg);
                return;
            case 17:
                // Cases 17 and 18 share a MolocoUnityShowCallback first value; 17 pairs it with a
                // String and names a_2 by its full package because only a_2$b is imported, while
                // 18 pairs it with a MolocoAdError.
                com.moloco.sdk.internal.unity_bridge.internal.a_2.a((MolocoUnityShowCallback) this.firstArg, (String) this.secondArg);
                return;
            case 18:
                a_2$b.a((MolocoUnityShowCallback) this.firstArg, (MolocoAdError) this.secondArg);
                return;
            case 19:
                t.a((View) this.firstArg, (Function0) this.secondArg);
                return;
            case 20:
                MParticle.d((MParticleOptions) this.firstArg, (HandlerThread) this.secondArg);
                return;
            case 21:
                // Cases 21 and 22 both target NavigationController: 21 passes a NavBackStackEntry
                // with a Composer, 22 a String with NavOptions.
                NavigationController.g((NavBackStackEntry) this.firstArg, (Composer) this.secondArg);
                return;
            case 22:
                NavigationController.f((String) this.firstArg, (NavOptions) this.secondArg);
                return;
            case 23:
                TBLAdvertisingIdInfo.a((TBLAdvertisingIdInfo.AdvertisingIdCallback) this.firstArg, (String) this.secondArg);
                return;
            case 24:
                // This is the only case where both values are Strings, so swapping them in the
                // constructor passes every cast and goes unnoticed.
                TBLTopOnPlugin.a((String) this.firstArg, (String) this.secondArg);
                return;
            case 25:
                // Cases 25 and 26 take the same TBLWebViewManager and differ only in payload, a
                // JSONObject or a TBLSupplyFeatureEvent.
                TBLWebViewManager.a((TBLWebViewManager) this.firstArg, (JSONObject) this.secondArg);
                return;
            case 26:
                TBLWebViewManager.b((TBLWebViewManager) this.firstArg, (TBLSupplyFeatureEvent) this.secondArg);
                return;
            case 27:
                TBLWebViewPreloader.a((TBLWebViewPreloader) this.firstArg, (String) this.secondArg);
                return;
            default:
                // Reached for 28 and for every unlisted number, so a stray index fails here with
                // ClassCastException unless the first value happens to be a
                // TBLInterstitialZeroImplFeature.
                TBLInterstitialZeroImplFeature.b((TBLInterstitialZeroImplFeature) this.firstArg, (TBLInterstitialTrigger.PageEventType) this.secondArg);
                return;
        }
    }
}
