/*
 * Packages either the tab-bar host content or a routine-notification detail item as a Function2 of
 * Composer and Integer, with all other arguments captured up front. Each constructor sets kind to
 * a fixed value and maps its eleven parameters onto shared slots. invoke reads the slots back in
 * the callee's order, appending the caller's Composer and unboxed Integer after the stored changed
 * and defaults values.
 */
package com.weather.corgikit.sdui.designlib.utils.modules;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.sdui.rendernodes.landingpage.LandingPageViewModel;
import com.weather.corgikit.sdui.rendernodes.notification.routines.RoutineNotificationDetailItemKt;
import com.weather.util.logging.Logger;

import java.util.List;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class RoutineNotificationLambda2 implements Function2 {
    // Selects which wrapped call invoke() dispatches to
    public final int kind;
    public final Modifier modifier;
    /**
     * The slots first to fourth hold a List, a Logger, a Function2 and a LandingPageViewModel for
     * kind 0, and four Strings for kind 1.
     */
    public final Object first;
    public final Object second;
    public final Function1 callback;
    public final boolean flag;
    public final boolean secondFlag;
    public final Object third;
    public final Object fourth;
    /**
     * Typed as Function so that it can hold either the Function3 content of kind 0 or the
     * Function0 click handler of kind 1.
     */
    public final Function function;
    /**
     * changed and defaults are captured once and forwarded unchanged on every invoke, separately
     * from the Integer the caller passes.
     */
    public final int changed;
    public final int defaults;

    public RoutineNotificationLambda2(Modifier modifier, List landingData, Logger logger, Function1 navigate, boolean multipleEventsCutter, boolean onCardPeeked, Function2 precipitationGraphModuleFactory, LandingPageViewModel landingPageViewModel, Function3 content, int changed, int defaults) {
        this.kind = 0;
        this.modifier = modifier;
        this.first = landingData;
        this.second = logger;
        this.callback = navigate;
        this.flag = multipleEventsCutter;
        this.secondFlag = onCardPeeked;
        this.third = precipitationGraphModuleFactory;
        this.fourth = landingPageViewModel;
        this.function = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Sets kind to 1. checked goes to flag and enabled goes to secondFlag, matching where the
     * default branch places them in detailItemContent's argument list.
     */
    public RoutineNotificationLambda2(String title, String description, boolean checked, String firstLabel, String secondLabel, Function1 onCheckedChange, Function0 onClick, Modifier modifier, boolean enabled, int changed, int defaults) {
        this.kind = 1;
        this.first = title;
        this.second = description;
        this.flag = checked;
        this.third = firstLabel;
        this.fourth = secondLabel;
        this.callback = onCheckedChange;
        this.function = onClick;
        this.modifier = modifier;
        this.secondFlag = enabled;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.kind) {
            case 0:
                return TabBarHostKt.tabBarHostContent(this.modifier, (List) this.first, (Logger) this.second, this.callback, this.flag, this.secondFlag, (Function2) this.third, (LandingPageViewModel) this.fourth, (Function3) this.function, this.changed, this.defaults, (Composer) p0, ((Integer) p1).intValue());
            default:
                return RoutineNotificationDetailItemKt.detailItemContent((String) this.first, (String) this.second, this.flag, (String) this.third, (String) this.fourth, this.callback, (Function0) this.function, this.modifier, this.secondFlag, this.changed, this.defaults, (Composer) p0, ((Integer) p1).intValue());
        }
    }
}
