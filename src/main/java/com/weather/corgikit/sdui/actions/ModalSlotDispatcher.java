/*
 * Stores five values in untyped fields plus a selector, and on invoke casts them to the parameter
 * types of one of eleven scoped composable functions. The scope, Composer and changed flag that
 * the caller supplies are passed along. A field's meaning varies by branch: label is a String in
 * most cases but a Logger for selector 1 and a TravelDateRange for selector 9. Four constructors
 * hard-code their selector and field mapping, while three general ones take the selector as a
 * parameter. Callers of the general ones must pair the index with values of the types that branch
 * casts to.
 */
package com.weather.corgikit.sdui.actions;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.FlowRowScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Brush;
import androidx.lifecycle.ViewModelStoreOwner;

import com.google.common.collect.ImmutableList;
import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.corgikit.navigation.Navigation;
import com.weather.corgikit.sdui.designlib.globals.Modal;
import com.weather.corgikit.sdui.rendernodes.newdynamicexperience.NewDynamicExperienceModuleKt;
import com.weather.corgikit.sdui.rendernodes.notification.routines.RoutinesNotificationDetailModalKt;
import com.weather.corgikit.sdui.rendernodes.profile.account.GenderEditModuleKt;
import com.weather.corgikit.sdui.rendernodes.routines.BestWindowBannerKt;
import com.weather.corgikit.sdui.rendernodes.routines.NotificationTiming;
import com.weather.corgikit.sdui.rendernodes.routines.RoutineDetailViewModel;
import com.weather.corgikit.sdui.rendernodes.routines.RoutinesNotificationsTexts;
import com.weather.corgikit.sdui.rendernodes.routines.RoutinesScreenModuleKt;
import com.weather.corgikit.sdui.rendernodes.routines.RoutinesSetupKt;
import com.weather.corgikit.sdui.rendernodes.stargazing.StargazingGraphModuleKt;
import com.weather.corgikit.sdui.rendernodes.topicmenu.TopicMenuPageKt;
import com.weather.corgikit.sdui.rendernodes.topicmenu.TopicMenuViewModel;
import com.weather.corgikit.sdui.rendernodes.travelv2.data.calendar.TravelDateRange;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.calendar.TravelDateRangeCalendarKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.search.ResultsState;
import com.weather.corgikit.sdui.rendernodes.travelv2.search.TravelDestinationSearchContentKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.search.TravelDestinationSearchUiState;
import com.weather.util.logging.Logger;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

