/*
 * Adapts one captured object and one boolean into a single-argument callback that routes by kind
 * to one of fourteen handlers. The handlers cover graphics layers, disposable effects, alert
 * state, travel forecast labels, native ads, slider semantics, SDK tracking state and a
 * StringBuilder target. The two constructors differ only in argument order and produce the same
 * state. The target's real type is known only from kind, and invoke casts it. For kind 4 the
 * argument is unboxed as an Integer, and for the default kind as a Byte.
 */
package com.weather.corgikit.sdui.rendernodes.currentconditionsheadermodule;

import android.content.Context;
import android.view.View;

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
import com.weather.corgikit.sdui.rendernodes.travelv2.entry.TravelAddFlightModalKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.entry.TravelAddFlightViewModel;
import com.weather.corgikit.sdui.rendernodes.travelv2.modules.TravelChicletsViewModel;
import com.weather.corgikit.sdui.viewdata.FifteenDayAirportWeatherHourlyForecast;
import com.weather.corgikit.ui.impl.onboarding.OnboardingKt;
import com.weather.corgikit.ui.stateless.splash.SplashErrorScreenKt;
import com.weather.corgikit.viewmodel.SduiViewModelKt;
import com.weather.helios.ui.NativeAdComposeKt;

import io.ktor.http.CodecsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CurrentConditionsDispatchFunction implements Function1 {
    public final int kind;
    public final boolean flag;
    public final Object target;

    /**
     * Target-first constructor; it yields the same object as the flag-first constructor below.
     */
    public CurrentConditionsDispatchFunction(Object obj, boolean z, int i) {
        this.kind = i;
        this.target = obj;
        this.flag = z;
    }

    public CurrentConditionsDispatchFunction(boolean z, Object obj, int i) {
        this.kind = i;
        this.flag = z;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Each case passes the flag and target in the order its handler declares, and that order
        // varies: some handlers take the flag first, others the target first.
        switch (this.kind) {
            case 0:
                return CurrentConditionsHeaderModuleKt.applyExpandedGraphicsLayer(this.flag, (ExpandableHeaderState) this.target, (GraphicsLayerScope) obj);
            case 1:
                // Kinds 1, 3, 5 and 7 all receive a DisposableEffectScope, so those callbacks
                // serve as DisposableEffect bodies.
                return DynamicSectionsLayoutPageModuleKt.viewDisposableEffect((View) this.target, this.flag, (DisposableEffectScope) obj);
            case 2:
                return SignificantWeatherAlertsViewModel.applyAlertEnabled((UIAlert) this.target, this.flag, (SignificantWeatherAlertsState) obj);
            case 3:
                return TravelAddFlightModalKt.addFlightDisposableEffect(this.flag, (TravelAddFlightViewModel) this.target, (DisposableEffectScope) obj);
            case 4:
                // The argument arrives boxed; a null or non-Integer value fails here at unboxing.
                return TravelChicletsViewModel.riskHourLabel((FifteenDayAirportWeatherHourlyForecast) this.target, this.flag, ((Integer) obj).intValue());
            case 5:
                return OnboardingKt.modalSheetDisposableEffect(this.flag, (ModalViewModel) this.target, (DisposableEffectScope) obj);
            case 6:
                return SplashErrorScreenKt.applyRefreshRotation(this.flag, (State) this.target, (GraphicsLayerScope) obj);
            case 7:
                return SduiViewModelKt.clearOnDisposeEffect(this.flag, (ViewModelStoreOwner) this.target, (DisposableEffectScope) obj);
            case 8:
                return NativeAdComposeKt.createNativeAdView(this.flag, (NativeAd) this.target, (Context) obj);
            case 9:
                return NavigationBarKt.e(this.flag, (Function0) this.target, (GraphicsLayerScope) obj);
            case 10:
                return SliderKt.a(this.flag, (SliderState) this.target, (SemanticsPropertyReceiver) obj);
            case 11:
                return SdkTrackingStateNotifier.h(this.flag, (SdkTrackingStateNotifier) this.target, (Data) obj);
            case 12:
                return Hd.a(this.flag, (Hd) this.target, (InMobiNative) obj);
            default:
                // Every kind from 13 upward lands here. The argument is unboxed as a Byte, and the
                // target must be a StringBuilder.
                return CodecsKt.c((StringBuilder) this.target, this.flag, ((Byte) obj).byteValue());
        }
    }
}
