/*
 * Captures a selected index, a list of tabs, a SubTab and a change flag, and forwards them with
 * the caller's Composer and int to one of two sub-tab composables chosen by kind.
 */
package com.weather.corgikit.sdui.rendernodes.dynamicsexperiencepage;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.viewdata.SubTab;

import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;

public final class DynamicExperienceTabLambda implements Function2 {
    // Selects which wrapped composable invoke() calls.
    public final int kind;
    public final int selectedIndex;
    public final ImmutableList tabs;
    public final SubTab subTab;
    public final int changed;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        // kind 0 calls DynamicExperienceComposable; any other value calls
        // DynamicExperienceSubTabs. Both receive the same four captured values in the same order.
        return i != 0 ? DynamicExperienceModuleKt.DynamicExperienceSubTabs$lambda(this.selectedIndex, this.tabs, this.subTab, this.changed, (Composer) obj, ((Integer) obj2).intValue()) : DynamicExperienceModuleKt.DynamicExperienceComposable$lambda$10(this.selectedIndex, this.tabs, this.subTab, this.changed, (Composer) obj, ((Integer) obj2).intValue());
    }

    public DynamicExperienceTabLambda(int i, ImmutableList immutableList, SubTab subTab, int i2, int i3) {
        this.kind = i3;
        this.selectedIndex = i;
        this.tabs = immutableList;
        this.subTab = subTab;
        this.changed = i2;
    }
}
