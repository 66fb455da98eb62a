/*
 * Packs many single-argument callbacks behind one Function1 class selected by an int. invoke casts
 * its one argument to the type the chosen case needs, such as Boolean, AppState, JsonBuilder or
 * Context, and returns what the static target returns. No receiver is captured, so each target
 * depends only on the incoming argument. An argument of another type throws ClassCastException,
 * and the unboxing cases also throw on null.
 */
package com.weather.corgikit.ui.stateless.settings;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.compose.animation.core.KeyframesSpec;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.datastore.core.CorruptionException;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.weather.corgikit.context.AppState;
import com.weather.corgikit.ui.stateless.splash.SplashErrorScreenKt;
import com.weather.corgikit.ui.stateless.subscriptions.SubscriptionsScreenKt;
import com.weather.corgikit.utils.MainLoginDrawerManager;
import com.weather.corgikit.utils.UnitsKt;
import com.weather.corgikit.view.RootRefreshState;
import com.weather.helios.common.PerfMonitor;
import com.weather.helios.config.AdConfigsDataStoreKt;
import com.weather.helios.mobile.monitoring.common.AdRequestKvs;
import com.weather.helios.mobile.webview.WebAdEvent;
import com.weather.helios.mobile.webview.WebAdSlotConfig;
import com.weather.helios.mobile.webview.WebRequestsMessage;
import com.weather.helios.module.liveramp.IdentifierUtils;
import com.weather.helios.module.transUnion.MainTransUnionRepository;
import com.weather.helios.module.weatherfx.PrefsPpidCache;
import com.weather.helios.nativeAd.NativeAdViewComposeKt;
import com.weather.helios.ui.AdViewComposeKt;
import com.weather.helios.ui.NativeAdComposeKt;
import com.weather.helios.utils.DetailAdError;
import com.weather.util.persistance.preferences.Prefs;

import kotlin.jvm.functions.Function1;

import kotlinx.serialization.json.JsonBuilder;

public final class SettingsFunction1Dispatcher implements Function1 {
    /**
     * Values 0 to 28 are explicit. Every other value, including negatives, calls onNativeAdView.
     */
    public final int switchIndex;

    public SettingsFunction1Dispatcher(int i) {
        this.switchIndex = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Cases 0, 1 and 5 unbox with booleanValue or intValue and fail on null, whereas 3 and 22
        // pass the boxed value through.
        switch (this.switchIndex) {
            case 0:
                return SettingsPreviewFakesKt.invokeEmailTogglesThirdAction(((Boolean) obj).booleanValue());
            case 1:
                return SettingsPreviewFakesKt.invokeEmailTogglesFourthAction(((Boolean) obj).booleanValue());
            case 2:
                return SettingsRowsKt.applyRowSemantics((SemanticsPropertyReceiver) obj);
            case 3:
                return SettingsToggleCardData.defaultOnToggle((Boolean) obj);
            case 4:
                return SplashErrorScreenKt.splashKeyframes((KeyframesSpec.KeyframesSpecConfig) obj);
            case 5:
                return SubscriptionsScreenKt.onSubscriptionIndex(((Integer) obj).intValue());
            case 6:
                return SubscriptionsScreenKt.onSubscriptionText((String) obj);
            case 7:
                // Cases 7 to 14 all take the AppState as their only argument: four login-drawer
                // updates, three unit selectors and the refresh-state selector.
                return MainLoginDrawerManager.applyLogin((AppState) obj);
            case 8:
                return MainLoginDrawerManager.applyResetDismissCount((AppState) obj);
            case 9:
                return MainLoginDrawerManager.applyReset((AppState) obj);
            case 10:
                return MainLoginDrawerManager.applyDrawerShown((AppState) obj);
            case 11:
                return UnitsKt.unitsSelectorFirst((AppState) obj);
            case 12:
                return UnitsKt.unitsSelectorSecond((AppState) obj);
            case 13:
                return UnitsKt.unitsSelectorThird((AppState) obj);
            case 14:
                return RootRefreshState.refreshStateSelector((AppState) obj);
            case 15:
                return ((PerfMonitor.Companion) null).monitorByNameFirst((String) obj);
            case 16:
                return ((PerfMonitor.Companion) null).monitorByNameSecond((String) obj);
            case 17:
                // Receives a CorruptionException, the exception type DataStore raises when stored
                // data cannot be read.
                return AdConfigsDataStoreKt.handleCorruption((CorruptionException) obj);
            case 18:
                return AdRequestKvs.kvsFromString((String) obj);
            case 19:
                // Cases 19 to 21 each take a kotlinx.serialization JsonBuilder, the receiver type
                // of Json configuration blocks.
                return WebAdEvent.configureEventJson((JsonBuilder) obj);
            case 20:
                return WebAdSlotConfig.configureSlotJson((JsonBuilder) obj);
            case 21:
                return WebRequestsMessage.configureMessageJson((JsonBuilder) obj);
            case 22:
                return IdentifierUtils.formatByte((Byte) obj);
            case 23:
                return MainTransUnionRepository.clearIdentityCacheEdits((Prefs.Editor) obj);
            case 24:
                return PrefsPpidCache.Companion.onPpidValue((String) obj);
            case 25:
                // Cases 25 and 28 both take a Context, so pick the index by target, since the
                // argument type alone does not tell them apart.
                return NativeAdViewComposeKt.createNativeAdContainer((Context) obj);
            case 26:
                return NativeAdViewComposeKt.clearContainerFocus((FrameLayout) obj);
            case 27:
                return AdViewComposeKt.onGmaAdError((DetailAdError) obj);
            case 28:
                return NativeAdComposeKt.createAdViewFromContext((Context) obj);
            default:
                // Default for 29 and any other unlisted index, expecting a NativeAdView.
                return NativeAdComposeKt.onNativeAdView((NativeAdView) obj);
        }
    }
}
