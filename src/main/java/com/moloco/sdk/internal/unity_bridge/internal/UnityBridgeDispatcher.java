/*
 * Packs up to five captured values and a selector into one two-argument callback. The constructors
 * store values in the fields first through fifth. invoke() casts those fields and both call
 * arguments to the types one of twelve targets expects, then returns that target's result. Each
 * target reads the fields in its own order, so a field's role depends entirely on the selector.
 * For example, case 0 passes second, third, first, fourth and fifth in that order. The constructor
 * that filled the fields must therefore match the case chosen later. Most cases receive a Composer
 * and an Integer from the call.
 */
package com.moloco.sdk.internal.unity_bridge.internal;

import android.content.Context;
import android.os.Handler;

import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.foundation.text.contextmenu.internal.PlatformDefaultTextContextMenuProviders_androidKt;
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProvider;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.UriHandler;
import androidx.compose.ui.unit.Density;

import com.moloco.sdk.internal.unity_bridge.MolocoUnityLoadCallback;
import com.moloco.sdk.publisher.InterstitialAd;
import com.moloco.sdk.publisher.MolocoAdError;
import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.corgikit.diagnostics.ui.overridecontext.OverrideContextKt;
import com.weather.corgikit.sdui.actions.InAppWebView;
import com.weather.corgikit.sdui.rendernodes.allergies.HealthAllergyHourlyPollenModuleKt;
import com.weather.corgikit.sdui.rendernodes.allergies.HealthAllergyHourlyViewModel;
import com.weather.corgikit.sdui.rendernodes.hourlymodule.FifteenMinuteUpsellBannerKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput.TravelFlightDiagnosticsKt;
import com.weather.corgikit.ui.NativePage;
import com.weather.corgikit.ui.NativeUIRouteHandlerKt;
import com.weather.corgikit.ui.impl.landing.TabletSplitState;
import com.weather.corgikit.ui.impl.onboarding.OnboardingKt;
import com.weather.corgikit.ui.impl.onboarding.OnboardingViewModel;
import com.weather.corgikit.ui.stateless.radar.RadarAddOnColumnData;
import com.weather.corgikit.ui.stateless.radar.RadarFloatingButtonsKt;
import com.weather.helios.ui.backfill.ImBackfillAdHostKt;
import com.weather.helios.ui.backfill.ImBackfillRequest;
import com.weather.helios.ui.backfill.WebBackfillFailure;
import com.weather.util.logging.Logger;

import java.util.List;
import java.util.Map;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Two-argument callback that passes its held values and the call's arguments to the target
 * selected by {@code classId}.
 */
public final class UnityBridgeDispatcher implements Function2 {

  /**
   * Selects the target in invoke(). Values 0 to 10 name a case, and anything else reaches the
   * default.
   */
  public final int classId;

  /**
   * Shared slot whose role changes per case. Some constructors require a String here, while the
   * six-Object constructor accepts any type.
   */
  public final Object first;

  public final Object second;

  public final Object third;

  public final Object fourth;

  public final Object fifth;

  /**
   * Fills every slot from the parameter of the same name. The parameter order differs from the
   * field order: second, third and fourth come before first, and fifth must be a Function.
   */
  public UnityBridgeDispatcher(int classId, Object second, Object third, Object fourth, String first, Function fifth) {
    this.classId = classId;
    this.first = first;
    this.second = second;
    this.third = third;
    this.fourth = fourth;
    this.fifth = fifth;
  }

