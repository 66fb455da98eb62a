/*
 * Packs many different one-argument callbacks into one Function1 class. Each instance stores a
 * case index and one captured object. invoke casts the captured object and the incoming argument
 * to the types that case expects, then returns whatever the chosen target returns. The index is
 * set once in the constructor, so an instance always routes to the same target. Callers must pair
 * each case with a receiver and an argument of matching types, because a mismatch only shows up as
 * a ClassCastException when invoke runs. Every index outside 0 to 28 falls through to the default
 * branch.
 */
package app.compose.actions;

import android.content.Context;

import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProvider;
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProviderKt;
import androidx.compose.foundation.text.input.internal.RecordingInputConnection;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.ui.graphics.ImageBitmap;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.text.input.EditCommand;
import androidx.room.DatabaseConfiguration;
import androidx.room.RoomConnectionManager;
import androidx.room.RoomDatabase;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.amplitude.core.events.BaseEvent;
import com.moengage.geofence.model.GeofenceData;
import com.moloco.sdk.internal.publisher.w_2;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.B;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.A;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.h;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.c_2$a;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.j_2;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.k_2;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.z;
import com.weather.Weather.migration.MainLegacyDataMigrator;
import com.weather.Weather.startup.StartupJob;
import com.weather.Weather.startup.workers.EssentialStartupWorker;
import com.weather.Weather.startup.workers.NonEssentialStartupWorker;
import com.weather.Weather.widgets.repository.WidgetDataDao_Impl;
import com.weather.corgikit.analytics.analytics.MainAnalyticsRepository;
import com.weather.corgikit.analytics.analytics.model.AnalyticEvent;
import com.weather.corgikit.analytics.analytics.service.AmplitudeEngagementService;
import com.weather.corgikit.analytics.analytics.service.AnalyticsService;
import com.weather.corgikit.analytics.analytics.service.MParticleAnalyticsService;
import com.weather.corgikit.analytics.analytics.service.MoEngageAnalyticsService;
import com.weather.corgikit.analytics.analytics.service.MoEngageGeoFencingService;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.cards.TravelFlightSummaryDelayLineKt;
import com.weather.purchases.api.Subscription;
import com.weather.upsx.model.UserPreferences;
import com.weather.util.persistance.preferences.Prefs;
import com.weather.util.ui.ResourceProvider;

import io.ktor.client.plugins.HttpRequestRetryConfig;
import io.ktor.http.HeadersBuilder;

import java.util.List;

import kotlin.Pair;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import okio.ForwardingFileSystem;
import okio.Path;

/**
 * Single-argument callback that forwards the captured receiver and the argument to the target chosen by {@code caseIndex}.
 */
public final class CaseDispatchLambda implements Function1 {
    /**
     * Chooses the branch in invoke and never changes after construction. Values 0 through 28
     * select the numbered cases; any other int, including negatives, reaches the default branch.
     */
    public final int caseIndex;
    /**
     * This value is passed as the first argument of the selected call, or is the call target in
     * case 6. Its runtime type must match the cast of that case, for example a RoomDatabase for
     * case 2. It is not checked for null here.
     */
    public final Object receiver;

