/*
 * Stores the inputs of a single nav pill node and replays them as a two-argument composable.
 * invoke casts its Composer and int and calls invokeNavPillNode with the captured values in
 * constructor order. There is one target and no kind field.
 */
package com.weather.corgikit.sdui.rendernodes.navbar;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.resources.WeatherIconResourceProvider;
import com.weather.corgikit.sdui.designlib.globals.Modal;
import com.weather.util.logging.Logger;

import kotlin.jvm.functions.Function2;

public final class NavItemsComposable implements Function2 {
    public final String subtitle;

    public final Modal modal;

    public final Logger logger;

    public final String title;

    public final Modifier modifier;

    public final String label;

    public final WeatherIconResourceProvider iconProvider;

    public final int variantB;

    /**
     * This boxed Boolean is forwarded without unboxing, so null is passed on unchanged.
     */
    public final Boolean selected;

    public final int variantA;

    /**
     * The three String parameters land in title, subtitle and label in that order, and i and i2 in
     * variantA and variantB; the types cannot catch a reordering among same-typed values.
     */
    public NavItemsComposable(Modifier modifier, String str, String str2, String str3, Boolean bool, WeatherIconResourceProvider weatherIconResourceProvider, Modal modal, Logger logger, int i, int i2) {
        this.modifier = modifier;
        this.title = str;
        this.subtitle = str2;
        this.label = str3;
        this.selected = bool;
        this.iconProvider = weatherIconResourceProvider;
        this.modal = modal;
        this.logger = logger;
        this.variantA = i;
        this.variantB = i2;
    }

    @Override
    public final Object invoke(Object composer, Object i) {
        Composer composer2 = (Composer) composer;
        int intValue = ((Integer) i).intValue();
        return NavItemsKt.invokeNavPillNode(this.modifier, this.title, this.subtitle, this.label, this.selected, this.iconProvider, this.modal, this.logger, this.variantA, this.variantB, composer2, intValue);
    }
}
