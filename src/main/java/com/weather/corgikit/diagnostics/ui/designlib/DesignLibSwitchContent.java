/*
 * Binds a label, a list and an integer to one of two gallery list-content functions behind the
 * two-argument function interface. The variant chooses the function, and invoke supplies the
 * Composer and an integer at call time.
 */
package com.weather.corgikit.diagnostics.ui.designlib;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class DesignLibSwitchContent implements Function2 {
    public final int variant;
    public final String label;
    public final List items;
    public final int changed;

    /**
     * The constructor's second argument becomes changed and its third becomes variant, so the
     * argument order does not match the field order.
     */
    public DesignLibSwitchContent(String str, int i, int i2, List list) {
        this.variant = i2;
        this.label = str;
        this.items = list;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (variant) {
            case 0:
                return DesignLibGalleryKt.galleryListFirstContent(this.label, this.items, this.changed, composer, intValue);
            default:
                return DesignLibGalleryKt.galleryListSecondContent(this.label, this.items, this.changed, composer, intValue);
        }
    }
}
