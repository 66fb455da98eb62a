/*
 * Turns an int mode into one of thirty single-argument functions, so one class can stand in for
 * many different lambdas. Construction only records the mode. Each invoke switches on it, casts
 * its one argument to the type the chosen target takes and returns that target's result unchanged.
 * Several modes share an input type, such as Integer for modes 1 and 5 or Boolean for modes 3 and
 * 6, so the mode set at construction, not the argument, decides which function runs.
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
import com.weather.corgikit.sdui.rendernodes.daily.DailyAdInsightModuleKt;
import com.weather.corgikit.sdui.rendernodes.daily.DailyHeaderModuleKt;
import com.weather.corgikit.sdui.rendernodes.editoriallist.EditorialListViewModel;
import com.weather.corgikit.sdui.rendernodes.expandableheader.PullToRefreshHeaderKt;
import com.weather.corgikit.sdui.rendernodes.graphs.TrendingConditionsGraphModuleKt;

import kotlin.jvm.functions.Function1;

import kotlinx.collections.immutable.ImmutableList;

import org.koin.core.module.Module;

// Shared Function1 implementation; mode selects which target is invoked.
public final class ContextSwitchFunction1 implements Function1 {
    /**
     * Read on every invoke and never changed. Values 0 to 28 have their own cases; anything else,
     * for example 29 or -1, runs the default branch.
     */
    public final int mode;

    /**
     * The value is not checked against the switch, so an out-of-range mode is accepted and only
     * shows up later as the default target being called.
     */
    public ContextSwitchFunction1(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object p1) {
        // Each case performs one unchecked cast of p1, so an argument of another type, such as a
        // String when mode is 0, throws ClassCastException before the target runs.
        switch (this.mode) {
            case 0:
                return AppStateRepositoryKt.mapScreenLogicalSize((AppState.ScreenLogicalSize) p1);
            case 1:
                return AppStateRepositoryKt.mapInt((Integer) p1);
            case 2:
                return AppStateRepositoryKt.mapList((ImmutableList) p1);
            case 3:
                return AppStateRepositoryKt.mapBoolean((Boolean) p1);
            case 4:
                return AppStateRepositoryKt.mapString((String) p1);
            case 5:
                return AppStateRepositoryKt.mapCount((Integer) p1);
            case 6:
                return AppStateRepositoryKt.mapEnabled((Boolean) p1);
            case 7:
                return AppStateRepositoryKt.mapItems((ImmutableList) p1);
            case 8:
                return PrivacyDiModuleKt.registerBindings((Module) p1);
            case 9:
                return DiagnosticsStoreKt.handleCorruption((CorruptionException) p1);
            case 10:
                return LocationExtentionsKt.locationSelector((AppState.Location) p1);
            case 11:
                return LocationExtentionsKt.locationMapper((AppState.Location) p1);
            case 12:
                return MainNavigation.configureDynamicParamArgument((NavArgumentBuilder) p1);
            case 13:
                return MainNavigation.configureLocalParamArgument((NavArgumentBuilder) p1);
            case 14:
                return MainNavigation.configurePageKeyArgument((NavArgumentBuilder) p1);
            case 15:
                return MainNavigation.inclusivePopUpTo((PopUpToBuilder) p1);
            case 16:
                return MainNavigation.Companion.dynamicParamRouteLabel((DynamicContextParam) p1);
            case 17:
                return MainNavigation.Companion.localParamRouteLabel((LocalNavigationParam) p1);
            case 18:
                return SduiNodeDefinitionKt.configureMoshi((Moshi.Builder) p1);
            case 19:
                // Here p1 is cast to SQLiteConnection, so this mode only works where the caller
                // passes a connection rather than app state.
                return SduiSkeletonsDao_Impl.executeStatement((SQLiteConnection) p1);
            case 20:
                return InputFieldsKt.ignoreFocusInputField((FocusState) p1);
            case 21:
                return SearchFieldsKt.ignoreFocusState((FocusState) p1);
            case 22:
                // Modes 22 to 26, mode 28 and the default all cast p1 to AppState, so the same
                // AppState instance can be handed to any of them; only mode decides which target
                // receives it.
                return FeedAdModuleKt.selectFeedAdState((AppState) p1);
            case 23:
                return MainExperienceModuleKt.shouldShowStickyAd((AppState) p1);
            case 24:
                return DailyAdInsightModuleKt.isSubscriptionReadyWithoutSubscriptions((AppState) p1);
            case 25:
                return DailyHeaderModuleKt.getViewedPlaceId((AppState) p1);
            case 26:
                return EditorialListViewModel.selectEditorialState((AppState) p1);
            case 27:
                // The only case that takes an Android MotionEvent; whatever the target returns is
                // passed back as the function result.
                return PullToRefreshHeaderKt.offsetOnTouchEvent((MotionEvent) p1);
            case 28:
                return TrendingConditionsGraphModuleKt.lacksSubscriptions((AppState) p1);
            // Also catches mode 29 and every unlisted value, so a mode added without its own case
            // would reach getUpsxUnitsPreference instead of failing.
            default:
                return TrendingConditionsGraphModuleKt.getUpsxUnitsPreference((AppState) p1);
        }
    }
}