// Renders one of several scoped composable slots from captured arguments, chosen by selector.
public final class ModalSlotDispatcher implements Function3 {
    /**
     * Values 0 to 9 pick a named branch. Ten and any other value reach the travel results call in
     * the default branch.
     */
    public final int selector;
    /**
     * Typed Object because each branch reads it as something different, such as InAppWebView,
     * Modifier, Brush or YearMonth. A mismatch with the selector shows up only as a
     * ClassCastException inside invoke.
     */
    public final Object subject;
    public final Object label;
    public final Object detail;
    public final Object action;
    public final Object extra;

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        int i = this.selector;
        switch (i) {
            case 0:
                return InAppWebView.webViewModalContent((InAppWebView)this.subject, (String)this.label, (String)this.detail, (Map)this.extra, (String)this.action, (Modal)scope, (Composer)composer, ((Integer)changed).intValue());
            case 1:
                // Here detail and action must both hold Function0 values and label a Logger. Of
                // the general constructors, only the (Object, Object, Object, Function, Object,
                // int) one has an Object label parameter able to store that.
                return NewDynamicExperienceModuleKt.composeStickyAdContent((Modifier)this.subject, (Logger)this.label, (Function0)this.detail, (Function0)this.action, (State)this.extra, (ViewModelStoreOwner)scope, (Composer)composer, ((Integer)changed).intValue());
            case 2:
                return RoutinesNotificationDetailModalKt.notificationDetailModalContent((RoutinesNotificationsTexts)this.subject, (NotificationTiming)this.detail, (Function2)this.action, (String)this.label, (Modal)this.extra, (Modal)scope, (Composer)composer, ((Integer)changed).intValue());
            case 3:
                // Selectors 3 and 4 read label, detail and action as Strings, the shape of the
                // (String, String, String, Object, Object, int) constructor. Here subject must be
                // an ImmutableList and extra a MutableState, while selector 4 expects a Brush and
                // a List in those slots.
                return GenderEditModuleKt.GenderEditShelfContent((String)this.label, (String)this.detail, (String)this.action, (ImmutableList)this.subject, (MutableState)this.extra, (ColumnScope)scope, (Composer)composer, ((Integer)changed).intValue());
            case 4:
                return BestWindowBannerKt.bestWindowBannerContent((String)this.label, (String)this.detail, (String)this.action, (Brush)this.subject, (List)this.extra, (ColumnScope)scope, (Composer)composer, ((Integer)changed).intValue());
            case 5:
                // This branch reads action as Function0 and extra as MutableState, whereas the
                // default branch reads them as two Function1 values. Both shapes fit the
                // constructor whose selector comes first.
                return RoutinesScreenModuleKt.showRoutineDeleteSheet((Modal)this.subject, (RoutineDetailViewModel)this.detail, (String)this.label, (Function0)this.action, (MutableState)this.extra, (Modal)scope, (Composer)composer, ((Integer)changed).intValue());
            case 6:
                return RoutinesSetupKt.renderAlertPickerModal((RoutinesNotificationsTexts)this.subject, (String)this.label, (NotificationTiming)this.detail, (Function1)this.action, (Modal)this.extra, (Modal)scope, (Composer)composer, ((Integer)changed).intValue());
            case 7:
                return StargazingGraphModuleKt.stargazingFlowRowContent((String)this.label, (List)this.subject, (String)this.detail, (Integer)this.extra, (String)this.action, (FlowRowScope)scope, (Composer)composer, ((Integer)changed).intValue());
            case 8:
                return TopicMenuPageKt.exploreTopicsContent((TopicMenuViewModel.UI)this.subject, (Modal)this.detail, (Navigation)this.action, (AnalyticsLogger)this.extra, (String)this.label, (ColumnScope)scope, (Composer)composer, ((Integer)changed).intValue());
            case 9:
                // Here label carries a TravelDateRange, not text. This instance must therefore
                // come from a constructor whose label parameter is typed Object.
                return TravelDateRangeCalendarKt.monthItemContent((YearMonth)this.subject, (TravelDateRange)this.label, (LocalDate)this.detail, (Function1)this.action, (Locale)this.extra, (LazyItemScope)scope, (Composer)composer, ((Integer)changed).intValue());
            default:
                return TravelDestinationSearchContentKt.resultsItemContent((ResultsState.Results)this.subject, (TravelDestinationSearchUiState)this.detail, (String)this.label, (Function1)this.action, (Function1)this.extra, (LazyItemScope)scope, (Composer)composer, ((Integer)changed).intValue());
        }
    }

    /**
     * Arguments run selector, subject, detail, extra, label, action. Label and action are typed
     * String and Function, narrower than the fields, so this overload cannot supply the Logger
     * label of selector 1 or the TravelDateRange label of selector 9.
     */
    public ModalSlotDispatcher(int selector, Object subject, Object detail, Object extra, String label, Function action) {
        this.selector = selector;
        this.subject = subject;
        this.detail = detail;
        this.label = label;
        this.action = action;
        this.extra = extra;
    }

    public ModalSlotDispatcher(RoutinesNotificationsTexts texts, NotificationTiming timing, Function2 onTimingSelected, String label, Modal modal) {
        selector = 2;
        this.subject = texts;
        this.detail = timing;
        this.action = onTimingSelected;
        this.label = label;
        this.extra = modal;
    }

    public ModalSlotDispatcher(InAppWebView inAppWebView, String label, String detail, Map jsonBody, String action) {
        selector = 0;
        this.subject = inAppWebView;
        this.label = label;
        this.detail = detail;
        this.extra = jsonBody;
        this.action = action;
    }

    public ModalSlotDispatcher(TopicMenuViewModel.UI ui, Modal modal, Navigation navigation, AnalyticsLogger analyticsLogger, String label) {
        selector = 8;
        this.subject = ui;
        this.detail = modal;
        this.action = navigation;
        this.extra = analyticsLogger;
        this.label = label;
    }

    public ModalSlotDispatcher(Object subject, Object label, Object detail, Function action, Object extra, int selector) {
        this.selector = selector;
        this.subject = subject;
        this.label = label;
        this.detail = detail;
        this.action = action;
        this.extra = extra;
    }

    public ModalSlotDispatcher(String label, String detail, String action, Object subject, Object extra, int selector) {
        this.selector = selector;
        this.label = label;
        this.detail = detail;
        this.action = action;
        this.subject = subject;
        this.extra = extra;
    }

    /**
     * The Integer is kept in extra, the field branch 7 casts to Integer. It may be null, since the
     * cast allows that.
     */
    public ModalSlotDispatcher(String label, List list, String detail, Integer number, String action) {
        selector = 7;
        this.label = label;
        this.subject = list;
        this.detail = detail;
        this.extra = number;
        this.action = action;
    }
}
