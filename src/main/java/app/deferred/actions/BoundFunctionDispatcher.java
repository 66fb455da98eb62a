/*
 * Wraps a target object and an integer selector as a no-argument Kotlin Function0, so a call on
 * that target can be stored now and run later. Each invoke casts the stored target to the type the
 * chosen static function expects, passes it as the sole argument and returns the result unchanged.
 * Target and selector are set together in the constructor and must match; the cast is the only
 * check, so a mismatch surfaces as ClassCastException on invoke, not at construction.
 */
package app.deferred.actions;

import androidx.compose.foundation.text.input.internal.InputMethodManagerImpl;
import androidx.compose.foundation.text.input.internal.LegacyTextInputMethodRequest;
import androidx.navigation.NavHostController;

import com.moloco.sdk.acm.services.g_2;
import com.moloco.sdk.internal.MolocoLogger;
import com.moloco.sdk.internal.services.i_2;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.G;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.H;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.K;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.b$a;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.c_2$a;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.z;
import com.uid2.UID2Manager;
import com.weather.Weather.startup.workers.EssentialStartupWorker;
import com.weather.Weather.widgets.repository.WidgetRepository;
import com.weather.b2c.mobile.flagshipdata.cache.WeatherDatabase_Impl;
import com.weather.corgikit.analytics.AnalyticsDiModuleKt;
import com.weather.corgikit.context.usecases.location.CurrentLocationUseCase;
import com.weather.corgikit.context.usecases.location.GoToSettingsPromptOutcome;
import com.weather.corgikit.context.usecases.location.LocationUseCasesKt;
import com.weather.corgikit.diagnostics.MainDiagnosticsKt;
import com.weather.corgikit.experiments.MainReopenGraceSecondsProvider;
import com.weather.corgikit.location.MainLocationStoreRepository;
import com.weather.corgikit.location.database.LocationDatabase_Impl;
import com.weather.experiments.Experiments;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;

// Calls the function picked by the selector on the bound target.
public final class BoundFunctionDispatcher implements Function0 {

    /**
     * Held for the object's lifetime and passed on each invoke, so every call sees the same
     * target.
     */
    public final Object target;
    /**
     * 0 to 28 are explicit cases; any other value reaches the default.
     */
    public final int selector;

    public BoundFunctionDispatcher(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch(this.selector) {
            case 0:
                return UID2Manager.a((UID2Manager)target);
            case 1:
                return InputMethodManagerImpl.a((InputMethodManagerImpl)target);
            case 2:
                return LegacyTextInputMethodRequest.a((LegacyTextInputMethodRequest)target);
            case 3:
                return g_2.a((g_2)target);
            case 4:
                // Case 4 casts to the nested type MolocoLogger.b, not to MolocoLogger itself.
                return MolocoLogger.b.a((MolocoLogger.b)target);
            case 5:
                return com.moloco.sdk.internal.b.a((com.moloco.sdk.internal.b)target);
            case 6:
                return com.moloco.sdk.internal.ilrd.a_2.a((com.moloco.sdk.internal.ilrd.a_2)target);
            case 7:
                // Cases 7 and 8 call two overloads of the same name in nativead.d; the cast picks
                // which one, with e_2 for case 7 and d for case 8.
                return com.moloco.sdk.internal.publisher.nativead.d.a((com.moloco.sdk.internal.ortb.model.e_2)target);
            case 8:
                return com.moloco.sdk.internal.publisher.nativead.d.a((com.moloco.sdk.internal.publisher.nativead.d)target);
            case 9:
                return com.moloco.sdk.internal.publisher.nativead.model.d.a((com.moloco.sdk.internal.publisher.nativead.model.d)target);
            case 10:
                return i_2.a((i_2)target);
            case 11:
                return G.d((G)target);
            case 12:
                return H.g((H)target);
            case 13:
                return K.f((K)target);
            case 14:
                // Cases 14 and 17 cast to the outer class, stream.b and companion.c_2, but call a
                // static on its nested $a class.
                return b$a.a((com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.b)target);
            case 15:
                return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.a_2.c((com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.a_2)target);
            case 16:
                return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers.e_2.a((com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers.e_2)target);
            case 17:
                return c_2$a.a((com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.c_2)target);
            case 18:
                return z.c((z)target);
            case 19:
                return com.moloco.sdk.xenoss.sdkdevkit.android.core.c_2.a((com.moloco.sdk.xenoss.sdkdevkit.android.core.c_2)target);
            case 20:
                return EssentialStartupWorker.dependencyProfiler((EssentialStartupWorker)target);
            case 21:
                return WidgetRepository.createWidgetLocationDao((WidgetRepository)target);
            case 22:
                return WeatherDatabase_Impl.createWeatherCacheDao((WeatherDatabase_Impl)target);
            case 23:
                // The target here is an Experiments instance, not an object of the class whose
                // function is called.
                return AnalyticsDiModuleKt.provideExperiments((Experiments)target);
            case 24:
                // The target is a Kotlin Continuation, passed through after the cast like every
                // other case.
                return CurrentLocationUseCase.resumeWithGpsEnableFailure((Continuation)target);
            case 25:
                return LocationUseCasesKt.cancelOutcome((GoToSettingsPromptOutcome)target);
            case 26:
                // The target is a NavHostController.
                return MainDiagnosticsKt.navigateBack((NavHostController)target);
            case 27:
                return MainReopenGraceSecondsProvider.createExposure((MainReopenGraceSecondsProvider)target);
            case 28:
                return MainLocationStoreRepository.createLocationAdapter((MainLocationStoreRepository)target);
            default:
                // Selectors 29 and above, or below 0, land here and require a
                // LocationDatabase_Impl target.
                return LocationDatabase_Impl.createLocationDao((LocationDatabase_Impl)target);
        }
    }
}
