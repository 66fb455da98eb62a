/*
 * Lets one Runnable type stand for thirty different static calls, picked by an integer fixed at
 * construction, so the object can be handed to anything that accepts a Runnable. The constructor
 * captures a receiver and two arguments as plain Objects, and run casts them to the types the
 * selected case expects before passing them on, usually in field order. Nothing is checked when
 * the object is built, so a selector paired with objects of the wrong types fails only when run
 * executes, with a ClassCastException. The fields are final, so one instance makes the same call
 * every time it runs.
 */
package app.dispatch2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.Surface;
import android.widget.ImageView;

import androidx.webkit.WebViewCompat;
import androidx.webkit.WebViewOutcomeReceiver;
import androidx.webkit.WebViewStartUpConfig;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.inmobi.media.Ej;
import com.inmobi.media.core.config.models.AdConfig;
import com.inmobi.media.el;
import com.inmobi.media.hl;
import com.inmobi.media.i1;
import com.inmobi.media.ib_2;
import com.inmobi.media.qq;
import com.inmobi.media.ub_2;
import com.moengage.cards.core.internal.CardController;
import com.moengage.cards.core.internal.CardHelperInternal;
import com.moengage.cards.core.listener.CardAvailableListener;
import com.moengage.core.internal.initialisation.InitialisationHandler;
import com.moengage.core.internal.logger.RemoteLogManager;
import com.moengage.core.internal.model.SdkInstance;
import com.moengage.core.internal.model.logging.RemoteLogSource;
import com.moengage.core.task.MoETask;
import com.moengage.inapp.internal.InAppBuilderKt;
import com.moengage.inapp.internal.InAppController;
import com.moengage.inapp.internal.PushToInAppHandler;
import com.moengage.inapp.internal.TriggeredInAppHandler;
import com.moengage.inapp.internal.model.configmeta.InAppConfigMeta;
import com.moengage.inapp.internal.model.enums.SessionTerminationMeta;
import com.moengage.inapp.internal.model.testinapp.TestInAppCampaignData;
import com.moengage.pushbase.activities.PushClickDialogTracker;
import com.moengage.pushbase.internal.NotificationHandler;
import com.moengage.pushbase.model.BaseNotificationPayload;
import com.moengage.pushbase.model.NotificationPayload;
import com.moengage.trigger.evaluator.internal.CampaignHandler;
import com.moengage.trigger.evaluator.internal.models.CampaignFailureReason;
import com.moengage.trigger.evaluator.internal.models.EvaluationTriggerPoint;
import com.revenuecat.purchases.ui.revenuecatui.components.video.MediaPlayerThreadOwner;

import io.bidmachine.media3.exoplayer.audio.AudioRendererEventListener;
import io.bidmachine.media3.exoplayer.drm.DrmSessionEventListener;
import io.bidmachine.rendering.ad.fullscreen.FullScreenAd;
import io.bidmachine.util.viewabilitytracker.model.ActionEvent;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Runs one of several three-argument callbacks, chosen by selector.
public final class ActionRunnable implements Runnable {
    /**
     * Values 0 to 28 pick a matching case; any other value, including 29 and negatives, runs the
     * default case.
     */
    public final int selector;
    /**
     * This is not always an instance of the class whose method is called: case 5 stores an
     * AdConfig.WebAssetCacheConfig here and case 10 an SdkInstance.
     */
    public final Object receiver;
    /**
     * Both arguments are typed Object so one class can carry the parameter types of every case;
     * the casts in run restore those types.
     */
    public final Object firstArg;
    public final Object secondArg;

