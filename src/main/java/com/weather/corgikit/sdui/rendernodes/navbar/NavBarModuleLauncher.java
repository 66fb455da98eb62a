/*
 * Captures the seven values a back-chevron click needs and, when invoked with no arguments, hands
 * them all in the same order to NavBarModuleKt.onBackChevronClick, returning its result. Unlike
 * the sibling classes it has no variant, so each instance has exactly one target.
 */
package com.weather.corgikit.sdui.rendernodes.navbar;

import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.corgikit.analytics.util.AnalyticsBackChevronClickEventEnableStateHandler;
import com.weather.corgikit.navigation.Navigation;
import com.weather.corgikit.sdui.designlib.globals.Modal;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class NavBarModuleLauncher implements Function0 {
    public final /* synthetic */ CoroutineScope scope;
    public final /* synthetic */ AnalyticsBackChevronClickEventEnableStateHandler backChevronHandler;
    public final /* synthetic */ AnalyticsLogger analyticsLogger;
    public final /* synthetic */ String screenName;
    /**
     * Typed as List, though the constructor accepts only an ArrayList. The same list object is
     * kept, not copied, so later changes to it are visible when invoke runs.
     */
    public final /* synthetic */ List items;
    public final /* synthetic */ Modal modal;
    public final /* synthetic */ Navigation navigation;

    public NavBarModuleLauncher(CoroutineScope $scope, AnalyticsBackChevronClickEventEnableStateHandler $backChevronHandler, AnalyticsLogger $analyticsLogger, String $screenName, ArrayList $items, Modal $modal, Navigation $navigation) {
        this.scope = $scope;
        this.backChevronHandler = $backChevronHandler;
        this.analyticsLogger = $analyticsLogger;
        this.screenName = $screenName;
        this.items = $items;
        this.modal = $modal;
        this.navigation = $navigation;
    }

    @Override
    public final Object invoke() {
        return NavBarModuleKt.onBackChevronClick(this.scope, this.backChevronHandler, this.analyticsLogger, this.screenName, this.items, this.modal, this.navigation);
    }
}
