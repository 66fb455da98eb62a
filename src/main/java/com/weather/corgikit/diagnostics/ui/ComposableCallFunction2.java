/*
 * Captures the arguments of one of seventeen composable calls so the call can be replayed later
 * with only a Composer and an int. The calls cover diagnostics cards, map snapshots, routines
 * modals, registration fields, radar menus and others. Each constructor fixes kind and stores its
 * values in shared slots, reusing the same fields for unrelated types. invoke casts the slots back
 * and forwards them, followed by the Composer and int it receives. The constructor and the invoke
 * branch for a kind must agree slot for slot, or the call throws ClassCastException.
 */
package com.weather.corgikit.diagnostics.ui;

import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.contextmenu.ContextMenuUiKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.ContentScale;

import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.corgikit.maps.config.MapConfiguration;
import com.weather.corgikit.maps.snapshot.ColorScheme;
import com.weather.corgikit.maps.snapshot.MapSnapshotViewKt;
import com.weather.corgikit.retromode.RetroWeatherIconKt;
import com.weather.corgikit.sdui.designlib.globals.ModalShelfConfig;
import com.weather.corgikit.sdui.designlib.lists.modules.SearchResultListsKt;
import com.weather.corgikit.sdui.designlib.uicontrols.modules.ListDialogModalKt;
import com.weather.corgikit.sdui.rendernodes.allergies.HealthAllergyTodayForecastItemData;
import com.weather.corgikit.sdui.rendernodes.allergies.HealthAllergyTodayForecastModuleKt;
import com.weather.corgikit.sdui.rendernodes.graphs.GovernmentAlert;
import com.weather.corgikit.sdui.rendernodes.graphs.GraphName;
import com.weather.corgikit.sdui.rendernodes.graphs.GraphWithInsightModuleKt;
import com.weather.corgikit.sdui.rendernodes.profile.RegistrationUiState;
import com.weather.corgikit.sdui.rendernodes.profile.RegistrationViewModel;
import com.weather.corgikit.sdui.rendernodes.routines.NotificationTiming;
import com.weather.corgikit.sdui.rendernodes.routines.RoutineNotificationCardKt;
import com.weather.corgikit.sdui.rendernodes.routines.RoutinesEventNameModalKt;
import com.weather.corgikit.sdui.rendernodes.routines.RoutinesEventNameTexts;
import com.weather.corgikit.sdui.rendernodes.routines.RoutinesNotificationsModalKt;
import com.weather.corgikit.sdui.rendernodes.routines.RoutinesNotificationsTexts;
import com.weather.corgikit.sdui.rendernodes.severe.SevereInsightHeaderKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.ui.CalendarSelectionSheetKt;
import com.weather.corgikit.ui.impl.onboarding.ErrorMessagesSignUp;
import com.weather.corgikit.ui.impl.onboarding.RegistrationFormFieldsKt;
import com.weather.corgikit.ui.impl.places.PlacesSearchRouteKt;
import com.weather.corgikit.ui.stateless.components.tooltip.TooltipScrimOverlayKt;
import com.weather.corgikit.ui.stateless.radar.RadarAddOnItemData;
import com.weather.corgikit.ui.stateless.radar.RadarMapMenuKt;
import com.weather.corgikit.ui.stateless.radar.RadarMenuTheme;
import com.weather.util.ui.ResourceProvider;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlinx.collections.immutable.ImmutableList;

/**
 * Instances never change, so every invocation passes the same captured values and reruns the
 * target with identical inputs.
 */
public final class ComposableCallFunction2 implements Function2 {

    /**
     * Set only by the chosen constructor overload, from 0 to 16, so the parameter types decide
     * which target invoke calls.
     */
    public final int kind;

