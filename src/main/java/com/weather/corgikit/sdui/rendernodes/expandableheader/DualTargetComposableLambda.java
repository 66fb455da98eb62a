/*
 * Holds six untyped values, a logger and two ints, and casts them to the parameter types of one of
 * two targets chosen by mode. What each slot holds depends on mode. For 0, first through fifth are
 * three-argument functions and sixth is a no-argument action. For any other mode they are a
 * string, a Modifier, a string, an immutable list, a resource provider and an analytics logger.
 */
package com.weather.corgikit.sdui.rendernodes.expandableheader;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.corgikit.sdui.rendernodes.navbar.elements.NavButtonComboKt;
import com.weather.util.logging.Logger;
import com.weather.util.ui.ResourceProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlinx.collections.immutable.ImmutableList;

public final class DualTargetComposableLambda implements Function2 {
    /**
     * The slots are typed as Object so one class can serve both targets. A value of the wrong type
     * for the chosen mode is not caught at construction; it throws ClassCastException only when
     * invoke runs.
     */
    public final Object first;
    public final int flagsA;
    public final int flagsB;
    public final Logger logger;
    public final int mode;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;

    public DualTargetComposableLambda(
            Object first,
            Object second,
            Object third,
            Object fourth,
            Object fifth,
            Object sixth,
            Logger logger,
            int flagsA,
            int flagsB,
            int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.logger = logger;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        // Mode 0 goes to ExpandableHeaderKt.o, and every other value goes to NavButtonComboKt.m.
        // In both cases the logger and the two ints come before the Composer and int received at
        // call time.
        switch (this.mode) {
            case 0:
                // Casts sixth and fourth before the other slots, so a mismatch in either fails
                // before the rest are checked.
                Function0 action = (Function0) this.sixth;
                Function3 content = (Function3) this.fourth;
                return ExpandableHeaderKt.o((Function3) this.first, (Function3) this.second, (Function3) this.third, content, (Function3) this.fifth, action, this.logger, this.flagsA, this.flagsB, (Composer) a, ((Integer) b).intValue());
            default:
                return NavButtonComboKt.m((String) this.first, (Modifier) this.second, (String) this.third, (ImmutableList) this.fourth, (ResourceProvider) this.fifth, (AnalyticsLogger) this.sixth, this.logger, this.flagsA, this.flagsB, (Composer) a, ((Integer) b).intValue());
        }
    }
}
