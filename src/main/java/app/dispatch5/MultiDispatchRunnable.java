/*
 * Packs one static call with three arguments into a Runnable, so the call can be handed around and
 * executed later. The constructors store a target and two arguments as plain Object. At run time
 * they are cast to the types the selected case expects, and that case's static method is called.
 * Nothing is checked when the runnable is built: a selector paired with arguments of the wrong
 * types fails only inside run, with a ClassCastException. Each run makes exactly one call and
 * keeps no result.
 */
package app.dispatch5;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.Surface;

import androidx.webkit.WebViewCompat;
import androidx.webkit.WebViewOutcomeReceiver;
import androidx.webkit.WebViewStartUpConfig;

import com.amplitude.android.engagement.bridge.ContextManager;
import com.amplitude.quickjs.wrapper.QuickJSContext;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.inmobi.media.Ej;
import com.inmobi.media.ub_2;
import com.moengage.cards.core.internal.CardController;
import com.moengage.cards.core.internal.CardHelperInternal;
import com.moengage.cards.core.listener.CardAvailableListener;
import com.moengage.core.internal.initialisation.InitialisationHandler;
import com.moengage.core.internal.model.SdkInstance;
import com.moengage.core.model.GeoLocation;
import com.moengage.core.task.MoETask;
import com.moengage.geofence.internal.GeofenceController;
import com.moengage.inapp.internal.InAppBuilderKt;
import com.moengage.inapp.internal.InAppController;
import com.moengage.inapp.internal.PushToInAppHandler;
import com.moengage.inapp.internal.TriggeredInAppHandler;
import com.moengage.inapp.internal.model.configmeta.InAppConfigMeta;
import com.moengage.inapp.internal.model.enums.SessionTerminationMeta;
import com.moengage.inapp.internal.model.testinapp.TestInAppCampaignData;
import com.moengage.pushbase.internal.NotificationHandler;
import com.moengage.pushbase.internal.UtilsKt;
import com.moengage.pushbase.model.BaseNotificationPayload;
import com.moengage.pushbase.model.NotificationPayload;
import com.moengage.pushbase.model.PushService;
import com.moengage.trigger.evaluator.internal.CampaignHandler;
import com.moengage.trigger.evaluator.internal.models.CampaignFailureReason;
import com.moengage.trigger.evaluator.internal.models.EvaluationTriggerPoint;
import com.revenuecat.purchases.ui.revenuecatui.components.video.MediaPlayerThreadOwner;

