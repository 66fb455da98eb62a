/*
 * Serves as one Kotlin Function1 for thirty different targets that each take a string plus one
 * receiver. The constructor stores the string and a case number. Later, invoke casts its single
 * argument to the receiver type that case expects, then forwards the string and that receiver to a
 * static target and returns the result unchanged. The receiver can be a semantics receiver, SQLite
 * connection, work database, headers builder, identity request builder, screen state, preferences
 * editor or saved location. Both fields are final, so an instance can be invoked any number of
 * times.
 */
package app.compose.wrappers;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.sqlite.SQLiteConnection;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkNameDao_Impl;
import androidx.work.impl.model.WorkSpecDao_Impl;
import androidx.work.impl.model.WorkTagDao_Impl;
import androidx.work.impl.utils.StatusRunnable;

import com.moloco.sdk.internal.error.crash.data.network.b$c;
import com.moloco.sdk.internal.publisher.nativead.ui.a_2$a;
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.e_2$d;
import com.mparticle.identity.IdentityApiRequest;
import com.weather.Weather.widgets.repository.WidgetDataDao_Impl;
import com.weather.corgikit.analytics.analytics.service.MParticleAnalyticsService;
import com.weather.corgikit.analytics.context.ActiveScreen;
import com.weather.corgikit.analytics.database.PendingArticleViewDao_Impl;
import com.weather.corgikit.analytics.database.PendingArticleViewedEventDao_Impl;
import com.weather.corgikit.analytics.database.PendingVideoEndedEventDao_Impl;
import com.weather.corgikit.analytics.util.MainAnalyticsAppWidgetsHandler;
import com.weather.corgikit.analytics.util.MainHightouchLastUserIdStore;
import com.weather.corgikit.context.AppState;
import com.weather.corgikit.context.usecases.location.RemoveSavedLocationsWithTagsUseCase;
import com.weather.corgikit.diagnostics.ui.experiments.ExperimentsPageKt;
import com.weather.corgikit.sdui.database.SduiConfigDao_Impl;
import com.weather.corgikit.sdui.database.SduiSkeletonsDao_Impl;
import com.weather.corgikit.sdui.designlib.dataviz.elements.TrendingConditionsGraph;
import com.weather.corgikit.sdui.designlib.recommendationengine.RecommendationCardKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.TravelChicletGridSkeletonKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.forecast.TravelVerticalDailyForecastKt;
import com.weather.util.persistance.preferences.Prefs;

import io.ktor.http.HeadersBuilder;

import kotlin.jvm.functions.Function1;

// Binds one string argument to one of several single-argument callbacks, chosen by caseIndex.
public final class StringArgInvoker implements Function1 {

    /**
     * Fixed at construction: 0 through 28 each name a target, and every other value, negative ones
     * included, reaches the default branch.
     */
    public final int caseIndex;

    /**
     * Always the target's first argument; invoke never reads or checks it, so a null string
     * reaches the target as null.
     */
    public final String boundArg;

