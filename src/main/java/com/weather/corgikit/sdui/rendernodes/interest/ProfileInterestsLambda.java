/*
 * Packs up to eight captured values into a one-argument function whose meaning depends on kind.
 * Kind 0 handles an interest pill click given a string, kind 1 builds a native route graph on a
 * NavGraphBuilder, and other kinds add customize-activities rows to a LazyListScope. Because the
 * same Object slots hold different types per kind, each branch casts them back, and the field
 * names only fit kind 0. A mismatch between kind and the stored types is not caught at
 * construction; it surfaces as a ClassCastException only when invoke runs.
 */
package com.weather.corgikit.sdui.rendernodes.interest;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.State;
import androidx.navigation.NavGraphBuilder;
import androidx.navigation.NavHostController;

import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.corgikit.navigation.MainNavigation;
import com.weather.corgikit.sdui.AppSnackbar;
import com.weather.corgikit.sdui.designlib.globals.ApplicationModal;
import com.weather.corgikit.sdui.designlib.places.ToastConfiguration;
import com.weather.corgikit.ui.NativeUIRouteHandlerKt;
import com.weather.corgikit.ui.stateless.activities.CustomizeActivitiesSheetKt;
import com.weather.util.ui.compose.DraggableLazyListState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.collections.immutable.ImmutableList;

public final class ProfileInterestsLambda implements Function1 {
    public final boolean enabled;

    public final boolean expanded;

    /**
     * Holds a long array for kind 0, a Function1 for kind 1 and a String for the default kind.
     */
    public final Object ids;

    public final int kind;

    public final Object logger;

    public final Object snackbar;

    public final Object tag;

    public final Object toast;

    public final Object viewModel;

    /**
     * Typed constructor used only for kind 0; it stores a String tag and a long array in ids,
     * matching the casts in the first branch.
     */
    public ProfileInterestsLambda(boolean z, AnalyticsLogger analyticsLogger, String str, boolean z2, ProfileUserInterestsViewModel profileUserInterestsViewModel, long[] jArr, AppSnackbar appSnackbar, ToastConfiguration toastConfiguration) {
        this.kind = 0;
        this.enabled = z;
        this.logger = analyticsLogger;
        this.tag = str;
        this.expanded = z2;
        this.viewModel = profileUserInterestsViewModel;
        this.ids = jArr;
        this.snackbar = appSnackbar;
        this.toast = toastConfiguration;
    }

    /**
     * Generic constructor for any kind; the caller must place objects in the slot order the
     * matching branch casts, for example for kind 1: two MainNavigation values, a
     * NavHostController, a Function1, a Function0 and an ApplicationModal.
     */
    public ProfileInterestsLambda(Object obj, Object obj2, Object obj3, boolean z, boolean z2, Object obj4, Object obj5, Object obj6, int i) {
        this.kind = i;
        this.logger = obj;
        this.tag = obj2;
        this.viewModel = obj3;
        this.enabled = z;
        this.expanded = z2;
        this.ids = obj4;
        this.snackbar = obj5;
        this.toast = obj6;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                AnalyticsLogger analyticsLogger = (AnalyticsLogger) this.logger;
                String str = (String) this.tag;
                ProfileUserInterestsViewModel profileUserInterestsViewModel = (ProfileUserInterestsViewModel) this.viewModel;
                long[] jArr = (long[]) this.ids;
                AppSnackbar appSnackbar = (AppSnackbar) this.snackbar;
                ToastConfiguration toastConfiguration = (ToastConfiguration) this.toast;
                // The invoke argument is cast to String and passed last.
                String str2 = (String) obj;
                return ProfileUserInterestsModuleKt.onInterestPillClick(this.enabled, analyticsLogger, str, this.expanded, profileUserInterestsViewModel, jArr, appSnackbar, toastConfiguration, str2);
            case 1:
                // In this branch, logger and tag both hold MainNavigation values and viewModel
                // holds the NavHostController.
                MainNavigation mainNavigation = (MainNavigation) this.logger;
                MainNavigation mainNavigation2 = (MainNavigation) this.tag;
                NavHostController navHostController = (NavHostController) this.viewModel;
                Function1 function1 = (Function1) this.ids;
                Function0 function0 = (Function0) this.snackbar;
                ApplicationModal applicationModal = (ApplicationModal) this.toast;
                NavGraphBuilder navGraphBuilder = (NavGraphBuilder) obj;
                return NativeUIRouteHandlerKt.nativeRouteGraph(mainNavigation, mainNavigation2, navHostController, this.enabled, this.expanded, function1, function0, applicationModal, navGraphBuilder);
            default:
                // In the default branch, logger holds the item list, viewModel a
                // DraggableLazyListState and toast a State; enabled and expanded keep the same
                // argument position as in the other branches.
                ImmutableList immutableList = (ImmutableList) this.logger;
                String str3 = (String) this.tag;
                DraggableLazyListState draggableLazyListState = (DraggableLazyListState) this.viewModel;
                String str4 = (String) this.ids;
                String str5 = (String) this.snackbar;
                State state = (State) this.toast;
                LazyListScope lazyListScope = (LazyListScope) obj;
                return CustomizeActivitiesSheetKt.customizeActivitiesListItems(immutableList, str3, draggableLazyListState, this.enabled, this.expanded, str4, str5, state, lazyListScope);
        }
    }
}
