/*
 * Kotlin zero-argument supplier that returns the result of one static helper picked by the variant
 * number given at construction. Variants 0 to 22 reach helpers in the event, map, network,
 * purchase, theme, shimmer, media player and weather modules. Variants 23 and up reach Compose
 * text selection and messaging SDK helpers. The instance holds no other state, so one object per
 * variant can be shared, and each invoke calls its helper again rather than reusing an earlier
 * result.
 */
package com.weather.pangea.core;

import androidx.compose.foundation.text.selection.PlatformSelectionBehaviors_androidKt;
import androidx.compose.foundation.text.selection.SelectionContainerKt;

import com.moengage.campaigns.core.internal.observers.CampaignsCoreStateObserver;
import com.moengage.core.internal.analytics.AnalyticsParserKt;
import com.moengage.core.internal.notifier.Notifier;
import com.weather.pangea.data.FeatureClusterer;
import com.weather.pangea.data.GeoJsonKt;
import com.weather.pangea.map.MapViewport;
import com.weather.pangea.mapbox.vector.MapboxVectorAdapter;
import com.weather.pangea.network.OkHttpEngineKt;
import com.weather.pangea.transition.Transition;
import com.weather.pangea.visual.ParticleStyle;
import com.weather.purchases.internal.repository.MainPurchasesService;
import com.weather.resources.AppColorsKt;
import com.weather.util.net.MainNetworkStateReader;
import com.weather.util.ui.AmplitudeModifierHookKt;
import com.weather.util.ui.compose.ShimmerKt;
import com.weather.videokit.compose.MediaPlayerComposableKt;
import com.weather.weatherkit.internal.MainWeather;
import com.weather.weatherkit.internal.SunWeather;

import kotlin.jvm.functions.Function0;

public final class CoreDispatchSupplier implements Function0 {
    // Selects which of the merged lambda bodies runs.
    public final int variant;

    public CoreDispatchSupplier(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        // The switch covers every int only through its default branch: any value outside 0 to 28,
        // negatives included, runs Notifier.p(), so a wrong variant returns some result instead of
        // failing.
        switch (this.variant) {
            case 0:
                return EventSource.noOpLambda();
            case 1:
                return EventSourceMaybeKt.noOpLambda();
            case 2:
                return FeatureClusterer.isEnabledLambda();
            case 3:
                return GeoJsonKt.includeIdsLambda();
            case 4:
                return GeoJsonKt.includePropertiesLambda();
            case 5:
                return GeoJsonKt.includeBoundsLambda();
            case 6:
                return MapViewport.onBasemapChangedLambda();
            case 7:
                return MapboxVectorAdapter.noOpLambda();
            case 8:
                // Because nothing is cached, whether repeated calls to case 8 share one client
                // depends entirely on the helper it calls.
                return OkHttpEngineKt.defaultClientLambda();
            case 9:
                return Transition.Companion.defaultTransitionLambda();
            case 10:
                return ParticleStyle.defaultLineStyleLambda();
            case 11:
                return MainPurchasesService.isMockEnabledByDefaultLambda();
            case 12:
                return AppColorsKt.defaultAppColorsLambda();
            case 13:
                return MainNetworkStateReader.isEmulatorHardwareLambda();
            case 14:
                return AmplitudeModifierHookKt.defaultHookLambda();
            case 15:
                return ShimmerKt.localShimmerLambda();
            case 16:
                // Cases 16 to 19 give four separate media player callbacks; callers choose among
                // them only by the integer they pass, so renumbering these cases changes which
                // callback every existing caller gets.
                return MediaPlayerComposableKt.onPlayLambda();
            case 17:
                return MediaPlayerComposableKt.onPauseLambda();
            case 18:
                return MediaPlayerComposableKt.onReleaseLambda();
            case 19:
                return MediaPlayerComposableKt.onFullscreenLambda();
            case 20:
                // Cases 20 to 22 return whatever the weather helpers produce rather than acting on
                // any stored object, since this class has no target field.
                return MainWeather.fetchLogMessage();
            case 21:
                return MainWeather.cancelLogMessage();
            case 22:
                return SunWeather.invalidateLogMessage();
            case 23:
                return PlatformSelectionBehaviors_androidKt.a();
            case 24:
                return SelectionContainerKt.e();
            case 25:
                return ((CampaignsCoreStateObserver.Companion) null).b();
            case 26:
                return AnalyticsParserKt.a();
            case 27:
                return Notifier.l();
            case 28:
                return Notifier.i();
            default:
                return Notifier.p();
        }
    }
}
