/*
 * Stands in for thirty zero-argument lambdas drawn from many unrelated packages. Construction
 * captures a target and a kind code. On invoke the target is cast to the type its kind expects and
 * passed to that kind's static function, and the function's result is returned unchanged. Only the
 * casts check the pairing, so a target of the wrong type fails when invoke runs, not when the
 * instance is built.
 */
package app.adapters;

import androidx.compose.foundation.text.input.internal.InputMethodManagerImpl;
import androidx.compose.foundation.text.input.internal.LegacyTextInputMethodRequest;
import androidx.compose.material3.SnackbarData;

import com.moengage.core.internal.model.analytics.UserSession;
import com.moengage.core.internal.notifier.Notifier;
import com.moengage.core.model.SdkState;
import com.moengage.inapp.internal.model.enums.SessionTerminationType;
import com.moengage.inapp.internal.model.testinapp.TestInAppEventTrackingData;
import com.moengage.inapp.internal.testinapp.TestInAppEventHelper;
import com.moengage.inapp.internal.testinapp.TestInAppHelper;
import com.moloco.sdk.internal.MolocoLogger;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.G;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.H;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.K;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.b$a;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.c_2$a;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.z_2;
import com.weather.Weather.startup.workers.EssentialStartupWorker;
import com.weather.b2c.mobile.flagshipdata.cache.WeatherDatabase_Impl;
import com.weather.corgikit.analytics.AnalyticsDiModuleKt;
import com.weather.corgikit.context.usecases.location.CurrentLocationUseCase;
import com.weather.corgikit.sdui.AppSnackbar;
import com.weather.corgikit.sdui.designlib.messaging.elements.ToastsKt;
import com.weather.experiments.Experiments;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;

import kotlinx.serialization.json.JsonObject;

// Adapter: zero-argument Function0 form; dispatches on kind to a static call on the captured target.
public final class ZeroArgDispatcher implements Function0 {
    /**
     * Fixed at construction. Values 0 to 28 are explicit cases, and any other value reaches the
     * location branch.
     */
    public final int kind;
    /**
     * Typed as Object since each kind expects a different class, from an InputMethodManagerImpl
     * for kind 0 to a Continuation for the default.
     */
    public final Object target;

    public ZeroArgDispatcher(Object t, int k) { this.kind = k; this.target = t; }

    @Override
    public final Object invoke() {
        // No input arrives at call time, so everything an instance does is fixed by its two
        // captured fields.
        switch (kind) {
            case 0: return InputMethodManagerImpl.a((InputMethodManagerImpl) target);
            case 1: return LegacyTextInputMethodRequest.a((LegacyTextInputMethodRequest) target);
            // Kinds 2 and 3 both call into Notifier, one with an SdkState and the other with a
            // UserSession.
            case 2: return Notifier.g((SdkState) target);
            case 3: return Notifier.o((UserSession) target);
            // Kinds 4 and 5 differ in target type: 4 takes an AppSnackbar, and 5 takes the
            // SnackbarData to pass to dismissCustomToast.
            case 4: return ToastsKt.showSampleToast((AppSnackbar) target);
            case 5: return ToastsKt.dismissCustomToast((SnackbarData) target);
            case 6: return TestInAppEventHelper.f((SessionTerminationType) target);
            case 7: return TestInAppEventHelper.l((TestInAppEventTrackingData) target);
            case 8: return TestInAppHelper.h((JsonObject) target);
            case 9: return com.moloco.sdk.acm.services.g.a((com.moloco.sdk.acm.services.g) target);
            case 10: return MolocoLogger.b.a((MolocoLogger.b) target);
            case 11: return com.moloco.sdk.internal.b.a((com.moloco.sdk.internal.b) target);
            case 12: return com.moloco.sdk.internal.ilrd.a_2.a((com.moloco.sdk.internal.ilrd.a_2) target);
            // Kinds 13 and 14 call static methods named a on the same class but cast to different
            // types. The cast alone decides which overload Java binds.
            case 13: return com.moloco.sdk.internal.publisher.nativead.d.a((com.moloco.sdk.internal.ortb.model.e_2) target);
            case 14: return com.moloco.sdk.internal.publisher.nativead.d.a((com.moloco.sdk.internal.publisher.nativead.d) target);
            case 15: return com.moloco.sdk.internal.publisher.nativead.model.d.a((com.moloco.sdk.internal.publisher.nativead.model.d) target);
            case 16: return com.moloco.sdk.internal.services.i_2.a((com.moloco.sdk.internal.services.i_2) target);
            case 17: return G.d((G) target);
            case 18: return H.g((H) target);
            case 19: return K.f((K) target);
            // The call goes through the nested class b$a, but the target is cast to the outer
            // class, so it must be an instance of the outer type.
            case 20: return b$a.a((com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.b) target);
            case 21: return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.a_2.c((com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.a_2) target);
            case 22: return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers.e_2.a((com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers.e_2) target);
            // As in kind 20, the nested c_2$a method receives the outer c_2 instance.
            case 23: return c_2$a.a((com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.c_2) target);
            case 24: return z_2.c((z_2) target);
            case 25: return com.moloco.sdk.xenoss.sdkdevkit.android.core.c_2.a((com.moloco.sdk.xenoss.sdkdevkit.android.core.c_2) target);
            // Passes the worker itself to its startup function and returns whatever that function
            // returns as the Function0 result.
            case 26: return EssentialStartupWorker.runEssentialStartup((EssentialStartupWorker) target);
            case 27: return WeatherDatabase_Impl.lazyInitializer((WeatherDatabase_Impl) target);
            // Every invoke passes the same captured Experiments instance.
            case 28: return AnalyticsDiModuleKt.experimentsProvider((Experiments) target);
            // The default treats the target as a Continuation, so any kind from 29 upward, or any
            // negative kind, must be built with one.
            default: return CurrentLocationUseCase.locationRequest((Continuation) target);
        }
    }
}