import io.bidmachine.media3.exoplayer.audio.AudioRendererEventListener;
import io.bidmachine.media3.exoplayer.drm.DrmSessionEventListener;
import io.bidmachine.rendering.ad.fullscreen.FullScreenAd;
import io.bidmachine.rendering.ad.view.AdView;
import io.bidmachine.rendering.model.ClickData;
import io.bidmachine.util.SystemComponent;
import io.bidmachine.util.viewabilitytracker.model.ActionEvent;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MultiDispatchRunnable implements Runnable {
    /**
     * Chooses the case in run. Values 0 to 28 are listed, and every other value, negatives
     * included, takes the default.
     */
    public final int selector;
    /**
     * Passed first by every case except 12, which passes it second, after arg1.
     */
    public final Object target;
    public final Object arg1;
    /**
     * Cast per case to String, Map, Set, Exception and others. The String arguments of cases 2, 23
     * and 26 come from here and are passed ahead of arg1.
     */
    public final Object arg2;

    /**
     * Argument order is target, selector, arg1, arg2, and any types are accepted.
     */
    public MultiDispatchRunnable(Object target, int selector, Object arg1, Object arg2) {
        this.selector = selector;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    /**
     * Overload that takes arg2 as a String and the selector last. The fields end up as with the
     * other constructor. Example: (handler, s, trigger, 2) stores s in arg2 and trigger in arg1,
     * and run then calls CampaignHandler.K(handler, s, trigger).
     */
    public MultiDispatchRunnable(Object target, String arg2, Object arg1, int selector) {
        this.selector = selector;
        this.target = target;
        this.arg2 = arg2;
        this.arg1 = arg1;
    }

    @Override
    public final void run() {
                // Each case casts target, arg1 and arg2 to one method's parameter types and
                // returns right after the call, so no case falls through to the next.
                switch (selector) {
            case 0: ub_2.a((Ej) this.target, (ub_2) this.arg1, (String) this.arg2); return;
            // Here the Context comes from target and the controller from arg1. Argument roles
            // differ from case to case, so check each line before reusing a selector.
            case 1: GeofenceController.y((Context) this.target, (GeofenceController) this.arg1, (GeoLocation) this.arg2); return;
            case 2: CampaignHandler.K((CampaignHandler) this.target, (String) this.arg2, (EvaluationTriggerPoint) this.arg1); return;
            case 3: MediaSourceEventListener.EventDispatcher.d((MediaSourceEventListener.EventDispatcher) this.target, (MediaSourceEventListener) this.arg1, (MediaLoadData) this.arg2); return;
            case 4: CardController.c((CardController) this.target, (Context) this.arg1, (CardAvailableListener) this.arg2); return;
            // Cases 5 and 9 take an SdkInstance as target, while cases 6 to 8 take an Activity or
            // Context as target and the SdkInstance as arg1.
            case 5: CardHelperInternal.i((SdkInstance) this.target, (Context) this.arg1, (CardHelperInternal) this.arg2); return;
            case 6: InAppBuilderKt.m((Activity) this.target, (SdkInstance) this.arg1, (InAppConfigMeta) this.arg2); return;
            case 7: InAppBuilderKt.n((Context) this.target, (SdkInstance) this.arg1, (Map) this.arg2); return;
            case 8: InAppBuilderKt.g((Context) this.target, (SdkInstance) this.arg1, (String) this.arg2); return;
            case 9: InAppBuilderKt.d((SdkInstance) this.target, (Context) this.arg1, (SessionTerminationMeta) this.arg2); return;
            case 10: InAppController.e0((InAppController) this.target, (Context) this.arg1, (MoETask) this.arg2); return;
            case 11: PushToInAppHandler.a((Context) this.target, (PushToInAppHandler) this.arg1, (TestInAppCampaignData) this.arg2); return;
            // The only case that passes arg1 before target: the handler is arg1 and the
            // CampaignFailureReason is target.
            case 12: TriggeredInAppHandler.k((TriggeredInAppHandler) this.arg1, (CampaignFailureReason) this.target, (Set) this.arg2); return;
            case 13: MediaPlayerThreadOwner.c((MediaPlayerThreadOwner) this.target, (Surface) this.arg1, (CountDownLatch) this.arg2); return;
            case 14: WebViewCompat.b((WebViewStartUpConfig) this.target, (WebViewOutcomeReceiver) this.arg1, (Context) this.arg2); return;
            case 15: VideoRendererEventListener.EventDispatcher.i((VideoRendererEventListener.EventDispatcher) this.target, (Format) this.arg1, (DecoderReuseEvaluation) this.arg2); return;
            case 16: InitialisationHandler.s((InitialisationHandler) this.target, (SdkInstance) this.arg1, (Application) this.arg2); return;
            // Cases 17 and 18 use the io.bidmachine.media3 types. Cases 15, 20 and the default use
            // the com.google.android.exoplayer2 types with the same simple names. The fully
            // qualified casts keep the two apart, so moving a selector across the two families
            // fails the casts.
            case 17: AudioRendererEventListener.EventDispatcher.c((AudioRendererEventListener.EventDispatcher) this.target, (io.bidmachine.media3.common.Format) this.arg1, (io.bidmachine.media3.exoplayer.DecoderReuseEvaluation) this.arg2); return;
            case 18: DrmSessionEventListener.EventDispatcher.c((DrmSessionEventListener.EventDispatcher) this.target, (DrmSessionEventListener) this.arg1, (Exception) this.arg2); return;
            case 19: FullScreenAd.k((FullScreenAd) this.target, (ActionEvent) this.arg1, (io.bidmachine.util.Error) this.arg2); return;
            case 20: com.google.android.exoplayer2.audio.AudioRendererEventListener.EventDispatcher.d((com.google.android.exoplayer2.audio.AudioRendererEventListener.EventDispatcher) this.target, (Format) this.arg1, (DecoderReuseEvaluation) this.arg2); return;
            case 21: NotificationHandler.L((NotificationHandler) this.target, (Context) this.arg1, (BaseNotificationPayload) this.arg2); return;
            case 22: NotificationHandler.f((Context) this.target, (NotificationHandler) this.arg1, (NotificationPayload) this.arg2); return;
            case 23: UtilsKt.C((Set) this.target, (String) this.arg2, (PushService) this.arg1); return;
            case 24: AdView.v((AdView) this.target, (ActionEvent) this.arg1, (io.bidmachine.util.Error) this.arg2); return;
            case 25: AdView.r((AdView) this.target, (SystemComponent) this.arg1, (ClickData) this.arg2); return;
            // Cases 26 to 28 all call ContextManager statics, but their targets differ:
            // QuickJSContext, ContextManager and Function1.
            case 26: ContextManager.a((QuickJSContext) this.target, (String) this.arg2, (Function2) this.arg1); return;
            case 27: ContextManager.c((ContextManager) this.target, (AtomicReference) this.arg1, (CountDownLatch) this.arg2); return;
            case 28: ContextManager.b((Function1) this.target, (QuickJSContext) this.arg1, (AtomicReference) this.arg2); return;
            // Any selector not listed above runs this DRM dispatch instead of failing.
            default: com.google.android.exoplayer2.drm.DrmSessionEventListener.EventDispatcher.e((com.google.android.exoplayer2.drm.DrmSessionEventListener.EventDispatcher) this.target, (com.google.android.exoplayer2.drm.DrmSessionEventListener) this.arg1, (Exception) this.arg2); return;
}
    }
}
