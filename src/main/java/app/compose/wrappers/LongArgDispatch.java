/*
 * Wraps a long value and a case number into one Kotlin Function1, so a single class can serve as
 * many different one-argument callbacks that each capture only a long. A caller builds an instance
 * with the long and a case number. When the function is later invoked with its one argument,
 * invoke casts that argument to the type the chosen case expects. It then passes the long and the
 * argument to a static function and returns that function's result unchanged as an Object. Both
 * fields are final and set once, so an instance always routes to the same target.
 */
package app.compose.wrappers;

import androidx.compose.foundation.text.AndroidCursorHandle_androidKt;
import androidx.compose.ui.draw.CacheDrawScope;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.sqlite.SQLiteConnection;
import androidx.work.impl.model.WorkSpecDao_Impl;

import com.inmobi.media.f3_2;
import com.weather.b2c.mobile.flagshipdata.cache.WeatherCacheDao_Impl;
import com.weather.corgikit.analytics.util.MainVideoAnalyticsHandler;
import com.weather.corgikit.context.AppState;
import com.weather.corgikit.sdui.database.FeatureFlagDao_Impl;
import com.weather.corgikit.sdui.rendernodes.graphs.render.SunGraphKt;
import com.weather.corgikit.sdui.rendernodes.notification.database.NotificationAlertDao_Impl;
import com.weather.corgikit.sdui.rendernodes.profile.CarouselModuleKt;
import com.weather.corgikit.sdui.rendernodes.routines.suggestedtime.SuggestedTimeConditionTilesKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.ChicletVisualizationsKt;
import com.weather.corgikit.sdui.rendernodes.yourplans.YourPlansPlan;
import com.weather.corgikit.sdui.rendernodes.yourplans.YourPlansWindowPolicy;
import com.weather.corgikit.ui.stateless.radar.RadarPopupFrameKt;
import com.weather.corgikit.ui.stateless.radar.RadarTimelineKt;
import com.weather.corgikit.utils.MainLoginDrawerManager;
import com.weather.weatherkit.persistence.WeatherResponseCacheDao_Impl;

import io.ktor.client.plugins.HttpTimeoutConfig;
import io.ktor.network.tls.cipher.GCMCipher;

import kotlin.jvm.functions.Function1;

import kotlinx.io.Sink;

// Shared one-argument lambda holding a long; caseIndex selects the target function.
public final class LongArgDispatch implements Function1 {
    /**
     * Chooses the branch in invoke: values 0 to 18 each map to one target, and any other value,
     * negative or above 18, goes to the default branch.
     */
    public final int caseIndex;
    /**
     * Passed as the first argument of every target and never changed after construction.
     */
    public final long amount;
    /**
     * The long comes first and the case number last. An int literal widens to long, so a call with
     * both arguments written as ints still compiles in the wrong order and silently routes to
     * another target.
     */
    public LongArgDispatch(long amount, int caseIndex) {
        this.caseIndex = caseIndex;
        this.amount = amount;
    }
    @Override
    public final Object invoke(Object drawScope) {
        // Example: new LongArgDispatch(1000L, 14).invoke(scope) casts scope to DrawScope and
        // returns RadarTimelineKt.drawDownTriangle(1000L, scope).
        return switch (caseIndex) {
            case 0 -> ChicletVisualizationsKt.drawTurbulenceStillTrail(amount, (DrawScope) drawScope);
            case 1 -> WorkSpecDao_Impl.A(amount, (SQLiteConnection) drawScope);
            case 2 -> com.moloco.sdk.acm.http.f_2.a(amount, (HttpTimeoutConfig) drawScope);
            case 3 -> com.moloco.sdk.xenoss.sdkdevkit.android.core.a_2.a(amount, (HttpTimeoutConfig) drawScope);
            case 4 -> WeatherCacheDao_Impl.executeWeatherCacheStatement(amount, (SQLiteConnection) drawScope);
            case 5 -> MainVideoAnalyticsHandler.updatePlayingState(amount, (MainVideoAnalyticsHandler.State.Playing) drawScope);
            case 6 -> MainVideoAnalyticsHandler.advancePlayingState(amount, (MainVideoAnalyticsHandler.State.Playing) drawScope);
            case 7 -> FeatureFlagDao_Impl.executeDeleteOlderThan(amount, (SQLiteConnection) drawScope);
            case 8 -> SunGraphKt.drawInactiveSun(amount, (DrawScope) drawScope);
            case 9 -> NotificationAlertDao_Impl.executeNotificationAlertStatement(amount, (SQLiteConnection) drawScope);
            case 10 -> CarouselModuleKt.drawCarouselLayer(amount, (DrawScope) drawScope);
            case 11 -> SuggestedTimeConditionTilesKt.drawConditionTileLayer(amount, (ContentDrawScope) drawScope);
            case 12 -> YourPlansWindowPolicy.evaluatePlan(amount, (YourPlansPlan) drawScope);
            case 13 -> RadarPopupFrameKt.invokePointerDrawScope(amount, (DrawScope) drawScope);
            case 14 -> RadarTimelineKt.drawDownTriangle(amount, (DrawScope) drawScope);
            case 15 -> MainLoginDrawerManager.applyLogout(amount, (AppState) drawScope);
            case 16 -> WeatherResponseCacheDao_Impl.executeWeatherResponseStatement(amount, (SQLiteConnection) drawScope);
            case 17 -> com.inmobi.media.r_2.a(amount, (f3_2) drawScope);
            case 18 -> AndroidCursorHandle_androidKt.f(amount, (CacheDrawScope) drawScope);
            // Reached for caseIndex 19 and for any out-of-range value, so a bad selector does not
            // throw here; instead the argument is cast to Sink.
            default -> GCMCipher.a(amount, (Sink) drawScope);
        };
    }
}