    /**
     * The captured object comes first and the case index second. The fields are assigned in the
     * reverse order, which has no effect because neither assignment reads the other.
     */
    public CaseDispatchLambda(Object obj, int i) {
        this.caseIndex = i;
        this.receiver = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        // Every branch casts before calling, so a wrong receiver or argument type fails before the
        // target runs. The target's return value is passed back unchanged, so the result type of
        // the callback depends on the case.
        switch (this.caseIndex) {
            case 0:
                return BasicTextContextMenuProviderKt.c((BasicTextContextMenuProvider) this.receiver, (DisposableEffectScope) obj);
            case 1:
                return RoomConnectionManager.a((RoomConnectionManager) this.receiver, (SupportSQLiteDatabase) obj);
            case 2:
                return RoomDatabase.f((RoomDatabase) this.receiver, (DatabaseConfiguration) obj);
            case 3:
                return RecordingInputConnection.a((RecordingInputConnection) this.receiver, (EditCommand) obj);
            case 4:
                return TravelFlightSummaryDelayLineKt.formatDelayPart((ResourceProvider) this.receiver, (Pair) obj);
            case 5:
                return ForwardingFileSystem.a((ForwardingFileSystem) this.receiver, (Path) obj);
            case 6:
                // Case 6 is the only branch that calls an instance method on the receiver rather
                // than a static method. A null receiver therefore throws NullPointerException
                // here, and the argument is handed over as a Continuation.
                return ((com.moloco.sdk.acm.db.e_2) this.receiver).e((Continuation) obj);
            case 7:
                return com.moloco.sdk.internal.publisher.nativead.ui.c_2.a((h) this.receiver,
                        (com.moloco.sdk.xenoss.sdkdevkit.android.core.services.a_2.a_3.c_2) obj);
            case 8:
                // The argument is unboxed to a primitive long, so a null argument throws
                // NullPointerException before w_2.a is reached.
                return w_2.a((w_2) this.receiver, ((Long) obj).longValue());
            case 9:
                return com.moloco.sdk.internal.services.bidtoken.c_2.a((com.moloco.sdk.internal.services.bidtoken.c_2) this.receiver,
                        (HeadersBuilder) obj);
            case 10:
                // Here the receiver is an ImageBitmap, not an instance of B; B only supplies the
                // static call target.
                return B.a((ImageBitmap) this.receiver, (DrawScope) obj);
            case 11:
                return A.a((A) this.receiver, (String) obj);
            case 12:
                // Cases 12 and 13 both take an HttpRequestRetryConfig and differ only in the
                // receiver class. The index must stay in step with the type of the captured
                // object.
                return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.b.a((com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.b) this.receiver,
                        (HttpRequestRetryConfig) obj);
            case 13:
                return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.d.a((com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.d) this.receiver,
                        (HttpRequestRetryConfig) obj);
            case 14:
                return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.e_2.a((com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.e_2) this.receiver,
                        (List) obj);
            case 15:
                return c_2$a.a((com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.c_2) this.receiver,
                        (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.c_2) obj);
            case 16:
                return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.a_2.a((com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.h) this.receiver,
                        (DisposableEffectScope) obj);
            case 17:
                // Cases 17, 18 and 19 all call overloads of j_2.a. The cast on the receiver
                // selects the overload at compile time, so the case index alone decides which
                // overload runs.
                return j_2.a((com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.blur.b) this.receiver,
                        (Context) obj);
            case 18:
                // The Boolean argument is unboxed, so a null argument fails with
                // NullPointerException.
                return j_2.a((k_2) this.receiver, ((Boolean) obj).booleanValue());
            case 19:
                return j_2.a((com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.b) this.receiver,
                        (Context) obj);
            case 20:
                return z.a((z) this.receiver, (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.d) obj);
            case 21:
                // In case 21 the receiver is the captured Units value and the argument is the
                // whole UserPreferences object passed at call time.
                return MainLegacyDataMigrator.applyUnits((UserPreferences.Units) this.receiver, (UserPreferences) obj);
            case 22:
                return EssentialStartupWorker.jobNameOf((EssentialStartupWorker) this.receiver, (StartupJob) obj);
            case 23:
                return NonEssentialStartupWorker.describeJob((NonEssentialStartupWorker) this.receiver, (StartupJob) obj);
            case 24:
                return WidgetDataDao_Impl.runOnConnection((WidgetDataDao_Impl) this.receiver, (SQLiteConnection) obj);
            case 25:
                // In case 25 the captured value is the event and the call-time argument is the
                // service. One instance can therefore be applied to several AnalyticsService
                // values, and each call reuses the same captured event.
                return MainAnalyticsRepository.logEventToService((AnalyticEvent) this.receiver, (AnalyticsService) obj);
            case 26:
                return AmplitudeEngagementService.forwardEventToCallback((AmplitudeEngagementService) this.receiver, (BaseEvent) obj);
            case 27:
                // The receiver is cast to a boxed Long and passed without unboxing, so a null
                // receiver is not rejected at this point.
                return MParticleAnalyticsService.storeAnonymousMpid((Long) this.receiver, (Prefs.Editor) obj);
            case 28:
                return MoEngageAnalyticsService.saveSubscriptionToken((Subscription) this.receiver, (Prefs.Editor) obj);
            // This branch covers index 29 and every unlisted value. An unexpected index lands here
            // and fails with a ClassCastException unless the receiver is a
            // MoEngageGeoFencingService.
            default:
                return MoEngageGeoFencingService.onGeofenceHit((MoEngageGeoFencingService) this.receiver, (GeofenceData) obj);
        }
    }
}