    /**
     * The five Object slots have no fixed meaning. For example, first holds a String in kind 0, a
     * MapConfiguration in kind 1, an Integer in kind 2 and a Function1 in kind 11, so its type is
     * known only together with kind.
     */
    public final Object second;
    public final Object first;
    public final Object third;
    public final Object fourth;
    /**
     * Despite its name, this slot holds a Modifier only in some kinds. It holds a Function1 in
     * kinds 3 and 8, an ImmutableList in kind 5, an ErrorMessagesSignUp in kind 12, and an untyped
     * Object in kind 4.
     */
    public final Object modifier;

    /**
     * changed and changed1 pass through untouched. They follow the stored values in every call
     * except kind 6, where changed sits between the GraphName and the flag.
     */
    public final int changed1;
    public final int changed;
    /**
     * The single boolean each target takes; its position in the call differs by kind.
     */
    public final boolean flag;

    /**
     * Kind 0, the diagnostics card: two Strings, the flag, a Function0, a Modifier and a
     * Function2. Like every constructor, it must assign all nine final fields or the class will
     * not compile.
     */
    public ComposableCallFunction2(String second, String first, boolean flag,
                                   Function0 third, Modifier modifier, Function2 fourth, int changed, int changed1) {
        this.kind = 0;
        this.second = second;
        this.first = first;
        this.flag = flag;
        this.third = third;
        this.modifier = modifier;
        this.fourth = fourth;
        this.changed = changed;
        this.changed1 = changed1;
    }

    /**
     * Kind 1, the map snapshot view: the MapConfiguration goes in first and the ResourceProvider
     * in fourth.
     */
    public ComposableCallFunction2(String second, MapConfiguration first, Modifier modifier, ColorScheme third, boolean flag, ResourceProvider fourth, int changed, int changed1) {
        this.kind = 1;
        this.second = second;
        this.first = first;
        this.modifier = modifier;
        this.third = third;
        this.flag = flag;
        this.fourth = fourth;
        this.changed = changed;
        this.changed1 = changed1;
    }

    /**
     * Kind 2, the retro weather icon: first holds an Integer that invoke casts back to Integer,
     * and the ContentScale sits in third.
     */
    public ComposableCallFunction2(Integer first, String second, Modifier modifier, ContentScale third, boolean flag, Function2 fourth, int changed, int changed1) {
        this.kind = 2;
        this.first = first;
        this.second = second;
        this.modifier = modifier;
        this.third = third;
        this.flag = flag;
        this.fourth = fourth;
        this.changed = changed;
        this.changed1 = changed1;
    }

    /**
     * Kind 3, a recent-location row: both callbacks are Function1, stored in modifier and fourth.
     * Swapping them here would still compile and run but would pass the wrong handler.
     */
    public ComposableCallFunction2(String second, String first,
                                   String third, Function1 modifier, Function1 fourth, boolean flag,
                                   int changed, int changed1) {
        this.kind = 3;
        this.second = second;
        this.first = first;
        this.third = third;
        this.modifier = modifier;
        this.fourth = fourth;
        this.flag = flag;
        this.changed = changed;
        this.changed1 = changed1;
    }

    /**
     * Kind 4, the list dialog modal: modifier is typed Object and is forwarded without a cast, so
     * any value passes through.
     */
    public ComposableCallFunction2(ModalShelfConfig second, List first, Object modifier,
                                   Function1 fourth, boolean flag, Function0 third,
                                   int changed, int changed1) {
        this.kind = 4;
        this.second = second;
        this.first = first;
        this.modifier = modifier;
        this.fourth = fourth;
        this.flag = flag;
        this.third = third;
        this.changed = changed;
        this.changed1 = changed1;
    }

    /**
     * Kind 5, the pollen forecast header: the ImmutableList goes in modifier and the
     * AnalyticsLogger in fourth.
     */
    public ComposableCallFunction2(HealthAllergyTodayForecastItemData first, ImmutableList modifier,
                                   Function0 third, String second, AnalyticsLogger fourth, boolean flag,
                                   int changed, int changed1) {
        this.kind = 5;
        this.first = first;
        this.modifier = modifier;
        this.third = third;
        this.second = second;
        this.fourth = fourth;
        this.flag = flag;
        this.changed = changed;
        this.changed1 = changed1;
    }

