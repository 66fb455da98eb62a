/*
 * Wraps one Function0 that reads either the current page of a PagerState (mode 0) or the page
 * count of PillPagerData (any other mode) from the captured target, and returns the result
 * unchanged.
 */
package com.weather.corgikit.ui.stateless.pillpager;

import androidx.compose.foundation.pager.PagerState;

// Shared supplier lambda; the mode selects which value to read from the target.
public final class PillPagerSupplier implements kotlin.jvm.functions.Function0 {
    public final int mode;
    /**
     * The runtime type must match the mode. A mismatch only shows up when invoke casts it.
     */
    public final Object target;

    /**
     * The target comes first and the mode second, the reverse of the field order.
     */
    public PillPagerSupplier(Object target, int i) {
        this.mode = i;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return PillPagerContainerKt$PillPagerContainer$2$1.readCurrentPage((PagerState) this.target);
            default:
                return PillPagerContainerKt.pageCount((PillPagerData) this.target);
        }
    }
}
