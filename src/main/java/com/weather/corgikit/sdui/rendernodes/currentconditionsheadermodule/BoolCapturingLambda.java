/*
 * Adapts a one-argument call into a call of one of fourteen fixed functions, each of which also
 * receives the captured reference and boolean. The arity field is set once at construction and
 * picks the target. invoke then casts the captured reference and the incoming argument to the
 * types that target expects. All fields are final, so an instance always routes to the same
 * function with the same captured values.
 */
package com.weather.corgikit.sdui.rendernodes.currentconditionsheadermodule;

import android.content.Context;
import android.view.View;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.material3.NavigationBarKt;
import androidx.compose.material3.SliderKt;
import androidx.compose.material3.SliderState;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.lifecycle.ViewModelStoreOwner;

import com.google.android.gms.ads.nativead.NativeAd;
import com.inmobi.ads.InMobiNative;
import com.inmobi.media.Hd;
import com.moengage.core.internal.collection.Data;
import com.moengage.core.internal.notifier.sdkstate.SdkTrackingStateNotifier;
import com.weather.corgikit.sdui.designlib.globals.ModalViewModel;
import com.weather.corgikit.sdui.rendernodes.dynamicsectionslayout.DynamicSectionsLayoutPageModuleKt;
import com.weather.corgikit.sdui.rendernodes.expandableheader.ExpandableHeaderState;
import com.weather.corgikit.sdui.rendernodes.notification.significantweather.SignificantWeatherAlertsState;
import com.weather.corgikit.sdui.rendernodes.notification.significantweather.SignificantWeatherAlertsViewModel;
import com.weather.corgikit.sdui.rendernodes.notification.significantweather.UIAlert;
import com.weather.corgikit.sdui.rendernodes.travelv2.modules.TravelChicletsViewModel;
import com.weather.corgikit.sdui.viewdata.FifteenDayAirportWeatherHourlyForecast;
import com.weather.corgikit.ui.impl.onboarding.OnboardingKt;
import com.weather.corgikit.ui.stateless.radar.RadarDrawerKt;
import com.weather.corgikit.ui.stateless.splash.SplashErrorScreenKt;
import com.weather.corgikit.viewmodel.SduiViewModelKt;
import com.weather.helios.ui.NativeAdComposeKt;

import io.ktor.http.CodecsKt;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Captures one object and one boolean; the int selects which function the argument is forwarded to.
public final class BoolCapturingLambda implements Function1 {

    /**
     * Passed to every target unchanged, but its position in the argument list differs per case, so
     * each branch must keep the order it has.
     */
    public final boolean anchorBool;
    /**
     * Held as Object because each case gives it a different type, from ExpandableHeaderState to
     * StringBuilder. A value that does not match the case chosen by arity throws
     * ClassCastException when invoke runs, not at construction.
     */
    public final Object anchorRef;
    /**
     * Selects the target in invoke: 0 through 12 pick a named case. Any other value, negative ones
     * included, falls to the default branch.
     */
    public final int arity;

    /**
     * Both constructors store the same three fields. The Java compiler picks one by the order of
     * the object and boolean arguments, so callers may pass them either way round with no
     * difference in behaviour.
     */
    public BoolCapturingLambda(final Object anchorRef, final boolean anchorBool, final int arity) {
        this.arity = arity;
        this.anchorRef = anchorRef;
        this.anchorBool = anchorBool;
    }

    public BoolCapturingLambda(final boolean anchorBool, final Object anchorRef, final int arity) {
        this.anchorBool = anchorBool;
        this.anchorRef = anchorRef;
        this.arity = arity;
    }

    @Override
    public final Object invoke(final Object p0) {
        // The case decides both the target and the casts. For example, arity 3 treats anchorRef as
        // a FifteenDayAirportWeatherHourlyForecast and p0 as an Integer, so passing a String as p0
        // fails with ClassCastException.
        switch (arity) {
            case 0:
                return CurrentConditionsHeaderModuleKt.applyHeaderGraphicsLayer(anchorBool, (ExpandableHeaderState) anchorRef, (GraphicsLayerScope) p0);
            case 1:
                return DynamicSectionsLayoutPageModuleKt.disposableViewEffect((View) anchorRef, anchorBool, (DisposableEffectScope) p0);
            case 2:
                return SignificantWeatherAlertsViewModel.withAlertTypeEnabled((UIAlert) anchorRef, anchorBool, (SignificantWeatherAlertsState) p0);
            case 3:
                return TravelChicletsViewModel.chicletForHour((FifteenDayAirportWeatherHourlyForecast) anchorRef, anchorBool, (Integer) p0);
            case 4:
                return OnboardingKt.modalDisposableEffect(anchorBool, (ModalViewModel) anchorRef, (DisposableEffectScope) p0);
            case 5:
                return RadarDrawerKt.invokeFifteenMinuteItems((List) anchorRef, anchorBool, (LazyListScope) p0);
            case 6:
                return SplashErrorScreenKt.applyErrorGraphicsLayer(anchorBool, (State) anchorRef, (GraphicsLayerScope) p0);
            case 7:
                return SduiViewModelKt.viewModelStoreDisposableEffect(anchorBool, (ViewModelStoreOwner) anchorRef, (DisposableEffectScope) p0);
            case 8:
                return NativeAdComposeKt.createNativeAdView(anchorBool, (NativeAd) anchorRef, (Context) p0);
            case 9:
                return NavigationBarKt.e(anchorBool, (Function0) anchorRef, (GraphicsLayerScope) p0);
            case 10:
                return SliderKt.a(anchorBool, (SliderState) anchorRef, (SemanticsPropertyReceiver) p0);
            case 11:
                return SdkTrackingStateNotifier.h(anchorBool, (SdkTrackingStateNotifier) anchorRef, (Data) p0);
            case 12:
                return Hd.a(anchorBool, (Hd) anchorRef, (InMobiNative) p0);
            // Reached for any arity outside 0 to 12. An unexpected value does not throw here; it
            // instead treats anchorRef as a StringBuilder and p0 as a Byte.
            default:
                return CodecsKt.c((StringBuilder) anchorRef, anchorBool, (Byte) p0);
        }
    }
}
