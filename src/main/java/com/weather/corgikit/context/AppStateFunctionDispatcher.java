/*
 * Turns a single integer selector into a one-argument function that forwards its input to one of
 * thirty static mappers, builders, callbacks and corruption handlers spread across the app. No
 * state is captured besides classId, so an instance behaves like a fixed method reference chosen
 * at construction. invoke casts the argument to the type the selected target expects and returns
 * that target's result unchanged.
 */
package com.weather.corgikit.context;

import android.view.MotionEvent;

import androidx.compose.ui.focus.FocusState;
import androidx.datastore.core.CorruptionException;
import androidx.navigation.NavArgumentBuilder;
import androidx.navigation.PopUpToBuilder;
import androidx.sqlite.SQLiteConnection;

import com.squareup.moshi.Moshi;
import com.weather.corgikit.di.PrivacyDiModuleKt;
import com.weather.corgikit.diagnostics.store.DiagnosticsStoreKt;
import com.weather.corgikit.location.LocationExtentionsKt;
import com.weather.corgikit.navigation.MainNavigation;
import com.weather.corgikit.sdui.codegen.SduiNodeDefinitionKt;
import com.weather.corgikit.sdui.database.SduiSkeletonsDao_Impl;
import com.weather.corgikit.sdui.designlib.uicontrols.elements.InputFieldsKt;
import com.weather.corgikit.sdui.designlib.uicontrols.elements.SearchFieldsKt;
import com.weather.corgikit.sdui.rendernodes.FeedAdModuleKt;
import com.weather.corgikit.sdui.rendernodes.MainExperienceModuleKt;
import com.weather.corgikit.sdui.rendernodes.editoriallist.EditorialListViewModel;
import com.weather.corgikit.sdui.rendernodes.expandableheader.PullToRefreshHeaderKt;
import com.weather.corgikit.sdui.rendernodes.hourlymodule.HourlyListModuleKt;
import com.weather.corgikit.sdui.rendernodes.notification.database.NotificationAlertDao_Impl;
import com.weather.corgikit.sdui.viewdata.DefaultInsight;
import com.weather.corgikit.staticassets.StaticAsset;

import kotlin.jvm.functions.Function1;

import kotlinx.collections.immutable.ImmutableList;

public final class AppStateFunctionDispatcher implements Function1 {
    /**
     * Selects the branch in invoke: values 0 to 28 map to explicit cases, and any other value goes
     * to the translations corruption handler in the default branch.
     */
    public final int classId;

    /**
     * Since the selector is the only field, two instances built with the same value dispatch
     * identically.
     */
    public AppStateFunctionDispatcher(int classId) {
        this.classId = classId;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object it) {
        switch (this.classId) {
            case 0:
                return AppStateRepositoryKt.mapIntValue((Integer) it);
            case 1:
                return AppStateRepositoryKt.mapBooleanValue((Boolean) it);
            case 2:
                return AppStateRepositoryKt.mapListValue((ImmutableList) it);
            case 3:
                return PrivacyDiModuleKt.configureModule((org.koin.core.module.Module) it);
            case 4:
                // Cases 4 and 24 to 28, plus the default, all take a CorruptionException, but each
                // routes it to a different store or asset handler, so the selector decides which
                // data is affected.
                return DiagnosticsStoreKt.handleCorruption((CorruptionException) it);
            case 5:
                return LocationExtentionsKt.tagPriority((AppState.Location) it);
            case 6:
                return LocationExtentionsKt.negatedCreationTime((AppState.Location) it);
            case 7:
                return MainNavigation.setNullableStringArgument((NavArgumentBuilder) it);
            case 8:
                return MainNavigation.setNullableStringArgumentAlt((NavArgumentBuilder) it);
            case 9:
                return MainNavigation.setStringArgumentType((NavArgumentBuilder) it);
            case 10:
                return MainNavigation.setClearStackInclusive((PopUpToBuilder) it);
            case 11:
                // Cases 11 and 12 go through the Companion object of MainNavigation rather than
                // its static members.
                return MainNavigation.Companion.formatDynamicParamArg((DynamicContextParam) it);
            case 12:
                return MainNavigation.Companion.formatLocalParamArg((LocalNavigationParam) it);
            case 13:
                return SduiNodeDefinitionKt.createSduiNodeDeserializer2((Moshi.Builder) it);
            case 14:
                // Cases 14 and 22 both take a SQLiteConnection; the selector alone decides which
                // of the two DAO routines receives it.
                return SduiSkeletonsDao_Impl.selectAllSourceUrls((SQLiteConnection) it);
            case 15:
                return InputFieldsKt.onInputFocusChanged((FocusState) it);
            case 16:
                return SearchFieldsKt.onSearchFocusChanged((FocusState) it);
            case 17:
                return FeedAdModuleKt.isEligibleForAds((AppState) it);
            case 18:
                return MainExperienceModuleKt.selectMainExperienceState((AppState) it);
            case 19:
                return EditorialListViewModel.passThroughAppState((AppState) it);
            case 20:
                return PullToRefreshHeaderKt.onHeaderTouchEvent((MotionEvent) it);
            case 21:
                return HourlyListModuleKt.mapHourlyIndex((Integer) it);
            case 22:
                return NotificationAlertDao_Impl.markAllTriggeredStatement((SQLiteConnection) it);
            case 23:
                return DefaultInsight.defaultDayReference((String) it);
            case 24:
                return StaticAsset.DefaultSplashScreenAnimationAsset.replaceCorruptedFile((CorruptionException) it);
            case 25:
                return StaticAsset.FeaturesAsset.replaceCorruptedFile((CorruptionException) it);
            case 26:
                return StaticAsset.NonBlockingAsset.replaceCorruptedFile((CorruptionException) it);
            case 27:
                return StaticAsset.SourcesAsset.replaceCorruptedFile((CorruptionException) it);
            case 28:
                return StaticAsset.SplashScreenConfigAsset.replaceCorruptedFile((CorruptionException) it);
            // Reached for selector 29 and for any value outside 0 to 28.
            default:
                return StaticAsset.TranslationsAsset.replaceCorruptedFile((CorruptionException) it);
        }
    }
}
