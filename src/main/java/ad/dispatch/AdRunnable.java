/*
 * Packages a receiver, an argument and a callback with an integer kind so that one of thirty
 * static calls can run later through the Runnable interface. The constructors only store the
 * objects. run() casts each object to the types the chosen case expects and passes them on. A kind
 * and its objects must therefore be matched when the instance is built, because a mismatch is not
 * noticed until run(), where it throws ClassCastException.
 */
package ad.dispatch;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.CancelWorkRunnable;

import com.appsflyer.internal.AFd1cSDK;
import com.appsflyer.internal.AFe1wSDK;
import com.appsflyer.internal.AFe1ySDK;
import com.appsflyer.internal.AFg1tSDK;
import com.appsflyer.internal.AFh1pSDK;
import com.appsflyer.internal.AFi1aSDK;
import com.appsflyer.internal.AFi1gSDK;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.media.Ej;
import com.inmobi.media.Jq;
import com.inmobi.media.Oj;
import com.inmobi.media.Pm;
import com.inmobi.media.Z3;
import com.inmobi.media.an_2;
import com.inmobi.media.core.config.models.AdConfig;
import com.inmobi.media.el;
import com.inmobi.media.hl;
import com.inmobi.media.i1_2;
import com.inmobi.media.ib_2;
import com.inmobi.media.n1;
import com.inmobi.media.qq;
import com.inmobi.unifiedId.InMobiUnifiedIdInterface;
import com.mapbox.common.LifecycleUtils;
import com.moengage.campaigns.core.internal.ulink.UniversalLinkClickHandler;
import com.moengage.core.internal.model.meta.IntentMetaData;
import com.moloco.sdk.internal.unity_bridge.MolocoUnityLoadCallback;
import com.moloco.sdk.internal.unity_bridge.internal.a_2$a;
import com.moloco.sdk.publisher.MolocoAdError;
import com.mparticle.MParticle;
import com.taboola.android.global_components.diag.gueh.impl.TBLBaseGuehImpl;
import com.vungle.ads.internal.AnalyticsClient;
import com.vungle.ads.internal.downloader.e_2;
import com.vungle.ads.internal.downloader.i_2;
import com.vungle.ads.internal.downloader.l_2;
import com.vungle.ads.internal.load.k_2;
import com.vungle.ads.internal.model.j3;
import com.vungle.ads.internal.network.o_2;
import com.vungle.ads.internal.protos.Sdk;
import com.vungle.ads.internal.util.s;

import io.bidmachine.ads.networks.gam_dynamic.InternalAd;
import io.bidmachine.ads.networks.gam_dynamic.InternalFullscreenAd;
import io.bidmachine.ads.networks.gam_dynamic.InternalFullscreenAdPresentListener;
import io.bidmachine.ads.networks.gam_dynamic.InternalLoadListener;
import io.bidmachine.media3.common.Format;
import io.bidmachine.media3.exoplayer.DecoderReuseEvaluation;
import io.bidmachine.media3.exoplayer.video.VideoRendererEventListener;
import io.bidmachine.rendering.internal.view.f_2;
import io.bidmachine.rendering.measurer.BaseCompositeMeasurer;
import io.bidmachine.rendering.model.animation.AnimationParams;
import io.bidmachine.util.Executable;
import io.bidmachine.util.IntentUtilsKt;

import java.util.Map;
import java.util.concurrent.ExecutorService;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

public final class AdRunnable implements Runnable {
    /**
     * These are typed Object because their real types change with kind. Being final, an instance
     * always makes the same call with the same objects.
     */
    public final Object receiver, argument, callback;
    /**
     * Values 0 to 28 pick a named case in run(); every other value, negatives included, takes the
     * default branch.
     */
    public final int kind;

    /**
     * The Context is stored as argument, not receiver. That suits cases such as 0, 9, 12, 18 and
     * the default, which read their Context from argument.
     */
    public AdRunnable(Context context, Object receiver, Object callback, int kind) {
        this.kind = kind;
        this.argument = context;
        this.receiver = receiver;
        this.callback = callback;
    }

