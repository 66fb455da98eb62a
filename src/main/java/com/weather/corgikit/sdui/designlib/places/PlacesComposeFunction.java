/*
 * Captures the arguments of one of six composable calls and replays it when invoked with a
 * Composer and an Integer. The calls cover an add-places modal, a shared content subtab layout,
 * two profile diagnostic views, a native ad view and a nav button combo. Four constructors fix
 * classId to 0, 1, 2 or 5, while a fifth takes classId from its caller and is the only way to
 * reach cases 3 and 4. invoke casts each generic slot back to the type its case expects and
 * appends changed, the Composer and the unboxed int.
 */
package com.weather.corgikit.sdui.designlib.places;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;

import com.google.android.gms.ads.nativead.NativeAd;
import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.corgikit.analytics.node.AnalyticsNodesLogger;
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition;
import com.weather.corgikit.sdui.designlib.uicontrols.elements.SearchContext;
import com.weather.corgikit.sdui.modules.NewSharedContentSubtabModuleKt;
import com.weather.corgikit.sdui.rendernodes.navbar.NavProfileViewModel;
import com.weather.corgikit.sdui.rendernodes.navbar.elements.NavButtonComboKt;
import com.weather.corgikit.sdui.utils.ProfileDiagnosticPageComposablesKt;
import com.weather.helios.core.HeliosCoreService;
import com.weather.helios.ui.NativeAdComposeKt;
import com.weather.util.logging.Logger;
import com.weather.util.ui.ResourceProvider;

import java.util.List;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;

/* Shared composable lambda; classId selects which captured call is run. */
public final class PlacesComposeFunction implements Function2 {
    /**
     * The typed constructors fix this value, while the last constructor copies whatever the caller
     * passes; any value outside 0 to 4 falls to the default nav button case.
     */
    public final int classId;
    /**
     * Slots are typed by case, not by name: label is a String in most cases but a NativeAd in case
     * 4, and caption is a String, a List or a Function1 depending on classId.
     */
    public final Object label;
    public final Object caption;
    public final Object subject;
    public final Object detail;
    public final Object handler;
    public final Object extra;
    public final Object context;
    public final Object option;
    public final int changed;

    /**
     * Sets classId 5; the Modifier is stored in subject, and the default case reads it from there
     * as the second argument.
     */
    public PlacesComposeFunction(String label, Modifier modifier, String caption, ImmutableList immutableList, ResourceProvider resourceProvider, AnalyticsLogger analyticsLogger, State state, NavProfileViewModel.ProfileButtonType profileButtonType, int changed) {
        this.classId = 5;
        this.label = label;
        this.subject = modifier;
        this.caption = caption;
        this.detail = immutableList;
        this.handler = resourceProvider;
        this.extra = analyticsLogger;
        this.context = state;
        this.option = profileButtonType;
        this.changed = changed;
    }

    /**
     * Sets classId 1; the first SduiNodeDefinition is kept in subject, the second in detail, and
     * the List goes into handler.
     */
    public PlacesComposeFunction(String label, SduiNodeDefinition sduiNodeDefinition, SduiNodeDefinition detail, List list, String caption, HeliosCoreService heliosCoreService, Logger logger, AnalyticsNodesLogger analyticsNodesLogger, int changed) {
        this.classId = 1;
        this.label = label;
        this.subject = sduiNodeDefinition;
        this.detail = detail;
        this.handler = list;
        this.caption = caption;
        this.extra = heliosCoreService;
        this.context = logger;
        this.option = analyticsNodesLogger;
        this.changed = changed;
    }

    /**
     * Sets classId 0; the SearchContext goes into context and the ToastConfiguration into option,
     * and case 0 casts both back before calling addPlacesModalRecomposed.
     */
    public PlacesComposeFunction(String label, String caption, String subject, SearchContext searchContext, String detail, String handler, ToastConfiguration toastConfiguration, String extra, int changed) {
        this.classId = 0;
        this.label = label;
        this.caption = caption;
        this.subject = subject;
        this.context = searchContext;
        this.detail = detail;
        this.handler = handler;
        this.option = toastConfiguration;
        this.extra = extra;
        this.changed = changed;
    }

    /**
     * Sets classId 2; the List is stored in caption and passed first to
     * profileDiagnosticListRecompose, ahead of label.
     */
    public PlacesComposeFunction(List list, String label, Function0 subject, Function0 detail, Function1 handler, Function0 extra, Function1 context, Function0 option, int changed) {
        this.classId = 2;
        this.caption = list;
        this.label = label;
        this.subject = subject;
        this.detail = detail;
        this.handler = handler;
        this.extra = extra;
        this.context = context;
        this.option = option;
        this.changed = changed;
    }

    /**
     * The caller supplies classId and must match it to the slot contents. For 3, label is a
     * String, caption a List, and subject and detail are Function2 values; for 4, label is a
     * NativeAd and the other slots hold Function1 values. A mismatch surfaces only when invoke
     * casts, as ClassCastException.
     */
    public PlacesComposeFunction(Object label, Object caption, Function subject, Function detail, Function1 handler, Function extra, Function context, Function option, int changed, int classId) {
        this.classId = classId;
        this.label = label;
        this.caption = caption;
        this.subject = subject;
        this.detail = detail;
        this.handler = handler;
        this.extra = extra;
        this.context = context;
        this.option = option;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only changed is captured as an int, so each target gets changed, then the Composer from
        // obj and obj2 unboxed, and a null obj2 throws NullPointerException.
        switch (this.classId) {
            case 0:
                return PlacesModuleKt.addPlacesModalRecomposed$lambda1((String) this.label, (String) this.caption, (String) this.subject, (SearchContext) this.context, (String) this.detail, (String) this.handler, (ToastConfiguration) this.option, (String) this.extra, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return NewSharedContentSubtabModuleKt.renderNewSharedContentSubtabLayout$lambda3((String) this.label, (SduiNodeDefinition) this.subject, (SduiNodeDefinition) this.detail, (List) this.handler, (String) this.caption, (HeliosCoreService) this.extra, (Logger) this.context, (AnalyticsNodesLogger) this.option, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 2:
                return ProfileDiagnosticPageComposablesKt.profileDiagnosticListRecompose((List) this.caption, (String) this.label, (Function0) this.subject, (Function0) this.detail, (Function1) this.handler, (Function0) this.extra, (Function1) this.context, (Function0) this.option, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 3:
                return ProfileDiagnosticPageComposablesKt.profileDiagnosticSectionRecompose((String) this.label, (List) this.caption, (Function2) this.subject, (Function2) this.detail, (Function1) this.handler, (Function0) this.extra, (Function0) this.context, (Function0) this.option, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 4:
                return NativeAdComposeKt.nativeAdViewRecompose((NativeAd) this.label, (Function1) this.caption, (Function1) this.subject, (Function1) this.detail, (Function1) this.handler, (Function1) this.extra, (Function1) this.context, (Function1) this.option, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return NavButtonComboKt.navButtonComboElementUpdate((String) this.label, (Modifier) this.subject, (String) this.caption, (ImmutableList) this.detail, (ResourceProvider) this.handler, (AnalyticsLogger) this.extra, (State) this.context, (NavProfileViewModel.ProfileButtonType) this.option, this.changed, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
