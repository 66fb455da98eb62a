/*
 * Turns one of three scoped composable content calls into a Function3 whose arguments are the
 * layout scope, the Composer and an Integer. Each constructor sets kind to a fixed value and
 * spreads its five captures over four shared object slots and one boolean. invoke casts the slots
 * back in the order that branch's callee expects. Kind 0 feeds a tab-bar row in a RowScope, kind 1
 * a notifications modal in a ColumnScope, and kind 2 an agenda conveyor stage in a
 * BoxWithConstraintsScope.
 */
package com.weather.corgikit.sdui.designlib.utils.modules;

import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.resources.WeatherIconResourceProvider;
import com.weather.corgikit.sdui.rendernodes.routines.NotificationTiming;
import com.weather.corgikit.sdui.rendernodes.routines.RoutinesNotificationsModalKt;
import com.weather.corgikit.sdui.rendernodes.routines.RoutinesNotificationsTexts;
import com.weather.corgikit.sdui.rendernodes.youtabs.AgendaConveyorAnimationKt;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlinx.collections.immutable.ImmutableList;

public final class ModuleLambda3 implements Function3 {
    // Selects which wrapped call invoke() dispatches to
    public final int kind;
    /**
     * The four object slots change meaning by kind, for example target is a List, a Modifier or a
     * State.
     */
    public final Object target;
    public final boolean flag;
    public final Object content;
    public final Object handler;
    public final Object state;

    public ModuleLambda3(List tabList, Function2 tabContent, Function1 onTabReselected, boolean trackScreenViews, MutableIntState selectedTabIndex) {
        this.kind = 0;
        this.target = tabList;
        this.content = tabContent;
        this.handler = onTabReselected;
        this.flag = trackScreenViews;
        this.state = selectedTabIndex;
    }

    /**
     * This constructor stores the NotificationTiming in state and the callback in handler, and
     * case 1 reads them back the same way. Moving an assignment here requires the same change in
     * case 1, or invoke will fail with a ClassCastException.
     */
    public ModuleLambda3(Modifier modifier, boolean multipleEventsCutter, RoutinesNotificationsTexts texts, NotificationTiming notificationTiming, Function1 onNavigate) {
        this.kind = 1;
        this.target = modifier;
        this.flag = multipleEventsCutter;
        this.content = texts;
        this.state = notificationTiming;
        this.handler = onNavigate;
    }

    /**
     * Kind 2 keeps the icon provider in handler and the selected index in state.
     */
    public ModuleLambda3(State imageUrls, ImmutableList animationPattern, boolean trackScreenViews, WeatherIconResourceProvider imageProvider, MutableIntState selectedIndex) {
        this.kind = 2;
        this.target = imageUrls;
        this.content = animationPattern;
        this.flag = trackScreenViews;
        this.handler = imageProvider;
        this.state = selectedIndex;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                // The Integer in p2 is unboxed, so a null there throws NullPointerException before
                // the callee runs.
                return TabBarHostKt.tabBarRowContent((List) this.target, (Function2) this.content, (Function1) this.handler, this.flag, (MutableIntState) this.state, (RowScope) p0, (Composer) p1, ((Integer) p2).intValue());
            case 1:
                return RoutinesNotificationsModalKt.notificationsModalContent((Modifier) this.target, this.flag, (RoutinesNotificationsTexts) this.content, (NotificationTiming) this.state, (Function1) this.handler, (ColumnScope) p0, (Composer) p1, ((Integer) p2).intValue());
            default:
                return AgendaConveyorAnimationKt.agendaConveyorStageContent((State) this.target, (ImmutableList) this.content, this.flag, (WeatherIconResourceProvider) this.handler, (MutableIntState) this.state, (BoxWithConstraintsScope) p0, (Composer) p1, ((Integer) p2).intValue());
        }
    }
}
