/*
 * Captures the full argument list of a screen composable so it can later be run as a Function2
 * that takes only a Composer and an int. Two constructors fill the same fields from differently
 * ordered parameters. The HomeScreenData constructor takes its selector as its last argument and
 * serves cases 0 and 1. The DailyScreenData constructor always sets selector 2. invoke casts the
 * stored data and slot back to the types its branch needs and adds the Composer and int after the
 * captured values.
 */
package com.weather.corgikit.ui.stateless.homescreen;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.ui.stateless.dailyscreen.DailyScreenData;
import com.weather.corgikit.ui.stateless.dailyscreen.DailyScreenKt;
import com.weather.corgikit.ui.stateless.simplescreen.SimpleScreenKt;

import kotlin.Function;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

// Re-invokes a screen composable with its captured arguments, chosen by selector.
public final class HomeScreenContentLambda implements Function2 {
    public final int selector;
    /**
     * Holds HomeScreenData or DailyScreenData, depending on the constructor. It is declared as
     * Object so one field serves both.
     */
    public final Object screenData;
    /**
     * Holds a Function2 from the first constructor or a Function4 from the second, so it is typed
     * as their common supertype kotlin.Function.
     */
    public final Function slotContent;
    public final Modifier modifier;
    public final HomeScreenState state;
    public final Function2 callback;
    public final float horizontalPadding;
    public final float verticalPadding;
    public final long foregroundColor;
    public final long backgroundColor;
    public final int page;
    public final int updateEdgeToEdge;

    /**
     * The first Function2 parameter is stored in callback and the second in slotContent. The
     * selector must be 0 or 1: any other value reaches the default branch, whose casts expect
     * DailyScreenData and a Function4.
     */
    public HomeScreenContentLambda(HomeScreenData homeScreenData, Modifier modifier, HomeScreenState homeScreenState, Function2 function2, Function2 function22, float f, float f2, long j, long j2, int i, int i2, int i3) {
        this.selector = i3;
        this.screenData = homeScreenData;
        this.modifier = modifier;
        this.state = homeScreenState;
        this.callback = function2;
        this.slotContent = function22;
        this.horizontalPadding = f;
        this.verticalPadding = f2;
        this.foregroundColor = j;
        this.backgroundColor = j2;
        this.page = i;
        this.updateEdgeToEdge = i2;
    }

    /**
     * The long that comes before the two floats is stored as foregroundColor. This matches the
     * parameter order that DailyScreenKt.e takes in the default branch.
     */
    public HomeScreenContentLambda(DailyScreenData dailyScreenData, Function4 function4, Modifier modifier, HomeScreenState homeScreenState, Function2 function2, long j, float f, float f2, long j2, int i, int i2) {
        this.selector = 2;
        this.screenData = dailyScreenData;
        this.slotContent = function4;
        this.modifier = modifier;
        this.state = homeScreenState;
        this.callback = function2;
        this.foregroundColor = j;
        this.horizontalPadding = f;
        this.verticalPadding = f2;
        this.backgroundColor = j2;
        this.page = i;
        this.updateEdgeToEdge = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.selector) {
            case 0:
                HomeScreenData homeScreenData = (HomeScreenData) this.screenData;
                Function2 function2 = (Function2) this.slotContent;
                return HomeScreenKt.j(homeScreenData, this.modifier, this.state, this.callback, function2, this.horizontalPadding, this.verticalPadding, this.foregroundColor, this.backgroundColor, this.page, this.updateEdgeToEdge, (Composer) obj, (Integer) obj2);
            case 1:
                HomeScreenData homeScreenData2 = (HomeScreenData) this.screenData;
                Function2 function22 = (Function2) this.slotContent;
                return SimpleScreenKt.c(homeScreenData2, this.modifier, this.state, this.callback, function22, this.horizontalPadding, this.verticalPadding, this.foregroundColor, this.backgroundColor, this.page, this.updateEdgeToEdge, (Composer) obj, (Integer) obj2);
            // Selector 2 from the DailyScreenData constructor ends up here. Unlike cases 0 and 1,
            // this branch passes the foreground color ahead of the paddings.
            default:
                DailyScreenData dailyScreenData = (DailyScreenData) this.screenData;
                Function4 function4 = (Function4) this.slotContent;
                return DailyScreenKt.e(dailyScreenData, function4, this.modifier, this.state, this.callback, this.foregroundColor, this.horizontalPadding, this.verticalPadding, this.backgroundColor, this.page, this.updateEdgeToEdge, (Composer) obj, (Integer) obj2);
        }
    }
}