  /**
   * Each field and argument is cast when the selected case runs. A value of the wrong type
   * therefore raises ClassCastException during this call, not at construction.
   */
  @Override
  public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            // Here the two call arguments are the created interstitial ad and the creation error,
            // not the Composer and Integer that most cases receive.
            case 0:
                return UnityAdLoader.onInterstitialAdCreated((Handler) this.second, (UnityAdLoader) this.third, (String) this.first, (String) this.fourth, (MolocoUnityLoadCallback) this.fifth, (InterstitialAd) obj, (MolocoAdError.AdCreateError) obj2);
            case 1:
                return OverrideContextKt.overrideTextFieldContent((String) this.first, (MutableState) this.second, (KeyboardOptions) this.third, (String) this.fourth, (Function1) this.fifth, (Composer) obj, (Integer) obj2);
            case 2:
                return OverrideContextKt.overrideListFieldContent((String) this.first, (List) this.second, (List) this.third, (KeyboardOptions) this.fourth, (Function2) this.fifth, (Composer) obj, (Integer) obj2);
            // Reads fourth before third. This matches the dedicated five-argument constructor,
            // which stores the web view in third and the second string in fourth.
            case 3:
                return InAppWebView.webViewContent((String) this.first, (Map) this.second, (String) this.fourth, (InAppWebView) this.third, (MutableState) this.fifth, (Composer) obj, (Integer) obj2);
            // In this case the call supplies an Integer and a Boolean instead of a Composer.
            case 4:
                return HealthAllergyHourlyPollenModuleKt.onPollenHourSelected((HealthAllergyHourlyViewModel.UiState.Success) this.second, (MutableIntState) this.third, (AnalyticsLogger) this.fourth, (String) this.first, (MutableIntState) this.fifth, (Integer) obj, (Boolean) obj2);
            case 5:
                return FifteenMinuteUpsellBannerKt.bannerContentLambda((Modifier) this.second, (String) this.first, (Function0) this.third, (Function0) this.fourth, (Density) this.fifth, (Composer) obj, (Integer) obj2);
            case 6:
                return TravelFlightDiagnosticsKt.invokeDiagnosticsContent((Modifier) this.second, (List) this.third, (String) this.first, (UriHandler) this.fourth, (Context) this.fifth, (Composer) obj, (Integer) obj2);
            case 7:
                return NativeUIRouteHandlerKt.tabletShellContent((TabletSplitState) this.second, (Function0) this.third, (Function2) this.first, (NativePage) this.fourth, (State) this.fifth, (Composer) obj, (Integer) obj2);
            case 8:
                return OnboardingKt.onboardingContent((State) this.second, (OnboardingViewModel) this.third, (Function2) this.fourth, (String) this.first, (Function3) this.fifth, (Composer) obj, (Integer) obj2);
            case 9:
                return RadarFloatingButtonsKt.addOnColumnContent((Modifier) this.second, (RadarAddOnColumnData) this.third, (Function0) this.first, (List) this.fourth, (Function1) this.fifth, (Composer) obj, (Integer) obj2);
            // In this case the call supplies a failure object and a String, and first is cast to a
            // one-argument function.
            case 10:
                return ImBackfillAdHostKt.onWebBackfillFailure((ImBackfillRequest) this.second, (Logger) this.third, (Function1) this.first, (Function0) this.fourth, (MutableState) this.fifth, (WebBackfillFailure) obj, (String) obj2);
            // Every selector outside 0 to 10 lands here, including 11 and negative values.
            default:
                return PlatformDefaultTextContextMenuProviders_androidKt.e((Modifier) this.second, (MutableState) this.third, (Function2) this.first, (BasicTextContextMenuProvider) this.fourth, (Function0) this.fifth, (Composer) obj, (Integer) obj2);
        }
    }

  /**
   * Fixes the selector to 5 and places the text in first. invoke() then passes the modifier, text,
   * both actions and the density to bannerContentLambda in that order.
   */
  public UnityBridgeDispatcher(Modifier modifier, String text, Function0 firstAction, Function0 secondAction, Density density) {
    this.classId = 5;
    this.second = modifier;
    this.first = text;
    this.third = firstAction;
    this.fourth = secondAction;
    this.fifth = density;
  }

  /**
   * Because first is an Object parameter here, it can carry values other than a String, such as
   * the function types that cases 7, 9 and 10 cast it to.
   */
  public UnityBridgeDispatcher(Object second, Object third, Object first, Object fourth, Object fifth, int classId) {
    this.classId = classId;
    this.second = second;
    this.third = third;
    this.first = first;
    this.fourth = fourth;
    this.fifth = fifth;
  }

  /**
   * Fills the same slots as the six-Object constructor, but first must be a String and comes
   * fourth. It fits cases that read first as a String, such as 1, 2, 4 and 8.
   */
  public UnityBridgeDispatcher(Object second, Object third, Object fourth, String first, Object fifth, int classId) {
    this.classId = classId;
    this.second = second;
    this.third = third;
    this.fourth = fourth;
    this.first = first;
    this.fifth = fifth;
  }

  /**
   * Fixes the selector to 3. invoke() then calls webViewContent with the text, map, other text,
   * web view and state in that order.
   */
  public UnityBridgeDispatcher(String text, Map map, String otherText, InAppWebView webView, MutableState state) {
    this.classId = 3;
    this.first = text;
    this.second = map;
    this.fourth = otherText;
    this.third = webView;
    this.fifth = state;
  }

}