    /**
     * Kind 6 is the only overload whose changed parameter is not next to changed1, matching the
     * argument order updateGraphHeader expects.
     */
    public ComposableCallFunction2(Modifier modifier, GraphName first, int changed, boolean flag, String second, ImmutableList third, GovernmentAlert fourth, int changed1) {
        this.kind = 6;
        this.modifier = modifier;
        this.first = first;
        this.changed = changed;
        this.flag = flag;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.changed1 = changed1;
    }

    /**
     * Kind 7, a routine notification card with three Strings: second, first and third must keep
     * this order, because all three are cast to String and a mix-up would not fail.
     */
    public ComposableCallFunction2(Modifier modifier, String second,
                                   String first, String third, boolean flag, Function1 fourth,
                                   int changed, int changed1) {
        this.kind = 7;
        this.modifier = modifier;
        this.second = second;
        this.first = first;
        this.third = third;
        this.flag = flag;
        this.fourth = fourth;
        this.changed = changed;
        this.changed1 = changed1;
    }


    /**
     * Kind 8, the event name modal: its Function1 goes in modifier and its two Function0 callbacks
     * in third and fourth.
     */
    public ComposableCallFunction2(RoutinesEventNameTexts first, String second,
                                   Function1 modifier, Function0 third, Function0 fourth, boolean flag,
                                   int changed, int changed1) {
        this.kind = 8;
        this.first = first;
        this.second = second;
        this.modifier = modifier;
        this.third = third;
        this.fourth = fourth;
        this.flag = flag;
        this.changed = changed;
        this.changed1 = changed1;
    }


    /**
     * Kind 9, the single-alert picker: the NotificationTiming goes in first and the texts in
     * second.
     */
    public ComposableCallFunction2(RoutinesNotificationsTexts second, NotificationTiming first,
                                   Function1 fourth, Function0 third, boolean flag, Modifier modifier,
                                   int changed, int changed1) {
        this.kind = 9;
        this.second = second;
        this.first = first;
        this.fourth = fourth;
        this.third = third;
        this.flag = flag;
        this.modifier = modifier;
        this.changed = changed;
        this.changed1 = changed1;
    }


    /**
     * Kind 10, the severe insight header: the third String is stored in fourth and the Function0
     * in third.
     */
    public ComposableCallFunction2(String second, String first,
                                   String fourth, Modifier modifier, boolean flag, Function0 third,
                                   int changed, int changed1) {
        this.kind = 10;
        this.second = second;
        this.first = first;
        this.fourth = fourth;
        this.modifier = modifier;
        this.flag = flag;
        this.third = third;
        this.changed = changed;
        this.changed1 = changed1;
    }

    /**
     * Kind 11, the calendar selection sheet: the ImmutableList goes in second and the Function1 in
     * first.
     */
    public ComposableCallFunction2(ImmutableList second, boolean flag,
                                   Function1 first, Function0 third, Function0 fourth, Modifier modifier,
                                   int changed, int changed1) {
        this.kind = 11;
        this.second = second;
        this.flag = flag;
        this.first = first;
        this.third = third;
        this.fourth = fourth;
        this.modifier = modifier;
        this.changed = changed;
        this.changed1 = changed1;
    }

    /**
     * Kind 12, the registration form fields: the ErrorMessagesSignUp goes in modifier and the
     * ScrollState in fourth.
     */
    public ComposableCallFunction2(String second, RegistrationViewModel first,
                                   RegistrationUiState third, ErrorMessagesSignUp modifier, boolean flag, ScrollState fourth,
                                   int changed, int changed1) {
        this.kind = 12;
        this.second = second;
        this.first = first;
        this.third = third;
        this.modifier = modifier;
        this.flag = flag;
        this.fourth = fourth;
        this.changed = changed;
        this.changed1 = changed1;
    }