    /**
     * Takes the string first and the case number second; neither is validated, so an out-of-range
     * caseIndex is accepted here and only shows up at invoke time as a call to the default target.
     */
    public StringArgInvoker(String boundArg, int caseIndex) {
        this.caseIndex = caseIndex;
        this.boundArg = boundArg;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object receiver) {
        // The receiver is cast only inside the chosen branch: a receiver of the wrong type for
        // this caseIndex throws ClassCastException, while a null receiver passes the cast and
        // reaches the target.
        switch (this.caseIndex) {
            case 0:
                return TravelChicletGridSkeletonKt.applyLoadingCellSemantics(this.boundArg, (SemanticsPropertyReceiver) receiver);
            // Cases 1 to 3, 9, 13 to 19 and 24 to 27 all take a SQLiteConnection, so one
            // connection-supplying caller can run any of them and only the case number decides
            // which.
            case 1:
                return WorkNameDao_Impl.a(this.boundArg, (SQLiteConnection) receiver);
            case 2:
                return WorkSpecDao_Impl.w(this.boundArg, (SQLiteConnection) receiver);
            case 3:
                return WorkTagDao_Impl.c(this.boundArg, (SQLiteConnection) receiver);
            case 4:
                return TravelVerticalDailyForecastKt.applyExpandControlSemantics(this.boundArg, (SemanticsPropertyReceiver) receiver);
            case 5:
                return StatusRunnable.b(this.boundArg, (WorkDatabase) receiver);
            // Cases 6 and 8 both take a HeadersBuilder, while cases 0, 4, 7, 23, 28 and the
            // default take a SemanticsPropertyReceiver.
            case 6:
                return b$c.a(this.boundArg, (HeadersBuilder) receiver);
            case 7:
                return a_2$a.a(this.boundArg, (SemanticsPropertyReceiver) receiver);
            case 8:
                return e_2$d.a(this.boundArg, (HeadersBuilder) receiver);
            case 9:
                return WidgetDataDao_Impl.runWidgetDataStatement(this.boundArg, (SQLiteConnection) receiver);
            case 10:
                return MParticleAnalyticsService.applyAnonymousNewsletterEmail(this.boundArg, (IdentityApiRequest.Builder) receiver);
            // Cases 11 and 12 share the ActiveScreen.State receiver, so swapping the two numbers
            // calls applyPage where applySubTab was meant, with no type error.
            case 11:
                return ActiveScreen.applySubTab(this.boundArg, (ActiveScreen.State) receiver);
            case 12:
                return ActiveScreen.applyPage(this.boundArg, (ActiveScreen.State) receiver);
            // Cases 13 to 15 call three different statements of one DAO with the same string, as
            // do 16 to 18; the receiver type is identical, so a wrong number runs the wrong
            // statement without any cast failure.
            case 13:
                return PendingArticleViewDao_Impl.selectPendingArticleView(this.boundArg, (SQLiteConnection) receiver);
            case 14:
                return PendingArticleViewDao_Impl.deletePendingArticleView(this.boundArg, (SQLiteConnection) receiver);
            case 15:
                return PendingArticleViewDao_Impl.countPendingArticleViews(this.boundArg, (SQLiteConnection) receiver);
            case 16:
                return PendingArticleViewedEventDao_Impl.selectPendingArticleViewedEvent(this.boundArg, (SQLiteConnection) receiver);
            case 17:
                return PendingArticleViewedEventDao_Impl.deletePendingArticleViewedEvent(this.boundArg, (SQLiteConnection) receiver);
            case 18:
                return PendingArticleViewedEventDao_Impl.countPendingArticleViewedEvents(this.boundArg, (SQLiteConnection) receiver);
            case 19:
                return PendingVideoEndedEventDao_Impl.runPendingVideoEndedEventStatement(this.boundArg, (SQLiteConnection) receiver);
            case 20:
                return MainAnalyticsAppWidgetsHandler.editWidgetPrefs(this.boundArg, (Prefs.Editor) receiver);
            case 21:
                return MainHightouchLastUserIdStore.saveUserIdEdit(this.boundArg, (Prefs.Editor) receiver);
            case 22:
                return RemoveSavedLocationsWithTagsUseCase.hasTag(this.boundArg, (AppState.Location) receiver);
            case 23:
                return ExperimentsPageKt.applyExperimentSemantics(this.boundArg, (SemanticsPropertyReceiver) receiver);
            case 24:
                return SduiConfigDao_Impl.queryViewDataByCacheKey(this.boundArg, (SQLiteConnection) receiver);
            case 25:
                return SduiConfigDao_Impl.executeDeleteSduiConfig(this.boundArg, (SQLiteConnection) receiver);
            case 26:
                return SduiConfigDao_Impl.executeDeleteViewData(this.boundArg, (SQLiteConnection) receiver);
            case 27:
                return SduiSkeletonsDao_Impl.runSduiSkeletonsStatement(this.boundArg, (SQLiteConnection) receiver);
            case 28:
                return TrendingConditionsGraph.applyContentDescription(this.boundArg, (SemanticsPropertyReceiver) receiver);
            // Reached by 29 and by any other unmatched value: caseIndex 29, 40 or -1 all call
            // RecommendationCardKt.applyContentDescription.
            default:
                return RecommendationCardKt.applyContentDescription(this.boundArg, (SemanticsPropertyReceiver) receiver);
        }
    }
}
