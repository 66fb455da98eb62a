/*
 * Holds captured navigation or card values so that composable content can run later as a
 * Function3. Variant 0 takes a NavBackStackEntry, a Composer and an int, and forwards to
 * appNavHostBackStackContent. Variant 1 takes a ColumnScope in place of the back-stack entry and
 * forwards to rerenderCardContent. The same fields carry different types per variant, and each
 * constructor fixes its variant so the slot layout always matches the branch that reads it.
 */
package com.weather.corgikit.ui;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import com.weather.corgikit.navigation.MainNavigation;
import com.weather.corgikit.sdui.designlib.globals.ApplicationModal;
import com.weather.corgikit.sdui.rendernodes.routines.weatherwindowconditions.WeatherWindowConditionsKt;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class NavHostContentLambda implements Function3 {
    public final int variant;
    public final Object first;
    public final Object second;
    public final boolean flag;
    public final boolean secondFlag;
    public final Function1 callback;
    public final Function0 action;
    public final Object third;

    /**
     * Sets variant 0; first and second hold navigation objects and third the modal, matching the
     * casts in the first branch.
     */
    public NavHostContentLambda(MainNavigation mainNavigation, NavHostController navHostController, boolean z, boolean z2, Function1 function1, Function0 function0, ApplicationModal applicationModal) {
        this.variant = 0;
        this.first = mainNavigation;
        this.second = navHostController;
        this.flag = z;
        this.secondFlag = z2;
        this.callback = function1;
        this.action = function0;
        this.third = applicationModal;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.variant) {
            case 0:
                // obj3 is unboxed with intValue, so Compose must pass a non-null Integer as the
                // third argument.
                return NativeUIRouteHandlerKt.appNavHostBackStackContent((MainNavigation) this.first, (NavHostController) this.second, this.flag, this.secondFlag, this.callback, this.action, (ApplicationModal) this.third, (NavBackStackEntry) obj, (Composer) obj2, ((Integer) obj3).intValue());
            default:
                // Order differs from variant 0: third is passed between the two flags and action
                // precedes callback, matching rerenderCardContent's parameters rather than the
                // field order.
                return WeatherWindowConditionsKt.rerenderCardContent((String) this.first, (List) this.second, this.flag, (String) this.third, this.secondFlag, this.action, this.callback, (ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
        }
    }

    /**
     * Sets variant 1; first and third hold Strings and second a List, so an instance from this
     * constructor only reaches rerenderCardContent.
     */
    public NavHostContentLambda(String str, List list, boolean z, String str2, boolean z2, Function0 function0, Function1 function1) {
        this.variant = 1;
        this.first = str;
        this.second = list;
        this.flag = z;
        this.third = str2;
        this.secondFlag = z2;
        this.action = function0;
        this.callback = function1;
    }
}
