/*
 * Stands in for many different one-argument lambdas with a single Function1 type: the int chosen
 * at construction picks which static helper invoke forwards its argument to, after casting the
 * argument to the type that helper expects. Callers in marketing analytics, location use cases,
 * dependency setup and diagnostics screens each build an instance with their own selector and hand
 * it to an API that takes a Function1. The selector never changes after construction, so one
 * instance always routes to the same target. The caller must pass an argument of the matching
 * type, or the cast throws ClassCastException.
 */
package com.weather.corgikit.analytics.marketing;

import androidx.compose.foundation.lazy.LazyListScope;

import com.mparticle.identity.IdentityApiRequest;
import com.weather.corgikit.analytics.util.MParticleExtensionsKt;
import com.weather.corgikit.analytics.util.MainHightouchLastUserIdStore;
import com.weather.corgikit.analytics.util.MainVideoAnalyticsHandler;
import com.weather.corgikit.context.AppState;
import com.weather.corgikit.context.LandingPageResetGate;
import com.weather.corgikit.context.usecases.location.AddRecentLocationUseCase;
import com.weather.corgikit.context.usecases.location.ClearRecentLocationsUseCase;
import com.weather.corgikit.context.usecases.location.UpdateViewedLocationUseCase;
import com.weather.corgikit.di.CorgiDiModuleKt;
import com.weather.corgikit.diagnostics.DiagnosticsRoute;
import com.weather.corgikit.diagnostics.ui.designlib.DesignLibGalleryKt;
import com.weather.corgikit.diagnostics.ui.featureoverride.FeatureFilterOverrideKt;
import com.weather.corgikit.diagnostics.ui.home.ComposableSingletons$HomeDiagnosticsKt;
import com.weather.corgikit.diagnostics.ui.home.HomeDiagnosticsKt;
import com.weather.corgikit.diagnostics.ui.mockpurchase.MockPurchaseSheetKt;
import com.weather.corgikit.diagnostics.ui.notifications.NotificationsKt;
import com.weather.corgikit.diagnostics.ui.sduinodeinspector.SduiNodeInspectorKt;
import com.weather.corgikit.security.ApiKeys;
import com.weather.purchases.api.Product;
import com.weather.util.persistance.preferences.Prefs;

import kotlin.jvm.functions.Function1;

import kotlinx.serialization.json.JsonBuilder;

public final class MarketingDispatcher implements Function1 {
    /**
     * Fixed routing key read on every invoke. Values 0 to 28 have explicit cases; any other value,
     * including a negative one or anything above 28, falls to the default branch.
     */
    public final int selector;

    public MarketingDispatcher(int i) {
        this.selector = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Each case casts obj before calling its helper, so a mismatched argument type fails here
        // and the helper never runs. A null passes any of these reference casts and reaches the
        // helper unchanged.
        switch (this.selector) {
            case 0:
                return MarketingAnalyticsService.mapAppState((AppState) obj);
            case 1:
                return MParticleExtensionsKt.configureFirstIdentityRequest((IdentityApiRequest.Builder) obj);
            case 2:
                return MParticleExtensionsKt.configureSecondIdentityRequest((IdentityApiRequest.Builder) obj);
            case 3:
                return MParticleExtensionsKt.configureThirdIdentityRequest((IdentityApiRequest.Builder) obj);
            case 4:
                return MainHightouchLastUserIdStore.clearUserIdEdit((Prefs.Editor) obj);
            case 5:
                return MainVideoAnalyticsHandler.mapFirstPlayingState((MainVideoAnalyticsHandler.State.Playing) obj);
            case 6:
                return MainVideoAnalyticsHandler.mapSecondPlayingState((MainVideoAnalyticsHandler.State.Playing) obj);
            case 7:
                return MainVideoAnalyticsHandler.mapThirdPlayingState((MainVideoAnalyticsHandler.State.Playing) obj);
            case 8:
                return MainVideoAnalyticsHandler.mapFourthPlayingState((MainVideoAnalyticsHandler.State.Playing) obj);
            case 9:
                return LandingPageResetGate.mapFirstAppState((AppState) obj);
            case 10:
                return LandingPageResetGate.mapSecondAppState((AppState) obj);
            case 11:
                return AddRecentLocationUseCase.mapAppState((AppState) obj);
            case 12:
                return ClearRecentLocationsUseCase.mapAppState((AppState) obj);
            case 13:
                return UpdateViewedLocationUseCase.mapFirstAppState((AppState) obj);
            case 14:
                return UpdateViewedLocationUseCase.mapSecondAppState((AppState) obj);
            case 15:
                return UpdateViewedLocationUseCase.mapThirdAppState((AppState) obj);
            case 16:
                return UpdateViewedLocationUseCase.mapFourthAppState((AppState) obj);
            case 17:
                return CorgiDiModuleKt.provideBuildType((AppState) obj);
            case 18:
                return CorgiDiModuleKt.getSunApiKey((ApiKeys.SunKey) obj);
            case 19:
                return CorgiDiModuleKt.resolveSunApiKey((ApiKeys.SunKey) obj);
            case 20:
                return CorgiDiModuleKt.configureJson((JsonBuilder) obj);
            case 21:
                // Cases 21 and 28 take a LazyListScope, so those instances serve as list-content
                // builders, and whatever the helper returns is handed straight back to the caller.
                return DesignLibGalleryKt.galleryListContent((LazyListScope) obj);
            case 22:
                // Cases 22 to 24 cast to the boxed Boolean and Integer types, so the caller passes
                // boxed values and no unboxing happens in this class.
                return FeatureFilterOverrideKt.ignoreTriStateChange((Boolean) obj);
            case 23:
                return FeatureFilterOverrideKt.ignoreIndex((Integer) obj);
            case 24:
                return FeatureFilterOverrideKt.ignoreSingleChange((Boolean) obj);
            case 25:
                return ComposableSingletons$HomeDiagnosticsKt.mapAppState((AppState) obj);
            case 26:
                return HomeDiagnosticsKt.ignoreRoute((DiagnosticsRoute) obj);
            case 27:
                return MockPurchaseSheetKt.mapProduct((Product) obj);
            case 28:
                return NotificationsKt.notificationsListContent((LazyListScope) obj);
            // Catches every selector without a case, for example 29 or -1, so an out-of-range
            // selector silently routes to moreLabel instead of failing; the argument must then be
            // a Boolean.
            default:
                return SduiNodeInspectorKt.moreLabel((Boolean) obj);
        }
    }
}