    /**
     * Kind 13, the places search route: four Function0 callbacks plus a Modifier. As in kind 3,
     * the callbacks share one type, so only this constructor and invoke keep their slot order
     * straight.
     */
    public ComposableCallFunction2(Function0 third, Function0 second,
                                   Modifier modifier, Function0 first, Function0 fourth, boolean flag,
                                   int changed, int changed1) {
        this.kind = 13;
        this.third = third;
        this.second = second;
        this.modifier = modifier;
        this.first = first;
        this.fourth = fourth;
        this.flag = flag;
        this.changed = changed;
        this.changed1 = changed1;
    }


    /**
     * Kind 14, the tooltip scrim overlay, whose flag comes first in the target call.
     */
    public ComposableCallFunction2(boolean flag, Function0 third,
                                   Modifier modifier, Function0 first, String second, Function2 fourth,
                                   int changed, int changed1) {
        this.kind = 14;
        this.flag = flag;
        this.third = third;
        this.modifier = modifier;
        this.first = first;
        this.second = second;
        this.fourth = fourth;
        this.changed = changed;
        this.changed1 = changed1;
    }

    /**
     * Kind 15, a radar add-on card with its item data, theme and two callbacks.
     */
    public ComposableCallFunction2(RadarAddOnItemData second, RadarMenuTheme first, boolean flag, Function1 fourth, Function0 third, Modifier modifier, int changed, int changed1) {
        this.kind = 15;
        this.second = second;
        this.first = first;
        this.flag = flag;
        this.fourth = fourth;
        this.third = third;
        this.modifier = modifier;
        this.changed = changed;
        this.changed1 = changed1;
    }

    /**
     * Kind 16 has no case label of its own and is served by the default branch, which calls
     * ContextMenuUiKt.h.
     */
    public ComposableCallFunction2(String second, boolean flag, ContextMenuColors first, Modifier modifier, Function3 fourth, Function0 third, int changed, int changed1) {
        this.kind = 16;
        this.second = second;
        this.flag = flag;
        this.first = first;
        this.modifier = modifier;
        this.fourth = fourth;
        this.third = third;
        this.changed = changed;
        this.changed1 = changed1;
    }