    /**
     * Each object goes into the field of the same name, so any kind can be built with this form.
     */
    public AdRunnable(Object receiver, int kind, Object argument, Object callback) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
        this.callback = callback;
    }

    /**
     * This stores the same layout as the Context-first constructor; only the parameter order
     * differs.
     */
    public AdRunnable(Object receiver, Object callback, Context context, int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.callback = callback;
        this.argument = context;
    }

    // Forwards the stored objects to the handler selected by kind.
    @Override
    public final void run() {
        // Each case returns right after its call, so exactly one target runs per run(). Nothing is
        // caught, so an exception from a target reaches the caller of run().
        switch (kind) {
            case 0:
                InternalAd.e((InternalAd) receiver, (Context) argument, (InternalLoadListener) callback);
                return;
            case 1:
                InternalFullscreenAd.i((InternalFullscreenAd) receiver, (Activity) argument, (InternalFullscreenAdPresentListener) callback);
                return;
            case 2:
                VideoRendererEventListener.EventDispatcher.b((VideoRendererEventListener.EventDispatcher) receiver, (Format) argument, (DecoderReuseEvaluation) callback);
                return;
            case 3:
                f_2.b((f_2) receiver, (AnimationParams) argument, (Function0) callback);
                return;
            case 4:
                AnalyticsClient.b((Sdk.SDKError.Reason) receiver, (String) argument, (s) callback);
                return;
            case 5:
                CancelWorkRunnable.e((WorkDatabase) receiver, (String) argument, (WorkManagerImpl) callback);
                return;
            case 6:
                i_2.a((i_2) receiver, (l_2) argument, (e_2) callback);
                return;
            case 7:
                BaseCompositeMeasurer.b((BaseCompositeMeasurer) receiver, (Handler) argument, (Runnable) callback);
                return;
            case 8:
                AFe1wSDK.b((AFe1ySDK) receiver, (AFd1cSDK) argument, (AFe1wSDK) callback);
                return;
            case 9:
                // The callback is passed before the context here, the reverse of the field order.
                AFg1tSDK.a((AFg1tSDK) receiver, (AFh1pSDK) callback, (Context) argument);
                return;
            case 10:
                AFi1aSDK.a((AFi1aSDK) receiver, (ExecutorService) argument, (Runnable) callback);
                return;
            case 11:
                AFi1aSDK.b((AFi1aSDK) receiver, (AFi1gSDK) argument, (Runnable) callback);
                return;
            case 12:
                // Cases 12, 15 and 19 pass argument ahead of receiver. For them receiver holds the
                // Looper, the reset listener or the String, and the Context travels in argument.
                LifecycleUtils.d((Context) argument, (Looper) receiver, (Function1) callback);
                return;
            case 13:
                // a_2 itself is not imported, so it is named by its full package.
                com.moloco.sdk.internal.unity_bridge.internal.a_2.a((MolocoUnityLoadCallback) receiver, (String) argument, (MolocoAdError.AdCreateError) callback);
                return;
            case 14:
                a_2$a.a((MolocoUnityLoadCallback) receiver, (String) argument, (MolocoAdError) callback);
                return;
            case 15:
                MParticle.b((Context) argument, (MParticle.ResetListener) receiver, (HandlerThread) callback);
                return;
            case 16:
                TBLBaseGuehImpl.a((TBLBaseGuehImpl) receiver, (Thread) argument, (Throwable) callback);
                return;
            case 17:
                // The receiver type is written out in full because the imported name l_2 refers to
                // the downloader type used in case 6.
                k_2.a((com.vungle.ads.internal.load.l_2) receiver, (j3) argument, (o_2) callback);
                return;
            case 18:
                UniversalLinkClickHandler.k((UniversalLinkClickHandler) receiver, (Context) argument, (IntentMetaData) callback);
                return;
            case 19:
                IntentUtilsKt.a((Context) argument, (String) receiver, (Executable) callback);
                return;
            case 20:
                // Cases 20 and 21 call Pm.a overloads that differ only in parameter types. In case
                // 21 the Pm instance is the argument and an n1 is the receiver.
                Pm.a((Pm) receiver, (Oj) argument, (Map) callback);
                return;
            case 21:
                Pm.a((n1) receiver, (Pm) argument, (InMobiAdRequestStatus) callback);
                return;
            case 22:
                Z3.a((Z3) receiver, (ViewGroup) argument, (Jq) callback);
                return;
            case 23:
                an_2.b((InMobiUnifiedIdInterface) receiver, (JSONObject) argument, (Error) callback);
                return;
            case 24:
                el.a((hl) receiver, (ImageView) argument, (Pair) callback);
                return;
            case 25:
                // Cases 25 and 26 both call ib_2.a; the callback's cast type alone picks the
                // overload. Both pass the context last.
                ib_2.a((ib_2) receiver, (i1_2) callback, (Context) argument);
                return;
            case 26:
                ib_2.a((ib_2) receiver, (Ej) callback, (Context) argument);
                return;
            case 27:
                // Cases 27 and 28 likewise pick an n1.a overload by the types of argument and
                // callback.
                n1.a((n1) receiver, (Function0) argument, (Function1) callback);
                return;
            case 28:
                n1.a((n1) receiver, (Ej) argument, (String) callback);
                return;
            default:
                // This covers kind 29 and any unlisted value. Here the callback comes before the
                // context.
                qq.a((AdConfig.WebAssetCacheConfig) receiver, (qq) callback, (Context) argument);
                return;
        }
    }
}
