/*
 * Wraps one of three composable content calls as a Function2 of Composer and Integer, carrying a
 * captured boolean, long and target object. Each constructor sets kind to a fixed value, giving
 * tab-bar labels, header state content and landing-page tab items their own branches. Because of
 * this, the target's type always matches the cast in invoke.
 */
package com.weather.corgikit.sdui.designlib.utils.modules;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import com.weather.corgikit.sdui.rendernodes.currentconditionsheadermodule.CurrentConditionsHeaderModuleKt;
import com.weather.corgikit.ui.stateless.landingpage.LandingPageKt;
import com.weather.corgikit.ui.stateless.landingpage.LandingPageTabItem;

import kotlin.jvm.functions.Function2;

public final class ComposerLambda2 implements Function2 {
    // Selects which wrapped call invoke() dispatches to
    public final int kind;
    public final Object target;
    public final boolean flag;
    public final long value;

    /**
     * Sets kind to 1, and the target holds the State that headerStateContent reads.
     */
    public ComposerLambda2(long value, State state, boolean flag) {
        this.kind = 1;
        this.value = value;
        this.flag = flag;
        this.target = state;
    }

    public ComposerLambda2(LandingPageTabItem tabItem, boolean flag, long value) {
        this.kind = 2;
        this.target = tabItem;
        this.flag = flag;
        this.value = value;
    }

    /**
     * Sets kind to 0. The constructors differ only in parameter order and types, so reordering
     * arguments at a call site selects a different branch.
     */
    public ComposerLambda2(boolean flag, TabBarItem tabBarItem, long value) {
        this.kind = 0;
        this.flag = flag;
        this.target = tabBarItem;
        this.value = value;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.kind) {
            case 0:
                return TabBarHostKt.tabBarItemLabel(this.flag, (TabBarItem) this.target, this.value, (Composer) p0, ((Integer) p1).intValue());
            case 1:
                return CurrentConditionsHeaderModuleKt.headerStateContent(this.value, this.flag, (State) this.target, (Composer) p0, ((Integer) p1).intValue());
            default:
                // Only kind 2 reaches here, since no constructor sets any other value.
                return LandingPageKt.tabItemContent((LandingPageTabItem) this.target, this.flag, this.value, (Composer) p0, ((Integer) p1).intValue());
        }
    }
}