    /**
     * Appends the Composer and int given at call time to the stored values. The cast (int) o2
     * unboxes the second argument, so a null there throws NullPointerException before the target
     * runs. A wrong Composer type throws ClassCastException.
     */
    @Override
    public final Object invoke(Object o, Object o2) {
        // The constructors set kind only from 0 to 16, so the default branch is reached only for
        // kind 16.
        switch (kind) {
            case 0:
                return DiagnosticsCardKt.recomposeDiagnosticsCard((String) second, (String) first, flag,
                        (Function0) third, (Modifier) modifier, (Function2) fourth, changed, changed1,
                        (Composer) o, (int) o2);

            case 1:
                return MapSnapshotViewKt.recomposeMapSnapshotView((String) second, (MapConfiguration) first, (Modifier) modifier, (ColorScheme) third, flag,
                        (ResourceProvider) fourth, changed, changed1,
                        (Composer)o, (int)o2);

            case 2:
                return RetroWeatherIconKt.invokeRetroWeatherIcon((Integer) first, (String) second, (Modifier) modifier, (ContentScale) third, flag,
                        (Function2) fourth, changed, changed1,
                        (Composer)o, (int)o2);

            case 3:
                // The two Function1 slots are forwarded in modifier-then-fourth order, matching
                // the kind 3 constructor.
                return SearchResultListsKt.renderMyPlacesRecentLocationRow((String) second, (String) first, (String) third,
                        (Function1) modifier, (Function1) fourth, flag, changed, changed1,
                        (Composer)o, (int)o2);
            case 4:
                // modifier goes through uncast here, the only slot passed as a raw Object.
                return ListDialogModalKt.recomposeListDialogModal((ModalShelfConfig) second, (List) first, modifier, (Function1)
                        fourth, flag, (Function0) third, changed, changed1,
                        (Composer)o, (int)o2);
            case 5:
                return HealthAllergyTodayForecastModuleKt.composeTodayPollenForecastHeader(
                        (HealthAllergyTodayForecastItemData) first, (ImmutableList) modifier, (Function0)
                                third, (String) second, (AnalyticsLogger) fourth, flag, changed, changed1,
                        (Composer)o, (int)o2);
            case 6:
                // changed is the third argument here, not the seventh, because this target takes
                // it right after the GraphName.
                return GraphWithInsightModuleKt.updateGraphHeader((Modifier) modifier, (GraphName) first, changed, flag, (String) second,
                        (ImmutableList) third, (GovernmentAlert) fourth, changed1,
                        (Composer)o, (int)o2);
            case 7:
                return RoutineNotificationCardKt.routineNotificationCardUpdate((Modifier) modifier, (String) second,
                        (String) first, (String) third, flag,
                        (Function1) fourth, changed, changed1,
                        (Composer)o, (int)o2);
            case 8:
                return RoutinesEventNameModalKt.routinesEventNameModalEntry((RoutinesEventNameTexts) first, (String) second, (Function1)
                                modifier, (Function0) third, (Function0)
                                fourth, flag, changed, changed1,
                        (Composer)o, (int)o2);
            case 9:
                return RoutinesNotificationsModalKt.showSingleAlertPickerModal((RoutinesNotificationsTexts) second, (NotificationTiming) first,
                        (Function1) fourth, (Function0) third, flag,
                        (Modifier)
                                modifier, changed, changed1,
                        (Composer)o, (int)o2);
            case 10:
                return SevereInsightHeaderKt.recomposeSevereInsightHeader((String) second, (String) first,
                        (String) fourth, (Modifier) modifier, flag, (Function0)
                                third, changed, changed1,
                        (Composer)o, (int)o2);
            case 11:
                return CalendarSelectionSheetKt.recomposeCalendarSelectionSheet((ImmutableList) second, flag, (Function1) first,
                        (Function0)
                                third, (Function0) fourth, (Modifier) modifier, changed,
                        changed1,
                        (Composer)o, (int)o2);
            case 12:
                return RegistrationFormFieldsKt.recomposeRegistrationFormFields((String) second, (RegistrationViewModel)
                                first, (RegistrationUiState) third, (ErrorMessagesSignUp) modifier,
                        flag,
                        (ScrollState) fourth, changed, changed1,
                        (Composer)o, (int)o2);
            case 13:
                return PlacesSearchRouteKt.recomposePlacesSearchRoute((Function0) third, (Function0)
                        second, (Modifier) modifier, (Function0) first, (Function0) fourth, flag,
                        changed, changed1,
                        (Composer)o, (int)o2);
            case 14:
                return TooltipScrimOverlayKt.invokeTooltipScrimOverlay(flag,
                        (Function0) third, (Modifier) modifier, (Function0) first, (String) second,
                        (Function2) fourth, changed, changed1,
                        (Composer)o, (int)o2);
            case 15:
                return RadarMapMenuKt.renderAddOnCard((RadarAddOnItemData) second, (RadarMenuTheme) first, flag, (Function1)
                                fourth,
                        (Function0) third, (Modifier) modifier, changed, changed1,
                        (Composer)o, (int)o2);
            default:
                // ContextMenuUiKt.h receives the slots in the same layout that the kind 16
                // constructor fills.
                return ContextMenuUiKt.h((String) second, flag, (ContextMenuColors) first, (Modifier) modifier,
                        (Function3) fourth, (Function0)
                                third, changed, changed1,
                        (Composer)o, (int)o2);
        }
    }
}
