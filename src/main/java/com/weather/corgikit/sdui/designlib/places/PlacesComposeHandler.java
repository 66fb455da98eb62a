/*
 * Holds the arguments of one of four two-argument callbacks and replays it on invoke. Two of them
 * react to a place picked from search, receiving a Location or a PlaceCardData with a Boolean. The
 * other two are composable content blocks receiving a Composer and an Integer. Each constructor
 * fixes classId from 0 to 3 and stores its arguments into shared slots, and invoke casts them back
 * per case; text is the only slot with a declared type, so it is passed without a cast.
 */
package com.weather.corgikit.sdui.designlib.places;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.focus.FocusRequester;

import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.corgikit.analytics.node.AnalyticsNodesLogger;
import com.weather.corgikit.sdui.AppSnackbar;
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition;
import com.weather.corgikit.sdui.designlib.globals.Modal;
import com.weather.corgikit.sdui.designlib.uicontrols.elements.SearchContext;
import com.weather.corgikit.sdui.rendernodes.MainExperienceModuleKt;
import com.weather.corgikit.sdui.rendernodes.expandableheader.ExpandableHeaderViewModel;
import com.weather.corgikit.sdui.rendernodes.routines.RoutinesLocationSelectorModalKt;
import com.weather.corgikit.sdui.rendernodes.routines.RoutinesLocationSelectorTexts;
import com.weather.corgikit.view.ModalStatus;
import com.weather.helios.core.HeliosCoreService;
import com.weather.location.model.Location;
import com.weather.util.logging.Logger;
import com.weather.util.ui.ResourceProvider;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;
import kotlinx.coroutines.CoroutineScope;

/* Shared two-argument handler; classId selects which captured call is run. */
public final class PlacesComposeHandler implements Function2 {
    /**
     * The constructors set this to 0, 1, 2 or 3, and the default case handles 3.
     */
    public final int classId;
    public final Object logger;
    public final Object analytics;
    public final String text;
    public final Object viewModel;
    public final Object context;
    public final Object container;
    public final Object config;
    public final Object provider;
    public final Object presenter;
    public final Object listener;

    /**
     * Sets classId 2; the ImmutableList goes into analytics and the Logger into logger, and
     * renderTabsContent receives the list first and text last, before the Composer and int.
     */
    public PlacesComposeHandler(ImmutableList immutableList, ExpandableHeaderViewModel expandableHeaderViewModel, CoroutineScope coroutineScope, PagerState pagerState, Logger logger, SduiNodeDefinition sduiNodeDefinition, SduiNodeDefinition secondaryNodeDefinition, HeliosCoreService heliosCoreService, AnalyticsNodesLogger analyticsNodesLogger, String text) {
        this.classId = 2;
        this.analytics = immutableList;
        this.viewModel = expandableHeaderViewModel;
        this.context = coroutineScope;
        this.container = pagerState;
        this.logger = logger;
        this.config = sduiNodeDefinition;
        this.provider = secondaryNodeDefinition;
        this.presenter = heliosCoreService;
        this.listener = analyticsNodesLogger;
        this.text = text;
    }

    /**
     * Sets classId 3; RoutinesLocationSelectorTexts goes into logger and FocusRequester into
     * analytics, so those slot names do not describe what this case stores.
     */
    public PlacesComposeHandler(String text, RoutinesLocationSelectorTexts routinesLocationSelectorTexts, FocusRequester focusRequester, Function1 function1, Function0 function0, List list, Function1 config, List provider, Function0 presenter, List listener) {
        this.classId = 3;
        this.text = text;
        this.logger = routinesLocationSelectorTexts;
        this.analytics = focusRequester;
        this.viewModel = function1;
        this.context = function0;
        this.container = list;
        this.config = config;
        this.provider = provider;
        this.presenter = presenter;
        this.listener = listener;
    }

    /**
     * Sets classId 0; the ModalStatus is stored in listener, which case 0 passes as the last
     * captured argument before the picked Location and Boolean.
     */
    public PlacesComposeHandler(Logger logger, AnalyticsLogger analyticsLogger, String text, PlacesViewModel placesViewModel, SearchContext searchContext, Modal modal, ToastConfiguration toastConfiguration, ResourceProvider resourceProvider, AppSnackbar appSnackbar, ModalStatus modalStatus) {
        this.classId = 0;
        this.logger = logger;
        this.analytics = analyticsLogger;
        this.text = text;
        this.viewModel = placesViewModel;
        this.context = searchContext;
        this.container = modal;
        this.config = toastConfiguration;
        this.provider = resourceProvider;
        this.presenter = appSnackbar;
        this.listener = modalStatus;
    }

    /**
     * Sets classId 1; the parameter order matches classId 0, except that the PlacesViewModel comes
     * last and a Function1 fills listener instead of a ModalStatus.
     */
    public PlacesComposeHandler(Logger logger, AnalyticsLogger analyticsLogger, String text, SearchContext searchContext, Modal modal, Function1 function1, ToastConfiguration toastConfiguration, ResourceProvider resourceProvider, AppSnackbar appSnackbar, PlacesViewModel placesViewModel) {
        this.classId = 1;
        this.logger = logger;
        this.analytics = analyticsLogger;
        this.text = text;
        this.context = searchContext;
        this.container = modal;
        this.listener = function1;
        this.config = toastConfiguration;
        this.provider = resourceProvider;
        this.presenter = appSnackbar;
        this.viewModel = placesViewModel;
    }

    /**
     * obj2 is a Boolean in cases 0 and 1 and an Integer in cases 2 and 3, and unboxing it means a
     * null throws NullPointerException. obj must be a Location, a PlaceCardData or a Composer to
     * match its case.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                return PlacesModuleKt.onLocationSelectedFromSearch$lambda1((Logger) this.logger, (AnalyticsLogger) this.analytics, this.text, (PlacesViewModel) this.viewModel, (SearchContext) this.context, (Modal) this.container, (ToastConfiguration) this.config, (ResourceProvider) this.provider, (AppSnackbar) this.presenter, (ModalStatus) this.listener, (Location) obj, ((Boolean) obj2).booleanValue());
            case 1:
                // Unlike case 0, this passes the PlacesViewModel after the AppSnackbar and takes a
                // PlaceCardData rather than a Location as its first invoke argument.
                return PlacesModuleKt.onRecentLocationSelectedFromSearch$lambda2((Logger) this.logger, (AnalyticsLogger) this.analytics, this.text, (SearchContext) this.context, (Modal) this.container, (Function1) this.listener, (ToastConfiguration) this.config, (ResourceProvider) this.provider, (AppSnackbar) this.presenter, (PlacesViewModel) this.viewModel, (PlaceCardData) obj, ((Boolean) obj2).booleanValue());
            case 2:
                return MainExperienceModuleKt.renderTabsContent$lambda6((ImmutableList) this.analytics, (ExpandableHeaderViewModel) this.viewModel, (CoroutineScope) this.context, (PagerState) this.container, (Logger) this.logger, (SduiNodeDefinition) this.config, (SduiNodeDefinition) this.provider, (HeliosCoreService) this.presenter, (AnalyticsNodesLogger) this.listener, this.text, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return RoutinesLocationSelectorModalKt.routinesLocationSelectorModalContent(this.text, (RoutinesLocationSelectorTexts) this.logger, (FocusRequester) this.analytics, (Function1) this.viewModel, (Function0) this.context, (List) this.container, (Function1) this.config, (List) this.provider, (Function0) this.presenter, (List) this.listener, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
