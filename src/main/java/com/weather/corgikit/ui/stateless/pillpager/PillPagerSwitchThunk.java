package com.weather.corgikit.ui.stateless.pillpager;

import androidx.compose.foundation.pager.PagerState;

import kotlin.jvm.functions.Function0;

/**
 * No-argument lambdas of the pill pager that capture one value;
 * the selector picks which body is run.
 */
public final class PillPagerSwitchThunk implements Function0<Object> {

    public final int selector;
    /**
     * Must be a PagerState when the selector is 0 and a PillPagerData for any other value, else
     * the cast in invoke throws ClassCastException.
     */
    public final Object captured;

    /**
     * Parameter order is captured then selector, the reverse of PillPagerIntStateCallback.
     */
    public PillPagerSwitchThunk(Object captured, int selector) {
        this.selector = selector;
        this.captured = captured;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return PillPagerContainerKt$PillPagerContainer$2$1.pageAndScrollState(
                        (PagerState) captured);
            default:
                return PillPagerContainerKt.countTabs((PillPagerData) captured);
        }
    }
}
