/*
 * Forwards one fixed set of arguments (a list, a selected index, a modifier and two bit fields) to
 * one of three composable functions chosen by branch. The targets are the hourly pollen bar chart
 * and two notifications tab pager functions. All three receive the same arguments in the same
 * order, so the branch is the only thing that differs. invoke supplies the Composer and Integer at
 * call time and returns the target's result.
 */
package com.weather.corgikit.sdui.rendernodes.allergies;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.ui.stateless.notifications.NotificationsScreenKt;

import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;

public final class ImmutableListComposableLambda implements Function2 {
    /**
     * Passed through as is. Nothing here checks it against the size of items, so an index of 5
     * with three items reaches the target unchanged.
     */
    public final int selectedIndex;
    public final Modifier modifier;
    public final ImmutableList items;
    public final int changedBits;
    public final int defaultBits;
    // Selects which composable this instance forwards to.
    public final int branch;

    /**
     * branch is not validated: 0 selects the bar chart, 1 the tab pager update, and every other
     * value tabPagerRecompose.
     */
    public ImmutableListComposableLambda(
            ImmutableList items, int selectedIndex, Modifier modifier,
            int changedBits, int defaultBits, int branch
    ) {
        this.branch = branch;
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.modifier = modifier;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object param, Object param2) {
        switch (this.branch) {
            case 0:
                return HourlyPollenBarChartKt.rerunHourlyPollenBarChart(
                        this.items, this.selectedIndex, this.modifier,
                        this.changedBits, this.defaultBits, (Composer) param,
                        (Integer) param2
                );
            case 1:
                return NotificationsScreenKt.notificationsTabPagerUpdate(
                        this.items, this.selectedIndex, this.modifier,
                        this.changedBits, this.defaultBits, (Composer) param,
                        (Integer) param2
                );
            default:
                return NotificationsScreenKt.tabPagerRecompose(
                        this.items, this.selectedIndex, this.modifier,
                        this.changedBits, this.defaultBits, (Composer) param,
                        (Integer) param2
                );
        }
    }
}
