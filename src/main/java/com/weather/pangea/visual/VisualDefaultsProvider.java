/*
 * Wraps a set of no-argument suppliers behind Kotlin's Function0, so one class can serve as any of
 * them. The final id chosen at construction decides which static method invoke calls and returns.
 * The suppliers span default styles, colors, hooks, placeholder actions, message values and state
 * flags from several libraries. The class holds no state beyond the id and caches nothing, so each
 * invoke calls the target again.
 */
package com.weather.pangea.visual;

import kotlin.jvm.functions.Function0;

/** Dispatches to one of several value suppliers, chosen by {@link #id}. */
public final class VisualDefaultsProvider implements Function0 {
    /**
     * Fixed at construction and the only input that steers invoke, since Function0 passes no
     * argument.
     */
    public final int id;

    /**
     * Performs no validation, so the caller must pass an id the switch expects; anything else
     * lands in the default branch.
     */
    public VisualDefaultsProvider(int id) {
        this.id = id;
    }

    /**
     * Ids 0 through 28 each map to exactly one supplier, and there is no range check before the
     * switch.
     */
    @Override public final Object invoke() {
        switch (this.id) {
            case 0:
                return com.weather.pangea.visual.ParticleStyle.createDefault();
            case 1:
                // Boolean.valueOf boxes the primitive result because invoke must return an Object;
                // ids 3 and 14 do the same.
                return Boolean.valueOf(com.weather.purchases.internal.repository.MainPurchasesService.defaultMockEnabled());
            case 2:
                return com.weather.resources.AppColorsKt.defaultColors();
            case 3:
                return Boolean.valueOf(com.weather.util.net.MainNetworkStateReader.initialIsConnected());
            case 4:
                return com.weather.util.ui.AmplitudeModifierHookKt.defaultHook();
            case 5:
                return com.weather.util.ui.SessionReplayMaskHookKt.defaultMaskHook();
            case 6:
                return com.weather.util.ui.compose.ShimmerKt.defaultShimmer();
            case 7:
                return com.weather.videokit.compose.MediaPlayerComposableKt.createFalseBooleanState();
            case 8:
                return com.weather.videokit.compose.MediaPlayerComposableKt.noOpUnitAction2();
            case 9:
                return com.weather.videokit.compose.MediaPlayerComposableKt.noOpUnitAction1();
            case 10:
                return com.weather.videokit.compose.MediaPlayerComposableKt.noOpUnitAction3();
            case 11:
                return com.weather.weatherkit.internal.MainWeather.emptyProductsMessage();
            case 12:
                return com.weather.weatherkit.internal.MainWeather.missingGeocodeMessage();
            case 13:
                return com.weather.weatherkit.internal.SunWeather.errorMessage();
            case 14:
                return Boolean.valueOf(androidx.compose.material.InteractiveComponentSizeKt.a());
            case 15:
                return androidx.compose.material.TypographyKt.a();
            case 16:
                return com.moengage.core.internal.notifier.activitystate.GlobalActivityStateNotifier.a();
            case 17:
                return com.moengage.core.internal.notifier.activitystate.GlobalActivityStateNotifier.h();
            case 18:
                return com.moengage.core.internal.notifier.activitystate.GlobalActivityStateNotifier.i();
            case 19:
                return com.moengage.core.internal.notifier.activitystate.GlobalActivityStateNotifier.g();
            case 20:
                return com.moengage.core.internal.notifier.activitystate.GlobalActivityStateNotifier.d();
            case 21:
                return com.moengage.core.task.MoETaskController.c();
            case 22:
                return com.inmobi.ads.InMobiBanner.e();
            case 23:
                return com.moengage.core.internal.data.DataUtilsKt.f();
            case 24:
                return com.moengage.core.internal.data.DataUtilsKt.c();
            case 25:
                return com.moengage.core.internal.data.DataUtilsKt.e();
            case 26:
                return com.moengage.core.internal.data.DataUtilsKt.a();
            case 27:
                return com.moengage.core.internal.data.DataUtilsKt.d();
            case 28:
                return com.moengage.core.internal.data.ScreenNameTrackingHelper.f();
            // Handles id 29 and any unlisted id, negative ones included, so an out-of-range id
            // yields GlobalAppStateNotifier.g() instead of failing.
            default:
                return com.moengage.core.internal.notifier.appstate.GlobalAppStateNotifier.g();
        }
    }
}