    /**
     * The selector is the second parameter here, not the first as in the field order. firstArg and
     * secondArg are both Object, so swapping them at a call site still compiles and only fails, or
     * passes the wrong values, when run casts them.
     */
    public ActionRunnable(Object _this, int selector, Object firstArg, Object secondArg) {
        this.selector = selector;
        this.receiver = _this;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final void run() {
        // A null field passes its cast unchanged, so how null is handled is left to the target
        // method.
        switch (selector) {
            case 0:
                el.a((hl) this.receiver, (ImageView) this.firstArg, (Pair) this.secondArg);
                break;
            case 1:
                // Cases 1 and 2 call the same name, ib_2.a; the cast of firstArg to i1 or to Ej is
                // what picks the overload, so these casts cannot be dropped.
                ib_2.a((ib_2) this.receiver, (i1) this.firstArg, (Context) this.secondArg);
                break;
            case 2:
                ib_2.a((ib_2) this.receiver, (Ej) this.firstArg, (Context) this.secondArg);
                break;
            case 3:
                // Cases 3 and 4 likewise reach two overloads of n1_2.a, told apart by the cast
                // types of both arguments.
                com.inmobi.media.n1_2.a((com.inmobi.media.n1_2) this.receiver, (Function0) this.firstArg, (Function1) this.secondArg);
                break;
            case 4:
                com.inmobi.media.n1_2.a((com.inmobi.media.n1_2) this.receiver, (Ej) this.firstArg, (String) this.secondArg);
                break;
            case 5:
                qq.a((AdConfig.WebAssetCacheConfig) this.receiver, (qq) this.firstArg, (Context) this.secondArg);
                break;
            case 6:
                ub_2.a((Ej) this.receiver, (ub_2) this.firstArg, (String) this.secondArg);
                break;
            case 7:
                MediaSourceEventListener.EventDispatcher.d((MediaSourceEventListener.EventDispatcher) this.receiver, (MediaSourceEventListener) this.firstArg, (MediaLoadData) this.secondArg);
                break;
            case 8:
                CampaignHandler.K((CampaignHandler) this.receiver, (String) this.firstArg, (EvaluationTriggerPoint) this.secondArg);
                break;
            case 9:
                CardController.c((CardController) this.receiver, (Context) this.firstArg, (CardAvailableListener) this.secondArg);
                break;
            case 10:
                CardHelperInternal.i((SdkInstance) this.receiver, (Context) this.firstArg, (CardHelperInternal) this.secondArg);
                break;
            case 11:
                InAppBuilderKt.m((Activity) this.receiver, (SdkInstance) this.firstArg, (InAppConfigMeta) this.secondArg);
                break;
            case 12:
                InAppBuilderKt.n((Context) this.receiver, (SdkInstance) this.firstArg, (Map) this.secondArg);
                break;
            case 13:
                InAppBuilderKt.g((Context) this.receiver, (SdkInstance) this.firstArg, (String) this.secondArg);
                break;
            case 14:
                InAppBuilderKt.d((SdkInstance) this.receiver, (Context) this.firstArg, (SessionTerminationMeta) this.secondArg);
                break;
            case 15:
                InAppController.e0((InAppController) this.receiver, (Context) this.firstArg, (MoETask) this.secondArg);
                break;
            case 16:
                PushToInAppHandler.a((Context) this.receiver, (PushToInAppHandler) this.firstArg, (TestInAppCampaignData) this.secondArg);
                break;
            case 17:
                // Here the receiver is passed as the second argument, after firstArg; this is the
                // only case in this switch that does not keep field order.
                CampaignFailureReason campaignFailureReason = (CampaignFailureReason) this.receiver;
                TriggeredInAppHandler.k((TriggeredInAppHandler) this.firstArg, campaignFailureReason, (Set) this.secondArg);
                break;
            case 18:
                // The CountDownLatch is passed through unchanged; this class never waits on it or
                // counts it down.
                MediaPlayerThreadOwner.c((MediaPlayerThreadOwner) this.receiver, (Surface) this.firstArg, (CountDownLatch) this.secondArg);
                break;
            case 19:
                WebViewCompat.b((WebViewStartUpConfig) this.receiver, (WebViewOutcomeReceiver) this.firstArg, (Context) this.secondArg);
                break;
            case 20:
                // Cases 20 and 27 use the imported Format and DecoderReuseEvaluation, while case
                // 22 spells out classes of the same names from another package; the fully
                // qualified names are what keep the two pairs apart.
                VideoRendererEventListener.EventDispatcher.i((VideoRendererEventListener.EventDispatcher) this.receiver, (Format) this.firstArg, (DecoderReuseEvaluation) this.secondArg);
                break;
            case 21:
                InitialisationHandler.r((InitialisationHandler) this.receiver, (SdkInstance) this.firstArg, (Application) this.secondArg);
                break;
            case 22:
                AudioRendererEventListener.EventDispatcher.c((AudioRendererEventListener.EventDispatcher) this.receiver, (io.bidmachine.media3.common.Format) this.firstArg, (io.bidmachine.media3.exoplayer.DecoderReuseEvaluation) this.secondArg);
                break;
            case 23:
                RemoteLogManager.k((SdkInstance) this.receiver, (RemoteLogSource) this.firstArg, (Context) this.secondArg);
                break;
            case 24:
                PushClickDialogTracker.k((SdkInstance) this.receiver, (PushClickDialogTracker) this.firstArg, (Bundle) this.secondArg);
                break;
            case 25:
                // The Exception is passed on as data; nothing is thrown here.
                DrmSessionEventListener.EventDispatcher.c((DrmSessionEventListener.EventDispatcher) this.receiver, (DrmSessionEventListener) this.firstArg, (Exception) this.secondArg);
                break;
            case 26:
                FullScreenAd.k((FullScreenAd) this.receiver, (ActionEvent) this.firstArg, (io.bidmachine.util.Error) this.secondArg);
                break;
            case 27:
                // The receiver type is named in full because the AudioRendererEventListener
                // imported at the top belongs to a different package and is the one case 22 uses.
                com.google.android.exoplayer2.audio.AudioRendererEventListener.EventDispatcher.d((com.google.android.exoplayer2.audio.AudioRendererEventListener.EventDispatcher) this.receiver, (Format) this.firstArg, (DecoderReuseEvaluation) this.secondArg);
                break;
            case 28:
                NotificationHandler.L((NotificationHandler) this.receiver, (Context) this.firstArg, (BaseNotificationPayload) this.secondArg);
                break;
            // Reached for selector 29 and for any value outside 0 to 28, so a mistyped selector
            // runs this call rather than failing.
            default:
                NotificationHandler.f((Context) this.receiver, (NotificationHandler) this.firstArg, (NotificationPayload) this.secondArg);
                break;
        }
    }
}
