/*
 * Dispatches one-argument pill pager callbacks to one of three bodies chosen by an int selector.
 * Each body gets the captured Compose state and the incoming value. The caller must pair each
 * selector with a state of the matching kind, because invoke casts both the state and the argument
 * without checking.
 */
package com.weather.corgikit.ui.stateless.pillpager;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.layout.LayoutCoordinates;

import kotlin.jvm.functions.Function1;

/**
 * Single-argument lambdas of the pill pager that capture one Compose state;
 * the selector picks which {@link PillPagerContainerKt} body is run.
 */
public final class PillPagerIntStateCallback implements Function1<Object, Object> {

    public final int selector;
    /**
     * Stored as the general MutableState type. invoke casts it to MutableIntState for selectors 0
     * and 1 and to MutableFloatState for any other selector, so a mismatched pairing fails with
     * ClassCastException only when the callback runs.
     */
    public final MutableState state;

    public PillPagerIntStateCallback(int selector, MutableState state) {
        this.selector = selector;
        this.state = state;
    }

    @Override
    public final Object invoke(Object value) {
        switch (selector) {
            case 0:
                return PillPagerContainerKt.updateFakePillIndex(
                        (MutableIntState) state, (Integer) value);
            case 1:
                return PillPagerContainerKt.updateFakeSelectedIndex(
                        (MutableIntState) state, (Integer) value);
            default:
                return PillPagerContainerKt.recordContainerWidth(
                        (MutableFloatState) state, (LayoutCoordinates) value);
        }
    }
}
