/*
 * Supplies the page count of a captured item list, computed again each time invoke runs, with
 * nothing cached.
 */
package com.weather.corgikit.sdui.rendernodes;

import kotlin.jvm.functions.Function0;

import kotlinx.collections.immutable.ImmutableList;

public final class ExperienceCountSupplier implements Function0 {
    /**
     * Kind 0 uses MainExperienceModuleKt.pageCount. Any other value uses
     * NewMainExperienceModuleKt.pageCount, so kind 7 behaves the same as kind 1.
     */
    public final int kind;
    public final ImmutableList items;

    public ExperienceCountSupplier(ImmutableList items, int kind) {
        this.kind = kind;
        this.items = items;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int count;
        switch (this.kind) {
            case 0:
                count = MainExperienceModuleKt.pageCount(this.items);
                // The count is boxed because Function0.invoke must return an Object.
                return Integer.valueOf(count);
            default:
                count = NewMainExperienceModuleKt.pageCount(this.items);
                return Integer.valueOf(count);
        }
    }
}
