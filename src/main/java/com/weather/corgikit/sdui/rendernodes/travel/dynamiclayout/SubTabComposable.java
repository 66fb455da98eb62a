/*
 * Wraps a TravelHubDynamicLayoutModuleKt call as a function of a Composer and an Integer. It
 * stores two ints, an ImmutableList of sections and an AsyncSubTab. invoke unboxes the Integer and
 * forwards firstIndex, sections, tab, lastIndex, composer and that int to p for classId 0 or to a
 * otherwise.
 */
package com.weather.corgikit.sdui.rendernodes.travel.dynamiclayout;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;

public final class SubTabComposable implements Function2 {
    public final /* synthetic */ int classId;
    public final /* synthetic */ int firstIndex;
    public final /* synthetic */ int lastIndex;
    public final /* synthetic */ ImmutableList sections;
    public final /* synthetic */ AsyncSubTab tab;

    /**
     * The arguments arrive in the same order invoke later forwards them, followed by the selector,
     * which is not forwarded.
     */
    public /* synthetic */ SubTabComposable(int i, ImmutableList immutableList, AsyncSubTab asyncSubTab, int i2, int i3) {
        this.classId = i3;
        this.firstIndex = i;
        this.sections = immutableList;
        this.tab = asyncSubTab;
        this.lastIndex = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                return TravelHubDynamicLayoutModuleKt.p(this.firstIndex, this.sections, this.tab, this.lastIndex, composer, intValue);
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                return TravelHubDynamicLayoutModuleKt.a(this.firstIndex, this.sections, this.tab, this.lastIndex, composer2, intValue2);
        }
    }
}
