/*
 * Stateless one-argument function object holding only a selector. It routes its argument to one of
 * thirty static targets covering diagnostics screens, feature providers, a location DAO, map-layer
 * configuration, video playback, deep-link conversion and paywall routing. The argument is cast to
 * the chosen target's parameter type, so a mismatched argument fails with ClassCastException at
 * call time. Since nothing else is captured, two instances with the same selector behave
 * identically.
 */
package com.weather.corgikit.diagnostics.ui.notifications;

import android.content.Intent;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.sqlite.SQLiteConnection;

import com.weather.corgikit.context.AppState;
import com.weather.corgikit.diagnostics.store.Diagnostics;
import com.weather.corgikit.diagnostics.ui.profile.CookiesTestViewModel;
import com.weather.corgikit.diagnostics.ui.profile.ProfileDiagnosticsPageKt;
import com.weather.corgikit.diagnostics.ui.sduinodeinspector.SduiNodeInspectorKt;
import com.weather.corgikit.diagnostics.ui.viewmodeloverrides.ViewModelOverridesScreenKt;
import com.weather.corgikit.features.AmplitudeFeatureProvider;
import com.weather.corgikit.features.FeatureSnapshotKt;
import com.weather.corgikit.features.StaticAssetsFeatureProvider;
import com.weather.corgikit.location.database.LocationDao_Impl;
import com.weather.corgikit.maps.config.LocationLayerConfigurationKt;
import com.weather.corgikit.media.PlayListViewModelData;
import com.weather.corgikit.media.VideoPlayerKt;
import com.weather.corgikit.media.VideoPlayerViewModel;
import com.weather.corgikit.navigation.MainDeepLinkConverter;
import com.weather.corgikit.navigation.RevCatPaywallRouter;
import com.weather.corgikit.sdui.rendernodes.routines.NotificationTiming;

import java.time.DayOfWeek;
import java.util.Map;

import kotlin.jvm.functions.Function1;

import kotlinx.serialization.json.JsonBuilder;

public final class DiagnosticsScreenDispatcher implements Function1 {
    // Selects which target invoke() calls.
    public final int classId;

    /**
     * Only the selector is stored: an instance built with 9 runs runLocationQuery on whatever
     * SQLiteConnection is passed to invoke.
     */
    public DiagnosticsScreenDispatcher(int i) {
        this.classId = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Selectors 0 through 28 each have their own case, and every other value, including 29 and
        // negatives, falls to getGeoIpCountry.
        switch (this.classId) {
            case 0:
                return NotificationsKt.addChannelItems((LazyListScope) obj);
            case 1:
                return CookiesTestViewModel.createViewModel((CreationExtras) obj);
            case 2:
                return ProfileDiagnosticsPageKt.dayOfWeekLabel((DayOfWeek) obj);
            case 3:
                return ProfileDiagnosticsPageKt.notificationTimingLabel((NotificationTiming) obj);
            case 4:
                // Boolean cases 4, 5, 18 to 20 and 22 cast to the boxed type, so a null argument
                // passes the cast and reaches the target as null.
                return SduiNodeInspectorKt.onInspectorToggle((Boolean) obj);
            case 5:
                return ViewModelOverridesScreenKt.ignoreToggle((Boolean) obj);
            case 6:
                // Cases 6 and 8 both take a Map.Entry but call methods on different provider
                // classes.
                return AmplitudeFeatureProvider.formatVariant((Map.Entry) obj);
            case 7:
                return FeatureSnapshotKt.configureFeaturesJson((JsonBuilder) obj);
            case 8:
                return StaticAssetsFeatureProvider.formatFeatureEntry((Map.Entry) obj);
            case 9:
                // Cases 9 to 11 all take a SQLiteConnection and differ only in which
                // LocationDao_Impl method runs.
                return LocationDao_Impl.runLocationQuery((SQLiteConnection) obj);
            case 10:
                return LocationDao_Impl.runLocationUpdate((SQLiteConnection) obj);
            case 11:
                return LocationDao_Impl.runLocationDelete((SQLiteConnection) obj);
            case 12:
                // Cases 12 to 14, 16, 21, 24, 25, 27 and the default all read an AppState, and
                // only the selector decides which reader runs.
                return LocationLayerConfigurationKt.selectLocationLayerState((AppState) obj);
            case 13:
                return LocationLayerConfigurationKt.selectLocationLayerEnabled((AppState) obj);
            case 14:
                return LocationLayerConfigurationKt.selectLocationLayerSettings((AppState) obj);
            case 15:
                return PlayListViewModelData.ignoreNextVideo((String) obj);
            case 16:
                return VideoPlayerKt.selectPlayerState((AppState) obj);
            case 17:
                return VideoPlayerKt.onProgressChange((Float) obj);
            case 18:
                return VideoPlayerKt.onMuteChange((Boolean) obj);
            case 19:
                return VideoPlayerKt.onPlayingChange((Boolean) obj);
            case 20:
                return VideoPlayerKt.onFullscreenChange((Boolean) obj);
            case 21:
                return VideoPlayerViewModel.isInterstitialShowing((AppState) obj);
            case 22:
                return VideoPlayerViewModel.Callbacks.ignoreBoolean((Boolean) obj);
            case 23:
                // This is the only case taking a Diagnostics; case 26 takes a whole Map instead of
                // a single entry.
                return MainDeepLinkConverter.selectDiagnosticsOverride((Diagnostics) obj);
            case 24:
                return MainDeepLinkConverter.selectLocationState((AppState) obj);
            case 25:
                return MainDeepLinkConverter.selectPremiumState((AppState) obj);
            case 26:
                return MainDeepLinkConverter.toQueryParameters((Map) obj);
            case 27:
                return MainDeepLinkConverter.selectPrivacyState((AppState) obj);
            case 28:
                return MainDeepLinkConverter.readIntentData((Intent) obj);
            default:
                return RevCatPaywallRouter.getGeoIpCountry((AppState) obj);
        }
    }
}
