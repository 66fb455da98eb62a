/*
 * Lets one Function1 class stand in for thirty different one-argument bodies, chosen by an int
 * fixed at construction. Each call to invoke switches on that int, casts the single argument to
 * the type the chosen body expects, and returns that body's result unchanged. No state is kept
 * between calls, so one instance can be invoked any number of times and always runs the same body.
 */
package com.appsflyer.sdk_base.util;

import android.content.Context;

import androidx.activity.OnBackPressedCallback;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import com.moloco.sdk.acm.http.c_2;
import com.moloco.sdk.internal.error.crash.data.network.b.c;
import com.moloco.sdk.internal.error.crash.model.e_2;
import com.moloco.sdk.internal.ortb.model.B;
import com.moloco.sdk.internal.publisher.H;
import com.moloco.sdk.internal.publisher.J;
import com.moloco.sdk.internal.q_2;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.d;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidActivity;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.fullscreen.FullscreenWebviewActivity;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.x;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.g_2;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.y_2;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.o;
import com.weather.Weather.di.FlagshipDiModuleKt;
import com.weather.Weather.migration.CookieAttribute;
import com.weather.Weather.migration.UpsxCookie;
import com.weather.corgikit.security.ApiKeys;

import io.ktor.client.HttpClientConfig;
import io.ktor.client.plugins.UserAgentConfig;
import io.ktor.http.HeadersBuilder;

import kotlin.jvm.functions.Function1;

import kotlinx.serialization.json.JsonBuilder;

// Merged Function1 lambdas: the index picks which body runs for the given argument.
public final class a_2 implements Function1 {
  /**
   * Final and set only by the constructor, so an instance's chosen body never changes after it is
   * built.
   */
  public final int a_5;

  /**
   * No range check is made here. For example, new a_2(26) later runs mewKeyLambda, while new
   * a_2(99) or new a_2(-1) runs the default cookie-attribute body.
   */
  public a_2(int i) {
    this.a_5 = i;
  }

  @Override
  public Object invoke(Object obj) {
    // The cast in each branch runs before the body is called. An argument of the wrong type throws
    // ClassCastException, and no body code runs.
    switch (a_5) {
      case 0: return AndroidExtensionsKt.a((Byte) obj);
      case 1: return c_2.a((HttpClientConfig) obj);
      case 2: return c.a((HeadersBuilder) obj);
      case 3: return com.moloco.sdk.internal.error.crash.delivery.b.d((Context) obj);
      case 4: return com.moloco.sdk.internal.error.crash.delivery.b.a((Context) obj);
      case 5: return e_2.a((JsonBuilder) obj);
      case 6: return com.moloco.sdk.internal.http.a_2.a((UserAgentConfig) obj);
      case 7: return H.a((B) obj);
      case 8: return J.a((B) obj);
      case 9: return q_2.a((JsonBuilder) obj);
      // Cases 10, 15 to 21 and 24 all take a SemanticsPropertyReceiver and pass it a fixed string
      // label. Changing a label here changes the value that body receives.
      case 10: return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.B.a("Watermark Overlay", (SemanticsPropertyReceiver) obj);
      case 11: return MraidActivity.d.a((com.moloco.sdk.xenoss.sdkdevkit.android.core.services.a_2.a_3.c_2) obj);
      case 12: return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.e_2.b((String) obj);
      case 13: return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.e_2.a((d) obj);
      case 14: return FullscreenWebviewActivity.a((OnBackPressedCallback) obj);
      case 15: return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.a_2.a("Ad Badge", (SemanticsPropertyReceiver) obj);
      case 16: return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.rewardedcountdowntimer.a_2.a("rewarded_countdown_timer", (SemanticsPropertyReceiver) obj);
      case 17: return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.rewardedcountdowntimer.a_2.b("rewarded_countdown_timer_custom", (SemanticsPropertyReceiver) obj);
      case 18: return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.rewardedcountdowntimer.b.a("custom_countdown_timer_text", (SemanticsPropertyReceiver) obj);
      case 19: return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.rewardedcountdowntimer.b.b("custom_timer_container", (SemanticsPropertyReceiver) obj);
      case 20: return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.rewardedcountdowntimer.c_2.a("timer_container", (SemanticsPropertyReceiver) obj);
      case 21: return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.rewardedcountdowntimer.c_2.b("countdown_timer_text", (SemanticsPropertyReceiver) obj);
      case 22: return x.a((ContentDrawScope) obj);
      case 23: return g_2.a((y_2) obj);
      case 24: return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.x.f.a.a("mute_button", (SemanticsPropertyReceiver) obj);
      case 25: return o.a.a((com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.c_2) obj);
      // Cases 26 to 28 each expect a different ApiKeys key type. Passing one key type under
      // another key's index fails at the cast.
      case 26: return FlagshipDiModuleKt.mewKeyLambda((ApiKeys.MewKey) obj);
      case 27: return FlagshipDiModuleKt.sunKeyLambda((ApiKeys.SunKey) obj);
      case 28: return FlagshipDiModuleKt.upsxKeyLambda((ApiKeys.UpsxKey) obj);
      // Every index other than 0 to 28, negatives included, ends up here. A mistyped index
      // therefore does not fail; it expects a CookieAttribute instead.
      default: return UpsxCookie.cookieAttributeLambda((CookieAttribute) obj);
    }
  }
}
